// Stand-in for Capacitor's Cordova web view: with no Cordova plugin bundled, the lifecycle it hears goes nowhere.
package com.getcapacitor.cordova;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.util.List;

import q5.g0_2;
import q5.n_2;
import q5.q_2;

public class MockCordovaWebViewImpl implements q_2 {

    private final g0_2 pluginManager = new g0_2();

    public MockCordovaWebViewImpl(Context context) {
    }

    /**
     * Capacitor's init builds the Cordova plugin manager from these arguments; this stub ignores
     * them.
     */
    public void init(MockCordovaInterfaceImpl cordova, List<Object> pluginEntries, n_2 preferences, WebView webView) {
    }

    public g0_2 getPluginManager() {
        return pluginManager;
    }

    @Override
    public void handleStart() {
    }

    @Override
    public void handleStop() {
    }

    @Override
    public void handleDestroy() {
    }

    @Override
    public void handlePause(boolean keepRunning) {
    }

    @Override
    public void handleResume(boolean keepRunning) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
