package app.dialogs;

import android.app.Dialog;
import android.content.Context;

import app.callback.MultiClickListener;

import com.app.protector.locker.pro.R;

/**
 * Asks to exempt the app from battery optimization; its button runs MultiClickListener action 6,
 * which requests the exemption for the activity the listener carries.
 */
public final class BatteryOptimizationDialog extends Dialog {

    /**
     * Set by the caller after construction; nothing in this class reads it.
     */
    public Listener listener;

    public BatteryOptimizationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_battery_optimization);
        findViewById(R.id.allowBtn).setOnClickListener(new MultiClickListener(6, this));
    }

    /**
     * Has no methods, so any class can implement it, as AnimationCallback does.
     */
    public interface Listener {
    }
}
