package com.app.protector.locker.pro.utils;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin that uninstall protection activates: while it is active the app cannot be removed
 * without deactivating it first. MainActivity checks its state against prevent_apps_uninstallation.
 */
public class MyDeviceAdmin extends DeviceAdminReceiver {
}
