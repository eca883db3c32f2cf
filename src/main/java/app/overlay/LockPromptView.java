package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.ViewClickListener;
import app.core.AppInfo;
import app.vault.ui.LockAppClickListener;

import com.app.protector.locker.pro.R;

/**
 * Overlay prompt offering to lock a newly installed app: its lock button locks it, its close button
 * only dismisses the prompt.
 */
public final class LockPromptView extends FrameLayout {
    public final Context context;
    /**
     * Null after construction; PackageChangeReceiver sets it before adding the view to the window.
     */
    public OverlayDismissAction closeListener;

    public LockPromptView(Context context, AppInfo appInfo) {
        super(context);
        this.context = context;
        // Inflated with this view as root, so the lookups below search the prompt's own layout.
        LayoutInflater.from(context).inflate(R.layout.lock_prompt, this, true);
        ((ImageView) findViewById(R.id.promptAppIcon)).setImageDrawable(appInfo.icon);
        ((TextView) findViewById(R.id.promptAppName)).setText(appInfo.appName);
        // Kind 1 selects the lock action and kind 7 the close action.
        findViewById(R.id.promptLockButton).setOnClickListener(new LockAppClickListener(this, appInfo, 1));
        findViewById(R.id.promptCloseButton).setOnClickListener(new ViewClickListener(this, 7));
    }
}
