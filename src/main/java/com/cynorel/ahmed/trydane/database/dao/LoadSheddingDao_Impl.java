/*
 * Room access for load_shedding rows. Insert, delete and update each run a prepared-statement
 * adapter over every passed entity inside one transaction, and return row ids or changed-row
 * counts. getByBillId keeps one bound query alive behind a LiveData that reloads when the table
 * changes. getNotIds runs a single id-only query built to the length of its list. Nullable fields,
 * including the float interval and the integer bill_id, are written as NULL and read back as null
 * rather than 0.
 */
package com.cynorel.ahmed.trydane.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cynorel.ahmed.trydane.database.entities.LoadShedding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written in the form Room 2.1.0 generates, for the load_shedding table; see BillDao_Impl.
 */
@SuppressWarnings("unchecked")
public final class LoadSheddingDao_Impl implements LoadSheddingDao {
  /**
   * Database used by the adapters, the transactions and both queries.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoadShedding> __insertionAdapterOfLoadShedding;

  private final EntityDeletionOrUpdateAdapter<LoadShedding> __deletionAdapterOfLoadShedding;

  private final EntityDeletionOrUpdateAdapter<LoadShedding> __updateAdapterOfLoadShedding;

  public LoadSheddingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement is compiled once and rebound for each entity.
    this.__insertionAdapterOfLoadShedding = new EntityInsertionAdapter<LoadShedding>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif so the database assigns the key; OR IGNORE
        // drops a conflicting row silently instead of aborting the rest.
        return "INSERT OR IGNORE INTO `load_shedding`(`id`,`start_time`,`end_time`,`interval`,`created_at`,`updated_at`,`deleted_at`,`bill_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoadShedding value) {
        stmt.bindLong(1, value.id);
        if (value.startTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.endTime);
        }
        if (value.interval == null) {
          stmt.bindNull(4);
        } else {
          // The Float is widened to double for binding, so a value such as 1.5 is stored
          // unchanged.
          stmt.bindDouble(4, value.interval);
        }
        if (value.createdAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.deletedAt);
        }
        if (value.billId == null) {
          stmt.bindNull(8);
        } else {
          // A null billId is written as NULL, and getByBillId, which compares with =, never
          // returns such a row.
          stmt.bindLong(8, value.billId);
        }
      }
    };
    this.__deletionAdapterOfLoadShedding = new EntityDeletionOrUpdateAdapter<LoadShedding>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; the other columns of the passed object play no part.
        return "DELETE FROM `load_shedding` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoadShedding value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLoadShedding = new EntityDeletionOrUpdateAdapter<LoadShedding>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint clash into an exception, so setTransactionSuccessful is
        // skipped and the batch is rolled back.
        return "UPDATE OR ABORT `load_shedding` SET `id` = ?,`start_time` = ?,`end_time` = ?,`interval` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`bill_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoadShedding value) {
        stmt.bindLong(1, value.id);
        if (value.startTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.startTime);
        }
        if (value.endTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.endTime);
        }
        if (value.interval == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.interval);
        }
        if (value.createdAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.deletedAt);
        }
        if (value.billId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.billId);
        }
        // The ninth placeholder is the WHERE id, the same value bound to id at position 1.
        stmt.bindLong(9, value.id);
      }
    };
  }

  @Override
  public long[] insert(final LoadShedding... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives one row id per entity, in order, and -1 for any row skipped by OR IGNORE; inserting
      // two rows where the second clashes gives [n, -1].
      long[] _result = __insertionAdapterOfLoadShedding.insertAndReturnIdsArray(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, and commits only if setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<LoadShedding> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLoadShedding.insertAndReturnIdsList(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final LoadShedding... t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sum over all entities of the rows deleted; a LoadShedding that is already gone contributes
      // 0.
      _total += __deletionAdapterOfLoadShedding.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<LoadShedding> t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfLoadShedding.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LoadShedding... t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts the rows updated, so passing three objects of which one has no row yields 2.
      _total += __updateAdapterOfLoadShedding.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<LoadShedding> t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfLoadShedding.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LoadShedding>> getByBillId(int billId) {
    // billId is bound at placeholder 1 before the LiveData is built, so the query stays tied to
    // that bill for its whole life.
    final String _sql = "SELECT * FROM load_shedding WHERE bill_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billId);
    // Watches the whole load_shedding table: a write for any bill reruns this query, not only
    // writes for billId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"load_shedding"}, false, new Callable<List<LoadShedding>>() {
      @Override
      public List<LoadShedding> call() throws Exception {
        // call runs on Room's query executor, off the main thread, while the LiveData is active.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          final List<LoadShedding> _result = new ArrayList<LoadShedding>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoadShedding _item;
            _item = new LoadShedding();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.endTime = _cursor.getString(_cursorIndexOfEndTime);
            // getFloat cannot report NULL, so isNull is checked first; a stored NULL becomes null
            // instead of 0.0.
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _item.interval = null;
            } else {
              _item.interval = _cursor.getFloat(_cursorIndexOfInterval);
            }
            _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            // The same check for bill_id, which would otherwise read as 0.
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _item.billId = null;
            } else {
              _item.billId = _cursor.getInt(_cursorIndexOfBillId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits until the callable is collected, since every reload reuses the bound
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<LoadShedding> getNotIds(List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM load_shedding WHERE id NOT IN (");
    // An empty list yields NOT IN (), which SQLite treats as true, so the id of every row comes
    // back.
    final int _inputSize = ids.size();
    // With ids [4, 9] the SQL becomes SELECT id FROM load_shedding WHERE id NOT IN (?,?), and 4
    // and 9 are bound at positions 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null in ids makes NOT IN evaluate to NULL for every row it does not otherwise exclude,
      // so the result is empty.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on the calling thread and returns a plain list, not a LiveData, so later changes to the
    // table are not seen.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<LoadShedding> _result = new ArrayList<LoadShedding>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoadShedding _item_1;
        _item_1 = new LoadShedding();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returned to the shared pool right after use, since this statement is not kept.
      _statement.release();
    }
  }
}
