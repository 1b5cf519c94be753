// Stand-in for Capacitor's App plugin: tells the page when the app turns active or inactive.
package com.capacitorjs.plugins.app;

import com.getcapacitor.a0_2;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.u_2;

import h1.a_2;

@CapacitorPlugin(name = "App")
public class AppPlugin extends a0_2 {

    @Override
    public void load() {
        bridge.p.b = new a_2(this);
    }

    public static void d(AppPlugin plugin, Boolean isActive) {
        u_2 data = new u_2();
        data.j("isActive", isActive);
        plugin.notifyListeners("appStateChange", data);
    }
}
