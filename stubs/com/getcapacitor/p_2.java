// Stand-in for Capacitor's server settings: the app's own origin.
package com.getcapacitor;

import android.content.Context;

public class p_2 {

    public final String d = "https";
    public final String c = "localhost";

    public static p_2 c(Context context) {
        return new p_2();
    }
}
