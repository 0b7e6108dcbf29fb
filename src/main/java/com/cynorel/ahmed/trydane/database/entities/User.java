/*
 * Maps the user record returned by login and register to a Room row in "users", to JSON with
 * matching snake-case keys, and to a Parcel. Every field besides the inherited id is a nullable
 * String, so the parcel needs no sentinel values. writeToParcel writes id and then the nine
 * strings in declaration order, and the Parcel constructor reads them back in that order, so
 * adding or moving a field means changing both methods the same way.
 */
package com.cynorel.ahmed.trydane.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * Room table row for the signed-in user, as returned by login and register.
 */
@Entity(tableName = "users")
public class User extends BaseEntity implements Parcelable {

    @ColumnInfo(name = "first_name")
    @SerializedName(value = "first_name")
    public String firstName = null;

    @ColumnInfo(name = "last_name")
    @SerializedName(value = "last_name")
    public String lastName = null;

    @ColumnInfo(name = "email")
    @SerializedName(value = "email")
    public String email = null;

    @ColumnInfo(name = "password")
    @SerializedName(value = "password")
    public String password = null;

    @ColumnInfo(name = "phone_number")
    @SerializedName(value = "phone_number")
    public String phoneNumber = null;

    @ColumnInfo(name = "created_at")
    @SerializedName(value = "created_at")
    public String createdAt = null;

    @ColumnInfo(name = "updated_at")
    @SerializedName(value = "updated_at")
    public String updatedAt = null;

    @ColumnInfo(name = "deleted_at")
    @SerializedName(value = "deleted_at")
    public String deletedAt = null;

    @ColumnInfo(name = "token")
    @SerializedName(value = "token")
    public String token = null;

    public User() {
        this.id = 0;
    }

    /**
     * Creator that rebuilds users through the Parcel constructor; newArray only allocates an empty
     * array.
     */
    public static Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * The order must mirror writeToParcel exactly: one int, then the strings from firstName
     * through token.
     */
    public User(Parcel in) {
        this.id = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        this.phoneNumber = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();
        this.token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null, so unset fields pass through and are read back as null.
        parcel.writeInt(this.id);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.email);
        parcel.writeString(this.password);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.deletedAt);
        parcel.writeString(this.token);
    }
}
