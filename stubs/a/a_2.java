// Stand-in for androidx.webkit's WebViewFeature: the one feature this stand-in WebView layer carries.
package a;

public class a_2 {

    public static boolean C(String feature) {
        return "DOCUMENT_START_SCRIPT".equals(feature);
    }
}
