/*
 * Paints the window background, status bar and navigation bar in one color from the web call, with
 * a default that depends on dark. It then builds a bar controller chosen by SDK level and sets
 * both of its flags to the opposite of dark. systemDark reports whether the current UI mode is
 * night.
 */
package ac.athar.app;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.getcapacitor.PluginMethod;
import com.getcapacitor.a0_2;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.b0_2;
import com.getcapacitor.u_2;

import d3.c_2;

import f1.h_2;

import i0.i1_2;
import i0.j1_2;
import i0.k1_2;

/**
 * يلوّن أشرطة النظام (العلوي والسفلي) مطابقة للقشرة، ويُبقي أيقوناتها مقروءة بعكس ثيم المنصة.
 */
@CapacitorPlugin(name = "SystemBars")
public class SystemBarsPlugin extends a0_2 {

    @PluginMethod
    public void set(b0_2 call) {
        // Boolean.TRUE.equals also turns a null result into false.
        boolean dark = Boolean.TRUE.equals(call.c("dark", Boolean.FALSE));
        String colorStr = call.f("color", dark ? "#0B1526" : "#FAF7F0");

        int color;
        try {
            // parseColor accepts #RRGGBB, #AARRGGBB and a few color names; a value such as "#12"
            // throws, and the call fails without touching the window.
            color = Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            call.g("bad color", null, null);
            return;
        }

        // Window and decor changes must run on the UI thread, and call.h runs there too, only
        // after all changes are applied.
        getActivity().runOnUiThread(() -> {
            Window window = getActivity().getWindow();
            window.getDecorView().setBackgroundColor(color);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);

            View decorView = window.getDecorView();
            h_2 viewHelper = new h_2(decorView);
            int sdk = Build.VERSION.SDK_INT;
            c_2 controller;
            // اختيار متحكّم الأشرطة حسب إصدار المنصة
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Levels 35 and up, 30 to 34, 26 to 29, and below 26 each take a different
                // controller class or final argument.
                controller = new k1_2(window, viewHelper, 1);
            } else if (sdk >= Build.VERSION_CODES.R) {
                controller = new i1_2(window, viewHelper, 1);
            } else if (sdk >= Build.VERSION_CODES.O) {
                controller = new j1_2(window, viewHelper, 0);
            } else {
                controller = new i1_2(window, viewHelper, 0);
            }
            // الأيقونات بعكس الثيم لتبقى مقروءة.
            controller.u(!dark);
            controller.t(!dark);
            call.h();
        });
    }

    @PluginMethod
    public void systemDark(b0_2 call) {
        // The mask keeps only the night bits, so both NIGHT_NO and NIGHT_UNDEFINED report dark as
        // false.
        int mode = getContext().getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK;
        u_2 ret = new u_2();
        ret.j("dark", mode == Configuration.UI_MODE_NIGHT_YES);
        call.i(ret);
    }
}
