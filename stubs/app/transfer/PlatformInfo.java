// Stand-in for Play asset delivery's platform details.
package app.transfer;

public final class PlatformInfo {

  public final int sdkInt;

  public PlatformInfo(int sdkInt) {
    this.sdkInt = sdkInt;
  }
}
