/*
 * Runs one Room write for an array of entities on a background thread and publishes a count
 * through LiveData. The caller builds the task with the entities, then calls execute with one of
 * the TYPE_ constants. doInBackground picks a branch from that code, and picks a DAO from the
 * array's runtime type (Bill, BillMonthlyDetail, Disco, LoadShedding or User). It then inserts,
 * updates, deletes, upserts or syncs the rows. The count it returns reaches onPostExecute on the
 * main thread, which pushes it into the LiveData that getLiveData exposes.
 */
package com.cynorel.ahmed.trydane.database;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.dao.BillDao;
import com.cynorel.ahmed.trydane.database.dao.BillMonthlyDetailDao;
import com.cynorel.ahmed.trydane.database.dao.DiscoDao;
import com.cynorel.ahmed.trydane.database.dao.LoadSheddingDao;
import com.cynorel.ahmed.trydane.database.dao.UserDao;
import com.cynorel.ahmed.trydane.database.entities.BaseEntity;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.Disco;
import com.cynorel.ahmed.trydane.database.entities.LoadShedding;
import com.cynorel.ahmed.trydane.database.entities.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The three generic Integers are the operation code passed to execute, an unused progress type,
 * and the count the task returns.
 */
public class BaseDaoAsyncTask extends AsyncTask<Integer, Integer, Integer> {

    /**
     * Operation codes read from the first execute argument. Any other value falls to the default
     * branch and the task returns 0.
     */
    public static final int TYPE_INSERT = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_DELETE = 3;
    public static final int TYPE_INSERT_UPDATE = 4;
    public static final int TYPE_INSERT_UPDATE_DELETE = 5;

    /**
     * The task writes this exactly once, in onPostExecute, so observers get a single count per
     * run.
     */
    private MutableLiveData<Integer> result = new MutableLiveData<>();

    /**
     * Dispatch tests this array's runtime type, not its elements. Varargs written as separate Bill
     * values build a BaseEntity[], which matches no branch and yields 0. Callers must hand over an
     * actual Bill[] or a similar typed array.
     */
    private BaseEntity[] entities;

    public BaseDaoAsyncTask(BaseEntity... entities) {
        this.entities = entities;
    }

    /**
     * Returned as read-only LiveData so only this task can set the value. Observe it before or
     * right after calling execute.
     */
    public LiveData<Integer> getLiveData() {
        return result;
    }

