/*
 * Implements the overlay view's cancel listener around a single AppLockerService reference held in
 * a final field.
 */
package app.lock;

import com.app.protector.locker.pro.activities.OverlayValidationView;
import com.app.protector.locker.pro.services.AppLockerService;

public final class AppLockListener implements OverlayValidationView.CancelListener {
    public final AppLockerService service;

    public AppLockListener(AppLockerService service) {
        this.service = service;
    }

}
