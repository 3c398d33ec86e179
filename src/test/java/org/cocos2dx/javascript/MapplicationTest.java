/*
 * Checks that starting the process under Robolectric builds Mapplication, which initialises the
 * vivo union SDK without debug, the vivo ad manager with APP_ID and logging on, and Umeng
 * analytics with its key and the vivo channel.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapplicationTest {

    @Test
    public void processStartInitialisesTheSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Mapplication);
        assertEquals("YOUR_VIVO_UNION_APP_ID", VivoUnionSDK.sAppId);
        assertFalse(VivoUnionSDK.sDebug);
        assertEquals(Mapplication.APP_ID, VivoAdManager.getInstance().mAppId);
        assertTrue(VOpenLog.sEnableLog);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        assertEquals("vivo", UMConfigure.sChannel);
    }
}
