/*
 * Creates an AES key in the Android keystore that can only be used after user authentication,
 * builds a cipher bound to that key, and starts a fingerprint scan through FingerprintManager with
 * the cipher as the crypto object. Callers set authCallback before calling authenticate(); the
 * scan reports to that callback. cancel() clears the callback, stops the running scan through the
 * shared CancellationSignal and broadcasts "finish_finger_print_activity".
 * isFingerprintAvailable() gates the key and cipher work, and every failure is logged to logcat
 * and to the Crashlytics log instead of being thrown.
 */
package app.core;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.core.content.ContextCompat;

import crashlytics.CrashlyticsController;
import crashlytics.CrashlyticsCore;
import crashlytics.LogWriteTask;

import java.io.IOException;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import crashlytics.FirebaseApp;
import crashlytics.FirebaseCrashlytics;

public final class FingerprintAuthenticator implements Serializable {
    public static final String KEY_NAME = "appLockFingerPrint";
    /**
     * Lazily created shared instance; the context passed on the first getInstance call is kept,
     * and contexts passed to later calls are ignored.
     */
    public static FingerprintAuthenticator instance;
    public final Context context;
    public final FirebaseCrashlytics crashlytics;
    public FingerprintManager.AuthenticationCallback authCallback;
    public CancellationSignal cancellationSignal;
    public Cipher cipher;
    public KeyStore keyStore;

    public static FingerprintAuthenticator getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintAuthenticator(context);
        }
        return instance;
    }

    /**
     * Fetches the Crashlytics component from the default app's component registry, so construction
     * fails with NullPointerException when that component is absent.
     */
    public FingerprintAuthenticator(Context context) {
        this.context = context;
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) firebaseApp.components.get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        this.crashlytics = crashlytics;
    }

    /**
     * Returns without doing anything when no callback is set, below API 23, or when the device
     * checks fail; otherwise it gets the keystore, generates the key under KEY_NAME, initialises
     * the cipher with it and starts the scan.
     */
    public void authenticate() {
        FingerprintManager.AuthenticationCallback callback = authCallback;
        if (callback == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (isFingerprintAvailable()) {
                boolean success = true;
                try {
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                } catch (Exception e) {
                    e.printStackTrace();
                    logToCrashlytics("keyStore initializing fail: " + e);
                }

                KeyGenerator keyGen = null;
                try {
                    keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                    Log.d("FINGER_PRINT_DEBUG", "Failed to get KeyGenerator instance, " + e);
                    logToCrashlytics("Failed to get KeyGenerator instance, " + e);
                }

                if (keyGen != null) {
                    try {
                        // The AndroidKeyStore must be loaded, here with no input stream, before
                        // keys can be generated in it or read from it.
                        keyStore.load(null);
                        // The key allows only CBC with PKCS7 padding, and requiring user
                        // authentication means the cipher becomes usable only after a successful
                        // scan; randomized encryption makes the cipher pick its own IV on encrypt.
                        keyGen.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .setUserAuthenticationRequired(true)
                                .setRandomizedEncryptionRequired(true)
                                .build()
                        );
                        // Key generation errors are only logged, so the flow still goes on to read
                        // the key back below.
                        keyGen.generateKey();
                    } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                        Log.d("FINGER_PRINT_DEBUG", "Failed to generate key, " + e);
                        logToCrashlytics("Failed to generate key, " + e);
                    }
                }

                try {
                    // The transformation must match the block mode and padding declared in the key
                    // spec for cipher.init to accept the key.
                    cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    keyStore.load(null);
                    SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                } catch (KeyPermanentlyInvalidatedException e) {
                    success = false;
                    Log.d("FINGER_PRINT_DEBUG", "KeyPermanentlyInvalidatedException, " + e);
                    logToCrashlytics("KeyPermanentlyInvalidatedException, " + e);
                } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                    success = false;
                    Log.d("FINGER_PRINT_DEBUG", "Failed to init Cipher, " + e);
                    logToCrashlytics("Failed to init Cipher, " + e);
                } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                        | IOException | InvalidKeyException e) {
                    success = false;
                    Log.d("FINGER_PRINT_DEBUG", "Failed to init Cipher, " + e);
                    logToCrashlytics("Failed to init Cipher, " + e);
                }

                // The scan starts only when the cipher was created and initialised; any failure in
                // that step leaves success false and no scan is started.
                if (success) {
                    cancellationSignal = new CancellationSignal();
                    // A flags value of 0 and a null handler make the framework deliver the scan
                    // events to the callback on its default handler.
                    fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0, callback, null);
                }
            }
        }
    }

    // Writes a message to the Crashlytics log on its background worker
    private void logToCrashlytics(String message) {
        // Elapsed time is measured in milliseconds from the Crashlytics core's start, for example
        // a core started 1500 ms earlier gives 1500.
        CrashlyticsCore core = crashlytics.core;
        long elapsed = System.currentTimeMillis() - core.startTime;
        CrashlyticsController controller = core.controller;
        // The write runs on the controller's background worker, so the caller does not wait on the
        // log write.
        controller.backgroundWorker.submit(new LogWriteTask(controller, elapsed, message));
    }

    /**
     * Clearing the callback first makes later authenticate() calls return early until a new
     * callback is set; the broadcast is sent even when no scan was running.
     */
    public void cancel() {
        authCallback = null;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Nulling the signal keeps a second cancel() call from cancelling the same signal
            // again.
            cancellationSignal = null;
        }

        Intent intent = new Intent("finish_finger_print_activity");
        context.sendBroadcast(intent);
    }

    /**
     * Checks sensor hardware, the USE_FINGERPRINT permission, enrolled fingerprints and a secure
     * lock screen in that order, logs the first one that fails, and returns false for any
     * exception thrown along the way.
     */
    public boolean isFingerprintAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        boolean fingerPrintAvailable = false;
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

            if (!fingerprintManager.isHardwareDetected()) {
                Log.d("FINGER_PRINT_DEBUG", "Your Device does not have a Fingerprint Sensor");
            } else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    Log.d("FINGER_PRINT_DEBUG", "Fingerprint authentication permission not enabled");
                } else {
                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        Log.d("FINGER_PRINT_DEBUG", "Register at least one fingerprint in Settings");
                    } else {
                        if (!keyguardManager.isKeyguardSecure()) {
                            Log.d("FINGER_PRINT_DEBUG", "Lock screen security not enabled in Settings");
                        } else {
                            fingerPrintAvailable = true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.d("FINGER_PRINT_DEBUG", "isFingerPrintAvailableOnDevice exception: " + e.getMessage());
        }

        return fingerPrintAvailable;
    }
}
