// Stand-in for FirebaseCrashlytics (crash reporting is not rebuilt here).
package b6;

import f6.v_2;

public final class e_2 {
  public final v_2 a = new v_2();
}
