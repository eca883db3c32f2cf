// Stand-in for Google Analytics measurement's result receiver interface (not served): takes a result bundle.
package measurement;

import android.os.Bundle;

public interface ResultReceiver {
    void deliver(Bundle result);
}
