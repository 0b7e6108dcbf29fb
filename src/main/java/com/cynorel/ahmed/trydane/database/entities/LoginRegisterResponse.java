/*
 * Carries the result of a login or register call, parsed from JSON by the @SerializedName keys,
 * and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same four values in the same order: success as an int, then user,
 * token and error.
 */
package com.cynorel.ahmed.trydane.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginRegisterResponse implements Parcelable {

    @SerializedName("success")
    public Boolean success = false;
    @SerializedName("user")
    public User user = null;
    @SerializedName("token")
    public String token = null;
    @SerializedName("error")
    public String error = null;

    public LoginRegisterResponse() {
    }

    public LoginRegisterResponse(Boolean success, User user, String token, String error) {
        this.success = success;
        this.user = user;
        this.token = token;
        this.error = error;
    }

    public LoginRegisterResponse(Parcel in) {
        // success travels as an int, so 1 reads back as true and 0 as false.
        success = in.readInt() != 0;
        user = in.readParcelable(User.class.getClassLoader());
        token = in.readString();
        error = in.readString();
    }

    public static final Creator<LoginRegisterResponse> CREATOR = new Creator<LoginRegisterResponse>() {
        @Override
        public LoginRegisterResponse createFromParcel(Parcel in) {
            return new LoginRegisterResponse(in);
        }

        @Override
        public LoginRegisterResponse[] newArray(int size) {
            return new LoginRegisterResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        // writeParcelable records user's class, so the reader can rebuild it through User's class
        // loader.
        dest.writeParcelable(user, flags);
        dest.writeString(token);
        dest.writeString(error);
    }

}
