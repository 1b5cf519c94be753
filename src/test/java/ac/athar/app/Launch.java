package ac.athar.app;

import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The start: runs MainActivity in its host and posts the calls of the system property "calls" (a JSON array of
 * {pluginId, methodName, options}) as the page does, printing each piece of JavaScript the page receives.
 * mvn -q test -Dtest=Launch -Dcalls='[{"pluginId":"SystemBars","methodName":"systemDark","options":{}}]'
 */
public class Launch extends PageTest {

    @Test
    public void launch() throws Exception {
        start();
        pageReceived();
        System.out.println(shadowOf(activity.bridge.k).getLastEvaluatedJavascript());
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONObject c = calls.getJSONObject(i);
            JSONObject options = c.optJSONObject("options");
            call(c.getString("pluginId"), c.getString("methodName"), options == null ? "{}" : options.toString());
            System.out.println(shadowOf(activity.bridge.k).getLastEvaluatedJavascript());
        }
    }
}
