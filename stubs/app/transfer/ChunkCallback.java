// Stand-in for Play asset delivery's chunk reply callback; tag 0 answers a descriptor request.
package app.transfer;

import android.os.Bundle;

import app.tasks.Callback;

public final class ChunkCallback extends SessionCallback {

  public final int tag;

  public ChunkCallback(TransferSession session, Callback callback, int tag) {
    super(session, callback);
    this.tag = tag;
  }

  @Override
  public void onResult(Bundle reply) {
    callback.complete(tag == 0 ? reply.getParcelable("chunk_file_descriptor") : reply);
  }
}
