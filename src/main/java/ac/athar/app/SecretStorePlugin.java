/*
 * Stores one short string per allowed name, encrypted with AES-GCM under a 256-bit key that is
 * created and kept in AndroidKeyStore. set encrypts with an IV chosen by the cipher and saves
 * base64(IV) + ":" + base64(ciphertext) in private SharedPreferences. get splits that blob,
 * decrypts it and returns the text or null, and remove deletes the entry. Each entry point first
 * calls name(), which passes bad_key to call.g and returns null for names outside ALLOWED. A blob
 * that fails to decrypt is erased, so a lost key produces a null value rather than a repeated
 * error.
 */
package ac.athar.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.getcapacitor.PluginMethod;
import com.getcapacitor.a0_2;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.b0_2;
import com.getcapacitor.u_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * خزنة سر محلية بمفتاح مقيم في AndroidKeyStore (AES-GCM) — جسر "SecretStore".
 *
 * تُخزَّن القيمة مشفّرة بترميز Base64 داخل تفضيلات خاصة بالتطبيق، ولا تُقبَل إلا
 * المفاتيح المسموحة. إن تعذّر فك التشفير تُحذَف القيمة المخزّنة.
 */
@CapacitorPlugin(name = "SecretStore")
public class SecretStorePlugin extends a0_2 {

    private static final String PREFS = "athar_secret_store";
    private static final String ALIAS = "athar_secret_store_v1";
    private static final int MAX_LEN = 512;
    /**
     * Any other key name fails in name() before preferences or the keystore are touched.
     */
    private static final Set<String> ALLOWED = new HashSet<>(Arrays.asList("gemini_key"));

    /**
     * Reuses the key stored under ALIAS, or creates it on first use. Because the key stays inside
     * AndroidKeyStore, existing blobs become unreadable once that entry is gone. GCM requires the
     * NONE padding chosen here.
     */
    private SecretKey key() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        if (ks.containsAlias(ALIAS)) {
            return ((KeyStore.SecretKeyEntry) ks.getEntry(ALIAS, null)).getSecretKey();
        }
        KeyGenerator kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        kg.init(
            new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        );
        return kg.generateKey();
    }

    /**
     * A null return means call.g has already been called, so every caller returns at once without
     * using the call again.
     */
    private String name(b0_2 call) {
        String k = call.f("key", null);
        if (k == null || !ALLOWED.contains(k)) {
            call.g("bad_key", null, null);
            return null;
        }
        return k;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @PluginMethod
    public void get(b0_2 call) {
        String name = name(call);
        if (name == null) return;
        u_2 out = new u_2();
        // A missing entry is not an error; the result carries value set to null.
        String blob = prefs().getString(name, null);
        if (blob == null) {
            out.i("value", null);
            call.i(out);
            return;
        }
        try {
            // The split limit of 2 keeps everything after the first colon in parts[1], and
            // standard Base64 never contains ':'. A blob without a colon throws on parts[1] and is
            // handled as corrupt data.
            String[] parts = blob.split(":", 2);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            // A GCM tag mismatch from altered data throws in doFinal and falls into the catch,
            // which erases the entry.
            c.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            out.i("value", new String(c.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // مفتاح مفقود أو بيانات معطوبة: تُنسى القيمة
            prefs().edit().remove(name).commit();
            out.i("value", null);
        }
        call.i(out);
    }

    @PluginMethod
    public void remove(b0_2 call) {
        String name = name(call);
        if (name == null) return;
        prefs().edit().remove(name).commit();
        // Succeeds even when nothing was stored under the name.
        call.h();
    }

    @PluginMethod
    public void set(b0_2 call) {
        String name = name(call);
        if (name == null) return;
        String value = call.f("value", null);
        // MAX_LEN counts UTF-16 chars, not bytes; for example, 512 Arabic letters encode to about
        // 1024 UTF-8 bytes before encryption.
        if (value == null || value.isEmpty() || value.length() > MAX_LEN) {
            call.g("bad_value", null, null);
            return;
        }
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is supplied, so the cipher generates a fresh random one for each call, which
            // getIV reads back for the blob.
            c.init(Cipher.ENCRYPT_MODE, key());
            byte[] ct = c.doFinal(value.getBytes(StandardCharsets.UTF_8));
            String blob = Base64.encodeToString(c.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(ct, Base64.NO_WRAP);
            // commit writes synchronously and returns false on failure, which is reported as
            // store_failed instead of success.
            if (!prefs().edit().putString(name, blob).commit()) {
                call.g("store_failed", null, null);
                return;
            }
            call.h();
        } catch (Exception e) {
            call.g("crypto_failed", null, null);
        }
    }
}
