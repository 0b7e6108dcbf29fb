package com.cynorel.ahmed.trydane.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.cynorel.ahmed.trydane.database.entities.User;

import java.util.List;

/**
 * User queries; getNotIds fills only the id of each returned User.
 */
@Dao
public interface UserDao extends BaseDao<User> {
    /**
     * An empty ids list returns every user. A null entry returns none.
     */
    @Query("SELECT id FROM users WHERE id NOT IN (:ids)")
    List<User> getNotIds(List<Integer> ids);
}
