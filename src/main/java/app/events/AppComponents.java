/*
 * Gives components one place to reach the Android context, worker, scheduler, event logger and
 * executor provider.
 */
package app.events;

import android.content.Context;

import app.runtime.ExecutorProvider;
import app.scheduling.Scheduler;

public interface AppComponents {

    Context getContext();

    Worker getWorker();

    Scheduler getScheduler();

    EventLogger getLogger();

    ExecutorProvider getExecutors();
}
