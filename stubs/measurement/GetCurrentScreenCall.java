// Stand-in for Google Analytics measurement's queued call (not served): kind 0 delivers the current screen name, 1
// its class.
package measurement;

public final class GetCurrentScreenCall implements Runnable {
    private final MeasurementSdk target;
    private final BlockingResultReceiver receiver;
    private final int kind;

    public GetCurrentScreenCall(MeasurementSdk target, BlockingResultReceiver receiver, int kind) {
        this.target = target;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        receiver.deliver(BlockingResultReceiver.wrap(kind == 0 ? target.screenName : target.screenClass));
    }
}
