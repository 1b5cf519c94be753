// Stand-in for AndroidX's WindowInsetsControllerCompat implementation under the name the code calls; d3.c_2 does the work.
package i0;

import android.view.Window;

import d3.c_2;

import f1.h_2;

public class i1_2 extends c_2 {

    public i1_2(Window window, h_2 viewHelper, int mode) {
        super(window, viewHelper, mode);
    }
}
