// Stand-in for AppCompat's saved-state provider: with no AppCompat here it only keeps its activity.
package i;

import android.app.Activity;

public class h_2 {

    public final Activity activity;

    public h_2(Activity activity) {
        this.activity = activity;
    }
}
