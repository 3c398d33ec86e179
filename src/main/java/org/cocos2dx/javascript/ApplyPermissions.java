/*
 * Gates app launch on runtime permissions. Below API 23 it forwards straight to
 * BaseSplashActivity. Otherwise it collects whichever of five permissions are not yet granted,
 * asks for them in one request, and forwards once the answer arrives. Only READ_PHONE_STATE and
 * WRITE_EXTERNAL_STORAGE decide the outcome; if either is still denied, a toast is shown, the
 * app's system settings page is opened and this activity closes. Each launch intent and each new
 * intent is also passed to AppActivity.checkStartFromGameCenter.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ApplyPermissions extends Activity {

    /**
     * Ties onRequestPermissionsResult to the request made in checkAndRequestPermissions; results
     * carrying any other code are ignored.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled only by checkAndRequestPermissions, which runs once per onCreate; the list is never
     * cleared, so a second call would append duplicates.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Before API 23 permissions are granted at install time, so there is nothing to ask for.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // finish() inside only marks the activity to close; onCreate keeps running, so the
            // game-center check below still sees the launch intent.
            GoNextActivity();
            Log.i("Apply" , "======  API < 23 "+ Build.VERSION.SDK_INT );
        }else{
            checkAndRequestPermissions();
            Log.i("Apply" , "======  API >= 23 "+Build.VERSION.SDK_INT );
        }



        //用于判断是否在负一屏或快捷游戏中心启动
        AppActivity.checkStartFromGameCenter(getIntent());
    }

    /**
     * 若游戏中再次通过vivo快应用中心启动，会走onNewIntent()接口。
     * 需要用新的intent再判断一次启动来源。
     *
     * @param intent 新的启动Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //用于判断是否在负一屏或快捷游戏中心启动
        AppActivity.checkStartFromGameCenter(intent);
    }



    /**
     * Starts the splash screen and finishes this activity, so Back does not return to the
     * permission gate.
     */
    private void GoNextActivity() {

        Intent intent = new Intent();
        intent.setClass(this, BaseSplashActivity.class);
        startActivity(intent);
        this.finish();

    }


 //权限申请
    private void checkAndRequestPermissions() {

        // Each check adds a permission only if it is missing; for example, if only location is
        // missing, the list holds the coarse and fine location entries and the request asks just
        // for those two.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // If everything is already granted, no dialog is shown and launch continues at once.
        if (mNeedRequestPMSList.size() == 0) {
            GoNextActivity();
        } else {
            //权限请求
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            // The request is asynchronous; the answer arrives later in onRequestPermissionsResult
            // with the same request code.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is not read; the state is queried again through hasNecessaryPMSGranted, so
        // denying calendar or location still lets launch continue.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                GoNextActivity();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
                        Toast.LENGTH_LONG).show();

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Opens this app's details page in system settings; because this activity then
                // finishes, the check only runs again on the next launch.
                startActivity(intent);

                finish();
            }
        }
    }

    /**
     * True only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted; the other three
     * requested permissions are optional.
     */
    private boolean hasNecessaryPMSGranted() {
        return  (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }



}
