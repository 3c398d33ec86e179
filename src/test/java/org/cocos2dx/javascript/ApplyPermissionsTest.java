/*
 * Drives the permission gate activity under Robolectric and checks where it sends the user. With
 * every permission granted it requests nothing and hands off to the splash, which in turn starts
 * the game. With some missing it asks for exactly those, and only the phone-state and storage
 * results decide whether it moves on or opens the app's settings page. Below API 23 nothing is
 * requested, and the launch-source flag is read again on each new intent.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ApplyPermissionsTest {

    /**
     * Shadow of the test application; it records granted permissions and the queue of started
     * activities that started() pops in order.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * setup() runs create, start and resume, so the activity's launch logic has already run when
     * this returns.
     */
    private Activity launch(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent started(Class<?> type) {
        Intent intent = app.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void allGrantedGoesOnToSplashThenGame() {
        app.grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, WRITE_CALENDAR, ACCESS_FINE_LOCATION);
        Activity gate = launch(ApplyPermissions.class, null);
        // Null here means no runtime request was made at all.
        assertNull(shadowOf(gate).getLastRequestedPermission());
        assertTrue(gate.isFinishing());
        assertTrue(launch(BaseSplashActivity.class, started(BaseSplashActivity.class)).isFinishing());
        started(AppActivity.class);
    }

    @Test
    public void missingOnesAreRequestedAndTheTwoNecessaryOnesDecide() {
        // Only calendar is granted, so the expected request is the other four in their declared
        // order.
        app.grantPermissions(WRITE_CALENDAR);
        Activity gate = launch(ApplyPermissions.class, null);
        String[] asked = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
        assertArrayEquals(asked, shadowOf(gate).getLastRequestedPermission().requestedPermissions);
        assertEquals(100, shadowOf(gate).getLastRequestedPermission().requestCode);
        // The gate's first started intent has no component, so it is not an explicit activity
        // launch; after it the queue is empty.
        assertNull(app.getNextStartedActivity().getComponent());
        assertNull(app.getNextStartedActivity());
        app.grantPermissions(READ_PHONE_STATE);
        // Result codes follow PackageManager, 0 granted and -1 denied; with storage still denied,
        // the toast lists both necessary permissions and the settings page for this package opens.
        gate.onRequestPermissionsResult(100, asked, new int[] {0, -1, -1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE"));
        assertEquals("package:org.cocos2dx.javascript", app.getNextStartedActivity().getDataString());
        assertTrue(gate.isFinishing());
        app.grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With both necessary permissions granted, the two location denials no longer matter and
        // the gate moves on to the splash.
        gate.onRequestPermissionsResult(100, asked, new int[] {0, 0, -1, -1});
        started(BaseSplashActivity.class);
    }

    @Test
    public void belowApi23NothingIsRequested() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final, so it is forced through reflection and restored in finally so
        // that later tests in the same JVM see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertNull(shadowOf(launch(ApplyPermissions.class, null)).getLastRequestedPermission());
            started(BaseSplashActivity.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void launchSourceIsReadOnCreateAndOnNewIntent() {
        // Sending a new intent without the extra turns the flag back to false, since false is the
        // default when it is absent.
        var gate = Robolectric.buildActivity(ApplyPermissions.class, new Intent().putExtra(AppActivity.EXTRA_FROM_GAME_CENTER, true)).setup();
        assertTrue(AppActivity.sStartFromGameCenter);
        gate.newIntent(new Intent());
        assertFalse(AppActivity.sStartFromGameCenter);
    }
}
