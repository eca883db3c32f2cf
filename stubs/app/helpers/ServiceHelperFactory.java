// Stand-in for Play asset delivery's generated service helper factory.
package app.helpers;

import java.util.concurrent.Executor;

import app.internal.Provider;
import app.transfer.ServiceClient;
import app.transfer.ServiceHelper;

public final class ServiceHelperFactory implements Provider {

  public final Provider clientProvider;
  public final Provider executorProvider;

  public ServiceHelperFactory(Provider clientProvider, Provider contextInfoProvider, Provider executorProvider) {
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Object get() {
    return new ServiceHelper((ServiceClient) clientProvider.get(), (Executor) executorProvider.get());
  }
}
