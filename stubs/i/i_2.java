// Stand-in for AppCompat's context-available listener: with no AppCompat here it only keeps its activity.
package i;

import android.app.Activity;

public class i_2 {

    public final Activity activity;

    public i_2(Activity activity) {
        this.activity = activity;
    }
}
