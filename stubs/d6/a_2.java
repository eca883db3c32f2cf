// Stand-in for Crashlytics' analytics event receiver (crash reporting is not rebuilt here).
package d6;

import android.os.Bundle;

public interface a_2 {
  void b(Bundle bundle);
}
