/*
 * Base for the app's Robolectric tests: start builds MainActivity with any extra plugin classes
 * and runs setup, and call posts a message through the web view's androidBridge interface as the
 * page would. pageReceived reads the reply the bridge sent back as JavaScript. A call takes two
 * hops, first the plugin on the looper of bridge.r, then the reply script on the main looper, so
 * each helper idles the matching looper before reading. Recorder is a plugin that logs each
 * lifecycle and result hook it hears.
 */
package ac.athar.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;
import com.getcapacitor.a0_2;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.ArrayList;
import java.util.List;

import keystore.AndroidKeyStoreProvider;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as its host does and talks to it as the page does, through androidBridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /**
     * Incremented before each message, so the first callbackId in a test is 1 and each answer can
     * be matched to its call.
     */
    private int callbackId;

    @SafeVarargs
    protected final void start(Class<? extends a0_2>... extraPlugins) {
        // On a device the platform installs AndroidKeyStore before the app runs.
        AndroidKeyStoreProvider.install();
        controller = Robolectric.buildActivity(MainActivity.class);
        for (Class<? extends a0_2> plugin : extraPlugins) {
            // controller.get() gives the activity before any lifecycle callback, so the list is
            // filled in before setup runs onCreate.
            controller.get().extraPluginClasses.add(plugin);
        }
        activity = controller.setup().get();
    }

    /** Posts a call as the page does and returns the answer the page received. */
    protected JSONObject call(String pluginId, String methodName, String options) throws Exception {
        WebView webView = activity.bridge.k;
        // Options are reparsed with org.json, so the lenient forms the tests write (unquoted keys,
        // single quotes) are sent as strict JSON.
        JSONObject message = new JSONObject().put("callbackId", String.valueOf(++callbackId))
                .put("pluginId", pluginId).put("methodName", methodName).put("options", new JSONObject(options));
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage(message.toString());
        // postMessage only queues the plugin call on a Handler for this looper; idling it runs the
        // method, and MessageHandler.send then queues the answer on the main looper.
        shadowOf(activity.bridge.r.getLooper()).idle();
        JSONObject answer = pageReceived();
        // If the last script was an event or another call's answer, the check fails here instead
        // of returning the wrong reply.
        assertEquals(String.valueOf(callbackId), answer.getString("callbackId"));
        return answer;
    }

    /** The last message the page received through window.Capacitor.fromNative. */
    protected JSONObject pageReceived() throws Exception {
        // Runs the queued main-looper tasks in which MessageHandler.send calls evaluateJavascript.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(activity.bridge.k).getLastEvaluatedJavascript();
        // Cuts off the wrapper, so window.Capacitor.fromNative({"a":1}) yields {"a":1}; any other
        // last script, or none, throws here.
        return new JSONObject(js.substring("window.Capacitor.fromNative(".length(), js.length() - 1));
    }

    /** A plugin registered the public way, through extraPluginClasses, that records the hooks it hears. */
    @CapacitorPlugin(name = "Recorder", requestCodes = {77})
    public static class Recorder extends a0_2 {
        // Filled by the hooks below in the order the bridge calls them; tests compare it as a
        // whole list or search it.
        public final List<String> heard = new ArrayList<>();

        public void handleOnStart() { heard.add("start"); }
        public void handleOnResume() { heard.add("resume"); }
        public void handleOnPause() { heard.add("pause"); }
        public void handleOnStop() { heard.add("stop"); }
        public void handleOnRestart() { heard.add("restart"); }
        public void handleOnDestroy() { heard.add("destroy"); }
        public void handleOnNewIntent(Intent intent) { heard.add("intent " + intent.getAction()); }
        public void handleOnConfigurationChanged(Configuration config) { heard.add("config"); }
        // Logs the request code so tests can tell whether a code outside requestCodes {77} got
        // through.
        public void handleOnActivityResult(int requestCode, int resultCode, Intent data) { heard.add("result " + requestCode); }
        // Logs no code, so any permission result reaching this plugin shows up as permissions.
        public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] results) { heard.add("permissions"); }
    }

    protected Recorder recorder() {
        // Reaches the plugin instance as MessageHandler.run does, through the g field of the v
        // map's entry; throws if start was not given Recorder.class.
        return (Recorder) activity.bridge.v.get("Recorder").g;
    }
}
