/*
 * Declares the Room queries for load_shedding rows: a LiveData of one bill's rows that follows the
 * table, and a one-off list of rows whose id falls outside a given set.
 */
package com.cynorel.ahmed.trydane.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.cynorel.ahmed.trydane.database.entities.LoadShedding;

import java.util.List;

/**
 * Load-shedding queries; getNotIds fills only the id of each returned LoadShedding.
 */
@Dao
public interface LoadSheddingDao extends BaseDao<LoadShedding> {
    @Query("SELECT * FROM load_shedding WHERE bill_id = :billId")
    LiveData<List<LoadShedding>> getByBillId(int billId);

    @Query("SELECT id FROM load_shedding WHERE id NOT IN (:ids)")
    List<LoadShedding> getNotIds(List<Integer> ids);
}
