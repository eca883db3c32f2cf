// Stand-in for Google Analytics measurement's queued call (not served): kind 0 sets the user id property "_id".
package measurement;

public final class SetUserIdCall implements Runnable {
    private final MeasurementSdk target;
    private final String value;

    public SetUserIdCall(MeasurementSdk target, String value, int kind) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        target.userProperties.putString("_id", value);
    }
}
