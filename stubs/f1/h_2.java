// Stand-in for AndroidX's SoftwareKeyboardControllerCompat: the view whose window the bar controller works on.
package f1;

import android.view.View;

public class h_2 {

    public final View view;

    public h_2(View view) {
        this.view = view;
    }
}
