// Stands in for the listener of andrognito's PatternLockView (not served here).
package patternlock;

import java.util.ArrayList;

public interface PatternListener {
    void onStarted();

    void onProgress();

    void onComplete(ArrayList pattern);

    void onCleared();
}
