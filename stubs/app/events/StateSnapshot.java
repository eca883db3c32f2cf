// Stand-in for Google Analytics measurement (not served): a screen the user was on.
package app.events;

public final class StateSnapshot {
    public final String screenName;

    public StateSnapshot(String screenName) {
        this.screenName = screenName;
    }
}
