package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/** The game's activity; the game engine is not part of this project. */
public class AppActivity extends Activity {

    /** Launch-source extra: true when started from the minus-one screen or the quick game centre. */
    public static final String EXTRA_FROM_GAME_CENTER = "fromGameCenter";
    public static boolean sStartFromGameCenter;

    public static void checkStartFromGameCenter(Intent intent) {
        sStartFromGameCenter = intent.getBooleanExtra(EXTRA_FROM_GAME_CENTER, false);
        Log.i("AppActivity", "======  start from game center: " + sStartFromGameCenter);
    }
}
