// Stand-in for AndroidX's WindowInsetsControllerCompat: light or dark icons for the status and navigation bars.
package d3;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import f1.h_2;

public class c_2 {

    private final Window window;
    private final h_2 viewHelper;
    /** 1: through the window's insets controller (SDK 30 and up); 0: through the decor view's system-UI flags. */
    private final int mode;

    public c_2(Window window, h_2 viewHelper, int mode) {
        this.window = window;
        this.viewHelper = viewHelper;
        this.mode = mode;
    }

    /** Dark status bar icons when light is true, light ones when false. */
    public void u(boolean light) {
        set(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark navigation bar icons when light is true, light ones when false. */
    public void t(boolean light) {
        set(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0);
    }

    private void set(boolean light, int appearance, int flag) {
        if (mode == 1) {
            window.getInsetsController().setSystemBarsAppearance(light ? appearance : 0, appearance);
            return;
        }
        View view = viewHelper.view;
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }
}
