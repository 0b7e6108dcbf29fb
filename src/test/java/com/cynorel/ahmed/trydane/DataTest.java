/*
 * Exercises the app's Room database and repositories without the UI: rows are written through
 * BaseRepository and awaited with store, then read back through DAO queries with read, which
 * observes each LiveData just long enough to get its first value. Another test calls each
 * repository while no user is logged in and checks the failed status each publishes. The last two
 * call Utility's internet check and its analytics events, the events checked through Robolectric's
 * captured log.
 */
package com.cynorel.ahmed.trydane;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.AppDatabase;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.Disco;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.LoadShedding;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.respository.BaseRepository;
import com.cynorel.ahmed.trydane.database.respository.BillMonthlyDetailRepository;
import com.cynorel.ahmed.trydane.database.respository.BillRepository;
import com.cynorel.ahmed.trydane.database.respository.DiscoRepository;
import com.cynorel.ahmed.trydane.database.respository.LoadSheddingRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cache rules through the database App opens, and the analytics call. */
public class DataTest extends AppTestBase {
    /**
     * The 24L makes the product a long; 30 * DAY is 2,592,000,000 ms, more than an int can hold.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static final long START = 1712689200000L;

    /**
     * Waits for a BaseRepository write; its count is the number of given rows, 0 when no DAO took
     * them (the app passes typed arrays, e.g. bills.toArray(new Bill[0]), and so must a test).
     */
    private static void store(LiveData<Integer> written) {
        // Polls the main looper until the write has posted its count; a count of 0 fails, which
        // catches an array no DAO accepted.
        waitFor(() -> written.getValue() != null);
        assertTrue(written.getValue() > 0);
    }

    /** The first value of a Room LiveData, which computes only while observed. */
    private static <T> T read(LiveData<T> liveData) {
        Observer<T> observer = value -> { };
        // observeForever makes the LiveData active so Room runs the query; the observer is removed
        // afterwards so it does not outlive the read.
        liveData.observeForever(observer);
        waitFor(() -> liveData.getValue() != null);
        liveData.removeObserver(observer);
        // Only the first non-null value is returned, so later changes to the table are not seen.
        return liveData.getValue();
    }

    private static Bill bill(int id, int userId, String nickName) {
        Bill bill = new Bill();
        bill.id = id;
        bill.userId = userId;
        bill.nickName = nickName;
        // Every bill gets type 1, which the getByUserId check reads back.
        bill.billType = 1;
        return bill;
    }

    private static Disco disco(int id, String abbreviation) {
        Disco disco = new Disco();
        disco.id = id;
        disco.abbreviation = abbreviation;
        return disco;
    }

    private static LoadShedding loadShedding(int id, int billId, String start) {
        LoadShedding loadShedding = new LoadShedding();
        loadShedding.id = id;
        loadShedding.billId = billId;
        loadShedding.startTime = start;
        loadShedding.endTime = "09:30";
        loadShedding.interval = 1.5f;
        return loadShedding;
    }

    @Test
    public void storedRowsComeBackThroughTheAppQueries() {
        AppDatabase db = App.getAppDatabase();
        store(BaseRepository.insert(new Bill[]{bill(7, 42, "home"), bill(8, 43, "shop")}));
        // Bill 7's months 701..714: the higher the id, the older the bill date. One month of bill 8.
        List<BillMonthlyDetail> months = new ArrayList<>();
        for (int i = 0; i <= 14; i++) {
            BillMonthlyDetail month = new BillMonthlyDetail();
            // With i from 0 to 14, ids 701..714 go to bill 7 and i == 14 becomes id 801 of bill 8;
            // each step is 30 days older, so i = 10 gives id 711, a bill date 300 days before
            // START and 110 units.
            month.id = i == 14 ? 801 : 701 + i;
            month.billId = i == 14 ? 8 : 7;
            month.billDate = new Date(START - i * 30 * DAY);
            // The issue date is one day and the due date twelve days after each bill date, so
            // every date column has its own value to compare.
            month.issueDate = new Date(START - i * 30 * DAY + DAY);
            month.dueDate = new Date(START - i * 30 * DAY + 12 * DAY);
            month.totalUnits = 100f + i;
            months.add(month);
        }
        store(BaseRepository.insert(months.toArray(new BillMonthlyDetail[0])));
        store(BaseRepository.insert(new Disco[]{disco(1, "LESCO"), disco(2, "IESCO")}));
        store(BaseRepository.insert(new LoadShedding[]{loadShedding(1, 7, "08:00"), loadShedding(2, 8, "14:00")}));

        List<Bill> bills = read(db.billDao().getByUserId(42));
        // Bill 8 belongs to user 43, so only bill 7 comes back.
        assertEquals(1, bills.size());
        assertEquals(7, bills.get(0).id);
        assertEquals("home", bills.get(0).nickName);
        assertEquals(Integer.valueOf(1), bills.get(0).billType);

        // After id 710 of bill 7: 711..714, newest bill date first (so lowest id first).
        List<BillMonthlyDetail> after = read(db.billMonthlyDetailDao().getByBillIdAfterBillDetailId(7, 710));
        // Ids 711..714 are bill 7's rows beyond 710, so four come back, the first carrying i =
        // 10's dates and units.
        assertEquals(4, after.size());
        assertEquals(711, after.get(0).id);
        assertEquals(714, after.get(3).id);
        assertEquals(new Date(START - 10 * 30 * DAY), after.get(0).billDate);
        assertEquals(new Date(START - 10 * 30 * DAY + DAY), after.get(0).issueDate);
        assertEquals(new Date(START - 10 * 30 * DAY + 12 * DAY), after.get(0).dueDate);
        assertEquals(Float.valueOf(110f), after.get(0).totalUnits);

        // History before the newest month (701): the 12 next older ones, newest first.
        List<BillMonthlyDetail> history = read(db.billMonthlyDetailDao()
                .getHistoryByBillIdAndBillMonthlyDetailId(7, new Date(START)));
        // Thirteen months of bill 7 (702..714) are older than START, yet only 12 come back, ending
        // at 713, and 701, dated exactly START, is left out.
        assertEquals(12, history.size());
        assertEquals(702, history.get(0).id);
        assertEquals(713, history.get(11).id);

        List<Disco> discos = read(db.discoDao().getAll());
        assertEquals(2, discos.size());
        assertEquals("LESCO", discos.get(0).abbreviation);

        // Row 2 belongs to bill 8, so bill 7 has one row.
        List<LoadShedding> rows = read(db.loadSheddingDao().getByBillId(7));
        assertEquals(1, rows.size());
        assertEquals("08:00", rows.get(0).startTime);
        assertEquals("09:30", rows.get(0).endTime);
        assertEquals(Float.valueOf(1.5f), rows.get(0).interval);
    }

