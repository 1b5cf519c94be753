/*
 * Checks SystemBars.set and systemDark through page calls. assertBars reads the colours of the
 * window's decor background, status bar and navigation bar, and its light-bar appearance flags.
 * dark true gives #0B1526 with no light flags, dark false gives #FAF7F0 with both flags, and an
 * explicit color replaces the default while dark still picks the flags. A bad colour is refused
 * and leaves the window as it was, and systemDark follows the night qualifier.
 */
package ac.athar.app;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SystemBarsTest extends PageTest {

    /**
     * Both light-appearance flags; when set, the system draws dark icons on the bar, so pale bars
     * need them to keep icons readable.
     */
    private static final int BOTH_LIGHT = APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS;

    private void assertBars(String color, int lightBits) {
        Window window = activity.getWindow();
        int expected = Color.parseColor(color);
        // The decor background must be a ColorDrawable, otherwise the cast throws.
        assertEquals(expected, ((ColorDrawable) window.getDecorView().getBackground()).getColor());
        assertEquals(expected, window.getStatusBarColor());
        assertEquals(expected, window.getNavigationBarColor());
        // Masking with BOTH_LIGHT compares only these two flags, so any other appearance bits of
        // the window do not affect the check.
        assertEquals(lightBits, window.getInsetsController().getSystemBarsAppearance() & BOTH_LIGHT);
    }

    @Test
    public void setColoursTheBarsAndKeepsIconsReadable() throws Exception {
        start();
        assertTrue(call("SystemBars", "set", "{dark:true}").getBoolean("success"));
        assertBars("#0B1526", 0);
        assertTrue(call("SystemBars", "set", "{dark:false}").getBoolean("success"));
        assertBars("#FAF7F0", BOTH_LIGHT);
        assertTrue(call("SystemBars", "set", "{dark:true, color:'#336699'}").getBoolean("success"));
        // color sets all three colours while dark alone decides the flags, so dark true with
        // #336699 still gives 0.
        assertBars("#336699", 0);
    }

    @Test
    public void setRefusesABadColourAndLeavesTheWindow() throws Exception {
        start();
        call("SystemBars", "set", "{dark:true}");
        // This call has no dark field; after the refusal the colours and flags are still those of
        // the dark set above.
        JSONObject answer = call("SystemBars", "set", "{color:'nope'}");
        assertFalse(answer.getBoolean("success"));
        assertEquals("bad color", answer.getJSONObject("error").getString("message"));
        assertBars("#0B1526", 0);
    }

    @Test
    public void systemDarkReadsTheNightBit() throws Exception {
        start();
        // setQualifiers changes the configuration in place, and each systemDark call follows it,
        // true under +night and false under +notnight.
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(call("SystemBars", "systemDark", "{}").getJSONObject("data").getBoolean("dark"));
        RuntimeEnvironment.setQualifiers("+notnight");
        assertFalse(call("SystemBars", "systemDark", "{}").getJSONObject("data").getBoolean("dark"));
    }
}
