/*
 * Checks the start-up path run by StandIn.launch. With the server up, it returns an intent with an
 * adv extra, fills the boot and live caches, and reports the first start exactly once. With
 * cyvimex.host pointed at a closed local port, it still returns an intent, but without the adv
 * extra or the boot cache.
 */
package com.cyvimex.ui.main;

import android.app.Application;

import com.cyvimex.StandIn;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.server.StandInServer;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theStartReachesMainWithCachesAndReportsTheFirstStartOnce() throws Exception {
        StandInServer server = StandIn.start();
        // Count of first starts the server already holds, so the check works whatever earlier
        // starts left.
        int reported = server.state().getAsJsonArray("first_starts").size();
        Application app = RuntimeEnvironment.getApplication();

        assertNotNull(StandIn.launch().getSerializableExtra("adv"));
        assertTrue(CacheServerResponse.readObject(app, CacheConstants.BOOTBEAN) instanceof BootBean);
        assertTrue(CacheServerResponse.readObject(app, CacheConstants.LIVESTARTBEAN) instanceof LiveStartBean);
        StandIn.await(() -> server.state().getAsJsonArray("first_starts").size() == reported + 1);

        StandIn.launch();
        // A second launch must not report again; the pause gives any second report time to arrive
        // before the count is read.
        Thread.sleep(300);
        assertEquals(reported + 1, server.state().getAsJsonArray("first_starts").size());
    }

    @Test
    public void withTheServerDownTheStartStillReachesMain() throws Exception {
        String host = System.getProperty("cyvimex.host");
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("cyvimex.host", "http://127.0.0.1:" + port + "/");
        try {
            assertNull(StandIn.launch().getSerializableExtra("adv"));
            assertNull(CacheServerResponse.readObject(RuntimeEnvironment.getApplication(), CacheConstants.BOOTBEAN));
        } finally {
            // Put back only when it was set, since System.setProperty rejects a null value.
            if (host != null) {
                System.setProperty("cyvimex.host", host);
            }
        }
    }
}
