// Stand-in for the Play Store asset-pack service binder interface (the service is not rebuilt here).
package app.internal;

import android.os.Bundle;
import android.os.RemoteException;

import app.transfer.SessionCallback;

public interface RemoteService {
  void notifyChunkTransferred(String packageName, Bundle request, Bundle options, SessionCallback callback)
      throws RemoteException;

  void getChunkFileDescriptor(String packageName, Bundle request, Bundle options, SessionCallback callback)
      throws RemoteException;

  void notifyModuleCompleted(String packageName, Bundle request, Bundle options, SessionCallback callback)
      throws RemoteException;

  void notifySessionFailed(String packageName, Bundle request, Bundle options, SessionCallback callback)
      throws RemoteException;

  void keepAlive(String packageName, Bundle options, SessionCallback callback) throws RemoteException;
}
