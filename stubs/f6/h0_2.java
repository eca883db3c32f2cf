// Stand-in for Crashlytics' report sender (crash reporting is not rebuilt here): its report store.
package f6;

public final class h0_2 {
  public k6.d_2 b;
}
