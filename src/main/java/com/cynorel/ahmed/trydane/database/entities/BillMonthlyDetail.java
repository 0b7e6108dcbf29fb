/*
 * Holds one month's bill figures (units, rates, taxes, surcharges, totals and dates) as a Room row
 * in bill_monthly_details, as the object Gson builds from snake_case JSON keys, and as a
 * Parcelable passed between Android components. Nearly every field is a nullable boxed number, a
 * date or a string. The parcel format keeps null apart from real values by writing a marker in
 * place of each missing number or date. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, because a parcel carries no field names. The parent Bill
 * travels in the parcel and the JSON but is never stored as a column.
 */
package com.cynorel.ahmed.trydane.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

@Entity(tableName = "bill_monthly_details")
public class BillMonthlyDetail extends BaseEntity implements Parcelable {

    /**
     * Fields are boxed and start as null, so a key missing from the JSON, or a NULL column, stays
     * different from zero; the parcel methods below keep that difference with marker values.
     */
    @ColumnInfo(name = "total_amount")
    @SerializedName(value = "total_amount")
    public Float totalAmount = null;

    @ColumnInfo(name = "total_units")
    @SerializedName(value = "total_units")
    public Float totalUnits = null;

    @ColumnInfo(name = "due_date")
    @SerializedName(value = "due_date")
    public Date dueDate = null;

    @ColumnInfo(name = "bill_date")
    @SerializedName(value = "bill_date")
    public Date billDate = null;

    @ColumnInfo(name = "issue_date")
    @SerializedName(value = "issue_date")
    public Date issueDate = null;

    @ColumnInfo(name = "peak_units")
    @SerializedName(value = "peak_units")
    public Float peakUnits = null;

    @ColumnInfo(name = "off_peak_units")
    @SerializedName(value = "off_peak_units")
    public Float offPeakUnits = null;

    @ColumnInfo(name = "peak_rate")
    @SerializedName(value = "peak_rate")
    public Float peakRate = null;

    @ColumnInfo(name = "off_peak_rate")
    @SerializedName(value = "off_peak_rate")
    public Float offPeakRate = null;

    @ColumnInfo(name = "slab_1_number")
    @SerializedName(value = "slab_1_number")
    public Integer slab1Number = null;

    @ColumnInfo(name = "slab_1_rate")
    @SerializedName(value = "slab_1_rate")
    public Float slab1Rate = null;

    @ColumnInfo(name = "slab_1_units_consumed")
    @SerializedName(value = "slab_1_units_consumed")
    public Float slab1UnitsConsumed = null;

    @ColumnInfo(name = "slab_2_number")
    @SerializedName(value = "slab_2_number")
    public Integer slab2Number = null;

    @ColumnInfo(name = "slab_2_rate")
    @SerializedName(value = "slab_2_rate")
    public Float slab2Rate = null;

    @ColumnInfo(name = "slab_2_units_consumed")
    @SerializedName(value = "slab_2_units_consumed")
    public Float slab2UnitsConsumed = null;

    @ColumnInfo(name = "e_duty")
    @SerializedName(value = "e_duty")
    public Float eDuty = null;

    @ColumnInfo(name = "tv_fee")
    @SerializedName(value = "tv_fee")
    public Float tvFee = null;

    @ColumnInfo(name = "gs_tax")
    @SerializedName(value = "gs_tax")
    public Float gsTax = null;

    @ColumnInfo(name = "nj_sur")
    @SerializedName(value = "nj_sur")
    public Float njSur = null;

    @ColumnInfo(name = "fc_sur")
    @SerializedName(value = "fc_sur")
    public Float fcSur = null;

    @ColumnInfo(name = "tr_sur")
    @SerializedName(value = "tr_sur")
    public Float trSur = null;

    @ColumnInfo(name = "income_tax")
    @SerializedName(value = "income_tax")
    public Float incomeTax = null;

    @ColumnInfo(name = "extra_tax")
    @SerializedName(value = "extra_tax")
    public Float extraTax = null;

    @ColumnInfo(name = "further_tax")
    @SerializedName(value = "further_tax")
    public Float furtherTax = null;

    @ColumnInfo(name = "r_stax")
    @SerializedName(value = "r_stax")
    public Float rStax = null;

    @ColumnInfo(name = "meter_rent")
    @SerializedName(value = "meter_rent")
    public Float meterRent = null;

    @ColumnInfo(name = "service_rent")
    @SerializedName(value = "service_rent")
    public Float serviceRent = null;

