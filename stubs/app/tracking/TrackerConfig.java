// Stand-in for the tracker library (not served): a tracker's configuration.
package app.tracking;

public interface TrackerConfig {
}
