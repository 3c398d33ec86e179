/*
 * Runs the whole launch chain in one test and prints each step. It opens the launcher activity,
 * answers any permission request as the grant property says, then follows every started intent,
 * launching explicit ones and printing the rest, and ends with a summary.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Launches the app as its host would; -Dgrant=all|none, -DgameCenter=true. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Routing ShadowLog to stdout shows log lines as they happen; lines logged before this,
        // such as during application start, are printed from the stored list.
        var out = ShadowLog.stream = System.out;
        ShadowLog.getLogs().forEach(log -> out.println(log.tag + ": " + log.msg));
        var app = shadowOf(RuntimeEnvironment.getApplication());
        var intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.cocos2dx.javascript")
                .putExtra(AppActivity.EXTRA_FROM_GAME_CENTER, Boolean.getBoolean("gameCenter"));
        var gate = launch(intent);
        var asked = shadowOf(gate).getLastRequestedPermission();
        if (asked != null) {
            out.println("asked for: " + String.join(", ", asked.requestedPermissions));
            // Any grant value other than all, or none given, denies every requested permission.
            boolean grant = "all".equals(System.getProperty("grant"));
            int[] results = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(results, grant ? 0 : -1);
            // Grants go to the shadow as well as the result array, so any later permission check
            // agrees with the reported results.
            if (grant) app.grantPermissions(asked.requestedPermissions);
            // Drops what the gate started during launch, so the loop below follows only what the
            // result callback starts.
            app.clearNextStartedActivities();
            gate.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        // Launching an activity may start others, which join the queue, so the loop runs until the
        // whole chain, splash then game, has been followed.
        while ((intent = app.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) launch(intent);
            else out.println("started: " + intent.toUri(0));
        }
        out.println("from game center: " + AppActivity.sStartFromGameCenter + "\ntoast: " + ShadowToast.getTextOfLatestToast() + "\ngate finished: " + gate.isFinishing());
    }

    private Activity launch(Intent intent) throws Exception {
        System.out.println("started: " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
