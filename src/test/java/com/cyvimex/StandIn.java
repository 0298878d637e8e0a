package com.cyvimex;

import android.os.Looper;

import com.cyvimex.server.StandInServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once and points the app at it; waits on the main looper for answers.
 */
public class StandIn {
    private static StandInServer server;

    public static synchronized StandInServer start() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("cyvimex.host", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for the stand-in's answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
