// Stand-in for the vivo ad SDK's log switch (no registry serves it): keeps and logs the flag.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {

    public static boolean sEnableLog;

    public static void setEnableLog(boolean enable) {
        sEnableLog = enable;
        Log.i("VOpenLog", "setEnableLog " + enable);
    }
}