    @Test
    public void insertUpdateOverwritesAndSyncDropsRowsNotGiven() {
        AppDatabase db = App.getAppDatabase();
        store(BaseRepository.insertUpdate(new Bill[]{bill(5, 42, "old")}));
        // Writing id 5 again replaces its nick-name instead of failing or duplicating, and id 6 is
        // added beside it.
        store(BaseRepository.insertUpdate(new Bill[]{bill(5, 42, "new"), bill(6, 42, "other")}));
        List<Bill> bills = read(db.billDao().getByUserId(42));
        assertEquals(2, bills.size());
        assertEquals("new", bills.get(0).nickName);

        store(BaseRepository.insert(new LoadShedding[]{
                loadShedding(1, 7, "01:00"), loadShedding(2, 7, "02:00"), loadShedding(3, 7, "03:00")}));
        // After sync only the given ids remain: rows 1 and 3 are deleted, row 2 takes its new
        // start time and row 4 is added.
        store(BaseRepository.sync(new LoadShedding[]{loadShedding(2, 7, "12:00"), loadShedding(4, 7, "04:00")}));
        List<LoadShedding> rows = read(db.loadSheddingDao().getByBillId(7));
        assertEquals(2, rows.size());
        // Row 2 comes before row 4 even though its start time is later.
        assertEquals(2, rows.get(0).id);
        assertEquals("12:00", rows.get(0).startTime);
        assertEquals(4, rows.get(1).id);
    }

    /** A refused request still publishes its tuple, so observers get the failed status. */
    @Test
    public void refusedRequestsPublishTheirFailedStatus() {
        // No user is logged in, so the API refuses each request.
        assertRefused(DiscoRepository.getAll());
        assertRefused(BillRepository.getByUserId(1));
        assertRefused(BillMonthlyDetailRepository.getByBillIdAfterBillDetailId(1, 0));
        assertRefused(LoadSheddingRepository.getLoadSheddingByBillId(1));
    }

    private static void assertRefused(LiveData<? extends RepositoryTuple<?, LiveData<GenericResponse>>> reply) {
        waitFor(() -> reply.getValue() != null);
        // Only the outer value is awaited; the inner status LiveData is read directly, so it must
        // already hold its value when the tuple is published.
        GenericResponse status = reply.getValue().y.getValue();
        assertFalse(status.success);
        // The error text doubles as the assertion message and must mention the token.
        assertTrue(status.error, status.error.contains("token"));
    }

    @Test
    public void internetCheckLooksUpTheApiHost() {
        // Passes only if the check returns true in the test environment.
        assertTrue(Utility.isInternetAvailable());
    }

    @Test
    public void analyticsEventsReachFirebaseWithTheirBundle() {
        // As the log lines below show, the first argument becomes item_category, the fourth
        // item_name and the last item_content.
        Utility.sendClickEventToFirebase("lesson", "folder", "set", "DashboardActivity", "button", "left", "settings");
        Utility.sendViewEventToFirebase("lesson", "folder", "set", "SettingsActivity");
        List<String> lines = new ArrayList<>();
        // Robolectric's ShadowLog keeps each message logged under the FirebaseAnalytics tag; each
        // is matched below as a whole line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            lines.add(item.msg);
        }
        assertTrue(lines.toString(), lines.contains("event: select_content"));
        assertTrue(lines.contains("select_content: item_name=DashboardActivity"));
        assertTrue(lines.contains("select_content: item_category=lesson"));
        assertTrue(lines.contains("select_content: item_content=settings"));
        assertTrue(lines.contains("event: view_item"));
        assertTrue(lines.contains("view_item: item_name=SettingsActivity"));
    }
}
