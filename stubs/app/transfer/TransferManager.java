// Stand-in for Play asset delivery's asset pack manager: the session store, the main-thread handler
// and the session api it refreshes.
package app.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.internal.Provider;

public final class TransferManager {

  public final Context context;
  public final TransferStore store;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Provider sessionApiProvider;
  public final PlatformInfo platformInfo;
  public final java.util.List<java.util.function.Consumer<com.google.android.play.core.assetpacks.AssetPackState>> listeners = new java.util.ArrayList<>();

  public TransferManager(Context context, ServiceClient client, UpdateDispatcher dispatcher, PlatformInfo platformInfo) {
    this.context = context;
    this.store = dispatcher.store;
    this.sessionApiProvider = () -> client;
    this.platformInfo = platformInfo;
  }
}
