// Stand-in for the vivo ad SDK's manager (no registry serves it): keeps and logs the app id.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public String mAppId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        mAppId = appId;
        Log.i("VivoAdManager", "init appId=" + appId);
    }
}
