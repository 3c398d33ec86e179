/*
 * Initializes third-party SDKs once per process, since Application.onCreate runs before any
 * activity. init_sdk starts the union SDK, then the ad manager, then UMConfigure analytics, in
 * that order. The public static ID constants are ad slot identifiers for other classes; only
 * APP_ID is read here.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Mapplication extends Application {

    public static final  String  APP_ID = "YOUR_VIVO_AD_APP_ID";
    public static final  String  BANNER_ID = "";
    public static final  String  INTERST_ID = "YOUR_INTERSTITIAL_AD_ID";
    public static final  String  KAIPING_ID = "YOUR_SPLASH_AD_ID";
    public static final  String  VIDEO_ID = "YOUR_VIDEO_AD_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        init_sdk();
    }

    public void init_sdk(){
        init_vivo();
        init_ad();
        init_UM(this);

    }

    //初始化友盟sdk
    private void init_UM(Application mApp){
        String appkey="YOUR_UMENG_APP_KEY";
        String channel="vivo";
        // Reports under the fixed channel "vivo" as a phone device; AUTO page mode below lets the
        // SDK record page views itself.
        UMConfigure.init(mApp, appkey, channel ,UMConfigure.DEVICE_TYPE_PHONE, null);

        //设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    private void init_vivo(){
        VivoUnionSDK.initSdk(this,"YOUR_VIVO_UNION_APP_ID",false);
    }
    private void init_ad(){

        // SDK logging is switched on right after init, with no check of build type.
        VivoAdManager.getInstance().init(this, APP_ID);

        //显示SDK的Log
        VOpenLog.setEnableLog(true);

    }

}
