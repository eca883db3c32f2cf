package com.app.protector.locker.pro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does and prints the screen that opens; asserts nothing.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity shown = start();
        System.out.println("Screen opened: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView(), "  ");
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity, starts it and follows the screen it opens. */
    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Null if the manifest declares no launcher activity, and the next line would then throw.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        System.out.println("Launcher activity: " + launcher.activityInfo.name);
        // Makes the intent explicit for the class about to be built.
        intent.setClassName(app, launcher.activityInfo.name);
        Activity first = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // If the launcher activity starts another during setup, that one is built and returned;
        // only one hop is followed.
        Intent next = shadowOf(first).getNextStartedActivity();
        if (next == null) {
            return first;
        }
        // getComponent() is null for an implicit intent, which would throw here.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output lists all texts at one level.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
