// Stand-in for Google Analytics measurement's queued call (not served): kind 0 delivers the GMP app id, 1 the app
// instance id.
package measurement;

public final class GetAppIdCall implements Runnable {
    private final MeasurementSdk target;
    private final BlockingResultReceiver receiver;
    private final int kind;

    public GetAppIdCall(MeasurementSdk target, BlockingResultReceiver receiver, int kind) {
        this.target = target;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        receiver.deliver(BlockingResultReceiver.wrap(kind == 0 ? target.gmpAppId : target.appInstanceId));
    }
}
