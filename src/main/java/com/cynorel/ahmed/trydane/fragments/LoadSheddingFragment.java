/*
 * Shows the selected bill's load-shedding entries in a list, the sum of their intervals in hours,
 * and an empty-state label when the bill has none. The activity-scoped
 * DashboardActivity.SharedViewModel supplies the bill, and each emission with a bill calls
 * getLoadSheddings. That method resets the list, shows the progress bar and asks
 * LoadSheddingFragmentViewModel for a LiveData that emits a RepositoryTuple of two further
 * LiveData. The x part carries the entries and drives the list and the total; the y part carries a
 * GenericResponse whose arrival hides the progress bar and shows a toast on failure. Each inner
 * LiveData replaces the one held before, after the old one's observers are removed.
 */
package com.cynorel.ahmed.trydane.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.ahmed.trydane.DashboardActivity;
import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.adapters.LoadSheddingRecyclerViewAdapter;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.LoadShedding;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.entities.Tuple;
import com.cynorel.ahmed.trydane.database.respository.LoadSheddingRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.util.List;

public class LoadSheddingFragment extends Fragment {
    private View view;
    private TextView textViewTotalTime, textViewNickName, textViewBillType, textViewNoLoadShedding;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private LoadSheddingRecyclerViewAdapter loadSheddingRecyclerViewAdapter;
    /**
     * Latest entries. getTotalLoadSheddingTime reads this field, so it must be set before the
     * total is computed.
     */
    private List<LoadShedding> loadSheddings;
    private DashboardActivity.SharedViewModel sharedViewModel;
    private ProgressDialog progressDialog;
    private LoadSheddingFragmentViewModel loadSheddingFragmentViewModel;
    private Bill bill;
    private ProgressBar progressBar;
    /**
     * Inner LiveData currently observed, kept so that a later tuple can detach from it before
     * switching to the new one.
     */
    private LiveData<List<LoadShedding>> loadSheddingsLiveData;
    private LiveData<GenericResponse> genericResponseLiveData;

    public LoadSheddingFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance; onDestroy passes it to Utility.hideProgressDialog.
        progressDialog = new ProgressDialog(getContext(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.loadshedding_fragment, container, false);

        loadSheddingFragmentViewModel = ViewModelProviders.of(this).get(LoadSheddingFragmentViewModel.class);

        // Views are found before the observer below is registered, because its callback writes
        // into them.
        getSetViews();

        sharedViewModel = ViewModelProviders.of(getActivity()).get(DashboardActivity.SharedViewModel.class);

        // Each emitted tuple with a bill refreshes the header and fetches again. LiveData delivers
        // its current value to a new observer, so a recreated view also receives the bill that is
        // already selected.
        sharedViewModel.get().observe(getViewLifecycleOwner(), new Observer<Tuple<Bill, BillMonthlyDetail, Integer>>() {
            @Override
            public void onChanged(@Nullable Tuple<Bill, BillMonthlyDetail, Integer> billMonthlyDetailTuple) {
                bill =  billMonthlyDetailTuple.x;

                if(bill != null )
                {
                    textViewNickName.setText(bill.nickName);
                    String type = Utility.getBillTypeName(bill.billType);
                    textViewBillType.setText(type);

                    getLoadSheddings();
                }
            }
        });

        // On the first onCreateView the bill field is still null here. This runs only when the
        // field keeps a bill from an earlier view of the same fragment instance.
        if (bill != null ) {
            getLoadSheddings();
        }

        return view;
    }

    /**
     * Puts the screen into a loading state before the new query's results arrive: the entries are
     * cleared, the adapter is emptied, the empty label is hidden and the progress bar is shown.
     */
    private void getLoadSheddings() {
        progressBar.setVisibility(View.VISIBLE);
        loadSheddings = null;

        if(loadSheddingRecyclerViewAdapter!=null) {
            loadSheddingRecyclerViewAdapter.setLoadSheddings(null);
            loadSheddingRecyclerViewAdapter.notifyDataSetChanged();
        }

        textViewNoLoadShedding.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The same bill id gives back the same LiveData, so its earlier observer goes first.
        loadSheddingFragmentViewModel.getLoadSheddings(bill.id).removeObservers(this);
        loadSheddingFragmentViewModel.getLoadSheddings(bill.id).observe(this, new Observer<RepositoryTuple<LiveData<List<LoadShedding>>, LiveData<GenericResponse>>>() {
            @Override
            public void onChanged(@Nullable RepositoryTuple<LiveData<List<LoadShedding>>, LiveData<GenericResponse>> repositoryTuple) {
                // A tuple may carry only one of its two parts. Each part that is present replaces
                // the matching field and observer and leaves the other part untouched.
                if(repositoryTuple!=null)
                {
                    if(repositoryTuple.x!=null)
                    {
                        //remove existing observers
                        if(loadSheddingsLiveData!= null){
                            // Removes only the observers this fragment owns on the old LiveData,
                            // so the old source can no longer write into the list.
                            loadSheddingsLiveData.removeObservers(LoadSheddingFragment.this);
                        }

                        loadSheddingsLiveData = repositoryTuple.x;
                        observeLoadSheddings(loadSheddingsLiveData);
                    }

                    if(repositoryTuple.y!=null)
                    {
                        if(genericResponseLiveData!= null){
                            genericResponseLiveData.removeObservers(LoadSheddingFragment.this);
                        }

                        genericResponseLiveData = repositoryTuple.y;
                        observeGenericResponse(genericResponseLiveData);
                    }

                }
            }
        });
    }

