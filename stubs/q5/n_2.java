// Stand-in for Cordova's CordovaPreferences: named preferences, none set as the app has no Cordova config.
package q5;

import java.util.HashMap;
import java.util.Map;

public class n_2 {

    private final Map<String, Boolean> values = new HashMap<>();

    public boolean a(String name, boolean defaultValue) {
        return values.getOrDefault(name, defaultValue);
    }
}
