// Stand-in for Capacitor's Bridge: registers the plugins, joins the page handler to the web view and loads the app.
package com.getcapacitor;

import android.app.Activity;
import android.os.HandlerThread;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import c3.q_2;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.cordova.MockCordovaInterfaceImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import q5.g0_2;
import q5.n_2;

public class e_2 {

    public final Activity activity;
    public final WebView k;
    public final MockCordovaInterfaceImpl l;
    public q5.q_2 m;
    public final n_2 n;
    public WebViewClient o;
    public final q_2 p = new q_2();
    public final MessageHandler q = new MessageHandler(this);
    public final HandlerThread r = new HandlerThread("CapacitorPlugins");
    public final Map<String, d0_2> v = new LinkedHashMap<>();
    public b0_2 y;
    public List<Object> A = new ArrayList<>();

    public e_2(Activity activity, WebView webView, List<Class<? extends a0_2>> pluginClasses, List<a0_2> plugins,
            MockCordovaInterfaceImpl cordovaInterface, g0_2 pluginManager, n_2 preferences) {
        this.activity = activity;
        this.k = webView;
        this.l = cordovaInterface;
        this.n = preferences;
        r.start();
        for (Class<? extends a0_2> pluginClass : pluginClasses) {
            try {
                register(pluginClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                j2.g.i("Unable to create plugin " + pluginClass.getName(), e);
            }
        }
        for (a0_2 plugin : plugins) {
            register(plugin);
        }
        // Only JavaScript is switched on here; Capacitor's Bridge also turns on DOM storage and
        // other web view settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(q, "androidBridge");
        p_2 server = p_2.c(activity);
        webView.loadUrl(server.d + "://" + server.c + "/");
    }

    private void register(a0_2 plugin) {
        d0_2 handle = new d0_2(plugin, plugin.getClass().getAnnotation(CapacitorPlugin.class));
        plugin.bridge = this;
        plugin.handle = handle;
        // A plugin class without @CapacitorPlugin leaves f null and throws NullPointerException
        // here, while Capacitor's Bridge logs an error and skips that plugin.
        v.put(handle.f.name(), handle);
        plugin.load();
    }

    /** The handle of the plugin whose annotation lists requestCode, else null. */
    public d0_2 c(int requestCode) {
        for (d0_2 handle : v.values()) {
            for (int code : handle.f.requestCodes()) {
                if (code == requestCode) {
                    return handle;
                }
            }
        }
        return null;
    }
}
