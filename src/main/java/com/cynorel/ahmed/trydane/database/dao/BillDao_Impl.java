/*
 * Implements BillDao against a RoomDatabase with three statement adapters built in the
 * constructor, and write methods that run each batch inside its own transaction. The insert and
 * update adapters bind the nineteen Bill fields in the same column order as their SQL, binding
 * NULL for each null wrapper or string field, while delete binds only the id. getByUserId returns
 * LiveData that reruns its query whenever the bills table changes. getNotIds builds its IN list at
 * call time and runs once, synchronously, on the calling thread.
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

import com.cynorel.ahmed.trydane.database.entities.Bill;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BillDao_Impl implements BillDao {
  /**
   * Shared by every adapter and query here; transactions and the invalidation tracker both come
   * from it.
   */
  private final RoomDatabase __db;

  /**
   * Reused for both insert overloads, so one SQL text and one binding order serve single rows and
   * batches alike.
   */
  private final EntityInsertionAdapter<Bill> __insertionAdapterOfBill;

  private final EntityDeletionOrUpdateAdapter<Bill> __deletionAdapterOfBill;

  /**
   * Kept apart from the deletion adapter because update binds all nineteen columns plus the WHERE
   * id, while delete binds only the id.
   */
  private final EntityDeletionOrUpdateAdapter<Bill> __updateAdapterOfBill;

  /**
   * Only stores the database and defines the adapters; no SQL runs until a DAO method is called.
   */
  public BillDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBill = new EntityInsertionAdapter<Bill>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite can assign the integer primary key,
        // while a nonzero id is stored as given: id 0 inserts with a generated key, and id 42
        // inserts as 42 unless row 42 already exists, in which case OR IGNORE skips it.
        return "INSERT OR IGNORE INTO `bills`(`id`,`customer_id`,`disco_id`,`reference_no`,`complaint_no`,`address`,`feeder`,`sub_division`,`division`,`bill_owner_first_name`,`bill_owner_last_name`,`meter_no`,`is_three_phase`,`bill_type`,`created_at`,`updated_at`,`deleted_at`,`user_id`,`nick_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bill value) {
        // id is a primitive and is always bound; every later position follows the column order in
        // the SQL above, so reordering one without the other shifts values into the wrong columns.
        stmt.bindLong(1, value.id);
        // Nulls are bound explicitly because the same statement is rebound for each Bill in a
        // batch, and a position left unbound would keep the previous row's value.
        if (value.customerId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.customerId);
        }
        if (value.discoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.discoId);
        }
        if (value.referenceNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.referenceNo);
        }
        if (value.complaintNo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.complaintNo);
        }
        if (value.address == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.address);
        }
        if (value.feeder == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.feeder);
        }
        if (value.subDivision == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.subDivision);
        }
        if (value.division == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.division);
        }
        if (value.billOwnerFirstName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.billOwnerFirstName);
        }
        if (value.billOwnerLastName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.billOwnerLastName);
        }
        if (value.meterNo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.meterNo);
        }
        if (value.isThreePhase == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isThreePhase);
        }
        if (value.billType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.billType);
        }
        if (value.createdAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.deletedAt);
        }
        if (value.userId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.userId);
        }
        if (value.nickName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.nickName);
        }
      }
    };
    this.__deletionAdapterOfBill = new EntityDeletionOrUpdateAdapter<Bill>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the Bill passed in do not affect
        // which row goes; an id with no row deletes nothing and adds 0 to the count.
        return "DELETE FROM `bills` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bill value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfBill = new EntityDeletionOrUpdateAdapter<Bill>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw for that statement instead of silently
        // skipping it as the insert does.
        return "UPDATE OR ABORT `bills` SET `id` = ?,`customer_id` = ?,`disco_id` = ?,`reference_no` = ?,`complaint_no` = ?,`address` = ?,`feeder` = ?,`sub_division` = ?,`division` = ?,`bill_owner_first_name` = ?,`bill_owner_last_name` = ?,`meter_no` = ?,`is_three_phase` = ?,`bill_type` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`user_id` = ?,`nick_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bill value) {
        stmt.bindLong(1, value.id);
        if (value.customerId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.customerId);
        }
        if (value.discoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.discoId);
        }
        if (value.referenceNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.referenceNo);
        }
        if (value.complaintNo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.complaintNo);
        }
        if (value.address == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.address);
        }
        if (value.feeder == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.feeder);
        }
        if (value.subDivision == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.subDivision);
        }
        if (value.division == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.division);
        }
        if (value.billOwnerFirstName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.billOwnerFirstName);
        }
        if (value.billOwnerLastName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.billOwnerLastName);
        }
        if (value.meterNo == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.meterNo);
        }
        if (value.isThreePhase == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isThreePhase);
        }
        if (value.billType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.billType);
        }
        if (value.createdAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.deletedAt);
        }
        if (value.userId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.userId);
        }
        if (value.nickName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.nickName);
        }
        // Position 20 is the WHERE id; position 1 binds the same value, so an update rewrites
        // every column but never moves a row to a new id, and a Bill with no matching row changes
        // nothing.
        stmt.bindLong(20, value.id);
      }
    };
  }

  @Override
  public long[] insert(final Bill... t) {
    // Room's guard against calling this blocking method while a suspending, coroutine-based
    // transaction is open.
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction, so if any row throws, none of the rows from this
    // call are kept.
    __db.beginTransaction();
    try {
      // One id per input element, in argument order; a row skipped by OR IGNORE yields -1 instead
      // of an exception, and empty input gives an empty array.
      long[] _result = __insertionAdapterOfBill.insertAndReturnIdsArray(t);
      // Must come before endTransaction; if an exception skips this line, endTransaction rolls the
      // batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and failure alike, so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<Bill> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same rules as the varargs form, with the ids boxed into a list in input order.
      List<Long> _result = __insertionAdapterOfBill.insertAndReturnIdsList(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Bill... t) {
    __db.assertNotSuspendingTransaction();
    // handleMultiple sums the rows affected per Bill: deleting Bills with ids 3, 5 and 99 when
    // only 3 and 5 exist returns 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfBill.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<Bill> t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfBill.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Bill... t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts changed rows per Bill; an OR ABORT failure on one Bill throws, skips
      // setTransactionSuccessful and so rolls back the earlier updates in the same call.
      _total += __updateAdapterOfBill.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<Bill> t) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfBill.handleMultiple(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Bill>> getByUserId(int userId) {
    // Same query as the interface, with :userId turned into the positional ? bound below.
    final String _sql = "SELECT * FROM bills WHERE user_id = ?";
    // Taken from Room's statement pool once and kept for the life of the returned LiveData,
    // because the callable reruns it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Watching "bills" reruns the callable after committed writes to that table; false means the
    // read is not wrapped in a transaction. The query runs on Room's background executor while the
    // LiveData has active observers, not on the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bills"}, false, new Callable<List<Bill>>() {
      @Override
      public List<Bill> call() throws Exception {
        // false skips copying the cursor into memory; rows are read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on each run, and a column missing from the result
          // throws instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfDiscoId = CursorUtil.getColumnIndexOrThrow(_cursor, "disco_id");
          final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_no");
          final int _cursorIndexOfComplaintNo = CursorUtil.getColumnIndexOrThrow(_cursor, "complaint_no");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "feeder");
          final int _cursorIndexOfSubDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_division");
          final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
          final int _cursorIndexOfBillOwnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_owner_first_name");
          final int _cursorIndexOfBillOwnerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_owner_last_name");
          final int _cursorIndexOfMeterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_no");
          final int _cursorIndexOfIsThreePhase = CursorUtil.getColumnIndexOrThrow(_cursor, "is_three_phase");
          final int _cursorIndexOfBillType = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          // Sized from the row count; a user with no bills yields an empty list, not null.
          final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bill _item;
            _item = new Bill();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            // Integer fields check isNull first because getInt on a NULL column can return 0,
            // which would turn a missing value into 0.
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _item.customerId = null;
            } else {
              _item.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            if (_cursor.isNull(_cursorIndexOfDiscoId)) {
              _item.discoId = null;
            } else {
              _item.discoId = _cursor.getInt(_cursorIndexOfDiscoId);
            }
            // getString returns null for a NULL column, so the string fields need no isNull check.
            _item.referenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
            _item.complaintNo = _cursor.getString(_cursorIndexOfComplaintNo);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.feeder = _cursor.getString(_cursorIndexOfFeeder);
            _item.subDivision = _cursor.getString(_cursorIndexOfSubDivision);
            _item.division = _cursor.getString(_cursorIndexOfDivision);
            _item.billOwnerFirstName = _cursor.getString(_cursorIndexOfBillOwnerFirstName);
            _item.billOwnerLastName = _cursor.getString(_cursorIndexOfBillOwnerLastName);
            _item.meterNo = _cursor.getString(_cursorIndexOfMeterNo);
            if (_cursor.isNull(_cursorIndexOfIsThreePhase)) {
              _item.isThreePhase = null;
            } else {
              _item.isThreePhase = _cursor.getInt(_cursorIndexOfIsThreePhase);
            }
            if (_cursor.isNull(_cursorIndexOfBillType)) {
              _item.billType = null;
            } else {
              _item.billType = _cursor.getInt(_cursorIndexOfBillType);
            }
            _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            }
            _item.nickName = _cursor.getString(_cursorIndexOfNickName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even when mapping throws; the statement stays
          // open for the next rerun.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the callable is garbage-collected, that is, once
      // the LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Bill> getNotIds(List<Integer> ids) {
    // The SQL is built per call because the number of placeholders depends on ids.size(), so ids
    // must not be null.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM bills WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // For ids [3, 7] this gives "SELECT id FROM bills WHERE id NOT IN (?,?)", with 3 bound at
    // position 1 and 7 at position 2. An empty list appends no placeholders, and SQLite then
    // treats NOT IN () as true for every row, so all ids are returned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, and under SQL's NOT IN rules a NULL in the list makes the test
      // never true, so the result is then empty.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike getByUserId, this runs synchronously on the calling thread, and Room rejects it on
    // the main thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Bill> _result = new ArrayList<Bill>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bill _item_1;
        _item_1 = new Bill();
        // Only id is filled; every other field keeps whatever a new Bill() leaves it as.
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, unlike in getByUserId, because this statement is used only once.
      _statement.release();
    }
  }
}
