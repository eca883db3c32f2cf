package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for wrapped objects, with its stub and proxy.
 */
public interface IObjectWrapper extends IInterface {
    /**
     * The descriptor string must match on both sides of the binder or the call is rejected.
     */
    class Stub extends d4.b_2 implements IObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * A null binder gives null; a binder from this process returns its local object directly,
         * otherwise calls go through a Proxy.
         */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (iInterface instanceof IObjectWrapper) {
                    return (IObjectWrapper) iInterface;
                } else {
                    return new IObjectWrapper.Stub.Proxy(binder);
                }
            }
        }

        public static final class Proxy extends d4.a_2 implements IObjectWrapper {

            public Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
            }
        }
    }
}
