// Stand-in for Google Analytics measurement (not served): the job service's finish callback.
package app.events;

import android.app.job.JobParameters;

public interface JobCallback {
    void onJobFinished(JobParameters parameters);
}
