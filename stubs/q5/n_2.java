// Stand-in for Cordova's CordovaPreferences: the app has no Cordova config, so every preference is its default.
package q5;

public class n_2 {

    public boolean a(String name, boolean defaultValue) {
        return defaultValue;
    }
}
