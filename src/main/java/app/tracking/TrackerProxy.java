/*
 * Reads the Holder again on every call instead of caching the backend, so a backend set or
 * replaced later is used from the next call onward. While the holder is empty, the void methods do
 * nothing and the query methods return fixed defaults.
 */
package app.tracking;

import inject.Holder;

/**
 * Forwards every call to the tracker currently held by the provider and
 * falls back to fixed defaults while none is available.
 */
public final class TrackerProxy implements TrackerApi {

    /**
     * Empty TrackerConfig that getConfig returns when no backend is held, so callers get an object
     * rather than null.
     */
    public static final class NullResult implements TrackerConfig {}

    /**
     * A single shared instance, so each fallback from getConfig returns the same object and an
     * identity check against NULL_RESULT detects that case.
     */
    public static final NullResult NULL_RESULT = new NullResult();

    public final Holder<TrackerApi> provider;

    public TrackerProxy(final Holder<TrackerApi> provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isAllowed(final java.lang.String string) {
        final TrackerApi trackerApi = this.provider.get();
        // With no backend, every key counts as allowed.
        return trackerApi != null ? trackerApi.isAllowed(string) : true;
    }

    @Override
    public final TrackerConfig getConfig(final java.lang.String string) {
        final TrackerApi trackerApi = this.provider.get();
        // The fallback branch never yields null.
        return trackerApi != null ? trackerApi.getConfig(string) : TrackerProxy.NULL_RESULT;
    }

    @Override
    public final void logEvent(final java.lang.String string,
                               final int n,
                               final java.lang.String s,
                               final int n2,
                               final long n3,
                               final long n4,
                               final boolean b,
                               final int n5,
                               final java.lang.String s2,
                               final java.lang.String s3) {
        // The held value is read once into a local, so the null check and the call both use the
        // same backend.
        final TrackerApi trackerApi = this.provider.get();
        if (trackerApi != null) {
            trackerApi.logEvent(string, n, s, n2, n3, n4, b, n5, s2, s3);
        }
    }

    @Override
    public final void recordLaunch(final java.lang.String string,
                                   final java.lang.String s,
                                   final java.lang.String s2,
                                   final java.lang.String s3,
                                   final java.lang.String s4,
                                   final int n,
                                   final java.lang.String s5) {
        final TrackerApi trackerApi = this.provider.get();
        if (trackerApi != null) {
            trackerApi.recordLaunch(string, s, s2, s3, s4, n, s5);
        }
    }

    @Override
    public final void recordTime(final long n,
                                 final java.lang.String s,
                                 final java.lang.String s2) {
        final TrackerApi trackerApi = this.provider.get();
        if (trackerApi != null) {
            trackerApi.recordTime(n, s, s2);
        }
    }

    @Override
    public final void setFlag(final java.lang.String s,
                              final java.lang.String s2,
                              final java.lang.String s3,
                              final boolean b) {
        final TrackerApi trackerApi = this.provider.get();
        if (trackerApi != null) {
            trackerApi.setFlag(s, s2, s3, b);
        }
    }

    @Override
    public final boolean isActive(final java.lang.String string) {
        final TrackerApi trackerApi = this.provider.get();
        // The defaults differ: isActive falls back to true and isBlocked to false, so with no
        // backend every key reads as active and unblocked.
        return trackerApi != null ? trackerApi.isActive(string) : true;
    }

    @Override
    public final boolean isBlocked(final java.lang.String string) {
        final TrackerApi trackerApi = this.provider.get();
        return trackerApi != null ? trackerApi.isBlocked(string) : false;
    }
}
