/*
 * Registers the PageTest.Recorder plugin and drives MainActivity through Robolectric's controller.
 * The tests check which plugin hooks run and in what order, and that a configuration change
 * reaches plugins while the same activity instance stays. They also check that the App plugin
 * posts appStateChange events to the page as the app turns active and inactive.
 */
package ac.athar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class LifecycleTest extends PageTest {

    @Test
    public void everyLifecycleCallbackReachesEveryPlugin() {
        start(Recorder.class);
        Recorder recorder = recorder();
        controller.pause().stop().restart().resume().newIntent(new Intent("again")).pause().stop().destroy();
        // The list opens with intent null: the Recorder hears the launching intent, which
        // buildActivity creates without an action, before start, and the later newIntent with
        // action again lands between resume and the second pause.
        assertEquals(Arrays.asList("intent null", "start", "resume", "pause", "stop",
                "restart", "start", "resume", "intent again", "pause", "stop", "destroy"), recorder.heard);
    }

    @Test
    public void configurationChangeReachesPluginsWithoutRecreating() {
        start(Recorder.class);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // controller.get() still returns the first instance, so the change was handled in place
        // rather than by recreating the activity.
        assertSame(activity, controller.get());
        assertEquals("config", recorder().heard.get(recorder().heard.size() - 1));
    }

    @Test
    public void pageHearsAppStateChange() throws Exception {
        start();
        // Right after start, the last script the page got is the App plugin's appStateChange with
        // isActive true.
        JSONObject event = pageReceived();
        assertEquals("App", event.getString("pluginId"));
        assertEquals("appStateChange", event.getString("eventName"));
        assertEquals(true, event.getJSONObject("data").getBoolean("isActive"));
        controller.pause().stop();
        // pageReceived reads only the last evaluated script, so this checks that the inactive
        // change is the latest message after stop.
        assertEquals(false, pageReceived().getJSONObject("data").getBoolean("isActive"));
    }
}
