/*
 * Room database holding six entity tables, with Converters handling column types, and exposing
 * five DAOs. App.onCreate builds the only instance, and getInstance hands back that shared object.
 */
package com.cynorel.ahmed.trydane.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.dao.BillDao;
import com.cynorel.ahmed.trydane.database.dao.BillMonthlyDetailDao;
import com.cynorel.ahmed.trydane.database.dao.DiscoDao;
import com.cynorel.ahmed.trydane.database.dao.LoadSheddingDao;
import com.cynorel.ahmed.trydane.database.dao.UserDao;
import com.cynorel.ahmed.trydane.database.entities.BaseEntity;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.Disco;
import com.cynorel.ahmed.trydane.database.entities.LoadShedding;
import com.cynorel.ahmed.trydane.database.entities.User;

/**
 * Room checks the stored schema against this version, so changing any listed entity needs a higher
 * version and a migration.
 */
@Database(entities =
        {
            BaseEntity.class,
            Bill.class,
            BillMonthlyDetail.class,
            Disco.class,
            LoadShedding.class,
            User.class

        },
        version = 1)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase
{
    // App passes this name to Room.databaseBuilder as the database file name.
    public static final String databaseName = "agaz_database";

    // Nothing is built here, so this returns null with a logged error until App.onCreate has run.
    public static AppDatabase getInstance()
    {
        return App.getAppDatabase();
    }

    public abstract UserDao userDao();

    public abstract DiscoDao discoDao();

    public abstract LoadSheddingDao loadSheddingDao();

    public abstract BillDao billDao();

    public abstract BillMonthlyDetailDao billMonthlyDetailDao();

}
