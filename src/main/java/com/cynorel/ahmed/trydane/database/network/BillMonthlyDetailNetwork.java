/*
 * Declares Retrofit calls for bill monthly detail records; Retrofit fills each {segment} from the
 * matching @Path argument and appends @Query values to the URL.
 */
package com.cynorel.ahmed.trydane.database.network;

import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BillMonthlyDetailNetwork {

    /**
     * BillMonthlyDetailRepository always sends 1 as latest.
     */
    @GET("bill_monthly_detail/bill/{billId}/monthly_details/after/{afterBillDetailId}")
    Call<List<BillMonthlyDetail>> getByBillIdAfterBillDetailId(@Path("billId") int billId, @Path("afterBillDetailId") int afterBillDetailId, @Query("latest") int latest);

    @GET("bill_monthly_detail/bill/{billId}/monthly_detail/{billMonthlyDetailId}/history/")
    Call<List<BillMonthlyDetail>> getHistoryByBillIdAndBillMonthlyDetailId(@Path("billId") int billId, @Path("billMonthlyDetailId") int billMonthlyDetailId);

    @GET("bill/{billId}/latest_monthly_details")
    Call<BillMonthlyDetail> getLatestByBillId(@Path("billId") int billId);

    /**
     * date goes as a plain query string, so the caller must format it; the reply parses into one
     * record, not a list.
     */
    @GET("bill/{billId}/monthly_details")
    Call<BillMonthlyDetail> getByBillIdAndDate(@Path("billId") int billId, @Query("date") String date);
}
