/*
 * Carries a success flag, an optional error message and whether the result came from the network,
 * and can be passed as a Parcelable.
 */
package com.cynorel.ahmed.trydane.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericResponse implements Parcelable {

    /**
     * By default the response is a failed, non-network result with no error text.
     */
    public boolean success = false;

    public String error = null;

    public boolean isFromNetwork = false;

    public GenericResponse(){
    }

    /**
     * This two-argument form records isFromNetwork as false.
     */
    public GenericResponse(boolean success, String error) {
        this.success = success;
        this.error = error;
        this.isFromNetwork = false;
    }

    public GenericResponse(boolean success, String error, boolean isFromNetwork) {
        this.success = success;
        this.error = error;
        this.isFromNetwork = isFromNetwork;
    }

    public static Creator<GenericResponse> CREATOR = new Creator<GenericResponse>() {
        @Override
        public GenericResponse createFromParcel(Parcel in) {
            return new GenericResponse(in);
        }

        @Override
        public GenericResponse[] newArray(int size) {
            return new GenericResponse[size];
        }
    };

    public GenericResponse(Parcel in) {
        // Booleans travel as ints, 1 for true and 0 for false, and any positive int reads back as
        // true; the three reads follow the write order in writeToParcel.
        this.success = in.readInt() > 0;
        this.error = in.readString();
        this.isFromNetwork = in.readInt() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.success ? 1 : 0);
        parcel.writeString(this.error);
        parcel.writeInt(this.isFromNetwork ? 1 : 0);
    }
}