    @ColumnInfo(name = "fpa")
    @SerializedName(value = "fpa")
    public Float fpa = null;

    @ColumnInfo(name = "total_tax_fpa")
    @SerializedName(value = "total_tax_fpa")
    public Float totalTaxFpa = null;

    @ColumnInfo(name = "arrear")
    @SerializedName(value = "arrear")
    public Float arrear = null;

    @ColumnInfo(name = "lp_sur")
    @SerializedName(value = "lp_sur")
    public Float lpSur = null;

    @ColumnInfo(name = "late_total_amount")
    @SerializedName(value = "late_total_amount")
    public Float lateTotalAmount = null;

    @ColumnInfo(name = "bill_percentage_change")
    @SerializedName(value = "bill_percentage_change")
    public Float billPercentageChange = null;

    @ColumnInfo(name = "adjustment_charges")
    @SerializedName(value = "adjustment_charges")
    public Float adjustmentCharges = null;

    @ColumnInfo(name = "payment")
    @SerializedName(value = "payment")
    public Float payment = null;

    /**
     * Timestamps stay as the raw strings from the JSON and are not turned into Date like the bill
     * dates above.
     */
    @ColumnInfo(name = "created_at")
    @SerializedName(value = "created_at")
    public String createdAt = null;

    @ColumnInfo(name = "updated_at")
    @SerializedName(value = "updated_at")
    public String updatedAt = null;

    @ColumnInfo(name = "deleted_at")
    @SerializedName(value = "deleted_at")
    public String deletedAt = null;

    /**
     * Links this row to its parent bill by id; only this number is stored, while the object itself
     * goes in the field below.
     */
    @ColumnInfo(name = "bill_id")
    @SerializedName(value = "bill_id")
    public Integer billId = null;

    @Ignore
    @SerializedName(value = "bill")
    public Bill bill = null;

    /**
     * Leaves every field declared here at null, for code that sets the fields afterwards.
     */
    public BillMonthlyDetail() {
    }

    /**
     * Android reads this public static field to rebuild instances from a parcel and to create
     * arrays of them.
     */
    public static Creator<BillMonthlyDetail> CREATOR = new Creator<BillMonthlyDetail>() {
        @Override
        public BillMonthlyDetail createFromParcel(Parcel in) {
            return new BillMonthlyDetail(in);
        }

        @Override
        public BillMonthlyDetail[] newArray(int size) {
            return new BillMonthlyDetail[size];
        }
    };

