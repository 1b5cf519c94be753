// Stand-in for Capacitor's JSObject: a JSONObject whose puts do not throw.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class u_2 extends JSONObject {

    public u_2() {
    }

    public u_2(String json) throws JSONException {
        super(json);
    }

    public void j(String key, boolean value) {
        i(key, value);
    }

    public void i(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
