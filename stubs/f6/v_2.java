// Stand-in for Crashlytics' core (crash reporting is not rebuilt here): start time and controller.
package f6;

public final class v_2 {
  public final long c = System.currentTimeMillis();
  public final r_2 f = new r_2();
}
