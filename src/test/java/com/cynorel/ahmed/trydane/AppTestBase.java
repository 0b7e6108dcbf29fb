package com.cynorel.ahmed.trydane;

import android.os.AsyncTask;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.LoginRegisterResponse;
import com.cynorel.ahmed.trydane.database.respository.BillRepository;
import com.cynorel.ahmed.trydane.database.respository.UserRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
    /**
     * Static, so every test class run in the same JVM shares one server.
     */
    private static BillApiServer server;

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs once per test class; the null check keeps later classes from starting
        // a second server.
        if (server == null) {
            // Port 0 lets the system pick a free port; getPort reports the one it chose.
            server = BillApiServer.start(0, "stubs/api/bill_api_data.json");
            // Retrofit requires a base URL that ends in "/", hence the trailing slash after "api".
            System.setProperty("trydane.api.url", "http://127.0.0.1:" + server.getPort() + "/api/");
        }
    }

    /**
     * App keeps its database and Retrofit in static fields; a new App per test opens them anew.
     */
    @After
    public void resetApp() throws Exception {
        // Tasks still queued could write to the database; closing it first would make them fail
        // during the next test.
        waitForAsyncTasks();
        // Closed before the field is cleared, since afterwards nothing holds the open database.
        App.getAppDatabase().close();
        for (String name : new String[]{"appDatabaseInstance", "retrofit"}) {
            Field field = App.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Registers a new user through the app's repository, then adds the bills of the given
     * reference numbers (disco 1) for that user, nick-named "bill 1", "bill 2", ...
     */
    public static void registerWithBills(String... referenceNos) {
        // nanoTime mod 10000000 gives up to seven digits, e.g. 1234567 makes "03001234567"; a
        // remainder below 1000000 gives a shorter number.
        LiveData<LoginRegisterResponse> registered = UserRepository.register("0300" + (System.nanoTime() % 10000000));
        waitFor(() -> registered.getValue() != null);
        List<Bill> bills = new ArrayList<>();
        for (String referenceNo : referenceNos) {
            Bill bill = new Bill();
            bill.discoId = 1;
            bill.referenceNo = referenceNo;
            // Numbered from the list size so far, so the second reference gets "bill 2".
            bill.nickName = "bill " + (bills.size() + 1);
            bills.add(bill);
        }
        // With no reference numbers no add request is sent, and only the user is registered.
        if (bills.size() > 0) {
            // Sent only after the registration reply arrived, so the add runs after the new user
            // exists.
            LiveData<GenericResponse> added = BillRepository.addByUserId(bills, Utility.getUserId());
            waitFor(() -> added.getValue() != null);
            assertTrue(added.getValue().success);
        }
    }

    /**
     * Waits until the database tasks started so far (BaseDaoAsyncTask runs them one after another)
     * have finished and delivered their results.
     */
    public static void waitForAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks in order, so this one counts down only after every task
        // queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Task results are posted to the main looper; idling it delivers them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, giving network and database threads time.
     */
    public static void waitFor(BooleanSupplier condition) {
        // One 10 second budget for the whole wait, not for each pass.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Robolectric's main looper runs posted work only when idled; without this, posted
            // LiveData values never arrive.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep lets network and database threads run instead of spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Delivers anything posted in the same pass that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
