// Stand-in for Google Analytics measurement's result receiver interface p0_2 (not served): takes a result bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface p0_2 {
    void a(Bundle result);
}
