// Stand-in for the Pump download library (com.huxq17.download, not served by any registry), written from
// its callers: the library's error log.
package com.huxq17.download.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String message) {
        Log.e("Pump", message);
    }
}
