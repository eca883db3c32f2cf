// Stand-in for Google Analytics measurement (not served): the measurement log with its error, warning, info and verbose channels.
package app.events;

import android.util.Log;

public final class EventLogger {
    public final Channel errorChannel = new Channel(Log.ERROR);
    public final Channel warningChannel = new Channel(Log.WARN);
    public final Channel infoChannel = new Channel(Log.INFO);
    public final Channel verboseChannel = new Channel(Log.VERBOSE);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWith(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
