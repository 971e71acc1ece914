package server;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper, a class rule: the stand-in server for one test class, its address in the setting
 * cpm.server that the app reads.
 */
public class ServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("cpm.server", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until done holds, while the app's calls are answered on their IO threads. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            ShadowLooper.idleMainLooper();
            LockSupport.parkNanos(20_000_000);
        }
        ShadowLooper.idleMainLooper();
    }
}
