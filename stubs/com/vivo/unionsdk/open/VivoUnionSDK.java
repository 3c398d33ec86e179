// Stand-in for the vivo union SDK, sign-in and payment (no registry serves it): keeps and logs what it is handed.
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {

    public static String sAppId;
    public static boolean sDebug;

    public static void initSdk(Context context, String appId, boolean debug) {
        sAppId = appId;
        sDebug = debug;
        Log.i("VivoUnionSDK", "initSdk appId=" + appId + " debug=" + debug);
    }
}
