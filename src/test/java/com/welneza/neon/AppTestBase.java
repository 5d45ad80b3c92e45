/*
 * Gives each Robolectric test class one shared WallpaperServer that starts before the class's
 * first test and stops after its last. Before each test, the server is set back to answering
 * normally, and its recorded events and requests are emptied. waitFor polls a condition and runs
 * the main looper between checks.
 */
package com.welneza.neon;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WallpaperServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the wallpaper server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static WallpaperServer server;

    @BeforeClass
    public static void startServer() {
        // Uses the wallpaper.port system property when it is set, otherwise the server's default
        // port, with the server's default catalogue file.
        server = new WallpaperServer(Integer.getInteger("wallpaper.port", WallpaperServer.DEFAULT_PORT), new File(WallpaperServer.DEFAULT_CATALOGUE));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        // A test that switched failures on would otherwise make later tests fail.
        server.setFailing(false);
        server.clearEvents();
        server.clearRequests();
    }

    /** Runs the main looper until the condition holds; network and worker threads answer meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is fifteen seconds from now, and the condition is checked once before any
        // timeout, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs every task queued on the paused main looper, such as results posted back by
            // background threads, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
