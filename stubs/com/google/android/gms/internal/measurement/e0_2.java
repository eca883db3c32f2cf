// Stand-in for the Install Referrer service interface e0_2 (not served): answers a request bundle with the referrer details.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface e0_2 {
    Bundle a(Bundle request) throws RemoteException;
}
