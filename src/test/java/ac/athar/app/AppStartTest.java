package ac.athar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import b.b_2;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;

public class AppStartTest extends PageTest {

    @Test
    public void startsTheBridgeWithEveryPluginAndLoadsTheApp() {
        start();
        assertEquals(new HashSet<>(Arrays.asList("SystemBars", "PushGuard", "AtharCalendar", "SecretStore", "App")),
                activity.bridge.v.keySet());
        assertEquals("https://localhost/", shadowOf(activity.bridge.k).getLastLoadedUrl());
        assertSame(activity.bridge.o, shadowOf(activity.bridge.k).getWebViewClient());
        assertEquals(b_2.class, activity.bridge.o.getClass());
    }

    @Test
    public void callsToUnknownPluginsOrMethodsGetAnError() throws Exception {
        start();
        // saveCall exists on every plugin through a0_2 but has no PluginMethod annotation, so
        // MessageHandler.run refuses it the same way it refuses a missing method.
        for (String[] target : new String[][] {{"Nope", "set"}, {"SystemBars", "nope"}, {"SystemBars", "saveCall"}}) {
            JSONObject answer = call(target[0], target[1], "{}");
            assertFalse(answer.getBoolean("success"));
            assertEquals("UNIMPLEMENTED", answer.getJSONObject("error").getString("code"));
        }
    }
}
