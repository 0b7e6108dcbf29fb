/*
 * Hands entity writes to BaseDaoAsyncTask. Every method wraps the given entities in a new task,
 * starts it with one operation type constant, and returns the task's LiveData right after starting
 * it, so its value may arrive later.
 */
package com.cynorel.ahmed.trydane.database.respository;

import androidx.lifecycle.LiveData;

import com.cynorel.ahmed.trydane.database.BaseDaoAsyncTask;
import com.cynorel.ahmed.trydane.database.entities.BaseEntity;

public class BaseRepository {

    /**
     * Each call builds and starts its own task, so calls never share a task or its LiveData.
     */
    public static LiveData<Integer> insert(BaseEntity... entities) {
        BaseDaoAsyncTask baseDaoAsyncTask = new BaseDaoAsyncTask(entities);
        baseDaoAsyncTask.execute(BaseDaoAsyncTask.TYPE_INSERT);

        return baseDaoAsyncTask.getLiveData();
    }

    public static LiveData<Integer> update(BaseEntity... entities) {
        BaseDaoAsyncTask baseDaoAsyncTask = new BaseDaoAsyncTask(entities);
        baseDaoAsyncTask.execute(BaseDaoAsyncTask.TYPE_UPDATE);

        return baseDaoAsyncTask.getLiveData();
    }


    public static LiveData<Integer> insertUpdate(BaseEntity...entities) {
        BaseDaoAsyncTask baseDaoAsyncTask = new BaseDaoAsyncTask(entities);
        baseDaoAsyncTask.execute(BaseDaoAsyncTask.TYPE_INSERT_UPDATE);

        return baseDaoAsyncTask.getLiveData();
    }

    /**
     * Unlike insertUpdate, this passes the insert-update-delete type; LoadSheddingRepository uses
     * it for lists fetched from the server.
     */
    public static LiveData<Integer> sync(BaseEntity...entities) {
        BaseDaoAsyncTask baseDaoAsyncTask = new BaseDaoAsyncTask(entities);
        baseDaoAsyncTask.execute(BaseDaoAsyncTask.TYPE_INSERT_UPDATE_DELETE);

        return baseDaoAsyncTask.getLiveData();
    }

    public static LiveData<Integer> delete(BaseEntity... entities) {
        BaseDaoAsyncTask baseDaoAsyncTask = new BaseDaoAsyncTask(entities);
        baseDaoAsyncTask.execute(BaseDaoAsyncTask.TYPE_DELETE);

        return baseDaoAsyncTask.getLiveData();
    }

}
