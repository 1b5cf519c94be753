// Stand-in for Capacitor's PluginHandle: a registered plugin and its annotation.
package com.getcapacitor;

import com.getcapacitor.annotation.CapacitorPlugin;

public class d0_2 {

    public final a0_2 g;
    public final CapacitorPlugin f;

    public d0_2(a0_2 plugin, CapacitorPlugin annotation) {
        g = plugin;
        f = annotation;
    }
}
