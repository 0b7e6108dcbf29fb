package com.cynorel.ahmed.trydane.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Common parent of every entity, holding the id. An id of 0 marks a row not stored yet, and the
 * database assigns one on insert.
 */
@Entity(tableName = "BaseEntity")
public class BaseEntity {

    /**
     * Also the first int each subclass writes to its Parcel, so the id survives passing between
     * screens.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public int id;
}
