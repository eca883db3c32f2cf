package app.wrapper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IObjectWrapperTest {
  @Test
  public void asInterfaceReturnsLocalStubOrProxy() {
    IObjectWrapper.Stub stub = new IObjectWrapper.Stub();
    // A null binder gives null.
    assertNull(IObjectWrapper.Stub.asInterface(null));
    // A local stub is returned as itself, without a proxy.
    assertSame(stub, IObjectWrapper.Stub.asInterface(stub));
    Binder remote = new Binder();
    // A plain Binder carries no local interface, so it is wrapped in a Proxy that keeps the same
    // binder.
    IObjectWrapper proxy = IObjectWrapper.Stub.asInterface(remote);
    assertTrue(proxy instanceof IObjectWrapper.Stub.Proxy);
    assertSame(remote, proxy.asBinder());
  }
}
