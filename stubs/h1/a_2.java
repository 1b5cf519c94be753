// Stand-in for the App plugin's app-state listener: the plugin that tells the page.
package h1;

import com.capacitorjs.plugins.app.AppPlugin;

public class a_2 {

    public final AppPlugin a;

    public a_2(AppPlugin plugin) {
        a = plugin;
    }
}
