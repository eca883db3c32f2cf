/*
 * Binder plumbing for the IObjectWrapper interface under the descriptor
 * "com.google.android.gms.dynamic.IObjectWrapper": the stub side registers that descriptor, and
 * asInterface turns a raw IBinder into an IObjectWrapper.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface for wrapped objects, with its stub and proxy.
 */
public interface IObjectWrapper extends IInterface {
    class Stub extends com.google.android.gms.internal.common.zzb implements IObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * A null binder yields null; a binder from this process with a matching descriptor is
         * returned as-is, and any other binder is wrapped in a Proxy.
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

        public static final class Proxy extends com.google.android.gms.internal.common.zza implements IObjectWrapper {

            public Proxy(IBinder binder) {
                // The proxy uses the same descriptor as the stub so that its transactions match
                // the interface token the stub expects.
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
