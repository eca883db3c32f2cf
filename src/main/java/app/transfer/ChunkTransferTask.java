/*
 * Runs one of two remote calls about a single chunk of a slice in a transfer session: it either
 * reports the chunk as transferred or asks for the chunk's file descriptor. The constructor stores
 * the session, the identifiers and both callbacks. execute picks the call by mode, builds the same
 * four-key Bundle and passes the reply to a ChunkCallback that wraps the caller's callback.
 */
package app.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.BaseTask;
import app.internal.RemoteService;
import app.tasks.Callback;

public final class ChunkTransferTask extends BaseTask {

  /** 0 reports a transferred chunk; any other value requests the chunk's file descriptor. */
  public final int mode;

  /**
   * Supplies the bound service connection and the package name that both remote calls use.
   */
  public final TransferSession session;

  public final int sessionId;
  public final String moduleName;
  public final String sliceId;
  public final int chunkNumber;
  /**
   * Receives the chunk outcome; parentCallback goes only to BaseTask.
   */
  public final Callback callback;

  public ChunkTransferTask(
      TransferSession session,
      Callback parentCallback,
      int sessionId,
      String moduleName,
      String sliceId,
      int chunkNumber,
      Callback callback,
      int mode) {
    super(parentCallback);
    this.session = session;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.sliceId = sliceId;
    this.chunkNumber = chunkNumber;
    this.callback = callback;
    this.mode = mode;
  }

  @Override
  public final void execute() {
    // Only 0 is matched, so every other mode value falls through to the descriptor request.
    switch (mode) {
      case 0:
        try {
          RemoteService service = (RemoteService) session.serviceConnection.service;
          String packageName = session.packageName;
          // The session, module, slice and chunk keys together identify the chunk to the service.
          Bundle bundle = new Bundle();
          bundle.putInt("session_id", sessionId);
          bundle.putString("module_name", moduleName);
          bundle.putString("slice_id", sliceId);
          bundle.putInt("chunk_number", chunkNumber);
          // The ChunkCallback tag is 1 here and 0 in the descriptor branch, the reverse of the
          // mode values.
          service.notifyChunkTransferred(
              packageName, bundle, TransferSession.options(), new ChunkCallback(session, callback, 1));
        } catch (RemoteException e) {
          // A failed chunk report fails the callback, so the caller does not wait forever.
          TransferSession.logger.logException(e, "notifyChunkTransferred");
          callback.fail(new RuntimeException(e));
        }
        return;
      default:
        try {
          RemoteService service = (RemoteService) session.serviceConnection.service;
          String packageName = session.packageName;
          Bundle bundle = new Bundle();
          bundle.putInt("session_id", sessionId);
          bundle.putString("module_name", moduleName);
          bundle.putString("slice_id", sliceId);
          bundle.putInt("chunk_number", chunkNumber);
          service.getChunkFileDescriptor(
              packageName, bundle, TransferSession.options(), new ChunkCallback(session, callback, 0));
        } catch (RemoteException e) {
          // As in the chunk report branch, a failed descriptor request fails the callback.
          TransferSession.logger.logError(
              "getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
          callback.fail(new RuntimeException(e));
        }
        return;
    }
  }
}
