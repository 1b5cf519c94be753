// Stand-in for Capacitor's message handler: takes the page's calls and sends answers and events back to it.
package com.getcapacitor;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import j2.g;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandler {

    private final e_2 bridge;

    public MessageHandler(e_2 bridge) {
        this.bridge = bridge;
    }

    /** The page posts {callbackId, pluginId, methodName, options}; the call runs on the bridge's thread. */
    @JavascriptInterface
    public void postMessage(String json) {
        try {
            // This stub treats every message as a plugin call; Capacitor's MessageHandler first
            // checks a type field and routes Cordova calls and page errors elsewhere.
            JSONObject message = new JSONObject(json);
            JSONObject options = message.optJSONObject("options");
            b0_2 call = new b0_2(this, message.getString("pluginId"), message.getString("callbackId"),
                    message.getString("methodName"), new u_2(options == null ? "{}" : options.toString()));
            new Handler(bridge.r.getLooper()).post(() -> run(call));
        } catch (JSONException e) {
            g.i("Unreadable message from the page", e);
        }
    }

    private void run(b0_2 call) {
        d0_2 handle = bridge.v.get(call.b);
        if (handle == null) {
            call.g("Plugin " + call.b + " is not registered", "UNIMPLEMENTED", null);
            return;
        }
        Method method;
        try {
            method = handle.g.getClass().getMethod(call.d, b0_2.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        if (method == null || !method.isAnnotationPresent(PluginMethod.class)) {
            call.g("Method " + call.d + " is not implemented by " + call.b, "UNIMPLEMENTED", null);
            return;
        }
        try {
            method.invoke(handle.g, call);
        } catch (InvocationTargetException e) {
            g.i("Plugin method failed", e.getCause());
            call.g(String.valueOf(e.getCause()), null, null);
        } catch (IllegalAccessException e) {
            call.g(e.toString(), null, null);
        }
    }

    void answer(b0_2 call, boolean success, String key, u_2 payload) {
        u_2 result = new u_2();
        result.i("callbackId", call.c);
        result.i("pluginId", call.b);
        result.i("methodName", call.d);
        result.j("success", success);
        result.i(key, payload);
        send(result);
    }

    void event(String pluginId, String eventName, u_2 data) {
        u_2 result = new u_2();
        result.i("pluginId", pluginId);
        result.i("eventName", eventName);
        result.i("data", data);
        send(result);
    }

    private void send(u_2 result) {
        String js = "window.Capacitor.fromNative(" + result + ")";
        new Handler(Looper.getMainLooper()).post(() -> bridge.k.evaluateJavascript(js, null));
    }
}
