/*
 * Exercises the SecretStore plugin through page calls and inspects what it leaves in the
 * athar_secret_store preferences. A value set under gemini_key reads back intact, but it is stored
 * as two Base64 parts joined by a colon, without the plain text. Bad keys or values are refused
 * with a message and nothing is stored. A stored entry that cannot be read back is removed by get.
 */
package ac.athar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;

public class SecretStoreTest extends PageTest {

    private SharedPreferences prefs() {
        // Opens the same preferences the plugin writes, so tests can inspect and overwrite the
        // stored blob.
        return activity.getSharedPreferences("athar_secret_store", Context.MODE_PRIVATE);
    }

    private JSONObject get() throws Exception {
        return call("SecretStore", "get", "{key:'gemini_key'}").getJSONObject("data");
    }

    @Test
    public void setGetAndRemoveKeepTheSecretEncrypted() throws Exception {
        start();
        assertTrue(call("SecretStore", "set", "{key:'gemini_key', value:'AIza-first'}").getBoolean("success"));
        assertEquals("AIza-first", get().getString("value"));
        String blob = prefs().getString("gemini_key", "");
        // Splitting on a colon must give exactly two pieces, and Base64.decode throws
        // IllegalArgumentException on bad input, so the next two lines fail the test if either
        // piece is malformed.
        String[] parts = blob.split(":");
        assertEquals(2, parts.length);
        Base64.decode(parts[0], Base64.NO_WRAP);
        Base64.decode(parts[1], Base64.NO_WRAP);
        assertFalse(blob.contains("AIza-first"));
        assertTrue(call("SecretStore", "remove", "{key:'gemini_key'}").getBoolean("success"));
        // After remove, get still succeeds, with data that simply has no value field.
        assertFalse(get().has("value"));
    }

    @Test
    public void refusesOtherKeysAndBadValues() throws Exception {
        start();
        // A missing key or any key but gemini_key gives bad_key; a missing, empty or 513-character
        // value gives bad_value. Each input doubles as the assertion message.
        String[][] cases = {{"{value:'v'}", "bad_key"}, {"{key:'other_key', value:'v'}", "bad_key"},
            {"{key:'gemini_key'}", "bad_value"}, {"{key:'gemini_key', value:''}", "bad_value"},
            {"{key:'gemini_key', value:'" + "v".repeat(513) + "'}", "bad_value"}};
        for (String[] c : cases) {
            JSONObject answer = call("SecretStore", "set", c[0]);
            assertFalse(answer.getBoolean("success"));
            assertEquals(c[0], c[1], answer.getJSONObject("error").getString("message"));
        }
        // get is held to the same key rule as set.
        assertEquals("bad_key", call("SecretStore", "get", "{key:'other_key'}").getJSONObject("error").getString("message"));
        // None of the refused calls wrote anything.
        assertFalse(prefs().contains("gemini_key"));
    }

    @Test
    public void getForgetsABrokenBlob() throws Exception {
        start();
        call("SecretStore", "set", "{key:'gemini_key', value:'AIza-first'}");
        // no-colon lacks the separator, and the other is two decodable Base64 parts the store
        // never wrote; each overwrites the good blob from set, and commit stores it before the
        // call.
        for (String blob : new String[] {"no-colon", "AAAAAAAAAAAAAAAA:AAAAAAAAAAAAAAAAAAAAAAAA"}) {
            prefs().edit().putString("gemini_key", blob).commit();
            assertFalse(get().has("value"));
            // The unreadable entry is deleted, not just skipped.
            assertFalse(prefs().contains("gemini_key"));
        }
    }
}
