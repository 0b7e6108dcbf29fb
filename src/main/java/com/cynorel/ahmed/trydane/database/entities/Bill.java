/*
 * Maps one electricity bill to a Room row in "bills", to JSON through Gson keys that match the
 * column names, and to a Parcel for passing between components. The Parcel form is positional:
 * writeToParcel writes the inherited id, then every field in declaration order, and the Parcel
 * constructor reads them back in that same order, so the two methods must change together. Integer
 * fields travel as plain ints, with Integer.MIN_VALUE standing for null, and String fields travel
 * as nullable strings.
 */
package com.cynorel.ahmed.trydane.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * Room table row for a user's electricity bill, also sent through the API and Intents. Numeric
 * fields are boxed so that null survives JSON and the parcel.
 */
@Entity(tableName = "bills")
public class Bill extends BaseEntity implements Parcelable {

    @ColumnInfo(name = "customer_id")
    @SerializedName(value = "customer_id")
    public Integer customerId = null;

    @ColumnInfo(name = "disco_id")
    @SerializedName(value = "disco_id")
    public Integer discoId = null;

    @ColumnInfo(name = "reference_no")
    @SerializedName(value = "reference_no")
    public String referenceNo = null;

    @ColumnInfo(name = "complaint_no")
    @SerializedName(value = "complaint_no")
    public String complaintNo = null;

    @ColumnInfo(name = "address")
    @SerializedName(value = "address")
    public String address = null;

    @ColumnInfo(name = "feeder")
    @SerializedName(value = "feeder")
    public String feeder = null;

    @ColumnInfo(name = "sub_division")
    @SerializedName(value = "sub_division")
    public String subDivision = null;

    @ColumnInfo(name = "division")
    @SerializedName(value = "division")
    public String division = null;

    @ColumnInfo(name = "bill_owner_first_name")
    @SerializedName(value = "bill_owner_first_name")
    public String billOwnerFirstName = null;

    @ColumnInfo(name = "bill_owner_last_name")
    @SerializedName(value = "bill_owner_last_name")
    public String billOwnerLastName = null;

    @ColumnInfo(name = "meter_no")
    @SerializedName(value = "meter_no")
    public String meterNo = null;

    @ColumnInfo(name = "is_three_phase")
    @SerializedName(value = "is_three_phase")
    public Integer isThreePhase = null;

    @ColumnInfo(name = "bill_type")
    @SerializedName(value = "bill_type")
    public Integer billType = null;

    @ColumnInfo(name = "created_at")
    @SerializedName(value = "created_at")
    public String createdAt = null;

    @ColumnInfo(name = "updated_at")
    @SerializedName(value = "updated_at")
    public String updatedAt = null;

    @ColumnInfo(name = "deleted_at")
    @SerializedName(value = "deleted_at")
    public String deletedAt = null;

    @ColumnInfo(name = "user_id")
    @SerializedName(value = "user_id")
    public Integer userId = null;

    @ColumnInfo(name = "nick_name")
    @SerializedName(value = "nick_name")
    public String nickName = null;

    public Bill() {
        this.id = 0;
    }

    /**
     * Android finds this static field by name to rebuild Bill objects; createFromParcel passes the
     * parcel to the Parcel constructor, and newArray only allocates an empty array of the
     * requested length.
     */
    public static Creator<Bill> CREATOR = new Creator<Bill>() {
        @Override
        public Bill createFromParcel(Parcel in) {
            return new Bill(in);
        }

        @Override
        public Bill[] newArray(int size) {
            return new Bill[size];
        }
    };

    /**
     * Reads values strictly in the order writeToParcel wrote them; reading them out of step would
     * assign every later value to the wrong field.
     */
    public Bill(Parcel in) {
        this.id = in.readInt();
        // readInt gives a primitive that is boxed into the field, so null has to be restored by
        // hand; a bill written with customerId null arrives here as Integer.MIN_VALUE and is set
        // back to null below, while 42 stays 42.
        this.customerId = in.readInt();
        // Integer.MIN_VALUE marks null.
        if (this.customerId == Integer.MIN_VALUE) {
            this.customerId = null;
        }
        this.discoId = in.readInt();
        if (this.discoId == Integer.MIN_VALUE) {
            this.discoId = null;
        }
        this.referenceNo = in.readString();
        this.complaintNo = in.readString();
        this.address = in.readString();
        this.feeder = in.readString();
        this.subDivision = in.readString();
        this.division = in.readString();
        this.billOwnerFirstName = in.readString();
        this.billOwnerLastName = in.readString();
        this.meterNo = in.readString();
        // isThreePhase and billType follow the same sentinel rule and sit between the nine strings
        // read above and the three date strings read below.
        this.isThreePhase = in.readInt();
        if (this.isThreePhase == Integer.MIN_VALUE) {
            this.isThreePhase = null;
        }
        this.billType = in.readInt();
        if (this.billType == Integer.MIN_VALUE) {
            this.billType = null;
        }
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();
        // userId is the last int and only nickName follows it, giving six ints and thirteen
        // strings in all.
        this.userId = in.readInt();
        if (this.userId == Integer.MIN_VALUE) {
            this.userId = null;
        }
        this.nickName = in.readString();
    }

    /**
     * Returns 0 because the parcel carries only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, so every write produces the same layout.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // id is a primitive int and is written as it is, which is 0 for a bill that has not been
        // saved yet.
        parcel.writeInt(this.id);
        // Unboxing a null Integer would throw, so each nullable int is swapped for
        // Integer.MIN_VALUE first; customerId 7 writes 7, and null writes Integer.MIN_VALUE.
        parcel.writeInt(this.customerId == null ? Integer.MIN_VALUE : this.customerId);
        parcel.writeInt(this.discoId == null ? Integer.MIN_VALUE : this.discoId);
        parcel.writeString(this.referenceNo);
        parcel.writeString(this.complaintNo);
        parcel.writeString(this.address);
        parcel.writeString(this.feeder);
        parcel.writeString(this.subDivision);
        parcel.writeString(this.division);
        parcel.writeString(this.billOwnerFirstName);
        parcel.writeString(this.billOwnerLastName);
        parcel.writeString(this.meterNo);
        parcel.writeInt(this.isThreePhase == null ? Integer.MIN_VALUE : this.isThreePhase);
        parcel.writeInt(this.billType == null ? Integer.MIN_VALUE : this.billType);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.deletedAt);
        parcel.writeInt(this.userId == null ? Integer.MIN_VALUE : this.userId);
        parcel.writeString(this.nickName);
    }
}
