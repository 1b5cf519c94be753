// Stand-in for Capacitor's CapacitorWebView: the layout's web view, which knows its bridge.
package com.getcapacitor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CapacitorWebView extends WebView {

    private e_2 bridge;

    public CapacitorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBridge(e_2 bridge) {
        this.bridge = bridge;
    }
}
