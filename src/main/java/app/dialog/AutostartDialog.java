package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.callback.ActionClickListener;
import app.prefs.PreferenceStore;

import com.app.protector.locker.pro.R;

/**
 * Asks to turn on autostart in the vendor's settings. Open goes there (ActionClickListener's
 * default branch, which records "auto" and shows Done); Done records "extra" and cancels, so the
 * cancel listener resyncs the switch.
 */
public final class AutostartDialog extends Dialog {

    /**
     * Passed to ActionClickListener for the open button.
     */
    public static final int DEFAULT_ID = 4;
    public final Context context;
    public final View doneButton;

    public AutostartDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_autostart);
        doneButton = findViewById(R.id.doneBtn);
        findViewById(R.id.openBtn).setOnClickListener(new ActionClickListener(this, DEFAULT_ID));
        doneButton.setOnClickListener(v -> {
            // Appended, not replaced: each press adds "extra" to the stored value, which reads as
            // "" when nothing has been stored yet.
            PreferenceStore.getInstance(context).putString("autostart_xiaomi",
                    PreferenceStore.getInstance(context).getString("autostart_xiaomi") + "extra");
            cancel();
        });
    }
}
