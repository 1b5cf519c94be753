// Stand-in for Cordova's PluginManager: the app bundles no Cordova plugin for it to manage.
package q5;

public class g0_2 {
}
