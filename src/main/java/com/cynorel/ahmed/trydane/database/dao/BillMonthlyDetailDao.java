/*
 * Room DAO for bill_monthly_details: inherits the batch writes and adds live lookups of one bill's
 * monthly rows by date or by id, plus an id-exclusion query.
 */
package com.cynorel.ahmed.trydane.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;

import java.util.Date;
import java.util.List;

@Dao
public interface BillMonthlyDetailDao extends BaseDao<BillMonthlyDetail> {
    /**
     * LIMIT 1 returns at most one row; the LiveData holds null when no row matches both the bill
     * and the date.
     */
    @Query("SELECT * FROM bill_monthly_details WHERE bill_id = :billId AND bill_date=:billDate LIMIT 1")
    LiveData<BillMonthlyDetail> getByBillIdAndDate(int billId, Date billDate);

    /**
     * Up to the 12 latest rows strictly before the given date, newest first.
     */
    @Query("SELECT * FROM bill_monthly_details WHERE bill_id = :billId " +
            "AND bill_date < :billMonthlyDetailBillDate " +
            "ORDER BY bill_date DESC " +
            "LIMIT 12"
    )
    LiveData<List<BillMonthlyDetail>> getHistoryByBillIdAndBillMonthlyDetailId(
            int billId,
            Date billMonthlyDetailBillDate
    );

    @Query("SELECT id FROM bill_monthly_details WHERE id NOT IN (:ids)")
    List<BillMonthlyDetail> getNotIds(List<Integer> ids);

    @Query("SELECT * FROM bill_monthly_details WHERE bill_id = :billId AND id > :billMonthlyDetailId ORDER BY bill_date DESC")
    LiveData<List<BillMonthlyDetail>> getByBillIdAfterBillDetailId(int billId, int billMonthlyDetailId);
}
