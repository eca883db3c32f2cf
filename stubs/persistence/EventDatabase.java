// Stand-in for the Firebase event transport's SQLite event store (not rebuilt here).
package persistence;

import com.google.firebase.encoders.DataEncoder;

public final class EventDatabase {
  // No event encoder is configured in this build.
  public static final DataEncoder ENCODING = null;

  public interface Function {
    Object apply(Object obj);
  }
}
