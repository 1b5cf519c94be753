// Stand-in for Capacitor's PluginCall: one call from the page, answered through its handler.
package com.getcapacitor;

public class b0_2 {

    public final MessageHandler a;
    public final String b;
    public final String c;
    public final String d;
    public final u_2 e;

    public b0_2(MessageHandler handler, String pluginId, String callbackId, String methodName, u_2 options) {
        a = handler;
        b = pluginId;
        c = callbackId;
        d = methodName;
        e = options;
    }

    public String f(String key, String defaultValue) {
        Object value = e.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Boolean c(String key, Boolean defaultValue) {
        Object value = e.opt(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void i(u_2 data) {
        a.answer(this, true, "data", data);
    }

    public void h() {
        i(new u_2());
    }

    /**
     * The exception argument is ignored here, whereas Capacitor's PluginCall logs it when
     * rejecting.
     */
    public void g(String message, String code, Exception exception) {
        u_2 error = new u_2();
        error.i("message", message);
        error.i("code", code);
        a.answer(this, false, "error", error);
    }
}
