/*
 * Hosts the web app in a WebView and runs a plugin bridge alongside the Android activity
 * lifecycle. onCreate puts the app's plugin classes on bridgeBuilder. startBridge then builds the
 * configuration, a Cordova-compatible web view and the e_2 bridge, and restores a plugin call
 * saved before the activity was recreated. Afterwards onCreate installs a b_2 WebViewClient. The
 * lifecycle overrides skip plugin work while bridge is null; otherwise they forward events to the
 * plugin handles in bridge.v, and several also forward them to the Cordova web view in bridge.m.
 * startCount matches starts against stops so the foreground flag is cleared only once no start is
 * left unmatched.
 */
package ac.athar.app;

import a2.d_2;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import b.b_2;

import com.capacitorjs.plugins.app.AppPlugin;
import com.getcapacitor.CapacitorWebView;
import com.getcapacitor.a0_2;
import com.getcapacitor.b0_2;
import com.getcapacitor.cordova.MockCordovaInterfaceImpl;
import com.getcapacitor.cordova.MockCordovaWebViewImpl;
import com.getcapacitor.d0_2;
import com.getcapacitor.e0_2;
import com.getcapacitor.e_2;
import com.getcapacitor.k0_2;
import com.getcapacitor.p_2;
import com.getcapacitor.u_2;

import e4.c_2;

import h1.a_2;

import i.h_2;
import i.i_2;
import i.j;

import j2.g;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

import q5.g0_2;
import q5.n_2;
import q5.q_2;

public class MainActivity extends j {

    // Warm-start state persisted across Activity recreation within the same process.
    public static boolean warmStart = false;

    /**
     * Assigned only at the end of startBridge. It stays null when the bridge layout cannot be
     * inflated, so each lifecycle override tests it first.
     */
    public e_2 bridge;

    /**
     * Its list c collects plugin classes that startBridge passes to the e_2 constructor, so
     * anything added to c after startBridge runs is not part of the bridge.
     */
    public final d_2 bridgeBuilder;

    /**
     * Incremented in every onStart and decremented, floored at 0, in onStop; for example, two
     * starts then one stop leave 1, so the app is not yet marked as stopped.
     */
    public int startCount;

    /**
     * Starts empty; startBridge appends its entries to bridgeBuilder.c after the classes listed in
     * the assets.
     */
    public final ArrayList<Class<? extends a0_2>> extraPluginClasses;

