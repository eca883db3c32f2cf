// Stand-in for the Install Referrer service interface (not served): answers a request bundle with the referrer details.
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface InstallReferrerService {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
