/*
 * Opens store pages from the settings screen: action 0 shows this app's listing, built from the
 * running package name, and any other action shows the publisher's developer page. Each launch is
 * wrapped so that a failure to start, such as no app handling the link, is only logged.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.protector.locker.pro.activities.SettingsActivity;

public final class StoreLinkClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public StoreLinkClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                SettingsActivity activity = this.activity;
                try {
                    // Unlike the fixed id in SettingsLinkClickListener, this id comes from
                    // getPackageName, so it matches whichever package is installed.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            default: {
                SettingsActivity activity2 = this.activity;

                try {
                    activity2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Northwind+Labs")));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

        }

    }
}
