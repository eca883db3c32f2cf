// Stand-in for Play asset delivery's on-disk pack storage: the folder it keeps packs in.
package app.transfer;

import android.content.Context;

import app.internal.Lazy;

import java.io.File;

public final class FileStorage {

  /** Lock shared by everything that touches the pack folder. */
  public static final Object shared = new Object();

  public final File dir;
  public final TransferStore store;

  public FileStorage(File dir, TransferStore store, Context context, ContextInfo info, Lazy config) {
    this.dir = dir;
    this.store = store;
  }
}
