/*
 * Stores and reads monthly bill detail rows in the bill_monthly_details table through Room. The
 * constructor builds three statement adapters, for insert, delete and update, and each one copies
 * a BillMonthlyDetail's fields into positional SQL parameters. The insert, delete and update
 * methods run each batch inside one transaction on the shared RoomDatabase, so a batch either
 * commits as a whole or rolls back as a whole. Three read methods return LiveData whose Callable
 * re-runs the query and rebuilds entities column by column each time the table changes. getNotIds
 * instead runs a single id-only query on the calling thread. The three Date fields pass through
 * Converters in both directions, and every nullable number maps to SQL NULL.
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

import com.cynorel.ahmed.trydane.database.Converters;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked warnings because the three adapter fields use raw types. Calls such as
 * insertAndReturnIdsArray and handleMultiple are therefore unchecked, even though the anonymous
 * adapters assigned to those fields are typed to BillMonthlyDetail.
 */
@SuppressWarnings("unchecked")
public final class BillMonthlyDetailDao_Impl implements BillMonthlyDetailDao {
  /**
   * Database that every method goes through, whether to open a transaction, run a query or
   * register a LiveData with the invalidation tracker. It is also passed to each adapter so the
   * adapters compile their statements against the same connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind both insert overloads. It owns the INSERT OR IGNORE text and the code that
   * binds all 40 columns of one entity, and it is reused for every row in a batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBillMonthlyDetail;

  /**
   * Adapter behind both delete overloads. It only ever binds the entity's id, so any other field
   * values on the objects passed in have no effect on which rows are removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBillMonthlyDetail;

  /**
   * Adapter behind both update overloads. It rewrites every column of the row whose id matches the
   * entity, which means null fields on the object overwrite stored values with NULL rather than
   * leaving them unchanged.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBillMonthlyDetail;

  /**
   * The constructor runs no SQL itself. It stores the database and creates the three adapters,
   * whose SQL text and bind code are used only when a DAO method later calls them.
   */
  public BillMonthlyDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillMonthlyDetail = new EntityInsertionAdapter<BillMonthlyDetail>(__db) {
      // Column order in this statement is the contract with bind below: the Nth column name
      // receives placeholder N. Adding or reordering a column means changing both the list and
      // every bind index after it.
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a uniqueness or key constraint get skipped silently
        // instead of failing the batch. nullif(?, 0) turns a bound id of 0 into NULL, so an entity
        // whose id is still 0 is inserted without an explicit id value.
        return "INSERT OR IGNORE INTO `bill_monthly_details`(`id`,`total_amount`,`total_units`,`due_date`,`bill_date`,`issue_date`,`peak_units`,`off_peak_units`,`peak_rate`,`off_peak_rate`,`slab_1_number`,`slab_1_rate`,`slab_1_units_consumed`,`slab_2_number`,`slab_2_rate`,`slab_2_units_consumed`,`e_duty`,`tv_fee`,`gs_tax`,`nj_sur`,`fc_sur`,`tr_sur`,`income_tax`,`extra_tax`,`further_tax`,`r_stax`,`meter_rent`,`service_rent`,`fpa`,`total_tax_fpa`,`arrear`,`lp_sur`,`late_total_amount`,`bill_percentage_change`,`adjustment_charges`,`payment`,`created_at`,`updated_at`,`deleted_at`,`bill_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 40 in the same order as the column list above. Every boxed field
      // is checked for null first, because the typed bind calls take primitives and unboxing a
      // null would throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, BillMonthlyDetail value) {
        // id is a primitive and is always bound. An unset id of 0 reaches the nullif in the SQL
        // and is turned into NULL there; for example an id of 7 is kept as 7, while 0 becomes
        // NULL.
        stmt.bindLong(1, value.id);
        // For the numeric fields, a null is bound as SQL NULL. Any other value is passed to
        // bindDouble, so the column stores a double even though reads take it back with getFloat.
        if (value.totalAmount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.totalAmount);
        }
        if (value.totalUnits == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.totalUnits);
        }
        final Long _tmp;
        // The Date is turned into a Long by Converters before binding. Whenever the converter
        // yields null, the column is set to NULL, so the stored form of due_date is whatever that
        // converter produces.
        _tmp = Converters.toTimestamp(value.dueDate);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        // bill_date goes through the same converter as due_date. The read queries compare against
        // this stored form, so a later lookup must pass its Date through the same conversion to
        // match.
        _tmp_1 = Converters.toTimestamp(value.billDate);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.toTimestamp(value.issueDate);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.peakUnits == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.peakUnits);
        }
        if (value.offPeakUnits == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.offPeakUnits);
        }
        if (value.peakRate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.peakRate);
        }
        if (value.offPeakRate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.offPeakRate);
        }
        // The two slab number fields are bound with bindLong, unlike the rates and unit counts,
        // which use bindDouble. They are read back with getInt, so they stay whole numbers.
        if (value.slab1Number == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.slab1Number);
        }
        if (value.slab1Rate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.slab1Rate);
        }
        if (value.slab1UnitsConsumed == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.slab1UnitsConsumed);
        }
        if (value.slab2Number == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.slab2Number);
        }
        if (value.slab2Rate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.slab2Rate);
        }
        if (value.slab2UnitsConsumed == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.slab2UnitsConsumed);
        }
        if (value.eDuty == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.eDuty);
        }
        if (value.tvFee == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.tvFee);
        }
        if (value.gsTax == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.gsTax);
        }
        if (value.njSur == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.njSur);
        }
        if (value.fcSur == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.fcSur);
        }
        if (value.trSur == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.trSur);
        }
        if (value.incomeTax == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.incomeTax);
        }
        if (value.extraTax == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.extraTax);
        }
        if (value.furtherTax == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.furtherTax);
        }
        if (value.rStax == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.rStax);
        }
        if (value.meterRent == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.meterRent);
        }
        if (value.serviceRent == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.serviceRent);
        }
        if (value.fpa == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.fpa);
        }
        if (value.totalTaxFpa == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.totalTaxFpa);
        }
        if (value.arrear == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.arrear);
        }
        if (value.lpSur == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.lpSur);
        }
        if (value.lateTotalAmount == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.lateTotalAmount);
        }
        if (value.billPercentageChange == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.billPercentageChange);
        }
        if (value.adjustmentCharges == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.adjustmentCharges);
        }
        if (value.payment == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.payment);
        }
        // The three audit fields are strings and are stored as text without any conversion. Unlike
        // the three Date fields, their format is whatever the caller put in.
        if (value.createdAt == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.deletedAt);
        }
        // bill_id is bound last, at placeholder 40. A null bill_id stores NULL, and a row stored
        // that way can never be matched by the bill_id = ? filters in the read queries.
        if (value.billId == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.billId);
        }
      }
    };
    this.__deletionAdapterOfBillMonthlyDetail = new EntityDeletionOrUpdateAdapter<BillMonthlyDetail>(__db) {
      // The delete statement keys only on id. A batch with two objects sharing one id deletes that
      // row once, and the second object adds 0 to the count.
      @Override
      public String createQuery() {
        return "DELETE FROM `bill_monthly_details` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillMonthlyDetail value) {
        // Only placeholder 1 exists here. An object whose id is not in the table deletes nothing
        // and adds 0 to the returned total.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfBillMonthlyDetail = new EntityDeletionOrUpdateAdapter<BillMonthlyDetail>(__db) {
      // The SET list repeats the insert's column order, so placeholders 1 to 40 carry the same
      // fields as in the insert. Placeholder 41 is the WHERE key.
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure raise an exception. The exception escapes the update
        // method before setTransactionSuccessful, so endTransaction rolls back every update
        // already applied in the same batch.
        return "UPDATE OR ABORT `bill_monthly_details` SET `id` = ?,`total_amount` = ?,`total_units` = ?,`due_date` = ?,`bill_date` = ?,`issue_date` = ?,`peak_units` = ?,`off_peak_units` = ?,`peak_rate` = ?,`off_peak_rate` = ?,`slab_1_number` = ?,`slab_1_rate` = ?,`slab_1_units_consumed` = ?,`slab_2_number` = ?,`slab_2_rate` = ?,`slab_2_units_consumed` = ?,`e_duty` = ?,`tv_fee` = ?,`gs_tax` = ?,`nj_sur` = ?,`fc_sur` = ?,`tr_sur` = ?,`income_tax` = ?,`extra_tax` = ?,`further_tax` = ?,`r_stax` = ?,`meter_rent` = ?,`service_rent` = ?,`fpa` = ?,`total_tax_fpa` = ?,`arrear` = ?,`lp_sur` = ?,`late_total_amount` = ?,`bill_percentage_change` = ?,`adjustment_charges` = ?,`payment` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`bill_id` = ? WHERE `id` = ?";
      }

      // Binds the same 40 values as the insertion adapter, then the id a second time for the WHERE
      // clause. Any change to the column list must be mirrored in both bind methods.
      @Override
      public void bind(SupportSQLiteStatement stmt, BillMonthlyDetail value) {
        // id is written back to itself, because the same value.id also selects the row at
        // placeholder 41. An update can therefore never move a row to a new id.
        stmt.bindLong(1, value.id);
        if (value.totalAmount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.totalAmount);
        }
        if (value.totalUnits == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.totalUnits);
        }
        final Long _tmp;
        _tmp = Converters.toTimestamp(value.dueDate);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.toTimestamp(value.billDate);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.toTimestamp(value.issueDate);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.peakUnits == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.peakUnits);
        }
        if (value.offPeakUnits == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.offPeakUnits);
        }
        if (value.peakRate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.peakRate);
        }
        if (value.offPeakRate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.offPeakRate);
        }
        if (value.slab1Number == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.slab1Number);
        }
        if (value.slab1Rate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.slab1Rate);
        }
        if (value.slab1UnitsConsumed == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.slab1UnitsConsumed);
        }
        if (value.slab2Number == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.slab2Number);
        }
        if (value.slab2Rate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.slab2Rate);
        }
        if (value.slab2UnitsConsumed == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.slab2UnitsConsumed);
        }
        if (value.eDuty == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.eDuty);
        }
        if (value.tvFee == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.tvFee);
        }
        if (value.gsTax == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.gsTax);
        }
        if (value.njSur == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.njSur);
        }
        if (value.fcSur == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.fcSur);
        }
        if (value.trSur == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.trSur);
        }
        if (value.incomeTax == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.incomeTax);
        }
        if (value.extraTax == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.extraTax);
        }
        if (value.furtherTax == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.furtherTax);
        }
        if (value.rStax == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.rStax);
        }
        if (value.meterRent == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.meterRent);
        }
        if (value.serviceRent == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.serviceRent);
        }
        if (value.fpa == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.fpa);
        }
        if (value.totalTaxFpa == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.totalTaxFpa);
        }
        if (value.arrear == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.arrear);
        }
        if (value.lpSur == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.lpSur);
        }
        if (value.lateTotalAmount == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.lateTotalAmount);
        }
        if (value.billPercentageChange == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.billPercentageChange);
        }
        if (value.adjustmentCharges == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.adjustmentCharges);
        }
        if (value.payment == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.payment);
        }
        if (value.createdAt == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.deletedAt);
        }
        if (value.billId == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.billId);
        }
        // The WHERE key comes from the object. An entity whose id is 0 or not in the table matches
        // no row and contributes 0 to the count, rather than being inserted.
        stmt.bindLong(41, value.id);
      }
    };
  }

  @Override
  public long[] insert(final BillMonthlyDetail... billDetails) {
    // Room checks here that the call is not made from inside a suspending transaction before it
    // starts a blocking one on this thread.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the whole batch commit together. If any bind or insert throws, no row
    // of the batch stays written.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBillMonthlyDetail.insertAndReturnIdsArray(billDetails);
      // The transaction is marked successful only after every row is inserted. Without this call,
      // endTransaction would roll the batch back even on the normal path.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally so the transaction is always closed. It commits if
      // setTransactionSuccessful was reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<BillMonthlyDetail> billsDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBillMonthlyDetail.insertAndReturnIdsList(billsDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final BillMonthlyDetail... billDetails) {
    __db.assertNotSuspendingTransaction();
    // The count starts at 0 and receives the sum handleMultiple builds from each statement's
    // affected-row count. An empty input therefore returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBillMonthlyDetail.handleMultiple(billDetails);
      // Marks the batch committed only after every delete has run. A failure part way through
      // rolls back the deletes already done.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<BillMonthlyDetail> billsDetails) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBillMonthlyDetail.handleMultiple(billsDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BillMonthlyDetail... billDetails) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the shared update statement once per entity, rebinding all 41
      // parameters each time, and adds up the changed-row counts.
      _total +=__updateAdapterOfBillMonthlyDetail.handleMultiple(billDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<BillMonthlyDetail> billsDetails) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBillMonthlyDetail.handleMultiple(billsDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<BillMonthlyDetail> getByBillIdAndDate(final int billId, final Date date) {
    // LIMIT 1 with no ORDER BY: when several rows share the same bill_id and bill_date, which one
    // is returned is left to SQLite.
    final String _sql = "SELECT * FROM bill_monthly_details WHERE bill_id = ? AND bill_date=? LIMIT 1";
    // The statement is acquired once with two slots and kept for the life of the LiveData. Every
    // re-run reuses these bindings, so the bill id and date are fixed when this method is called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billId);
    _argIndex = 2;
    final Long _tmp;
    // The date is converted the same way bind stores bill_date, so the comparison is between
    // stored forms. If the converter yields null, bill_date = NULL is never true in SQL, and the
    // LiveData always holds null.
    _tmp = Converters.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Registers the query with the invalidation tracker for bill_monthly_details only. The false
    // flag means no transaction is opened around each run, and the Callable is run again after
    // every write to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bill_monthly_details"}, false, new Callable<BillMonthlyDetail>() {
      @Override
      public BillMonthlyDetail call() throws Exception {
        // Runs the already bound statement. The false argument asks for no cancellation signal, so
        // a run in progress finishes even if no one is observing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name on every run, so the SELECT * order does not
          // matter. A missing column throws, and the LiveData delivers nothing for that run.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "total_units");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfBillDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_date");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
          final int _cursorIndexOfPeakUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "peak_units");
          final int _cursorIndexOfOffPeakUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "off_peak_units");
          final int _cursorIndexOfPeakRate = CursorUtil.getColumnIndexOrThrow(_cursor, "peak_rate");
          final int _cursorIndexOfOffPeakRate = CursorUtil.getColumnIndexOrThrow(_cursor, "off_peak_rate");
          final int _cursorIndexOfSlab1Number = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_number");
          final int _cursorIndexOfSlab1Rate = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_rate");
          final int _cursorIndexOfSlab1UnitsConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_units_consumed");
          final int _cursorIndexOfSlab2Number = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_number");
          final int _cursorIndexOfSlab2Rate = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_rate");
          final int _cursorIndexOfSlab2UnitsConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_units_consumed");
          final int _cursorIndexOfEDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "e_duty");
          final int _cursorIndexOfTvFee = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_fee");
          final int _cursorIndexOfGsTax = CursorUtil.getColumnIndexOrThrow(_cursor, "gs_tax");
          final int _cursorIndexOfNjSur = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_sur");
          final int _cursorIndexOfFcSur = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_sur");
          final int _cursorIndexOfTrSur = CursorUtil.getColumnIndexOrThrow(_cursor, "tr_sur");
          final int _cursorIndexOfIncomeTax = CursorUtil.getColumnIndexOrThrow(_cursor, "income_tax");
          final int _cursorIndexOfExtraTax = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_tax");
          final int _cursorIndexOfFurtherTax = CursorUtil.getColumnIndexOrThrow(_cursor, "further_tax");
          final int _cursorIndexOfRStax = CursorUtil.getColumnIndexOrThrow(_cursor, "r_stax");
          final int _cursorIndexOfMeterRent = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_rent");
          final int _cursorIndexOfServiceRent = CursorUtil.getColumnIndexOrThrow(_cursor, "service_rent");
          final int _cursorIndexOfFpa = CursorUtil.getColumnIndexOrThrow(_cursor, "fpa");
          final int _cursorIndexOfTotalTaxFpa = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_fpa");
          final int _cursorIndexOfArrear = CursorUtil.getColumnIndexOrThrow(_cursor, "arrear");
          final int _cursorIndexOfLpSur = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_sur");
          final int _cursorIndexOfLateTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "late_total_amount");
          final int _cursorIndexOfBillPercentageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_percentage_change");
          final int _cursorIndexOfAdjustmentCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment_charges");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          final BillMonthlyDetail _result;
          // moveToFirst returns false on an empty result, which is how the null result below is
          // chosen. Only the first row is read.
          if(_cursor.moveToFirst()) {
            _result = new BillMonthlyDetail();
            // id is read with getInt, matching the entity's primitive id. No null check is needed,
            // since the read path always assigns a value.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            // The isNull check is needed because getFloat returns a primitive and cannot report
            // NULL. Without the check, a missing amount would arrive as 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
              _result.totalAmount = null;
            } else {
              // Values stored by bindDouble are narrowed to float here. For example, 1234.5
              // survives exactly, but a value like 0.1 comes back as the nearest float, not the
              // stored double.
              _result.totalAmount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            }
            if (_cursor.isNull(_cursorIndexOfTotalUnits)) {
              _result.totalUnits = null;
            } else {
              _result.totalUnits = _cursor.getFloat(_cursorIndexOfTotalUnits);
            }
            // Each date column is read as a Long, or as null when the column is NULL, and handed
            // to Converters to rebuild the Date. This mirrors the conversion used on write.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDueDate);
            }
            _result.dueDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBillDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBillDate);
            }
            _result.billDate = Converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIssueDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfIssueDate);
            }
            _result.issueDate = Converters.fromTimestamp(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfPeakUnits)) {
              _result.peakUnits = null;
            } else {
              _result.peakUnits = _cursor.getFloat(_cursorIndexOfPeakUnits);
            }
            if (_cursor.isNull(_cursorIndexOfOffPeakUnits)) {
              _result.offPeakUnits = null;
            } else {
              _result.offPeakUnits = _cursor.getFloat(_cursorIndexOfOffPeakUnits);
            }
            if (_cursor.isNull(_cursorIndexOfPeakRate)) {
              _result.peakRate = null;
            } else {
              _result.peakRate = _cursor.getFloat(_cursorIndexOfPeakRate);
            }
            if (_cursor.isNull(_cursorIndexOfOffPeakRate)) {
              _result.offPeakRate = null;
            } else {
              _result.offPeakRate = _cursor.getFloat(_cursorIndexOfOffPeakRate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1Number)) {
              _result.slab1Number = null;
            } else {
              // Slab numbers come back through getInt. This pairs with the bindLong used on write
              // and keeps them integral.
              _result.slab1Number = _cursor.getInt(_cursorIndexOfSlab1Number);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1Rate)) {
              _result.slab1Rate = null;
            } else {
              _result.slab1Rate = _cursor.getFloat(_cursorIndexOfSlab1Rate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1UnitsConsumed)) {
              _result.slab1UnitsConsumed = null;
            } else {
              _result.slab1UnitsConsumed = _cursor.getFloat(_cursorIndexOfSlab1UnitsConsumed);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2Number)) {
              _result.slab2Number = null;
            } else {
              _result.slab2Number = _cursor.getInt(_cursorIndexOfSlab2Number);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2Rate)) {
              _result.slab2Rate = null;
            } else {
              _result.slab2Rate = _cursor.getFloat(_cursorIndexOfSlab2Rate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2UnitsConsumed)) {
              _result.slab2UnitsConsumed = null;
            } else {
              _result.slab2UnitsConsumed = _cursor.getFloat(_cursorIndexOfSlab2UnitsConsumed);
            }
            if (_cursor.isNull(_cursorIndexOfEDuty)) {
              _result.eDuty = null;
            } else {
              _result.eDuty = _cursor.getFloat(_cursorIndexOfEDuty);
            }
            if (_cursor.isNull(_cursorIndexOfTvFee)) {
              _result.tvFee = null;
            } else {
              _result.tvFee = _cursor.getFloat(_cursorIndexOfTvFee);
            }
            if (_cursor.isNull(_cursorIndexOfGsTax)) {
              _result.gsTax = null;
            } else {
              _result.gsTax = _cursor.getFloat(_cursorIndexOfGsTax);
            }
            if (_cursor.isNull(_cursorIndexOfNjSur)) {
              _result.njSur = null;
            } else {
              _result.njSur = _cursor.getFloat(_cursorIndexOfNjSur);
            }
            if (_cursor.isNull(_cursorIndexOfFcSur)) {
              _result.fcSur = null;
            } else {
              _result.fcSur = _cursor.getFloat(_cursorIndexOfFcSur);
            }
            if (_cursor.isNull(_cursorIndexOfTrSur)) {
              _result.trSur = null;
            } else {
              _result.trSur = _cursor.getFloat(_cursorIndexOfTrSur);
            }
            if (_cursor.isNull(_cursorIndexOfIncomeTax)) {
              _result.incomeTax = null;
            } else {
              _result.incomeTax = _cursor.getFloat(_cursorIndexOfIncomeTax);
            }
            if (_cursor.isNull(_cursorIndexOfExtraTax)) {
              _result.extraTax = null;
            } else {
              _result.extraTax = _cursor.getFloat(_cursorIndexOfExtraTax);
            }
            if (_cursor.isNull(_cursorIndexOfFurtherTax)) {
              _result.furtherTax = null;
            } else {
              _result.furtherTax = _cursor.getFloat(_cursorIndexOfFurtherTax);
            }
            if (_cursor.isNull(_cursorIndexOfRStax)) {
              _result.rStax = null;
            } else {
              _result.rStax = _cursor.getFloat(_cursorIndexOfRStax);
            }
            if (_cursor.isNull(_cursorIndexOfMeterRent)) {
              _result.meterRent = null;
            } else {
              _result.meterRent = _cursor.getFloat(_cursorIndexOfMeterRent);
            }
            if (_cursor.isNull(_cursorIndexOfServiceRent)) {
              _result.serviceRent = null;
            } else {
              _result.serviceRent = _cursor.getFloat(_cursorIndexOfServiceRent);
            }
            if (_cursor.isNull(_cursorIndexOfFpa)) {
              _result.fpa = null;
            } else {
              _result.fpa = _cursor.getFloat(_cursorIndexOfFpa);
            }
            if (_cursor.isNull(_cursorIndexOfTotalTaxFpa)) {
              _result.totalTaxFpa = null;
            } else {
              _result.totalTaxFpa = _cursor.getFloat(_cursorIndexOfTotalTaxFpa);
            }
            if (_cursor.isNull(_cursorIndexOfArrear)) {
              _result.arrear = null;
            } else {
              _result.arrear = _cursor.getFloat(_cursorIndexOfArrear);
            }
            if (_cursor.isNull(_cursorIndexOfLpSur)) {
              _result.lpSur = null;
            } else {
              _result.lpSur = _cursor.getFloat(_cursorIndexOfLpSur);
            }
            if (_cursor.isNull(_cursorIndexOfLateTotalAmount)) {
              _result.lateTotalAmount = null;
            } else {
              _result.lateTotalAmount = _cursor.getFloat(_cursorIndexOfLateTotalAmount);
            }
            if (_cursor.isNull(_cursorIndexOfBillPercentageChange)) {
              _result.billPercentageChange = null;
            } else {
              _result.billPercentageChange = _cursor.getFloat(_cursorIndexOfBillPercentageChange);
            }
            if (_cursor.isNull(_cursorIndexOfAdjustmentCharges)) {
              _result.adjustmentCharges = null;
            } else {
              _result.adjustmentCharges = _cursor.getFloat(_cursorIndexOfAdjustmentCharges);
            }
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _result.payment = null;
            } else {
              _result.payment = _cursor.getFloat(_cursorIndexOfPayment);
            }
            // getString already returns null for a NULL column, so these three text fields need no
            // isNull branch.
            _result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _result.deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            // bill_id is checked for NULL before getInt. A row with no bill id keeps billId null
            // instead of reading back as 0.
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _result.billId = null;
            } else {
              _result.billId = _cursor.getInt(_cursorIndexOfBillId);
            }
          } else {
            // No matching row leaves the result null. LiveData observers see null, not an empty
            // entity.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including failed ones. The statement stays open
          // because later re-runs need it.
          _cursor.close();
        }
      }

      // The shared statement is handed back to Room's pool only when the Callable object is
      // finalized, that is after the LiveData and its callable are no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BillMonthlyDetail>> getByBillIdAfterBillDetailId(final int billId,
      final int afterMonthlyDetailId) {
    // Filtering is by id while ordering is by bill_date. For example, after=4 over ids 3, 5 and 8
    // keeps 5 and 8, then sorts those two by date. Rows with a NULL bill_date sort last in DESC
    // order in SQLite.
    final String _sql = "SELECT * FROM bill_monthly_details WHERE bill_id = ? AND id > ? ORDER BY bill_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billId);
    _argIndex = 2;
    // The cutoff id is bound once, so later rows that receive larger ids appear on the next re-run
    // without a new call.
    _statement.bindLong(_argIndex, afterMonthlyDetailId);
    // Uses the same invalidation-driven LiveData pattern as getByBillIdAndDate, but the result is
    // a list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bill_monthly_details"}, false, new Callable<List<BillMonthlyDetail>>() {
      @Override
      public List<BillMonthlyDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "total_units");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfBillDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_date");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
          final int _cursorIndexOfPeakUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "peak_units");
          final int _cursorIndexOfOffPeakUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "off_peak_units");
          final int _cursorIndexOfPeakRate = CursorUtil.getColumnIndexOrThrow(_cursor, "peak_rate");
          final int _cursorIndexOfOffPeakRate = CursorUtil.getColumnIndexOrThrow(_cursor, "off_peak_rate");
          final int _cursorIndexOfSlab1Number = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_number");
          final int _cursorIndexOfSlab1Rate = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_rate");
          final int _cursorIndexOfSlab1UnitsConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_units_consumed");
          final int _cursorIndexOfSlab2Number = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_number");
          final int _cursorIndexOfSlab2Rate = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_rate");
          final int _cursorIndexOfSlab2UnitsConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_units_consumed");
          final int _cursorIndexOfEDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "e_duty");
          final int _cursorIndexOfTvFee = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_fee");
          final int _cursorIndexOfGsTax = CursorUtil.getColumnIndexOrThrow(_cursor, "gs_tax");
          final int _cursorIndexOfNjSur = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_sur");
          final int _cursorIndexOfFcSur = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_sur");
          final int _cursorIndexOfTrSur = CursorUtil.getColumnIndexOrThrow(_cursor, "tr_sur");
          final int _cursorIndexOfIncomeTax = CursorUtil.getColumnIndexOrThrow(_cursor, "income_tax");
          final int _cursorIndexOfExtraTax = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_tax");
          final int _cursorIndexOfFurtherTax = CursorUtil.getColumnIndexOrThrow(_cursor, "further_tax");
          final int _cursorIndexOfRStax = CursorUtil.getColumnIndexOrThrow(_cursor, "r_stax");
          final int _cursorIndexOfMeterRent = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_rent");
          final int _cursorIndexOfServiceRent = CursorUtil.getColumnIndexOrThrow(_cursor, "service_rent");
          final int _cursorIndexOfFpa = CursorUtil.getColumnIndexOrThrow(_cursor, "fpa");
          final int _cursorIndexOfTotalTaxFpa = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_fpa");
          final int _cursorIndexOfArrear = CursorUtil.getColumnIndexOrThrow(_cursor, "arrear");
          final int _cursorIndexOfLpSur = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_sur");
          final int _cursorIndexOfLateTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "late_total_amount");
          final int _cursorIndexOfBillPercentageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_percentage_change");
          final int _cursorIndexOfAdjustmentCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment_charges");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          // The list is pre-sized to the row count. When nothing matches, the LiveData emits an
          // empty list rather than null.
          final List<BillMonthlyDetail> _result = new ArrayList<BillMonthlyDetail>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in the query's
          // bill_date order, and the list keeps that order.
          while(_cursor.moveToNext()) {
            final BillMonthlyDetail _item;
            _item = new BillMonthlyDetail();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
              _item.totalAmount = null;
            } else {
              _item.totalAmount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            }
            if (_cursor.isNull(_cursorIndexOfTotalUnits)) {
              _item.totalUnits = null;
            } else {
              _item.totalUnits = _cursor.getFloat(_cursorIndexOfTotalUnits);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDueDate);
            }
            _item.dueDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBillDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBillDate);
            }
            _item.billDate = Converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIssueDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfIssueDate);
            }
            _item.issueDate = Converters.fromTimestamp(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfPeakUnits)) {
              _item.peakUnits = null;
            } else {
              _item.peakUnits = _cursor.getFloat(_cursorIndexOfPeakUnits);
            }
            if (_cursor.isNull(_cursorIndexOfOffPeakUnits)) {
              _item.offPeakUnits = null;
            } else {
              _item.offPeakUnits = _cursor.getFloat(_cursorIndexOfOffPeakUnits);
            }
            if (_cursor.isNull(_cursorIndexOfPeakRate)) {
              _item.peakRate = null;
            } else {
              _item.peakRate = _cursor.getFloat(_cursorIndexOfPeakRate);
            }
            if (_cursor.isNull(_cursorIndexOfOffPeakRate)) {
              _item.offPeakRate = null;
            } else {
              _item.offPeakRate = _cursor.getFloat(_cursorIndexOfOffPeakRate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1Number)) {
              _item.slab1Number = null;
            } else {
              _item.slab1Number = _cursor.getInt(_cursorIndexOfSlab1Number);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1Rate)) {
              _item.slab1Rate = null;
            } else {
              _item.slab1Rate = _cursor.getFloat(_cursorIndexOfSlab1Rate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1UnitsConsumed)) {
              _item.slab1UnitsConsumed = null;
            } else {
              _item.slab1UnitsConsumed = _cursor.getFloat(_cursorIndexOfSlab1UnitsConsumed);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2Number)) {
              _item.slab2Number = null;
            } else {
              _item.slab2Number = _cursor.getInt(_cursorIndexOfSlab2Number);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2Rate)) {
              _item.slab2Rate = null;
            } else {
              _item.slab2Rate = _cursor.getFloat(_cursorIndexOfSlab2Rate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2UnitsConsumed)) {
              _item.slab2UnitsConsumed = null;
            } else {
              _item.slab2UnitsConsumed = _cursor.getFloat(_cursorIndexOfSlab2UnitsConsumed);
            }
            if (_cursor.isNull(_cursorIndexOfEDuty)) {
              _item.eDuty = null;
            } else {
              _item.eDuty = _cursor.getFloat(_cursorIndexOfEDuty);
            }
            if (_cursor.isNull(_cursorIndexOfTvFee)) {
              _item.tvFee = null;
            } else {
              _item.tvFee = _cursor.getFloat(_cursorIndexOfTvFee);
            }
            if (_cursor.isNull(_cursorIndexOfGsTax)) {
              _item.gsTax = null;
            } else {
              _item.gsTax = _cursor.getFloat(_cursorIndexOfGsTax);
            }
            if (_cursor.isNull(_cursorIndexOfNjSur)) {
              _item.njSur = null;
            } else {
              _item.njSur = _cursor.getFloat(_cursorIndexOfNjSur);
            }
            if (_cursor.isNull(_cursorIndexOfFcSur)) {
              _item.fcSur = null;
            } else {
              _item.fcSur = _cursor.getFloat(_cursorIndexOfFcSur);
            }
            if (_cursor.isNull(_cursorIndexOfTrSur)) {
              _item.trSur = null;
            } else {
              _item.trSur = _cursor.getFloat(_cursorIndexOfTrSur);
            }
            if (_cursor.isNull(_cursorIndexOfIncomeTax)) {
              _item.incomeTax = null;
            } else {
              _item.incomeTax = _cursor.getFloat(_cursorIndexOfIncomeTax);
            }
            if (_cursor.isNull(_cursorIndexOfExtraTax)) {
              _item.extraTax = null;
            } else {
              _item.extraTax = _cursor.getFloat(_cursorIndexOfExtraTax);
            }
            if (_cursor.isNull(_cursorIndexOfFurtherTax)) {
              _item.furtherTax = null;
            } else {
              _item.furtherTax = _cursor.getFloat(_cursorIndexOfFurtherTax);
            }
            if (_cursor.isNull(_cursorIndexOfRStax)) {
              _item.rStax = null;
            } else {
              _item.rStax = _cursor.getFloat(_cursorIndexOfRStax);
            }
            if (_cursor.isNull(_cursorIndexOfMeterRent)) {
              _item.meterRent = null;
            } else {
              _item.meterRent = _cursor.getFloat(_cursorIndexOfMeterRent);
            }
            if (_cursor.isNull(_cursorIndexOfServiceRent)) {
              _item.serviceRent = null;
            } else {
              _item.serviceRent = _cursor.getFloat(_cursorIndexOfServiceRent);
            }
            if (_cursor.isNull(_cursorIndexOfFpa)) {
              _item.fpa = null;
            } else {
              _item.fpa = _cursor.getFloat(_cursorIndexOfFpa);
            }
            if (_cursor.isNull(_cursorIndexOfTotalTaxFpa)) {
              _item.totalTaxFpa = null;
            } else {
              _item.totalTaxFpa = _cursor.getFloat(_cursorIndexOfTotalTaxFpa);
            }
            if (_cursor.isNull(_cursorIndexOfArrear)) {
              _item.arrear = null;
            } else {
              _item.arrear = _cursor.getFloat(_cursorIndexOfArrear);
            }
            if (_cursor.isNull(_cursorIndexOfLpSur)) {
              _item.lpSur = null;
            } else {
              _item.lpSur = _cursor.getFloat(_cursorIndexOfLpSur);
            }
            if (_cursor.isNull(_cursorIndexOfLateTotalAmount)) {
              _item.lateTotalAmount = null;
            } else {
              _item.lateTotalAmount = _cursor.getFloat(_cursorIndexOfLateTotalAmount);
            }
            if (_cursor.isNull(_cursorIndexOfBillPercentageChange)) {
              _item.billPercentageChange = null;
            } else {
              _item.billPercentageChange = _cursor.getFloat(_cursorIndexOfBillPercentageChange);
            }
            if (_cursor.isNull(_cursorIndexOfAdjustmentCharges)) {
              _item.adjustmentCharges = null;
            } else {
              _item.adjustmentCharges = _cursor.getFloat(_cursorIndexOfAdjustmentCharges);
            }
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _item.payment = null;
            } else {
              _item.payment = _cursor.getFloat(_cursorIndexOfPayment);
            }
            _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _item.billId = null;
            } else {
              _item.billId = _cursor.getInt(_cursorIndexOfBillId);
            }
            // Each row becomes a new BillMonthlyDetail. No object is shared between list entries
            // or between runs.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BillMonthlyDetail>> getHistoryByBillIdAndBillMonthlyDetailId(
      final int billId, final Date billMonthlyDetailDate) {
    // The strict < together with DESC and LIMIT 12 picks the twelve bill dates just before the
    // cutoff. For example, with monthly rows Jan to Dec and a cutoff of Dec, it returns Nov back
    // to Jan, which is 11 rows.
    final String _sql = "SELECT * FROM bill_monthly_details WHERE bill_id = ? AND bill_date < ? ORDER BY bill_date DESC LIMIT 12";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billId);
    _argIndex = 2;
    final Long _tmp;
    // The cutoff is converted like the stored bill_date. A null conversion binds NULL, bill_date <
    // NULL is never true, and the list is always empty.
    _tmp = Converters.toTimestamp(billMonthlyDetailDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Re-runs on any change to bill_monthly_details, so a newly inserted earlier month shows up in
    // the history automatically.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bill_monthly_details"}, false, new Callable<List<BillMonthlyDetail>>() {
      @Override
      public List<BillMonthlyDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
          final int _cursorIndexOfTotalUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "total_units");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfBillDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_date");
          final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
          final int _cursorIndexOfPeakUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "peak_units");
          final int _cursorIndexOfOffPeakUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "off_peak_units");
          final int _cursorIndexOfPeakRate = CursorUtil.getColumnIndexOrThrow(_cursor, "peak_rate");
          final int _cursorIndexOfOffPeakRate = CursorUtil.getColumnIndexOrThrow(_cursor, "off_peak_rate");
          final int _cursorIndexOfSlab1Number = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_number");
          final int _cursorIndexOfSlab1Rate = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_rate");
          final int _cursorIndexOfSlab1UnitsConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_1_units_consumed");
          final int _cursorIndexOfSlab2Number = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_number");
          final int _cursorIndexOfSlab2Rate = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_rate");
          final int _cursorIndexOfSlab2UnitsConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "slab_2_units_consumed");
          final int _cursorIndexOfEDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "e_duty");
          final int _cursorIndexOfTvFee = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_fee");
          final int _cursorIndexOfGsTax = CursorUtil.getColumnIndexOrThrow(_cursor, "gs_tax");
          final int _cursorIndexOfNjSur = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_sur");
          final int _cursorIndexOfFcSur = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_sur");
          final int _cursorIndexOfTrSur = CursorUtil.getColumnIndexOrThrow(_cursor, "tr_sur");
          final int _cursorIndexOfIncomeTax = CursorUtil.getColumnIndexOrThrow(_cursor, "income_tax");
          final int _cursorIndexOfExtraTax = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_tax");
          final int _cursorIndexOfFurtherTax = CursorUtil.getColumnIndexOrThrow(_cursor, "further_tax");
          final int _cursorIndexOfRStax = CursorUtil.getColumnIndexOrThrow(_cursor, "r_stax");
          final int _cursorIndexOfMeterRent = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_rent");
          final int _cursorIndexOfServiceRent = CursorUtil.getColumnIndexOrThrow(_cursor, "service_rent");
          final int _cursorIndexOfFpa = CursorUtil.getColumnIndexOrThrow(_cursor, "fpa");
          final int _cursorIndexOfTotalTaxFpa = CursorUtil.getColumnIndexOrThrow(_cursor, "total_tax_fpa");
          final int _cursorIndexOfArrear = CursorUtil.getColumnIndexOrThrow(_cursor, "arrear");
          final int _cursorIndexOfLpSur = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_sur");
          final int _cursorIndexOfLateTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "late_total_amount");
          final int _cursorIndexOfBillPercentageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_percentage_change");
          final int _cursorIndexOfAdjustmentCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustment_charges");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          // The count here is at most 12 because of the LIMIT, and it is 0 when the bill has no
          // earlier rows.
          final List<BillMonthlyDetail> _result = new ArrayList<BillMonthlyDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillMonthlyDetail _item;
            _item = new BillMonthlyDetail();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
              _item.totalAmount = null;
            } else {
              _item.totalAmount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            }
            if (_cursor.isNull(_cursorIndexOfTotalUnits)) {
              _item.totalUnits = null;
            } else {
              _item.totalUnits = _cursor.getFloat(_cursorIndexOfTotalUnits);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDueDate);
            }
            _item.dueDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBillDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBillDate);
            }
            _item.billDate = Converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIssueDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfIssueDate);
            }
            _item.issueDate = Converters.fromTimestamp(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfPeakUnits)) {
              _item.peakUnits = null;
            } else {
              _item.peakUnits = _cursor.getFloat(_cursorIndexOfPeakUnits);
            }
            if (_cursor.isNull(_cursorIndexOfOffPeakUnits)) {
              _item.offPeakUnits = null;
            } else {
              _item.offPeakUnits = _cursor.getFloat(_cursorIndexOfOffPeakUnits);
            }
            if (_cursor.isNull(_cursorIndexOfPeakRate)) {
              _item.peakRate = null;
            } else {
              _item.peakRate = _cursor.getFloat(_cursorIndexOfPeakRate);
            }
            if (_cursor.isNull(_cursorIndexOfOffPeakRate)) {
              _item.offPeakRate = null;
            } else {
              _item.offPeakRate = _cursor.getFloat(_cursorIndexOfOffPeakRate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1Number)) {
              _item.slab1Number = null;
            } else {
              _item.slab1Number = _cursor.getInt(_cursorIndexOfSlab1Number);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1Rate)) {
              _item.slab1Rate = null;
            } else {
              _item.slab1Rate = _cursor.getFloat(_cursorIndexOfSlab1Rate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab1UnitsConsumed)) {
              _item.slab1UnitsConsumed = null;
            } else {
              _item.slab1UnitsConsumed = _cursor.getFloat(_cursorIndexOfSlab1UnitsConsumed);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2Number)) {
              _item.slab2Number = null;
            } else {
              _item.slab2Number = _cursor.getInt(_cursorIndexOfSlab2Number);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2Rate)) {
              _item.slab2Rate = null;
            } else {
              _item.slab2Rate = _cursor.getFloat(_cursorIndexOfSlab2Rate);
            }
            if (_cursor.isNull(_cursorIndexOfSlab2UnitsConsumed)) {
              _item.slab2UnitsConsumed = null;
            } else {
              _item.slab2UnitsConsumed = _cursor.getFloat(_cursorIndexOfSlab2UnitsConsumed);
            }
            if (_cursor.isNull(_cursorIndexOfEDuty)) {
              _item.eDuty = null;
            } else {
              _item.eDuty = _cursor.getFloat(_cursorIndexOfEDuty);
            }
            if (_cursor.isNull(_cursorIndexOfTvFee)) {
              _item.tvFee = null;
            } else {
              _item.tvFee = _cursor.getFloat(_cursorIndexOfTvFee);
            }
            if (_cursor.isNull(_cursorIndexOfGsTax)) {
              _item.gsTax = null;
            } else {
              _item.gsTax = _cursor.getFloat(_cursorIndexOfGsTax);
            }
            if (_cursor.isNull(_cursorIndexOfNjSur)) {
              _item.njSur = null;
            } else {
              _item.njSur = _cursor.getFloat(_cursorIndexOfNjSur);
            }
            if (_cursor.isNull(_cursorIndexOfFcSur)) {
              _item.fcSur = null;
            } else {
              _item.fcSur = _cursor.getFloat(_cursorIndexOfFcSur);
            }
            if (_cursor.isNull(_cursorIndexOfTrSur)) {
              _item.trSur = null;
            } else {
              _item.trSur = _cursor.getFloat(_cursorIndexOfTrSur);
            }
            if (_cursor.isNull(_cursorIndexOfIncomeTax)) {
              _item.incomeTax = null;
            } else {
              _item.incomeTax = _cursor.getFloat(_cursorIndexOfIncomeTax);
            }
            if (_cursor.isNull(_cursorIndexOfExtraTax)) {
              _item.extraTax = null;
            } else {
              _item.extraTax = _cursor.getFloat(_cursorIndexOfExtraTax);
            }
            if (_cursor.isNull(_cursorIndexOfFurtherTax)) {
              _item.furtherTax = null;
            } else {
              _item.furtherTax = _cursor.getFloat(_cursorIndexOfFurtherTax);
            }
            if (_cursor.isNull(_cursorIndexOfRStax)) {
              _item.rStax = null;
            } else {
              _item.rStax = _cursor.getFloat(_cursorIndexOfRStax);
            }
            if (_cursor.isNull(_cursorIndexOfMeterRent)) {
              _item.meterRent = null;
            } else {
              _item.meterRent = _cursor.getFloat(_cursorIndexOfMeterRent);
            }
            if (_cursor.isNull(_cursorIndexOfServiceRent)) {
              _item.serviceRent = null;
            } else {
              _item.serviceRent = _cursor.getFloat(_cursorIndexOfServiceRent);
            }
            if (_cursor.isNull(_cursorIndexOfFpa)) {
              _item.fpa = null;
            } else {
              _item.fpa = _cursor.getFloat(_cursorIndexOfFpa);
            }
            if (_cursor.isNull(_cursorIndexOfTotalTaxFpa)) {
              _item.totalTaxFpa = null;
            } else {
              _item.totalTaxFpa = _cursor.getFloat(_cursorIndexOfTotalTaxFpa);
            }
            if (_cursor.isNull(_cursorIndexOfArrear)) {
              _item.arrear = null;
            } else {
              _item.arrear = _cursor.getFloat(_cursorIndexOfArrear);
            }
            if (_cursor.isNull(_cursorIndexOfLpSur)) {
              _item.lpSur = null;
            } else {
              _item.lpSur = _cursor.getFloat(_cursorIndexOfLpSur);
            }
            if (_cursor.isNull(_cursorIndexOfLateTotalAmount)) {
              _item.lateTotalAmount = null;
            } else {
              _item.lateTotalAmount = _cursor.getFloat(_cursorIndexOfLateTotalAmount);
            }
            if (_cursor.isNull(_cursorIndexOfBillPercentageChange)) {
              _item.billPercentageChange = null;
            } else {
              _item.billPercentageChange = _cursor.getFloat(_cursorIndexOfBillPercentageChange);
            }
            if (_cursor.isNull(_cursorIndexOfAdjustmentCharges)) {
              _item.adjustmentCharges = null;
            } else {
              _item.adjustmentCharges = _cursor.getFloat(_cursorIndexOfAdjustmentCharges);
            }
            if (_cursor.isNull(_cursorIndexOfPayment)) {
              _item.payment = null;
            } else {
              _item.payment = _cursor.getFloat(_cursorIndexOfPayment);
            }
            _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item.deletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _item.billId = null;
            } else {
              _item.billId = _cursor.getInt(_cursorIndexOfBillId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement is released later by finalize, as in
          // the other LiveData queries.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<BillMonthlyDetail> getNotIds(final List<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the id column is selected, so the result is meant for identifying rows, for example to
    // pass to delete, which only needs ids.
    _stringBuilder.append("SELECT id FROM bill_monthly_details WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // One ? is appended per list element. For example, ids [2, 7] give NOT IN (?,?). An empty list
    // gives NOT IN (), which SQLite accepts and which matches every row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders. The statement is sized before binding
    // so every index from 1 to the list size exists.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id at the next index in list order. A null element binds NULL, and then NOT IN
    // can never be true, so the query returns no rows at all.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Unlike the LiveData queries, this runs on the caller's thread. The check guards against
    // calling it while inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Executes immediately with no cancellation signal. The cursor holds every id absent from the
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count. An empty table, or a list covering every id, yields an empty list.
      final List<BillMonthlyDetail> _result = new ArrayList<BillMonthlyDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillMonthlyDetail _item_1;
        _item_1 = new BillMonthlyDetail();
        // Each result carries only its id. The amount, date and bill_id fields are never read from
        // the cursor here.
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after use, because nothing reuses it, unlike the LiveData
      // queries, which keep theirs until finalize.
      _statement.release();
    }
  }
}
