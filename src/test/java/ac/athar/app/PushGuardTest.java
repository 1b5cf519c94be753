/*
 * Calls PushGuard.firebaseReady from the page twice, expecting ready false before any FirebaseApp
 * is initialized and ready true after FirebaseApp.initializeApp on the running activity.
 */
package ac.athar.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;

import org.junit.Test;

public class PushGuardTest extends PageTest {

    @Test
    public void firebaseReadyTellsWhetherAnAppIsInitialized() throws Exception {
        start();
        assertFalse(call("PushGuard", "firebaseReady", "{}").getJSONObject("data").getBoolean("ready"));
        FirebaseApp.initializeApp(activity);
        assertTrue(call("PushGuard", "firebaseReady", "{}").getJSONObject("data").getBoolean("ready"));
    }
}
