// Stand-in for Play asset delivery's generated service client factory.
package app.client;

import android.content.Context;

import app.internal.Provider;
import app.transfer.ContextInfo;
import app.transfer.ServiceClient;

public final class ClientFactory implements Provider {

  public final Provider contextProvider;
  public final Provider contextInfoProvider;

  public ClientFactory(Provider contextProvider, Provider contextInfoProvider) {
    this.contextProvider = contextProvider;
    this.contextInfoProvider = contextInfoProvider;
  }

  @Override
  public Object get() {
    return new ServiceClient((Context) contextProvider.get(), (ContextInfo) contextInfoProvider.get());
  }
}
