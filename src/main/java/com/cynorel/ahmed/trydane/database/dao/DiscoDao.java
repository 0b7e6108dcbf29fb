/*
 * Room DAO for discos: inherits the batch writes and adds a live list of every row and a query for
 * the ids not in a given list.
 */
package com.cynorel.ahmed.trydane.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.cynorel.ahmed.trydane.database.entities.Disco;

import java.util.List;

@Dao
public interface DiscoDao extends BaseDao<Disco> {
    @Query("SELECT * FROM discos")
    LiveData<List<Disco>> getAll();

    @Query("SELECT id FROM discos WHERE id NOT IN (:ids)")
    List<Disco> getNotIds(List<Integer> ids);
}
