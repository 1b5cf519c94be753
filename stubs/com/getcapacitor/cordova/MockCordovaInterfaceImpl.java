// Stand-in for Capacitor's Cordova interface: the app bundles no Cordova plugin, so no result or permission is handled here.
package com.getcapacitor.cordova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;

import q5.g0_2;

public class MockCordovaInterfaceImpl {

    public MockCordovaInterfaceImpl(Activity activity) {
    }

    public void restoreInstanceState(Bundle state) {
    }

    public void onCordovaInit(g0_2 pluginManager) {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        return false;
    }

    public Object getActivityResultCallback() {
        return null;
    }
}
