/*
 * Runs one of several background tasks chosen by kind, treating target, argOne and argTwo as
 * whatever types that task expects; a mismatch ends in a ClassCastException. Kind 0 asks an
 * install referrer service for the referrer, logs a campaign event once per install timestamp and
 * unbinds the connection. Kind 1 sets or clears a conditional user property, kind 2 fetches the
 * app instance id and delivers it to a result receiver, kind 3 sends default event parameters,
 * kind 4 finishes an upload job, and any other kind drives an asset pack transfer step. Loggers
 * and runtime parts pass AnalyticsRuntime checks before use.
 */
package app.events;

import android.app.job.JobParameters;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import app.connection.ConnectionTracker;
import app.core.AppInfo;
import app.tasks.IndexedCall;
import app.transfer.StringConstants;
import app.transfer.TransferManager;
import app.transfer.TransferSessionApi;
import app.transfer.TransferStore;

import measurement.InstallReferrerService;
import measurement.ResultReceiver;
import com.google.android.play.core.assetpacks.AssetPackState;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argOne;
    public final Object argTwo;

    public TaskRunnable(Object target, Object argOne, Object argTwo, int kind) {
        this.kind = kind;
        this.target = target;
        this.argOne = argOne;
        this.argTwo = argTwo;
    }

    /**
     * Fills the same fields as the four-argument constructor but takes target last; the fifth
     * argument is not stored.
     */
    public TaskRunnable(Object argOne, Object argTwo, Object target, int kind, int overloadMarker) {
        this.kind = kind;
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argTwo = this.argTwo;
        Object argOne = this.argOne;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0: target is the ReferrerRequest, argOne the bound InstallReferrerService
                // and argTwo the ServiceConnection to release when done.
                ReferrerRequest request = (ReferrerRequest) target;
                ReferrerReader reader = request.reader;
                InstallReferrerService referrerService = (InstallReferrerService) argOne;
                ServiceConnection connection = (ServiceConnection) argTwo;
                AnalyticsRuntime runtime = reader.runtime;
                Worker worker = runtime.worker;
                AnalyticsRuntime.checkInitialized(worker);
                EventLogger logger = runtime.logger;
                // checkOnWorkerThread makes sure the remote referrer call below runs on the worker
                // thread.
                worker.checkOnWorkerThread();
                Bundle requestParams = new Bundle();
                requestParams.putString("package_name", request.packageName);
                Bundle response = null;
                // Any exception, not only RemoteException, is logged and treated as no response,
                // so control still reaches the unbind at the end.
                try {
                    Bundle result = referrerService.getInstallReferrer(requestParams);
                    if (result == null) {
                        AnalyticsRuntime.checkInitialized(logger);
                        logger.errorChannel.log("Install Referrer Service returned a null response");
                    } else {
                        response = result;
                    }
                } catch (Exception e) {
                    AnalyticsRuntime.checkInitialized(logger);
                    logger.errorChannel.logWith(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                AnalyticsRuntime.checkInitialized(worker);
                worker.checkOnWorkerThread();
                if (response != null) {
                    // The service reports seconds, so multiplying by 1000 gives millis: 1234
                    // becomes 1234000. A missing key reads as 0, which counts as absent.
                    long installBeginMillis = response.getLong("install_begin_timestamp_seconds", 0) * 1000;
                    if (installBeginMillis == 0) {
                        AnalyticsRuntime.checkInitialized(logger);
                        logger.warningChannel.log("Service response is missing Install Referrer install timestamp");
                    } else {
                        String referrer = response.getString("install_referrer");
                        if (referrer == null || referrer.isEmpty()) {
                            AnalyticsRuntime.checkInitialized(logger);
                            logger.errorChannel.log("No referrer defined in Install Referrer response");
                        } else {
                            AnalyticsRuntime.checkInitialized(logger);
                            logger.verboseChannel.logWith(referrer, "InstallReferrer API result");
                            MeasurementUtils campaignUtils = runtime.utils;
                            AnalyticsRuntime.checkPresent(campaignUtils);
                            // The referrer is a bare query string, so "?" is put in front before
                            // parsing: "a=1&b=2" becomes "?a=1&b=2".
                            Bundle campaignParams = campaignUtils.bundleFromUri(Uri.parse(referrer.length() != 0 ? "?".concat(referrer) : new String("?")));
                            if (campaignParams != null) {
                                String medium = campaignParams.getString("medium");
                                // Only a medium that is present and is neither "(not set)" nor
                                // "organic" in any case needs a click timestamp; the others are
                                // logged without one.
                                if (medium != null && !"(not set)".equalsIgnoreCase(medium) && !"organic".equalsIgnoreCase(medium)) {
                                    long clickMillis = response.getLong("referrer_click_timestamp_seconds", 0) * 1000;
                                    if (clickMillis == 0) {
                                        AnalyticsRuntime.checkInitialized(logger);
                                        logger.errorChannel.log("Install Referrer is missing click timestamp for ad campaign");
                                        // This early exit unbinds the connection itself, since it
                                        // skips the unbind at the end of the case.
                                        ConnectionTracker.getInstance().getClass();
                                        runtime.context.unbindService(connection);
                                        return;
                                    }
                                    campaignParams.putLong("click_timestamp", clickMillis);
                                }
                                PersistedSettings campaignSettings = runtime.settings;
                                AnalyticsRuntime.checkPresent(campaignSettings);
                                // The stored install timestamp marks a campaign as logged: a
                                // matching value means it was recorded before.
                                if (installBeginMillis == campaignSettings.referrerTimestamp.get()) {
                                    AnalyticsRuntime.checkInitialized(logger);
                                    logger.verboseChannel.log("Install Referrer campaign has already been logged");
                                } else if (runtime.isEnabled()) {
                                    // The marker is written only while the runtime is enabled, so
                                    // a disabled run leaves the campaign to be logged later.
                                    campaignSettings.referrerTimestamp.set(installBeginMillis);
                                    AnalyticsRuntime.checkInitialized(logger);
                                    logger.verboseChannel.logWith("referrer API", "Logging Install Referrer campaign from sdk with ");
                                    // The event is recorded with origin "auto" and name "_cmp",
                                    // with _cis naming where it came from.
                                    campaignParams.putString("_cis", "referrer API");
                                    EventRecorder campaignRecorder = runtime.recorder;
                                    AnalyticsRuntime.checkActive(campaignRecorder);
                                    campaignRecorder.logEvent("auto", "_cmp", campaignParams);
                                }
                            } else {
                                AnalyticsRuntime.checkInitialized(logger);
                                logger.errorChannel.log("No campaign params defined in Install Referrer result");
                            }
                        }
                    }
                }
                // Reached after every other outcome of kind 0, so the connection is released
                // whether or not a campaign was logged.
                ConnectionTracker.getInstance().getClass();
                runtime.context.unbindService(connection);
                return;
            case 1:
                ServiceStub stub = (ServiceStub) target;
                // Kind 1: after ensureReady, a property whose inner value is null is cleared and
                // any other is set.
                stub.engine.ensureReady();
                ConditionalUserProperty conditional = (ConditionalUserProperty) argOne;
                if (conditional.userProperty.getValue() == null) {
                    stub.engine.clearConditionalProperty(conditional, (AppInfo) argTwo);
                    return;
                } else {
                    stub.engine.setConditionalProperty(conditional, (AppInfo) argTwo);
                    return;
                }
            case 2:
                // Stays null on denied consent, a missing service or a RemoteException; the
                // finally block delivers whatever value results, so the receiver in argTwo gets a
                // reply on each of those paths.
                String appInstanceId = null;
                try {
                    // Lets the RemoteException handler below compile.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    PersistedSettings settings = ((ServiceClient) target).runtime.settings;
                    AnalyticsRuntime.checkPresent(settings);
                    // Without analytics storage consent, the cached id is wiped from both the
                    // recorder and persisted settings, and the service is not asked.
                    if (!settings.getConsent().isAnalyticsStorageGranted()) {
                        EventLogger consentLogger = ((ServiceClient) target).runtime.logger;
                        AnalyticsRuntime.checkInitialized(consentLogger);
                        consentLogger.infoChannel.log("Analytics storage consent denied; will not get app instance id");
                        EventRecorder recorder = ((ServiceClient) target).runtime.recorder;
                        AnalyticsRuntime.checkActive(recorder);
                        recorder.appInstanceIdRef.set((String) null);
                        PersistedSettings storedSettings = ((ServiceClient) target).runtime.settings;
                        AnalyticsRuntime.checkPresent(storedSettings);
                        storedSettings.appInstanceId.set((String) null);
                    } else {
                        MeasurementService boundService = ((ServiceClient) target).service;
                        if (boundService == null) {
                            EventLogger failureLogger = ((ServiceClient) target).runtime.logger;
                            AnalyticsRuntime.checkInitialized(failureLogger);
                            failureLogger.errorChannel.log("Failed to get app instance id");
                        } else {
                            StringConstants.checkNotNull((AppInfo) argOne);
                            appInstanceId = boundService.getAppInstanceId((AppInfo) argOne);
                            // A null id from the service leaves the cached copies as they were; a
                            // non-null one replaces both.
                            if (appInstanceId != null) {
                                EventRecorder idRecorder = ((ServiceClient) target).runtime.recorder;
                                AnalyticsRuntime.checkActive(idRecorder);
                                idRecorder.appInstanceIdRef.set(appInstanceId);
                                PersistedSettings idSettings = ((ServiceClient) target).runtime.settings;
                                AnalyticsRuntime.checkPresent(idSettings);
                                idSettings.appInstanceId.set(appInstanceId);
                            }
                            ((ServiceClient) target).onServiceUsed();
                        }
                    }
                } catch (RemoteException e) {
                    EventLogger errorLogger = ((ServiceClient) target).runtime.logger;
                    AnalyticsRuntime.checkInitialized(errorLogger);
                    errorLogger.errorChannel.logWith(e, "Failed to get app instance id");
                } finally {
                    MeasurementUtils resultUtils = ((ServiceClient) target).runtime.utils;
                    AnalyticsRuntime.checkPresent(resultUtils);
                    resultUtils.deliverString(appInstanceId, (ResultReceiver) argTwo);
                }
                return;
            case 3:
                // Kind 3: with no bound service the parameters are dropped after an error log, and
                // nothing is queued for retry.
                ServiceClient client = (ServiceClient) target;
                MeasurementService service = client.service;
                AnalyticsRuntime clientRuntime = client.runtime;
                if (service == null) {
                    EventLogger missingLogger = clientRuntime.logger;
                    AnalyticsRuntime.checkInitialized(missingLogger);
                    missingLogger.errorChannel.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    // Lets the RemoteException handler below compile.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    StringConstants.checkNotNull((AppInfo) argOne);
                    // argTwo is the Bundle and argOne the AppInfo, passed to the service bundle
                    // first.
                    service.setDefaultEventParameters((Bundle) argTwo, (AppInfo) argOne);
                    return;
                } catch (RemoteException e) {
                    EventLogger sendLogger = clientRuntime.logger;
                    AnalyticsRuntime.checkInitialized(sendLogger);
                    sendLogger.errorChannel.logWith(e, "Failed to send default event parameters to service");
                    return;
                }
            case 4:
                // Kind 4: target is the JobParameters and argTwo the logger; the helper in argOne
                // has its service cast to JobCallback to report completion.
                UploadJobHelper helper = (UploadJobHelper) argOne;
                EventLogger jobLogger = (EventLogger) argTwo;
                JobParameters jobParameters = (JobParameters) target;
                jobLogger.verboseChannel.log("AppMeasurementJobService processed last upload request.");
                ((JobCallback) helper.service).onJobFinished(jobParameters);
                return;
            default:
                // Every kind other than 0 to 4 lands here: argOne is the TransferManager, argTwo a
                // Bundle and target an AssetPackState.
                TransferManager manager = (TransferManager) argOne;
                Bundle bundle = (Bundle) argTwo;
                AssetPackState assetPackState = (AssetPackState) target;
                TransferStore store = manager.store;
                // The store runs an IndexedCall with index 7 and the bundle. Only a true result
                // posts a PostedTask with code 5 to the handler and refreshes the session API;
                // false does nothing.
                if (((Boolean) store.execute(new IndexedCall(store, 7, bundle))).booleanValue()) {
                    manager.handler.post(new PostedTask(manager, assetPackState, 5));
                    ((TransferSessionApi) manager.sessionApiProvider.get()).refresh();
                    return;
                }
                return;
        }
    }
}