    public MainActivity() {
        e.c.e("androidx:appcompat", new h_2(this));
        h(new i_2(this));

        startCount = 0;

        extraPluginClasses = new ArrayList<>();

        bridgeBuilder = new d_2(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no bridge the result is dropped entirely, and super is not called.
        if (bridge != null) {
            d0_2 handle = bridge.c(requestCode);
            if (handle != null && handle.g != null) {
                // A plugin with no saved call, as after recreation, is given bridge.y, the call
                // rebuilt in startBridge, so the result can still reach its caller.
                if (handle.g.getSavedCall() == null) {
                    b0_2 savedCall = bridge.y;
                    if (savedCall != null) {
                        handle.g.saveCall(savedCall);
                    }
                }
                handle.g.handleOnActivityResult(requestCode, resultCode, data);
                // bridge.y is cleared after delivery so the same restored call is not handed to a
                // later result.
                bridge.y = null;
            } else {
                g.e("Unable to find a Capacitor plugin to handle requestCode, trying Cordova plugins " + requestCode);
                // Default activity handling runs only when no Cordova plugin claims the request
                // code.
                if (!bridge.l.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.bridge != null) {
            for (d0_2 entry : this.bridge.v.values()) {
                entry.g.handleOnConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These four classes must be added before startBridge, which builds the bridge from this
        // list and appends the asset-listed plugins after them.
        bridgeBuilder.c.add(SystemBarsPlugin.class);
        bridgeBuilder.c.add(PushGuardPlugin.class);
        bridgeBuilder.c.add(CalendarPlugin.class);
        bridgeBuilder.c.add(SecretStorePlugin.class);
        startBridge(savedInstanceState);
        if (this.bridge != null) {
            // Runs only if startBridge got past the layout step; the client is both stored in
            // bridge.o and set on the WebView in bridge.k.
            b_2 client = new b_2(this, this.bridge);
            this.bridge.o = client;
            this.bridge.k.setWebViewClient(client);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Plugins are notified before the Cordova web view is destroyed.
        if (bridge != null) {
            for (d0_2 handle : bridge.v.values()) {
                handle.g.handleOnDestroy();
            }

            bridge.r.quitSafely();

            q_2 cordovaWebView = bridge.m;

            if (cordovaWebView != null) {
                cordovaWebView.handleDestroy();
            }

            g.e("App destroyed");
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.bridge != null) {
            WebView wv = bridge.k;
            // Child views are removed before destroy(); the WebView in bridge.k must not be used
            // after this point.
            wv.removeAllViews();
            wv.destroy();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.bridge != null) {
            for (d0_2 entry : this.bridge.v.values()) {
                entry.g.handleOnNewIntent(intent);
            }
            q_2 cordovaWebView = this.bridge.m;
            if (cordovaWebView != null) {
                cordovaWebView.onNewIntent(intent);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bridge != null) {
            for (d0_2 handle : bridge.v.values()) {
                handle.g.handleOnPause();
            }

            if (bridge.m != null) {
                // A pending activity-result callback on bridge.l forces keepRunning true even when
                // bridge.n.a("KeepRunning", true) yields false.
                boolean keepRunning = bridge.n.a("KeepRunning", true) || bridge.l.getActivityResultCallback() != null;
                bridge.m.handlePause(keepRunning);
            }

            g.e("App paused");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (bridge != null) {
            d0_2 pluginHandle = bridge.c(requestCode);
            boolean permissionHandled = false;
            // Without a Capacitor handle, Cordova plugins get the result. A handle whose f is null
            // handles it directly. A handle with a non-null f leaves permissionHandled false, so
            // super receives it.
            if (pluginHandle == null) {
                g.e("Unable to find a Capacitor plugin to handle permission requestCode, trying Cordova plugins " + requestCode);
                try {
                    permissionHandled = bridge.l.handlePermissionResult(requestCode, permissions, grantResults);
                } catch (JSONException ex) {
                    g.e("Error on Cordova plugin permissions request " + ex.getMessage());
                }
            } else if (pluginHandle.f == null) {
                pluginHandle.g.handleRequestPermissionsResult(requestCode, permissions, grantResults);
                permissionHandled = true;
            }
            if (!permissionHandled) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (bridge != null) {
            for (d0_2 handle : bridge.v.values()) {
                handle.g.handleOnRestart();
            }

            g.e("App restarted");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bridge != null) {
            c3.q_2 appState = bridge.p;
            // Set to true on every resume. When appState.b is present, its field a is passed to
            // AppPlugin.d with TRUE before the plugins hear onResume.
            appState.a = true;
            a_2 stateListener = appState.b;
            if (stateListener != null) {
                AppPlugin.d(stateListener.a, Boolean.TRUE);
            }
            for (d0_2 handle : bridge.v.values()) {
                handle.g.handleOnResume();
            }

            q_2 cordovaWebView = bridge.m;
            if (cordovaWebView != null) {
                boolean keepRunning = bridge.n.a("KeepRunning", true);
                cordovaWebView.handleResume(keepRunning);
            }

            g.e("App resumed");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bridge != null) {
            g.e("Saving instance state!");
            b0_2 savedCall = bridge.y;
            // Only a call still held in bridge.y is persisted. Its plugin id, method and options
            // go under the keys that startBridge reads back after recreation.
            if (savedCall != null) {
                String pluginId = savedCall.b;
                String methodName = savedCall.d;
                d0_2 handle = bridge.v.get(pluginId);
                if (handle != null) {
                    Bundle savedState = handle.g.saveInstanceState();
                    // If the plugin yields no state, none of the keys are written, so startBridge
                    // later finds no plugin id and restores nothing.
                    if (savedState == null) {
                        g.h("Couldn't save last " + pluginId + "'s Plugin " + methodName + " call");
                        return;
                    }
                    outState.putString("capacitorLastActivityPluginId", pluginId);
                    outState.putString("capacitorLastActivityPluginMethod", methodName);
                    outState.putString("capacitorLastPluginCallOptions", savedCall.e.toString());
                    outState.putBundle("capacitorLastPluginCallBundle", savedState);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.startCount++;
        if (bridge != null) {
            for (d0_2 entry : this.bridge.v.values()) {
                entry.g.handleOnStart();
            }
            q_2 cordovaWebView = this.bridge.m;
            if (cordovaWebView != null) {
                cordovaWebView.handleStart();
            }

            g.e("App started");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.bridge != null) {
            // Math.max keeps the count from going below 0 when stops outnumber starts; a drop from
            // 1 to 0 clears the foreground flag, while a drop from 2 to 1 does not.
            this.startCount = Math.max(0, this.startCount - 1);
            if (this.startCount == 0) {
                c3.q_2 appState = this.bridge.p;
                appState.a = false;
                a_2 stateListener = appState.b;
                if (stateListener != null) {
                    AppPlugin.d(stateListener.a, Boolean.FALSE);
                }
            }
            for (d0_2 entry : this.bridge.v.values()) {
                entry.g.handleOnStop();
            }
            q_2 cordovaWebView = this.bridge.m;
            if (cordovaWebView != null) {
                cordovaWebView.handleStop();
            }

            g.e("App stopped");
        }
    }

    public final void startBridge(Bundle savedInstanceState) {
        // super.onCreate runs here rather than in onCreate, and it must come before setContentView
        // and every findViewById below.
        super.onCreate(savedInstanceState);

        // Keep the saved state for restoring the last plugin call
        bridgeBuilder.b = savedInstanceState;

        // Apply the app theme to the application and this activity
        this.getApplication().setTheme(R.style.AppTheme_NoActionBar);
        // Both themes are set before setContentView so the inflated layout picks them up.
        this.setTheme(R.style.AppTheme_NoActionBar);

        try {
            this.setContentView(R.layout.capacitor_bridge_layout_main);
        } catch (Exception e) {
            // No usable WebView: show the fallback layout and skip the bridge
            this.setContentView(R.layout.no_webview);
            // Returning here leaves bridge null and warmStart unchanged, so later lifecycle calls
            // skip all plugin work.
            return;
        }

        // Load plugin classes listed in the app assets
        c_2 pluginLoader = new c_2(this.getAssets());
        try {
            // If listing fails with e0_2, the error is logged and startup continues with the
            // classes already in the list.
            ArrayList<?> localPlugins = pluginLoader.t();
            for (Object pluginClass : localPlugins) {
                bridgeBuilder.c.add((Class) pluginClass);
            }
        } catch (e0_2 e) {
            g.i("Error loading plugins.", e);
        }

        // On a warm start within the same process, mark the document before page scripts run.
        if (warmStart) {
            try {
                WebView bridgeWebView = this.findViewById(R.id.webview);
                if (bridgeWebView != null
                        && a.a_2.C("DOCUMENT_START_SCRIPT")) {
                    p_2 scheme = p_2.c(this);
                    e1.b_2.a(
                            bridgeWebView,
                            "document.documentElement.setAttribute('data-warm','1')",
                            Collections.singleton(scheme.d + "://" + scheme.c)
                    );
                }
            } catch (Exception e) {
                Log.w("Athar", "warm-start flag skipped: " + e.getMessage());
            }
        }
        // Set after the check, so the first creation in a process never injects the attribute,
        // while a later creation in the same process, such as after a configuration change, can.
        warmStart = true;

        // Initialize Capacitor and begin loading the webapp
        g.e("Starting BridgeActivity");

        // Plugins registered on this activity
        ArrayList<Class<? extends a0_2>> plugins = bridgeBuilder.c;
        for (Class<? extends a0_2> pluginClass : extraPluginClasses) {
            plugins.add(pluginClass);
        }

        k0_2 config = new k0_2();
        MainActivity activity = (MainActivity) bridgeBuilder.e;
        config.f(activity.getApplicationContext());
        n_2 preferences = config.e;

        MockCordovaInterfaceImpl cordovaInterface = new MockCordovaInterfaceImpl(activity);
        Bundle restoredState = bridgeBuilder.b;
        // The Cordova interface restores its own saved state before the web view and plugin
        // manager are initialised with it.
        if (restoredState != null) {
            cordovaInterface.restoreInstanceState(restoredState);
        }
        WebView webView = activity.findViewById(R.id.webview);
        MockCordovaWebViewImpl cordovaWebView = new MockCordovaWebViewImpl(activity.getApplicationContext());
        // The Cordova web view wraps the same WebView that the bridge receives below, so both
        // share one page.
        cordovaWebView.init(cordovaInterface, config.b, preferences, webView);
        g0_2 pluginManager = cordovaWebView.getPluginManager();
        cordovaInterface.onCordovaInit(pluginManager);

        e_2 bridge = new e_2(
            activity,
            webView,
            plugins,
            bridgeBuilder.d,
            cordovaInterface,
            pluginManager,
            preferences
        );

        if (webView instanceof CapacitorWebView) {
            ((CapacitorWebView) webView).setBridge(bridge);
        }

        // Cordova compatibility
        bridge.m = cordovaWebView;
        bridge.A = bridgeBuilder.f;

        // The pending call is rebuilt with callback id "-1" from the saved options. If the JSON
        // cannot be parsed, bridge.y stays null, but plugin state is still restored below.
        if (restoredState != null) {
            String lastPluginId = restoredState.getString("capacitorLastActivityPluginId");
            String lastPluginMethod = restoredState.getString("capacitorLastActivityPluginMethod");
            String lastOptionsRaw = restoredState.getString("capacitorLastPluginCallOptions");
            if (lastPluginId != null) {
                if (lastOptionsRaw != null) {
                    try {
                        u_2 lastOptions = new u_2(lastOptionsRaw);
                        bridge.y = new b0_2(bridge.q, lastPluginId, "-1", lastPluginMethod, lastOptions);
                    } catch (JSONException e) {
                        g.i("Unable to restore plugin call, unable to parse persisted JSON object", e);
                    }
                }
                // The plugin may no longer be registered, so both the handle and the saved state are checked
                Bundle pluginState = restoredState.getBundle("capacitorLastPluginCallBundle");
                d0_2 pluginHandle = bridge.v.get(lastPluginId);
                if (pluginState != null && pluginHandle != null) {
                    a0_2 plugin = pluginHandle.g;
                    plugin.restoreState(pluginState);
                } else {
                    g.h("Unable to restore last plugin call");
                }
            }
        }
        // Lifecycle overrides start seeing the bridge only from here, after any saved call and
        // plugin state are restored.
        this.bridge = bridge;

        bridge.n.a("KeepRunning", true);
        // The launch intent goes through the same path as later intents, so plugins and the
        // Cordova web view receive it on first start as well.
        onNewIntent(getIntent());
    }
}
