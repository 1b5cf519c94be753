// Stand-in for Capacitor's Plugin base class: the bridge it belongs to, a kept call and the lifecycle hooks.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class a0_2 {

    protected e_2 bridge;

    d0_2 handle;

    private b0_2 savedCall;

    public void load() {
    }

    public Activity getActivity() {
        return bridge.activity;
    }

    public Context getContext() {
        return bridge.activity;
    }

    public void saveCall(b0_2 call) {
        savedCall = call;
    }

    public b0_2 getSavedCall() {
        return savedCall;
    }

    public void notifyListeners(String eventName, u_2 data) {
        // This stub sends every event to the page; Capacitor's Plugin sends only to listeners the
        // page added for that event name.
        bridge.q.event(handle.f.name(), eventName, data);
    }

    public void handleOnStart() {
    }

    public void handleOnResume() {
    }

    public void handleOnPause() {
    }

    public void handleOnStop() {
    }

    public void handleOnRestart() {
    }

    public void handleOnDestroy() {
    }

    public void handleOnNewIntent(Intent intent) {
    }

    public void handleOnConfigurationChanged(Configuration newConfig) {
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The state to keep across recreation; null means nothing to save. */
    public Bundle saveInstanceState() {
        return new Bundle();
    }

    public void restoreState(Bundle state) {
    }
}
