package com.app.protector.locker.pro;

import android.app.Activity;

import com.app.protector.locker.pro.activities.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensPermissionsScreenOnFreshInstall() throws Exception {
        Activity shown = LaunchApp.start();
        // A fresh install must land on the permissions screen and keep it open, so it must not
        // finish straight away.
        assertEquals(PermissionsActivity.class, shown.getClass());
        assertFalse(shown.isFinishing());
    }
}
