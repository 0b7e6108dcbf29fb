/*
 * Generic Room DAO contract giving an entity type batch insert, delete and update, each in a
 * varargs form and a list form.
 */
package com.cynorel.ahmed.trydane.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BaseDao<T> {
    /**
     * On a key or constraint conflict the row is skipped rather than failing the whole call.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long[] insert(T... t);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insert(List<T> t);

    @Delete
    int delete(T... t);

    @Delete
    int delete(List<T> t);

    @Update
    int update(T... t);

    @Update
    int update(List<T> t);
}
