package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;
import com.app.protector.locker.pro.activities.FingerprintInitializationActivity;
import com.app.protector.locker.pro.activities.OverlayValidationView;

import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jcajce.provider.keystore.bc.BcKeyStoreSpi;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Needs Robolectric for the shadowed system services, looper and window used by the authenticator
 * and overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintAuthenticatorTest {
    /** Stands in for the device's AndroidKeyStore, which the JVM lacks: keys kept in memory. */
    static final Map<String, Key> KEYS = new HashMap<>();

    /**
     * Key store that ignores the password and answers every lookup from KEYS, so a key made by
     * Generator is found again by alias.
     */
    public static final class Store extends BcKeyStoreSpi.Std {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }
    }

    /**
     * Registered as the AES key generator of the fake "AndroidKeyStore" provider; it records each
     * key under the alias in its spec.
     */
    public static final class Generator extends KeyGeneratorSpi {
        String alias;
        @Override protected void engineInit(SecureRandom random) {}
        @Override protected void engineInit(int size, SecureRandom random) {}
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Throws ClassCastException if the code under test initialises with anything but a
            // KeyGenParameterSpec.
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }
        @Override protected SecretKey engineGenerateKey() {
            // 16 bytes is an AES-128 key length, so cipher initialisation accepts the key.
            SecretKey key = new SecretKeySpec(new byte[16], "AES");
            KEYS.put(alias, key);
            return key;
        }
    }

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Drops the singleton so each test builds an authenticator against its own shadows and
        // preferences.
        FingerprintAuthenticator.instance = null;
        PreferenceStore.getInstance(app).putBoolean("enable_fingerprint", true);
    }

    static void idle() {
        // Runs main-looper tasks posted up to 500 ms ahead, such as the delayed reset of the icon
        // tint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(ContextCompat.getColor(app, color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void availableSensorStartsAuthenticationAndItsResultsDriveTheOverlay() throws Exception {
        // Lookups by provider name "AndroidKeyStore" reach Store and Generator. addProvider does
        // nothing when that name is already installed, so a later test in the same JVM keeps this
        // registration.
        Provider keyStore = new Provider("AndroidKeyStore", 1.0, "test") {};
        keyStore.put("KeyStore.AndroidKeyStore", Store.class.getName());
        keyStore.put("KeyGenerator.AES", Generator.class.getName());
        Security.addProvider(keyStore);
        Security.addProvider(new BouncyCastleProvider());
        // Hardware, an enrolled print, a secure keyguard and the permission are all set, so the
        // sensor counts as available; the second test sets none of them.
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        OverlayValidationView view = new OverlayValidationView(app);
        boolean[] unlocked = {false};
        view.setUnlockListener(() -> unlocked[0] = true);

        view.startFingerprintAuth(true);
        assertEquals(View.VISIBLE, view.fingerprintIcon.getVisibility());
        // Starting authentication is expected to launch FingerprintInitializationActivity.
        // Building it from that intent lets the test check that it finishes on success.
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(FingerprintInitializationActivity.class, started).create().get();

        fm.authenticationFails();
        // A failed read tints the icon red at once; after the delay it returns to white.
        assertEquals(tint(R.color.red), view.fingerprintIcon.getColorFilter());
        idle();
        assertEquals(tint(R.color.white), view.fingerprintIcon.getColorFilter());

        // The error goes straight to the helper's callback and should leave the icon grey.
        view.fingerprintHelper.authCallback.onAuthenticationError(5, "error");
        assertEquals(tint(R.color.basicGrey), view.fingerprintIcon.getColorFilter());

        // A match calls the unlock listener and finishes the initialization activity.
        fm.authenticationSucceeds();
        idle();
        assertTrue(unlocked[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSensorShowsNoIconAndStartsNothing() {
        // Without any sensor setup the icon is hidden and no activity is started.
        OverlayValidationView view = new OverlayValidationView(app);
        view.startFingerprintAuth(true);
        assertEquals(View.GONE, view.fingerprintIcon.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