    /**
     * Reads the layout writeToParcel produced, field by field in the same order; adding or moving
     * a field in one method but not the other shifts every later read onto the wrong bytes.
     */
    public BillMonthlyDetail(Parcel in) {
        this.id = in.readInt();

        // Float.MIN_VALUE is the smallest positive float (about 1.4E-45), not the most negative
        // one. A null totalAmount is written as that value, read back here, matches, and becomes
        // null again, so a real amount of exactly that value would also come back as null.
        this.totalAmount = in.readFloat();
        if (this.totalAmount == Float.MIN_VALUE) {
            this.totalAmount = null;
        }
        this.totalUnits = in.readFloat();
        if (this.totalUnits == Float.MIN_VALUE) {
            this.totalUnits = null;
        }

        // Dates are read as epoch milliseconds, with -1 meaning the date was null when written;
        // any other value, including 0, becomes a Date.
        long millisDueDate = in.readLong();
        this.dueDate = millisDueDate == -1 ? null : new Date(millisDueDate);

        long millisBillDate = in.readLong();
        this.billDate = millisBillDate == -1 ? null : new Date(millisBillDate);

        long millisIssueDate = in.readLong();
        this.issueDate = millisIssueDate == -1 ? null : new Date(millisIssueDate);

        this.peakUnits = in.readFloat();
        if (this.peakUnits == Float.MIN_VALUE) {
            this.peakUnits = null;
        }

        this.offPeakUnits = in.readFloat();
        if (this.offPeakUnits == Float.MIN_VALUE) {
            this.offPeakUnits = null;
        }

        this.peakRate = in.readFloat();
        if (this.peakRate == Float.MIN_VALUE) {
            this.peakRate = null;
        }

        this.offPeakRate = in.readFloat();
        if (this.offPeakRate == Float.MIN_VALUE) {
            this.offPeakRate = null;
        }

        // The two slab numbers and billId are the Integer fields, and they use Integer.MIN_VALUE
        // as their null marker, read with readInt to match the writeInt on the other side.
        this.slab1Number = in.readInt();
        if (this.slab1Number == Integer.MIN_VALUE) {
            this.slab1Number = null;
        }

        this.slab1Rate = in.readFloat();
        if (this.slab1Rate == Float.MIN_VALUE) {
            this.slab1Rate = null;
        }

        this.slab1UnitsConsumed = in.readFloat();
        if (this.slab1UnitsConsumed == Float.MIN_VALUE) {
            this.slab1UnitsConsumed = null;
        }

        this.slab2Number = in.readInt();
        if (this.slab2Number == Integer.MIN_VALUE) {
            this.slab2Number = null;
        }

        this.slab2Rate = in.readFloat();
        if (this.slab2Rate == Float.MIN_VALUE) {
            this.slab2Rate = null;
        }

        this.slab2UnitsConsumed = in.readFloat();
        if (this.slab2UnitsConsumed == Float.MIN_VALUE) {
            this.slab2UnitsConsumed = null;
        }

        this.eDuty = in.readFloat();
        if (this.eDuty == Float.MIN_VALUE) {
            this.eDuty = null;
        }

        this.tvFee = in.readFloat();
        if (this.tvFee == Float.MIN_VALUE) {
            this.tvFee = null;
        }

        this.gsTax = in.readFloat();
        if (this.gsTax == Float.MIN_VALUE) {
            this.gsTax = null;
        }

        this.njSur = in.readFloat();
        if (this.njSur == Float.MIN_VALUE) {
            this.njSur = null;
        }

        this.fcSur = in.readFloat();
        if (this.fcSur == Float.MIN_VALUE) {
            this.fcSur = null;
        }

        this.trSur = in.readFloat();
        if (this.trSur == Float.MIN_VALUE) {
            this.trSur = null;
        }

        this.incomeTax = in.readFloat();
        if (this.incomeTax == Float.MIN_VALUE) {
            this.incomeTax = null;
        }

        this.extraTax = in.readFloat();
        if (this.extraTax == Float.MIN_VALUE) {
            this.extraTax = null;
        }

        this.furtherTax = in.readFloat();
        if (this.furtherTax == Float.MIN_VALUE) {
            this.furtherTax = null;
        }

        this.rStax = in.readFloat();
        if (this.rStax == Float.MIN_VALUE) {
            this.rStax = null;
        }

        this.meterRent = in.readFloat();
        if (this.meterRent == Float.MIN_VALUE) {
            this.meterRent = null;
        }

        this.serviceRent = in.readFloat();
        if (this.serviceRent == Float.MIN_VALUE) {
            this.serviceRent = null;
        }

        this.fpa = in.readFloat();
        if (this.fpa == Float.MIN_VALUE) {
            this.fpa = null;
        }

        this.totalTaxFpa = in.readFloat();
        if (this.totalTaxFpa == Float.MIN_VALUE) {
            this.totalTaxFpa = null;
        }

        this.arrear = in.readFloat();
        if (this.arrear == Float.MIN_VALUE) {
            this.arrear = null;
        }

        this.lpSur = in.readFloat();
        if (this.lpSur == Float.MIN_VALUE) {
            this.lpSur = null;
        }

        this.lateTotalAmount = in.readFloat();
        if (this.lateTotalAmount == Float.MIN_VALUE) {
            this.lateTotalAmount = null;
        }

        this.billPercentageChange = in.readFloat();
        if (this.billPercentageChange == Float.MIN_VALUE) {
            this.billPercentageChange = null;
        }

        this.adjustmentCharges = in.readFloat();
        if (this.adjustmentCharges == Float.MIN_VALUE) {
            this.adjustmentCharges = null;
        }

        this.payment = in.readFloat();
        if (this.payment == Float.MIN_VALUE) {
            this.payment = null;
        }

        // Strings need no marker because Parcel.writeString and readString carry null themselves.
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();

        // billId is read just before the nested bill, mirroring the last two writes.
        this.billId = in.readInt();
        if (this.billId == Integer.MIN_VALUE) {
            this.billId = null;
        }
        // The Bill class loader lets the parcel find Bill's CREATOR when it rebuilds the nested
        // object.
        this.bill = in.readParcelable(Bill.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads them, putting markers in
     * place of nulls; the flags argument is passed on only to the nested bill.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The inherited id goes first, matching the first readInt in the constructor.
        parcel.writeInt(this.id);

        // The ternary mixes float and Float, so the Float branch is unboxed; the null check before
        // it is what keeps that unboxing from throwing.
        parcel.writeFloat(this.totalAmount == null ? Float.MIN_VALUE : this.totalAmount);
        parcel.writeFloat(this.totalUnits == null ? Float.MIN_VALUE : this.totalUnits);

        // Dates are flattened to getTime() milliseconds, or -1 when absent.
        parcel.writeLong(this.dueDate == null ? -1 : this.dueDate.getTime());
        parcel.writeLong(this.billDate == null ? -1 : this.billDate.getTime());
        parcel.writeLong(this.issueDate == null ? -1 : this.issueDate.getTime());

        parcel.writeFloat(this.peakUnits == null ? Float.MIN_VALUE : this.peakUnits);
        parcel.writeFloat(this.offPeakUnits == null ? Float.MIN_VALUE : this.offPeakUnits);
        parcel.writeFloat(this.peakRate == null ? Float.MIN_VALUE : this.peakRate);
        parcel.writeFloat(this.offPeakRate == null ? Float.MIN_VALUE : this.offPeakRate);

        parcel.writeInt(this.slab1Number == null ? Integer.MIN_VALUE : this.slab1Number);
        parcel.writeFloat(this.slab1Rate == null ? Float.MIN_VALUE : this.slab1Rate);
        parcel.writeFloat(this.slab1UnitsConsumed == null ? Float.MIN_VALUE : this.slab1UnitsConsumed);

        parcel.writeInt(this.slab2Number == null ? Integer.MIN_VALUE : this.slab2Number);
        parcel.writeFloat(this.slab2Rate == null ? Float.MIN_VALUE : this.slab2Rate);
        parcel.writeFloat(this.slab2UnitsConsumed == null ? Float.MIN_VALUE : this.slab2UnitsConsumed);

        parcel.writeFloat(this.eDuty == null ? Float.MIN_VALUE : this.eDuty);
        parcel.writeFloat(this.tvFee == null ? Float.MIN_VALUE : this.tvFee);
        parcel.writeFloat(this.gsTax == null ? Float.MIN_VALUE : this.gsTax);
        parcel.writeFloat(this.njSur == null ? Float.MIN_VALUE : this.njSur);
        parcel.writeFloat(this.fcSur == null ? Float.MIN_VALUE : this.fcSur);
        parcel.writeFloat(this.trSur == null ? Float.MIN_VALUE : this.trSur);
        parcel.writeFloat(this.incomeTax == null ? Float.MIN_VALUE : this.incomeTax);
        parcel.writeFloat(this.extraTax == null ? Float.MIN_VALUE : this.extraTax);
        parcel.writeFloat(this.furtherTax == null ? Float.MIN_VALUE : this.furtherTax);
        parcel.writeFloat(this.rStax == null ? Float.MIN_VALUE : this.rStax);
        parcel.writeFloat(this.meterRent == null ? Float.MIN_VALUE : this.meterRent);
        parcel.writeFloat(this.serviceRent == null ? Float.MIN_VALUE : this.serviceRent);
        parcel.writeFloat(this.fpa == null ? Float.MIN_VALUE : this.fpa);
        parcel.writeFloat(this.totalTaxFpa == null ? Float.MIN_VALUE : this.totalTaxFpa);
        parcel.writeFloat(this.arrear == null ? Float.MIN_VALUE : this.arrear);
        parcel.writeFloat(this.lpSur == null ? Float.MIN_VALUE : this.lpSur);
        parcel.writeFloat(this.lateTotalAmount == null ? Float.MIN_VALUE : this.lateTotalAmount);
        parcel.writeFloat(this.billPercentageChange == null ? Float.MIN_VALUE : this.billPercentageChange);
        parcel.writeFloat(this.adjustmentCharges == null ? Float.MIN_VALUE : this.adjustmentCharges);
        parcel.writeFloat(this.payment == null ? Float.MIN_VALUE : this.payment);

        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.deletedAt);

        parcel.writeInt(this.billId == null ? Integer.MIN_VALUE : this.billId);

        // writeParcelable records the bill's class name before its contents and accepts null,
        // which the reading side turns back into a null bill.
        parcel.writeParcelable(this.bill, i);
    }

    /**
     * Formats billDate with the pattern "MMM, yy" in the device's default locale, giving a short
     * month name, a comma and a two-digit year; with no bill date it returns an empty string
     * rather than null.
     */
    @Override
    public String toString() {
        if (this.billDate != null) {
            return new SimpleDateFormat("MMM, yy").format(this.billDate);
        }
        return "";
    }
}