    /**
     * Only calls super; nothing is prepared before the background work.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs off the main thread, so the blocking DAO calls are allowed here. The integers array
     * must hold at least one value; execute() with no arguments makes integers[0] throw.
     */
    @Override
    public Integer doInBackground(Integer... integers) {
        switch (integers[0]) {
            case TYPE_INSERT: {
                // Each inner chain ends without an else. An entity array of an unlisted type
                // leaves the case through the break below and returns 0.
                if (entities instanceof Bill[]) {
                    // Returns the length of the id array from insert, one entry per input entity.
                    // Entries the DAO did not insert still count.
                    return AppDatabase.getInstance().billDao().insert((Bill[]) entities).length;
                } else if (entities instanceof BillMonthlyDetail[]) {
                    return AppDatabase.getInstance().billMonthlyDetailDao().insert((BillMonthlyDetail[]) entities).length;
                } else if (entities instanceof Disco[]) {
                    return AppDatabase.getInstance().discoDao().insert((Disco[]) entities).length;
                } else if (entities instanceof LoadShedding[]) {
                    return AppDatabase.getInstance().loadSheddingDao().insert((LoadShedding[]) entities).length;
                } else if (entities instanceof User[]) {
                    return AppDatabase.getInstance().userDao().insert((User[]) entities).length;
                }
            }
            // Reached only when the entity type matched no branch; it stops the switch from
            // falling into the next case.
            break;
            case TYPE_UPDATE: {
                if (entities instanceof Bill[]) {
                    // Returns the int count that the DAO's update gives back, unlike the insert
                    // case, which counts inputs.
                    return AppDatabase.getInstance().billDao().update((Bill[]) entities);
                } else if (entities instanceof BillMonthlyDetail[]) {
                    return AppDatabase.getInstance().billMonthlyDetailDao().update((BillMonthlyDetail[]) entities);
                } else if (entities instanceof Disco[]) {
                    return AppDatabase.getInstance().discoDao().update((Disco[]) entities);
                } else if (entities instanceof LoadShedding[]) {
                    return AppDatabase.getInstance().loadSheddingDao().update((LoadShedding[]) entities);
                } else if (entities instanceof User[]) {
                    return AppDatabase.getInstance().userDao().update((User[]) entities);
                }
            }
            break;
            case TYPE_DELETE: {
                if (entities instanceof Bill[]) {
                    // Same pattern as update: the DAO's own int result becomes the task result.
                    return AppDatabase.getInstance().billDao().delete((Bill[]) entities);
                } else if (entities instanceof BillMonthlyDetail[]) {
                    return AppDatabase.getInstance().billMonthlyDetailDao().delete((BillMonthlyDetail[]) entities);
                } else if (entities instanceof Disco[]) {
                    return AppDatabase.getInstance().discoDao().delete((Disco[]) entities);
                } else if (entities instanceof LoadShedding[]) {
                    return AppDatabase.getInstance().loadSheddingDao().delete((LoadShedding[]) entities);
                } else if (entities instanceof User[]) {
                    return AppDatabase.getInstance().userDao().delete((User[]) entities);
                }
            }
            break;
            // Insert all; rows whose insert returned -1 already exist and are updated instead.
            case TYPE_INSERT_UPDATE: {
                if (entities instanceof Bill[]) {
                    // The id array lines up by index with entities, so position i in rows
                    // describes entities[i].
                    long[] rows = AppDatabase.getInstance().billDao().insert((Bill[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        // Collects the indexes whose insert reported -1. For 3 bills with rows [5,
                        // -1, -1], positions becomes [1, 2].
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    // Copies the rejected entities into a Bill[] sized to the collected positions.
                    // In the example above, it holds bills 1 and 2.
                    Bill[] entitiesToUpdate = new Bill[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (Bill) entities[positions.get(i)];
                    }
                    // Runs even when positions is empty, passing a zero-length array to update.
                    AppDatabase.getInstance().billDao().update(entitiesToUpdate);
                    // Returns the number of entities processed, 3 in the example, not the number
                    // inserted or updated.
                    return rows.length;
                } else if (entities instanceof BillMonthlyDetail[]) {
                    long[] rows = AppDatabase.getInstance().billMonthlyDetailDao().insert((BillMonthlyDetail[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    BillMonthlyDetail[] entitiesToUpdate = new BillMonthlyDetail[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (BillMonthlyDetail) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().billMonthlyDetailDao().update(entitiesToUpdate);
                    return rows.length;
                } else if (entities instanceof Disco[]) {
                    long[] rows = AppDatabase.getInstance().discoDao().insert((Disco[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    Disco[] entitiesToUpdate = new Disco[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (Disco) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().discoDao().update(entitiesToUpdate);
                    return rows.length;
                } else if (entities instanceof LoadShedding[]) {
                    long[] rows = AppDatabase.getInstance().loadSheddingDao().insert((LoadShedding[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    LoadShedding[] entitiesToUpdate = new LoadShedding[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (LoadShedding) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().loadSheddingDao().update(entitiesToUpdate);
                    return rows.length;
                } else if (entities instanceof User[]) {
                    long[] rows = AppDatabase.getInstance().userDao().insert((User[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    User[] entitiesToUpdate = new User[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (User) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().userDao().update(entitiesToUpdate);
                    return rows.length;
                }
            }
            break;

            // Delete stored rows not among the given ids, then insert or update the given ones.
            case TYPE_INSERT_UPDATE_DELETE:
                // The same sync steps repeat for each entity type: gather the given ids, delete
                // stored rows outside them, then insert and fall back to update for rows that
                // returned -1.
                if (entities instanceof Bill[]) {
                    BillDao billDao = App.getAppDatabase().billDao();
                    // Reads the id field of every given bill. These are the rows that must survive
                    // the delete that follows.
                    List<Integer> ids = new ArrayList<>();
                    for (Bill bill : (Bill[]) entities) {
                        ids.add(bill.id);
                    }
                    // Fetches the stored bills whose ids are not in the list, then removes them.
                    // The delete must come before the insert so the new rows are not matched by
                    // getNotIds.
                    List<Bill> bills = billDao.getNotIds(ids);
                    billDao.delete(bills);

                    // From here the steps match TYPE_INSERT_UPDATE: insert all, re-collect the -1
                    // positions, and update those entities.
                    long[] rows = AppDatabase.getInstance().billDao().insert((Bill[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    Bill[] entitiesToUpdate = new Bill[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (Bill) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().billDao().update(entitiesToUpdate);
                    // As in the plain upsert, the result is the count of given entities. The
                    // number deleted above is not included.
                    return rows.length;
                } else if (entities instanceof BillMonthlyDetail[]) {
                    BillMonthlyDetailDao billMonthlyDetailDao = App.getAppDatabase().billMonthlyDetailDao();
                    List<Integer> ids = new ArrayList<>();
                    for (BillMonthlyDetail billMonthlyDetail : (BillMonthlyDetail[]) entities) {
                        ids.add(billMonthlyDetail.id);
                    }
                    List<BillMonthlyDetail> billMonthlyDetails = billMonthlyDetailDao.getNotIds(ids);
                    billMonthlyDetailDao.delete(billMonthlyDetails);

                    long[] rows = AppDatabase.getInstance().billMonthlyDetailDao().insert((BillMonthlyDetail[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    BillMonthlyDetail[] entitiesToUpdate = new BillMonthlyDetail[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (BillMonthlyDetail) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().billMonthlyDetailDao().update(entitiesToUpdate);
                    return rows.length;
                } else if (entities instanceof Disco[]) {
                    DiscoDao discoDao = App.getAppDatabase().discoDao();
                    List<Integer> ids = new ArrayList<>();
                    for (Disco disco : (Disco[]) entities) {
                        ids.add(disco.id);
                    }
                    List<Disco> discos = discoDao.getNotIds(ids);
                    discoDao.delete(discos);

                    long[] rows = AppDatabase.getInstance().discoDao().insert((Disco[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    Disco[] entitiesToUpdate = new Disco[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (Disco) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().discoDao().update(entitiesToUpdate);
                    return rows.length;
                } else if (entities instanceof LoadShedding[]) {
                    LoadSheddingDao loadSheddingDao = App.getAppDatabase().loadSheddingDao();
                    List<Integer> ids = new ArrayList<>();
                    for (LoadShedding loadShedding : (LoadShedding[]) entities) {
                        ids.add(loadShedding.id);
                    }
                    List<LoadShedding> loadSheddings = loadSheddingDao.getNotIds(ids);
                    loadSheddingDao.delete(loadSheddings);

                    long[] rows = AppDatabase.getInstance().loadSheddingDao().insert((LoadShedding[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    LoadShedding[] entitiesToUpdate = new LoadShedding[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (LoadShedding) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().loadSheddingDao().update(entitiesToUpdate);
                    return rows.length;
                } else if (entities instanceof User[]) {
                    UserDao userDao = App.getAppDatabase().userDao();
                    List<Integer> ids = new ArrayList<>();
                    for (User user : (User[]) entities) {
                        ids.add(user.id);
                    }
                    List<User> users = userDao.getNotIds(ids);
                    userDao.delete(users);

                    long[] rows = AppDatabase.getInstance().userDao().insert((User[]) entities);
                    List<Integer> positions = new ArrayList<>();
                    for (int i = 0; i < rows.length; i++) {
                        if (rows[i] == -1) {
                            positions.add(i);
                        }
                    }
                    User[] entitiesToUpdate = new User[positions.size()];
                    for (int i = 0; i < positions.size(); i++) {
                        entitiesToUpdate[i] = (User) entities[positions.get(i)];
                    }
                    AppDatabase.getInstance().userDao().update(entitiesToUpdate);
                    return rows.length;
                }
                // Reached when the array matched none of the five types; control then drops to
                // return 0.
                break;

            // Unknown operation codes take this path and return 0.
            default:
                break;
        }
        // 0 is the result for an unknown code or an unmatched entity type. Observers cannot tell
        // it apart from a real zero-row result.
        return 0;
    }

    /**
     * AsyncTask calls this on the main thread with the value doInBackground returned.
     */
    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // setValue must run on the main thread. That holds here because AsyncTask delivers
        // onPostExecute there, so observers receive the count synchronously.
        result.setValue(integer);
    }

    /**
     * Only calls super. doInBackground never publishes progress, so this is not invoked by the
     * shown code.
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
