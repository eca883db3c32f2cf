/*
 * Builds one of two objects from four providers, choosing by mode. The role of each provider
 * depends on that mode.
 */
package app.transfer;

import app.internal.Provider;
import app.internal.Providers;

public final class ServiceProvider implements Provider {

  /**
   * Which object each of these four providers must supply depends on mode; see get.
   */
  public final Provider firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;
  public final Provider fourthProvider;

  /** 0 builds a {@link TransferManager}; any other value builds a {@link SessionCoordinator}. */
  public final int mode;

  public ServiceProvider(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider,
      Provider fourthProvider,
      int mode) {

    this.mode = mode;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public final Object get() {
    switch (this.mode) {
      case 0:
        // Mode 0 needs firstProvider to be a ContextProvider; any other Provider type fails the
        // cast.
        return new TransferManager(
          ((ContextProvider)this.firstProvider).getContext(),
          (ServiceClient)this.secondProvider.get(),
          (UpdateDispatcher)this.thirdProvider.get(),
          (PlatformInfo)this.fourthProvider.get());
      default:
        // The second and fourth providers are wrapped with Providers.lazy instead of being read
        // through get here; DelegatingProvider passes its storage manager placeholder in the
        // second position.
        return new SessionCoordinator(
          (ServiceClient)this.firstProvider.get(),
          Providers.lazy(this.secondProvider),
          (Scheduler)this.thirdProvider.get(),
          Providers.lazy(this.fourthProvider));
    }
  }
}
