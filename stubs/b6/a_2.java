// Stand-in for Crashlytics' analytics event listener (crash reporting is not rebuilt here).
package b6;

public final class a_2 {
  public d6.a_2 a;
}
