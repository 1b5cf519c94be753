// Stand-in for Capacitor's Bridge.Builder: what the activity gathers before the bridge is built.
package a2;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.a0_2;

import java.util.ArrayList;

public class d_2 {

    public final Activity e;
    public Bundle b;
    public final ArrayList<Class<? extends a0_2>> c = new ArrayList<>();
    public final ArrayList<a0_2> d = new ArrayList<>();
    public final ArrayList<Object> f = new ArrayList<>();

    public d_2(Activity activity) {
        e = activity;
    }
}
