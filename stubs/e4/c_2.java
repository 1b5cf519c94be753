// Stand-in for Capacitor's PluginManager: loads the plugin classes that assets/capacitor.plugins.json lists.
package e4;

import android.content.res.AssetManager;

import com.getcapacitor.e0_2;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;

public class c_2 {

    private final AssetManager assets;

    public c_2(AssetManager assets) {
        this.assets = assets;
    }

    public ArrayList<Class<?>> t() throws e0_2 {
        ArrayList<Class<?>> classes = new ArrayList<>();
        try (InputStream in = assets.open("capacitor.plugins.json")) {
            JSONArray entries = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < entries.length(); i++) {
                classes.add(Class.forName(entries.getJSONObject(i).getString("classpath")));
            }
        } catch (Exception e) {
            // A missing file, bad JSON or unknown class all give this one message, where
            // Capacitor's PluginManager words each case differently.
            throw new e0_2("Could not load the plugins listed in capacitor.plugins.json", e);
        }
        return classes;
    }
}
