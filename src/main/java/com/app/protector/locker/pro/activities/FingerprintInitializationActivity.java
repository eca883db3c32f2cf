/*
 * Hosts a fingerprint prompt. It starts authentication through the FingerprintAuthenticator
 * singleton and stays open until a finish_finger_print_activity broadcast arrives; CancelReceiver
 * then closes it with a fade. If the authenticator has no callback set, the activity finishes at
 * once and registers nothing.
 */
package com.app.protector.locker.pro.activities;

import app.core.FingerprintAuthenticator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.app.protector.locker.pro.R;

public class FingerprintInitializationActivity extends Activity {

    public CancelReceiver receiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_overlay);

        // Orientation stays unlocked on API 26 and 27
        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // In the finish branch receiver stays null, so onDestroy skips unregistering.
        boolean isAuthenticationCallbackNull = FingerprintAuthenticator.getInstance(this).authCallback == null;
        if (isAuthenticationCallbackNull) {
            finish();
        } else {

            receiver = new CancelReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction("finish_finger_print_activity");
            // Registered before authenticate(), so a finish broadcast sent during authentication
            // is not missed.
            registerReceiver(receiver, filter);

            FingerprintAuthenticator.getInstance(this).authenticate();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // An exception from unregistering, such as for a receiver that is no longer registered, is
        // swallowed so destruction continues.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e1) {
        }
    }

    public final class CancelReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context arg0, Intent intent) {

            Log.d("ZXZXZ", "onReceive CancellationFingerPrintReceiver");

            String action = intent.getAction();
            if (action != null) {
                // Only this exact action closes the screen; the transition is set after finish so
                // the exit fades too.
                if (action.equals("finish_finger_print_activity")) {
                    FingerprintInitializationActivity.this.finish();
                    FingerprintInitializationActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    Log.d("ZXZXZ", "FingerprintInitializatorActivity finished");
                }
            }
        }
    }
}
