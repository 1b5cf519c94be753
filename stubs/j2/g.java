// Stand-in for Capacitor's Logger: debug, warning and error lines to the log.
package j2;

import android.util.Log;

public class g {

    private static final String TAG = "Capacitor";

    public static void e(String message) {
        Log.d(TAG, message);
    }

    public static void h(String message) {
        Log.w(TAG, message);
    }

    public static void i(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
