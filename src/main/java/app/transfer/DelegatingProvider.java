/*
 * Builds the provider graph for the transfer code in dependency order. Each provider is wrapped by
 * Providers.singleton. The session store and the storage manager depend on each other, so each is
 * first handed out as an empty DelegatingProvider placeholder and filled in once its
 * implementation exists. The no-argument constructor makes such a placeholder, and get forwards to
 * whatever delegate has been assigned.
 */
package app.transfer;

import app.client.ClientFactory;
import app.factories.Factories;
import app.helpers.ExtractorFactory;
import app.helpers.ServiceHelperFactory;
import app.internal.Provider;
import app.internal.Providers;
import app.listeners.ListenerRegistrationFactory;
import app.merge.MergeStepFactory;
import app.naming.DirectoryNameFactory;
import app.storage.StorageManagerFactory;
import app.util.Common;
import app.verify.VerifyStepFactory;

/**
 * Provider that forwards to a delegate set once. The constructor taking a {@link ContextHolder}
 * wires the whole object graph and exposes its top-level {@link TransferManager}.
 */
public final class DelegatingProvider implements Provider {

  /**
   * Stays null until it is assigned, and get throws IllegalStateException while it is null.
   */
  public Provider delegate;

  public DelegatingProvider(ContextHolder holder) {
    ContextProvider contextProvider = new ContextProvider(holder);
    // The trailing int goes to ComponentProvider along with the source provider; the context
    // source is used with 2 here and with 0 and 1 further down.
    Provider contextInfoProvider = Providers.singleton(new ComponentProvider(contextProvider, 2));
    Provider clientProvider = Providers.singleton(new ClientFactory(contextProvider, contextInfoProvider));
    Provider schedulerProvider = Providers.singleton(Factories.SCHEDULER_FACTORY);
    Provider executorProvider = Providers.singleton(Factories.EXECUTOR_FACTORY);
    Provider helperProvider =
        Providers.singleton(new ServiceHelperFactory(clientProvider, contextInfoProvider, executorProvider));
    Provider storageDependencyProvider =
        Providers.singleton(new StorageDependencyFactory(contextProvider, schedulerProvider, helperProvider));
    Provider folderNameProvider = Providers.singleton(new DirectoryNameFactory(contextProvider));
    // Placeholder for the storage manager: the coordinator, session, merge, client-bound,
    // extractor and storage component factories receive it now, and its delegate is set only after
    // the file storage chain is built.
    DelegatingProvider storageManagerProvider = new DelegatingProvider();
    Provider configProvider = Providers.singleton(Factories.CONFIG_FACTORY);
    // With mode 1, ServiceProvider builds a SessionCoordinator and wraps the storage manager
    // placeholder and the config with Providers.lazy.
    Provider coordinatorProvider =
        Providers.singleton(
            new ServiceProvider(clientProvider, storageManagerProvider, schedulerProvider, configProvider, 1));
    // Placeholder for the session store; SessionFactory, StorageProvider and
    // UpdateDispatcherFactory read the store through it.
    DelegatingProvider sessionStoreProvider = new DelegatingProvider();
    Provider sessionProvider =
        Providers.singleton(
            new SessionFactory(
                clientProvider, storageManagerProvider, sessionStoreProvider, schedulerProvider, helperProvider));
    Provider clientDetailProvider = Providers.singleton(new ComponentProvider(clientProvider, 0));
    Provider clientStateProvider = Providers.singleton(new ComponentProvider(clientProvider, 0));
    Provider mergeProvider =
        Providers.singleton(
            new MergeStepFactory(
                clientProvider,
                storageManagerProvider,
                coordinatorProvider,
                configProvider,
                schedulerProvider,
                executorProvider,
                helperProvider));
    Provider clientBoundProvider = Providers.singleton(new ClientBoundFactory(clientProvider, storageManagerProvider));
    Provider extractorProvider =
        Providers.singleton(
            new ExtractorFactory(
                clientProvider, storageManagerProvider, coordinatorProvider, configProvider, schedulerProvider));
    Provider storageComponentProvider = Providers.singleton(new ComponentProvider(storageManagerProvider, 0));
    Provider verifyProvider =
        Providers.singleton(
            new VerifyStepFactory(coordinatorProvider, clientProvider, storageComponentProvider, executorProvider));
    Provider dispatcherProvider =
        Providers.singleton(
            new DispatcherFactory(
                coordinatorProvider,
                storageManagerProvider,
                sessionProvider,
                clientDetailProvider,
                clientStateProvider,
                mergeProvider,
                clientBoundProvider,
                extractorProvider,
                verifyProvider));
    Provider sharedProvider = Providers.singleton(Common.SHARED_FACTORY);
    Provider storeOptionsProvider = Providers.singleton(Common.STORE_OPTIONS_FACTORY);
    Provider sessionStoreImplProvider =
        Providers.singleton(
            new SessionStoreFactory(
                contextProvider,
                coordinatorProvider,
                dispatcherProvider,
                storageManagerProvider,
                schedulerProvider,
                sharedProvider,
                configProvider,
                storeOptionsProvider,
                helperProvider));
    // The guard rejects a second assignment, so each placeholder is wired to exactly one
    // implementation.
    if (sessionStoreProvider.delegate != null) {
      throw new IllegalStateException();
    }
    // The session store is filled in before StorageProvider is built, so that StorageProvider can
    // already read through the placeholder.
    sessionStoreProvider.delegate = sessionStoreImplProvider;
    Provider fileStorageProvider =
        Providers.singleton(
            new StorageProvider(
                folderNameProvider,
                sessionStoreProvider,
                schedulerProvider,
                contextProvider,
                contextInfoProvider,
                configProvider,
                helperProvider));
    Provider storageManagerImplProvider =
        Providers.singleton(
            new StorageManagerFactory(contextProvider, storageDependencyProvider, fileStorageProvider));
    // The storage manager is closed last because its implementation needs the file storage, which
    // in turn needs the session store.
    if (storageManagerProvider.delegate != null) {
      throw new IllegalStateException();
    }
    storageManagerProvider.delegate = storageManagerImplProvider;
    Provider contextIndexedProvider = Providers.singleton(new ComponentProvider(contextProvider, 0));
    Provider updateDispatcherProvider =
        Providers.singleton(
            new UpdateDispatcherFactory(
                clientProvider,
                storageManagerProvider,
                sessionStoreProvider,
                contextIndexedProvider,
                coordinatorProvider,
                schedulerProvider,
                sharedProvider,
                configProvider,
                executorProvider,
                helperProvider));
    Providers.singleton(new ListenerRegistrationFactory(updateDispatcherProvider, contextProvider));
    Provider platformInfoProvider = Providers.singleton(new ComponentProvider(contextProvider, 1));
    // Mode 0 yields the TransferManager built from the context, client, update dispatcher and
    // platform info; this is the object that get returns.
    delegate =
        Providers.singleton(
            new ServiceProvider(contextProvider, clientProvider, updateDispatcherProvider, platformInfoProvider, 0));
  }

  /**
   * Creates an empty placeholder, whose delegate must be assigned before get is called.
   */
  public DelegatingProvider() {}

  @Override
  public Object get() {
    // Reads delegate once, so the null check and the forwarded call use the same reference.
    Provider current = delegate;
    if (current != null) {
      return current.get();
    } else {
      throw new IllegalStateException();
    }
  }
}
