package com.cynorel.ahmed.trydane.database;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converters. Dates are stored as Long milliseconds since the epoch; null stays null
 * both ways.
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // A null Long returns null instead of failing on unboxing.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        // getTime gives epoch milliseconds, the unit fromTimestamp reads back.
        return date == null ? null : date.getTime();
    }
}
