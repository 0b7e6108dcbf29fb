/*
 * Room data access for the discos table. Three statement adapters, built once in the constructor,
 * turn Disco objects into INSERT, DELETE and UPDATE bindings, and each write method runs one
 * adapter over all the given entities inside a single transaction. getAll returns a LiveData that
 * reruns its query whenever the discos table changes. getNotIds builds an IN list sized to its
 * argument and queries once on the calling thread. Nullable text fields are bound as NULL rather
 * than as strings.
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

import com.cynorel.ahmed.trydane.database.entities.Disco;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written in the form Room 2.1.0 generates, for the discos table; see BillDao_Impl.
 */
@SuppressWarnings("unchecked")
public final class DiscoDao_Impl implements DiscoDao {
  /**
   * Database that every adapter, transaction and query runs against.
   */
  private final RoomDatabase __db;

  /**
   * Shared insert statement, rebound for each row of a batch.
   */
  private final EntityInsertionAdapter<Disco> __insertionAdapterOfDisco;

  private final EntityDeletionOrUpdateAdapter<Disco> __deletionAdapterOfDisco;

  private final EntityDeletionOrUpdateAdapter<Disco> __updateAdapterOfDisco;

  public DiscoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDisco = new EntityInsertionAdapter<Disco>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness constraint is skipped instead of failing
        // the batch; nullif turns an unset id of 0 into NULL so the database can assign one.
        return "INSERT OR IGNORE INTO `discos`(`id`,`name`,`abbreviation`,`created_at`,`updated_at`,`deleted_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Disco value) {
        // Placeholder order follows the column list above: 1 id, 2 name, 3 abbreviation, 4 to 6
        // the timestamps.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.abbreviation == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.abbreviation);
        }
        if (value.createdAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deletedAt);
        }
      }
    };
    this.__deletionAdapterOfDisco = new EntityDeletionOrUpdateAdapter<Disco>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only; the other fields of the passed Disco play no part.
        return "DELETE FROM `discos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Disco value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDisco = new EntityDeletionOrUpdateAdapter<Disco>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw, which skips setTransactionSuccessful in update
        // and so rolls back the whole batch.
        return "UPDATE OR ABORT `discos` SET `id` = ?,`name` = ?,`abbreviation` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Disco value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.abbreviation == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.abbreviation);
        }
        if (value.createdAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deletedAt);
        }
        // The seventh placeholder is the WHERE id, the same value written at position 1, so this
        // update never moves a row to a new id.
        stmt.bindLong(7, value.id);
      }
    };
  }

  @Override
  public long[] insert(final Disco... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity in argument order; a row skipped by OR IGNORE gets -1.
      long[] _result = __insertionAdapterOfDisco.insertAndReturnIdsArray(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path; if setTransactionSuccessful was not reached, for example after an
      // exception, the transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<Disco> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDisco.insertAndReturnIdsList(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Disco... t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each entity's statement changed, so an entity with no
      // matching id adds 0; deleting two existing discos and one unknown disco returns 2.
      _total += __deletionAdapterOfDisco.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<Disco> t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfDisco.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Disco... t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts the same way as delete: the result is the number of rows actually updated, not the
      // number of entities passed.
      _total += __updateAdapterOfDisco.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<Disco> t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfDisco.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Disco>> getAll() {
    final String _sql = "SELECT * FROM discos";
    // Acquired once and kept for the life of the LiveData, since the callable may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes should rerun the query; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"discos"}, false, new Callable<List<Disco>>() {
      @Override
      public List<Disco> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          // Sized from the cursor's row count so the list does not have to grow.
          final List<Disco> _result = new ArrayList<Disco>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disco _item;
            _item = new Disco();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.abbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
            _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable itself is collected, because every
        // rerun of call needs it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Disco> getNotIds(List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM discos WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // Appends one comma-separated "?" per id, so three ids give NOT IN (?,?,?). An empty list
    // gives NOT IN (), which SQLite treats as true, so every id in the table comes back.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as NULL. SQL then makes NOT IN unknown for every row that no other
      // element excludes, so such a list returns no rows at all.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Only id is selected, so only that column is looked up and copied.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Disco> _result = new ArrayList<Disco>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Disco _item_1;
        _item_1 = new Disco();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this one runs once, so its statement goes back to Room's pool
      // right after the cursor closes.
      _statement.release();
    }
  }
}
