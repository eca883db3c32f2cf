// Stand-in for Crashlytics' analytics event receiver (crash reporting is not rebuilt here).
package crashlytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
  void onEvent(Bundle bundle);
}
