// Stand-in for Google Analytics measurement's queued call (not served): delivers the user property limit.
package measurement;

public final class GetMaxUserPropertiesCall implements Runnable {
    private final MeasurementSdk target;
    private final BlockingResultReceiver receiver;

    public GetMaxUserPropertiesCall(MeasurementSdk target, String origin, BlockingResultReceiver receiver) {
        this.target = target;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.deliver(BlockingResultReceiver.wrap(target.maxUserProperties));
    }
}
