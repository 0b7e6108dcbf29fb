/*
 * Room DAO for bills: inherits the batch writes and adds a live per-user list and a lookup of ids
 * outside a given list.
 */
package com.cynorel.ahmed.trydane.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.cynorel.ahmed.trydane.database.entities.Bill;

import java.util.List;

@Dao
public interface BillDao extends BaseDao<Bill> {
    @Query("SELECT * FROM bills WHERE user_id = :userId")
    LiveData<List<Bill>> getByUserId(int userId);

    /**
     * Only the id column is selected, so each returned Bill carries just its id.
     */
    @Query("SELECT id FROM bills WHERE id NOT IN (:ids)")
    List<Bill> getNotIds(List<Integer> ids);
}
