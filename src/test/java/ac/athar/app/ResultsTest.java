/*
 * Checks how MainActivity routes activity results and permission results, and what becomes of a
 * call held in bridge.y. keep puts a b0_2 straight into bridge.y as the call the bridge is
 * holding. The tests then deliver results by request code, or recreate the activity through the
 * controller, and read what bridge.y and the Recorder hold afterwards. The last test checks the
 * warm-start script added after recreation.
 */
package ac.athar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.getcapacitor.b0_2;
import com.getcapacitor.u_2;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ResultsTest extends PageTest {

    private b0_2 keep(String pluginId, String methodName, String options) throws Exception {
        // Uses the MessageHandler in bridge.q and callbackId 5, so the change of the id on
        // recreation can be seen.
        activity.bridge.y = new b0_2(activity.bridge.q, pluginId, "5", methodName, new u_2(options));
        return activity.bridge.y;
    }

    @Test
    public void activityResultReachesTheListingPluginWithTheKeptCall() throws Exception {
        start(Recorder.class);
        b0_2 kept = keep("Recorder", "pick", "{}");
        // 78 is not in Recorder's requestCodes, so the plugin hears nothing and bridge.y keeps the
        // call.
        activity.onActivityResult(78, Activity.RESULT_OK, null);
        assertFalse(recorder().heard.contains("result 78"));
        assertSame(kept, activity.bridge.y);
        // 77 is listed: the plugin hears the result, receives the kept call through saveCall, and
        // bridge.y is cleared.
        activity.onActivityResult(77, Activity.RESULT_OK, null);
        assertTrue(recorder().heard.contains("result 77"));
        assertSame(kept, recorder().getSavedCall());
        assertNull(activity.bridge.y);
        // A plugin that keeps a call of its own keeps it; the bridge's call is dropped all the same.
        keep("Recorder", "other", "{}");
        activity.onActivityResult(77, Activity.RESULT_OK, null);
        assertSame(kept, recorder().getSavedCall());
        assertNull(activity.bridge.y);
    }

    @Test
    public void permissionResultsGoPastAnnotatedPlugins() {
        start(Recorder.class);
        activity.onRequestPermissionsResult(78, new String[0], new int[0]);
        activity.onRequestPermissionsResult(77, new String[0], new int[0]);
        // Neither the unlisted 78 nor the listed 77 reaches handleRequestPermissionsResult of this
        // annotated plugin.
        assertFalse(recorder().heard.contains("permissions"));
    }

    @Test
    public void recreationRestoresTheKeptCall() throws Exception {
        start();
        keep("SecretStore", "set", "{key:'gemini_key'}");
        // recreate saves state and builds a new activity, so bridge.y here is what the new bridge
        // restored.
        activity = controller.recreate().get();
        b0_2 restored = activity.bridge.y;
        assertEquals("SecretStore", restored.b);
        // Plugin id, method and options come back, but the callbackId is -1 instead of 5.
        assertEquals("-1", restored.c);
        assertEquals("set", restored.d);
        assertEquals("{\"key\":\"gemini_key\"}", restored.e.toString());
        // A call for a plugin that is not registered is not kept.
        keep("Gone", "set", "{}");
        activity = controller.recreate().get();
        assertNull(activity.bridge.y);
    }

    @Test
    public void warmStartMarksTheDocumentAfterRecreation() {
        // warmStart is static, so it is cleared first; a cold first start registers no script for
        // the web view.
        MainActivity.warmStart = false;
        start();
        assertNull(e1.b_2.scripts.get(activity.bridge.k));
        activity = controller.recreate().get();
        Map<String, Set<String>> scripts = e1.b_2.scripts.get(activity.bridge.k);
        assertEquals(Collections.singletonMap("document.documentElement.setAttribute('data-warm','1')",
                Collections.singleton("https://localhost")), scripts);
    }
}
