// Stands in for the listener of andrognito's PinLockView (not served here).
package pinlock;

public interface PinListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(String pin);
}
