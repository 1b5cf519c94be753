// Stand-in for Capacitor's PluginLoadException: the asset plugin list could not be loaded.
package com.getcapacitor;

public class e0_2 extends Exception {

    public e0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
