// Stand-in for androidx.webkit's WebViewCompat: keeps each document-start script with its origins per web view,
// as the WebView engine that would run them is not here.
package e1;

import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class b_2 {

    public static final Map<WebView, Map<String, Set<String>>> scripts = new WeakHashMap<>();

    public static void a(WebView webView, String script, Set<String> allowedOrigins) {
        scripts.computeIfAbsent(webView, view -> new LinkedHashMap<>()).put(script, allowedOrigins);
    }
}
