package com.cynorel.ahmed.trydane;

import android.os.Looper;

import com.cynorel.ahmed.trydane.app.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import api.BillApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in Robolectric against the API stand-in, started once on a loopback port and
 * named by the trydane.api.url setting before the app first reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static BillApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BillApiServer.start(0, "stubs/api/bill_api_data.json");
            System.setProperty("trydane.api.url", "http://127.0.0.1:" + server.getPort() + "/api/");
        }
    }

    /**
     * App keeps its database and Retrofit in static fields; a new App per test opens them anew.
     */
    @After
    public void resetApp() throws Exception {
        App.getAppDatabase().close();
        for (String name : new String[]{"appDatabaseInstance", "retrofit"}) {
            Field field = App.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Runs the main looper until the condition holds, giving network and database threads time.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
