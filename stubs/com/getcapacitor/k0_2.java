// Stand-in for Cordova's ConfigXmlParser: the app bundles no Cordova plugin, so it has no entries and no preferences.
package com.getcapacitor;

import android.content.Context;

import java.util.ArrayList;

import q5.n_2;

public class k0_2 {

    public ArrayList<Object> b;
    public n_2 e;

    public void f(Context context) {
        b = new ArrayList<>();
        e = new n_2();
    }
}
