// Stand-in for Play asset delivery's asset-pack service client: the package it speaks for and its two
// service connections (the Play Store service is not rebuilt here).
package app.transfer;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

public final class TransferSession {

  public static final Logger logger = new Logger("AssetPackService");

  public final String packageName;
  public final Connection serviceConnection = new Connection();
  public final Connection keepAliveConnection = new Connection();

  public TransferSession(String packageName) {
    this.packageName = packageName;
  }

  /** Options sent with every remote call. */
  public static Bundle options() {
    Bundle options = new Bundle();
    options.putInt("api_version", 1);
    return options;
  }

  /** A bound service connection; service is the remote interface once bound. */
  public static final class Connection {
    public Object service;
  }

  public static final class Logger {
    private final String tag;

    Logger(String tag) {
      this.tag = tag;
    }

    public void logException(Throwable e, String format, Object... args) {
      Log.e(tag, String.format(Locale.US, format, args), e);
    }

    public void logError(String format, Object... args) {
      Log.e(tag, String.format(Locale.US, format, args));
    }
  }
}
