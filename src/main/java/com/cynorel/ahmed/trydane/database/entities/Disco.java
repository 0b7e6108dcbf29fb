/*
 * Holds a record with a name, an abbreviation and timestamps, stored as a Room row in discos,
 * parsed by Gson from JSON and passed as a Parcelable. Its list of bills comes only from JSON or a
 * parcel, because Room ignores it.
 */
package com.cynorel.ahmed.trydane.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "discos")
public class Disco extends BaseEntity implements Parcelable {

    @ColumnInfo(name = "name")
    @SerializedName(value = "name")
    public String name = null;

    @ColumnInfo(name = "abbreviation")
    @SerializedName(value = "abbreviation")
    public String abbreviation = null;

    @ColumnInfo(name = "created_at")
    @SerializedName(value = "created_at")
    public String createdAt = null;

    @ColumnInfo(name = "updated_at")
    @SerializedName(value = "updated_at")
    public String updatedAt = null;

    @ColumnInfo(name = "deleted_at")
    @SerializedName(value = "deleted_at")
    public String deletedAt = null;

    @Ignore
    @SerializedName(value = "bills")
    public List<Bill> bills = null;

    /**
     * Starts with id 0; the other fields stay null.
     */
    public Disco() {
        this.id = 0;
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    public Disco(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.abbreviation = in.readString();

        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();

        // A leading byte of 1 means a list was written, so a null list and an empty bill list each
        // come back as they were sent.
        if (in.readByte() == 1) {
            this.bills = new ArrayList<>();
            in.readTypedList(this.bills, Bill.CREATOR);
        } else {
            this.bills = null;
        }
    }

    public static Creator<Disco> CREATOR = new Creator<Disco>() {
        @Override
        public Disco createFromParcel(Parcel in) {
            return new Disco(in);
        }

        @Override
        public Disco[] newArray(int size) {
            return new Disco[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.abbreviation);

        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.deletedAt);

        // Writes 0 for a missing list, or 1 followed by each Bill through its own writeToParcel.
        if (this.bills == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeTypedList(this.bills);
        }
    }

    /**
     * Returns the abbreviation, which is null until one is set.
     */
    @Override
    public String toString() {
        return this.abbreviation;
    }
}
