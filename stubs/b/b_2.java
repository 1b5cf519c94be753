// Stand-in for Capacitor's BridgeWebViewClient: serves the app's own origin from assets/public.
package b;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.getcapacitor.e_2;
import com.getcapacitor.p_2;

import java.io.IOException;
import java.net.URLConnection;

public class b_2 extends WebViewClient {

    private final Activity activity;

    /**
     * This stub ignores the bridge argument; Capacitor's BridgeWebViewClient keeps it and answers
     * requests through the bridge's local server.
     */
    public b_2(Activity activity, e_2 bridge) {
        this.activity = activity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        p_2 server = p_2.c(activity);
        if (!server.d.equals(url.getScheme()) || !server.c.equals(url.getHost())) {
            return null;
        }
        String path = url.getPath() == null || url.getPath().isEmpty() ? "/" : url.getPath();
        if (path.endsWith("/")) {
            path += "index.html";
        }
        try {
            return new WebResourceResponse(URLConnection.guessContentTypeFromName(path), "UTF-8",
                    activity.getAssets().open("public" + path));
        } catch (IOException e) {
            return new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", null, null);
        }
    }
}
