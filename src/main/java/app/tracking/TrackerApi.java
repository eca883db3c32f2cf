/*
 * Contract for a tracking backend: string-keyed boolean checks, a per-key config lookup, and void
 * calls that record events, launches, timings and flags. TrackerProxy implements it by delegation.
 */
package app.tracking;

public interface TrackerApi {
    boolean isAllowed(String key);
    TrackerConfig getConfig(String key);
    void logEvent(String eventId, int level, String message, int code,
                  long timestamp, long duration,
                  boolean success, int customTag,
                  String category, String userId);
    void recordLaunch(String status, String packageSrc, String appVersion,
                      String build, String locale,
                      int count, String extra);
    void recordTime(long nativeTime, String action, String key);
    void setFlag(String action, String key, String subKey,
                 boolean enabled);
    boolean isActive(String key);
    boolean isBlocked(String key);
}