    private void observeLoadSheddings(LiveData<List<LoadShedding>> loadSheddingsLiveData) {
        loadSheddingsLiveData.observe(this, new Observer<List<LoadShedding>>() {
            @Override
            public void onChanged(@Nullable List<LoadShedding> loadSheddings) {
                // The field is set first because getTotalLoadSheddingTime reads the field, not the
                // callback argument.
                LoadSheddingFragment.this.loadSheddings = loadSheddings;

                float totalTime = getTotalLoadSheddingTime();
                // Uses one decimal place, so intervals 1.5 and 2 give "3.5 Hours". String.format
                // uses the default locale, so the decimal mark follows the device.
                textViewTotalTime.setText(String.format("%.1f",totalTime) + " Hours");

                updateLoadSheddingData(loadSheddings);
            }
        });
    }

    private void observeGenericResponse(LiveData<GenericResponse> genericResponseLiveData) {
        genericResponseLiveData.observe(this, new Observer<GenericResponse>() {
            @Override
            public void onChanged(@Nullable GenericResponse genericResponse) {

                // A null response or a successful one shows nothing. A failure shows the
                // response's error text when there is one, and a generic string otherwise.
                if(genericResponse != null && !genericResponse.success) {
                    if (genericResponse.error != null) {
                        Utility.showToast(genericResponse.error);
                    } else {
                        Utility.showToast(R.string.something_went_wrong);
                    }
                }

                // Hidden on any response, success or not, so the response part ends the loading
                // state rather than the entry list.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void getSetViews() {
        textViewTotalTime = view.findViewById(R.id.text_view_total_time);
        textViewNickName = view.findViewById(R.id.text_view_nick_name);
        textViewBillType = view.findViewById(R.id.text_view_bill_type);
        textViewNoLoadShedding = view.findViewById(R.id.text_view_no_load_shedding);
        progressBar = view.findViewById(R.id.progress_bar);

        // The label shows the fixed "0 Hours" until data arrives.
        textViewTotalTime.setText("0 Hours");

        recyclerView = view.findViewById(R.id.time_rv);
        setRecyclerView();
    }

    /**
     * Sums interval over all entries and returns 0 for a null or empty list; for example, 1.5, 2.0
     * and 0.5 give 4.0.
     */
    private float getTotalLoadSheddingTime() {
        float totalTime = 0f;
        if (loadSheddings != null) {
            for (LoadShedding loadShedding : loadSheddings) {
                totalTime += loadShedding.interval;
            }
        }
        return totalTime;
    }

    private void setRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);

        // loadSheddings is still null at this point, so the adapter starts without a list until
        // updateLoadSheddingData supplies one.
        loadSheddingRecyclerViewAdapter = new LoadSheddingRecyclerViewAdapter(this.getContext(), loadSheddings);
        layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(loadSheddingRecyclerViewAdapter);
    }

    /**
     * Expects a non-null list because it reads its size. An empty list swaps the recycler for the
     * empty-state label.
     */
    private void updateLoadSheddingData(List<LoadShedding> loadSheddings) {
        if (loadSheddingRecyclerViewAdapter != null) {
            loadSheddingRecyclerViewAdapter.setLoadSheddings(loadSheddings);
            loadSheddingRecyclerViewAdapter.notifyDataSetChanged();
        }

        if(loadSheddings.size() == 0){
            recyclerView.setVisibility(View.GONE);
            textViewNoLoadShedding.setVisibility(View.VISIBLE);
        }
        else {
            textViewNoLoadShedding.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // The dialog is hidden before the superclass teardown runs.
        Utility.hideProgressDialog(progressDialog);
        super.onDestroy();
    }

    /**
     * Caches the repository tuple LiveData per bill id. The same id as the last call reuses it; a
     * new id, or the first call while the stored id is still -1, queries LoadSheddingRepository
     * and replaces it.
     */
    public static class LoadSheddingFragmentViewModel extends ViewModel {
        private LiveData<RepositoryTuple<LiveData<List<LoadShedding>>, LiveData<GenericResponse>>> liveDataRepositoryTupleLoadShedding = null;
        int billId = -1;

        /**
         * Get load shedding information using bill id
         */
        public LiveData<RepositoryTuple<LiveData<List<LoadShedding>>, LiveData<GenericResponse>>> getLoadSheddings(int billId) {
            // For example, calls with ids 4, 4 and 9 query twice: once for 4 and once for 9. The
            // second call with 4 returns the cached LiveData.
            if (this.billId == -1 || this.billId != billId || liveDataRepositoryTupleLoadShedding == null) {
                this.billId = billId;
                liveDataRepositoryTupleLoadShedding = LoadSheddingRepository.getLoadSheddingByBillId(this.billId);
            }

            return liveDataRepositoryTupleLoadShedding;
        }
    }
}
