/*
 * Job callback that, when the app-lock preference is on (true if unset), asks ServiceController to
 * schedule the restarter again and start the guard service.
 */
package com.app.protector.locker.pro.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.prefs.PreferenceStore;

import app.lock.ServiceController;

public class AppLockServiceRestarter extends JobService {
  @Override
  public final boolean onStartJob(JobParameters params) {
    boolean isRunning = PreferenceStore.getInstance(this)
        .getBoolean("enable_app_lock_option", true);

    if (isRunning) {
      ServiceController.scheduleRestarter(this);
      ServiceController.startGuardService(this, null);
    }

    // False tells the scheduler the work is already done, so jobFinished is never needed.
    return false;
  }

  @Override
  public final boolean onStopJob(JobParameters params) {
    // True asks the scheduler to reschedule the job if the system stops it early.
    return true;
  }
}
