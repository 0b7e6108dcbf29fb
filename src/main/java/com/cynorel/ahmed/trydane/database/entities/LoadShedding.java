/*
 * Stores a start time, an end time and an interval tied to a bill by billId, as a Room row in
 * load_shedding, a Gson-parsed object and a Parcelable. Start and end times stay as strings. The
 * parcel code marks null numbers with sentinel values, and the Parcel constructor must read fields
 * in the order writeToParcel writes them.
 */
package com.cynorel.ahmed.trydane.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "load_shedding")
public class LoadShedding extends BaseEntity implements Parcelable {

    @ColumnInfo(name = "start_time")
    @SerializedName(value = "start_time")
    public String startTime = null;

    @ColumnInfo(name = "end_time")
    @SerializedName(value = "end_time")
    public String endTime = null;

    @ColumnInfo(name = "interval")
    @SerializedName(value = "interval")
    public Float interval = null;

    @ColumnInfo(name = "created_at")
    @SerializedName(value = "created_at")
    public String createdAt = null;

    @ColumnInfo(name = "updated_at")
    @SerializedName(value = "updated_at")
    public String updatedAt = null;

    @ColumnInfo(name = "deleted_at")
    @SerializedName(value = "deleted_at")
    public String deletedAt = null;

    @ColumnInfo(name = "bill_id")
    @SerializedName(value = "bill_id")
    public Integer billId = null;

    @Ignore
    @SerializedName(value = "bill")
    public Bill bill = null;

    /**
     * Starts with id 0 and every other field null.
     */
    public LoadShedding() {
        this.id = 0;
    }

    public static Creator<LoadShedding> CREATOR = new Creator<LoadShedding>() {
        @Override
        public LoadShedding createFromParcel(Parcel in) {
            return new LoadShedding(in);
        }

        @Override
        public LoadShedding[] newArray(int size) {
            return new LoadShedding[size];
        }
    };

    public LoadShedding(Parcel in) {
        this.id = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        // A null interval is written as Float.MIN_VALUE, the smallest positive float, and turned
        // back into null here.
        this.interval = in.readFloat();
        if (this.interval == Float.MIN_VALUE) {
            this.interval = null;
        }

        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();

        // Integer.MIN_VALUE marks a null billId.
        this.billId = in.readInt();
        if (this.billId == Integer.MIN_VALUE) {
            this.billId = null;
        }
        this.bill = in.readParcelable(Bill.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, with markers for null numbers
     * and the nested bill last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeFloat(this.interval == null ? Float.MIN_VALUE : this.interval);

        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.deletedAt);

        parcel.writeInt(this.billId == null ? Integer.MIN_VALUE : this.billId);
        parcel.writeParcelable(this.bill, i);
    }
}
