// Stand-in for Capacitor's Bridge.Builder: what the activity gathers before the bridge is built.
package a2;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class d_2 {

    public final Activity e;
    public Bundle b;
    public final ArrayList<Object> c = new ArrayList<>();
    public final ArrayList<Object> d = new ArrayList<>();
    public final ArrayList<Object> f = new ArrayList<>();

    public d_2(Activity activity) {
        e = activity;
    }
}
