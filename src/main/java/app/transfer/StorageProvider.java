/*
 * Builds a FileStorage rooted in the app's external files directory, or in a named folder beneath
 * it when the folder name provider returns a name. get resolves each dependency provider on every
 * call and casts the results to their expected types. It then passes the directory, session store,
 * context, context info and a lazy config to FileStorage.
 */
package app.transfer;

import android.content.Context;

import app.internal.Lazy;
import app.internal.Provider;
import app.internal.Providers;

import java.io.File;

public final class StorageProvider implements Provider {

  public final Provider folderNameProvider;

  /**
   * Receives the session store placeholder from DelegatingProvider, so get throws
   * IllegalStateException until that placeholder's delegate is set.
   */
  public final Provider sessionStoreProvider;

  public final Provider schedulerProvider;

  public final Provider contextProvider;

  public final Provider contextInfoProvider;

  public final Provider configProvider;

  public final Provider helperProvider;

  public StorageProvider(
      Provider folderNameProvider,
      DelegatingProvider sessionStoreProvider,
      Provider schedulerProvider,
      ContextProvider contextProvider,
      Provider contextInfoProvider,
      Provider configProvider,
      Provider helperProvider) {
    this.folderNameProvider = folderNameProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.contextInfoProvider = contextInfoProvider;
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public final Object get() {
    String folderName = (String) folderNameProvider.get();
    Object sessionStoreObject = sessionStoreProvider.get();
    Object schedulerObject = schedulerProvider.get();
    Context context = ((ContextProvider) contextProvider).getContext();
    Object contextInfoObject = contextInfoProvider.get();
    // Config is wrapped with Providers.lazy instead of being resolved here.
    Lazy config = Providers.lazy(configProvider);
    Object helperObject = helperProvider.get();
    Object shared = FileStorage.shared;
    TransferStore sessionStore = (TransferStore) sessionStoreObject;
    Scheduler scheduler = (Scheduler) schedulerObject;
    ContextInfo contextInfo = (ContextInfo) contextInfoObject;
    ServiceHelper serviceHelper = (ServiceHelper) helperObject;

    File file;
    // A null name selects the external files directory itself, while a name such as "downloads"
    // gives a child folder of it; if getExternalFilesDir returns null, new File(null, name)
    // becomes just the relative name.
    if (folderName != null) {
      File externalFilesDir = context.getExternalFilesDir(null);
      file = new File(externalFilesDir, folderName);
    } else {
      file = context.getExternalFilesDir(null);
    }

    return new FileStorage(file, sessionStore, context, contextInfo, config);
  }
}
