/*
 * Shows the selected bill's nickname and type name, a two-tab pager of Units and Rupees child
 * fragments, and a list of the bill's past monthly details. onCreateView inflates the layout,
 * wires the views, then observes the activity-scoped DashboardActivity.SharedViewModel. Whenever
 * it emits a tuple holding both a bill and a monthly detail, getHistory asks
 * HistoryFragmentViewModel for the history LiveData keyed by bill id and bill date. Each list that
 * arrives is stored, copied into the activity-scoped SharedHistoryFragmentViewModel so other
 * fragments under the same activity can read it, and pushed into the recycler adapter.
 */
package com.cynorel.ahmed.trydane.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynorel.ahmed.trydane.DashboardActivity;
import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.adapters.HistoryRecyclerViewAdapter;
import com.cynorel.ahmed.trydane.adapters.ViewPagerAdapter;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.Tuple;
import com.cynorel.ahmed.trydane.database.respository.BillMonthlyDetailRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryFragment extends Fragment {

    private View view;
    private TextView textViewNickName,textViewBillType;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private HistoryRecyclerViewAdapter historyRecyclerViewAdapter;
    /**
     * Latest history list received. It is still null when setRecyclerView builds the adapter, so
     * the adapter starts without a list until updateHistoryData supplies one.
     */
    private List<BillMonthlyDetail> billMonthlyDetailsHistory;
    private DashboardActivity.SharedViewModel sharedViewModel;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so its cached query belongs to
     * this fragment alone.
     */
    private HistoryFragmentViewModel historyFragmentViewModel;
    /**
     * Scoped to the activity, so any fragment asking the activity's provider for this class gets
     * the same instance and the same history list.
     */
    private SharedHistoryFragmentViewModel sharedHistoryFragmentViewModel;
    private BillMonthlyDetail billMonthlyDetail;
    private Bill bill;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> fragmentTitles;
    private ViewPagerAdapter historyViewPagerAdapter;
    private Observer<List<BillMonthlyDetail>> billMonthlyDetailHistoryObserver;

    public HistoryFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.history_fragment, container, false);

        historyFragmentViewModel = ViewModelProviders.of(this).get(HistoryFragmentViewModel.class);
        sharedHistoryFragmentViewModel = ViewModelProviders.of(getActivity()).get(SharedHistoryFragmentViewModel.class);
        
        sharedViewModel = ViewModelProviders.of(getActivity()).get(DashboardActivity.SharedViewModel.class);

        // Views must be found before the observer below is registered, because its callback writes
        // into the text views and list.
        getSetViews();

        // Observed with the view lifecycle owner, so this observer is dropped when the view is
        // destroyed and a new one is added on each onCreateView.
        sharedViewModel.get().observe(getViewLifecycleOwner(), new Observer<Tuple<Bill, BillMonthlyDetail, Integer>>()
        {
            @Override
            public void onChanged(@Nullable Tuple<Bill, BillMonthlyDetail, Integer> billMonthlyDetailTuple) {
                bill =  billMonthlyDetailTuple.x;
                billMonthlyDetail = billMonthlyDetailTuple.y;

                // The header updates whenever a bill is present, but history is fetched only when
                // a monthly detail is present too, because getHistory reads bill.id and
                // billMonthlyDetail.billDate.
                if(bill != null )
                {
                    textViewNickName.setText(bill.nickName);
                    String type = Utility.getBillTypeName(bill.billType);
                    textViewBillType.setText(type);
                }

                if(bill != null && billMonthlyDetail != null)
                {
                    getHistory();
                }
            }
        });

        return view;
    }

    /**
     * Detaches this fragment from the history LiveData fetched last time before observing the one
     * for the current bill, so an earlier query can no longer push its list into the adapter. When
     * the view model hands back the same cached LiveData, removing and observing again leaves
     * exactly one observer on it.
     */
    private void getHistory() {
        LiveData<List<BillMonthlyDetail>> billMonthlyDetailHistory = historyFragmentViewModel.getCurrentLiveDataBillMonthlyDetailHistory();

        if(billMonthlyDetailHistory != null){
            billMonthlyDetailHistory.removeObservers(this);
        }

        // The owner here is the fragment itself rather than the view lifecycle owner, so the
        // removeObservers call above is what keeps this to a single observer across bill changes.
        historyFragmentViewModel.getBillHistory(bill.id, billMonthlyDetail.billDate).observe(this, new Observer<List<BillMonthlyDetail>>() {
            @Override
            public void onChanged(@Nullable List<BillMonthlyDetail> billMonthlyDetailHistoryList) {
                billMonthlyDetailsHistory = billMonthlyDetailHistoryList;
                // The list is published to the shared model before the adapter is refreshed.
                // setValue needs the main thread, which holds here because LiveData calls
                // onChanged on it.
                sharedHistoryFragmentViewModel.set(billMonthlyDetailHistoryList);
                updateHistoryData(billMonthlyDetailHistoryList);
            }
        });
    }

    /**
     * The pager gets its adapter before setupWithViewPager, so the tab layout picks up the
     * adapter's pages when the two are linked.
     */
    private void getSetViews() {
        textViewNickName = view.findViewById(R.id.text_view_nick_name);
        textViewBillType = view.findViewById(R.id.text_view_bill_type);
        viewPager = view.findViewById(R.id.view_pager);
        setViewPager();

        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        recyclerView = view.findViewById(R.id.list_res);
        setRecyclerView();
    }


    private void setViewPager() {
        initializeFragmentsList();

        // The child fragment manager ties the tab fragments to this fragment.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab reach the resumed state
        // while the other stays started.
        historyViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragments,fragmentTitles);
        viewPager.setAdapter(historyViewPagerAdapter);
    }

    /**
     * Builds two parallel lists whose indexes must line up: index 0 is the unit history tab titled
     * Units, and index 1 is the rupee tab titled Rupees.
     */
    private void initializeFragmentsList() {
        fragments = new ArrayList<>();
        fragmentTitles = new ArrayList<>();

        UnitHistoryFragment unitHistoryFragment = new UnitHistoryFragment();
        fragments.add(unitHistoryFragment);
        fragmentTitles.add("Units");

        RupeeHistoryFragment rupeeHistoryFragment = new RupeeHistoryFragment();
        fragments.add(rupeeHistoryFragment);
        fragmentTitles.add("Rupees");
    }

    private void setRecyclerView() {
        // Stops the list from taking part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        historyRecyclerViewAdapter = new HistoryRecyclerViewAdapter(this.getContext(), billMonthlyDetailsHistory);
        layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(historyRecyclerViewAdapter);
    }

    /**
     * The null check covers calls made before setRecyclerView has run. notifyDataSetChanged
     * redraws every row because the whole list is replaced at once.
     */
    private void updateHistoryData(List<BillMonthlyDetail> billMonthlyDetailHistoryList) {
        if (historyRecyclerViewAdapter != null) {
            historyRecyclerViewAdapter.setBillMonthlyDetails(billMonthlyDetailHistoryList);
            historyRecyclerViewAdapter.notifyDataSetChanged();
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

    /**
     * Caches one history query. Asked again for the same bill id and the same Date object, it
     * returns the stored LiveData; otherwise it records the new key and asks
     * BillMonthlyDetailRepository for a fresh LiveData.
     */
    public static class HistoryFragmentViewModel extends ViewModel {
        private LiveData<List<BillMonthlyDetail>> liveDataBillMonthlyDetailHistory = null;
        private int billId = -1;
        private Date billMonthlyDetailBillDate = null;

        /**
         * Get bill history using bill id & bill monthly detail bill date
         */
        public LiveData<List<BillMonthlyDetail>> getBillHistory(int billId, Date billMonthlyDetailBillDate) {
            // The date test compares references, so an equal date held in a different Date
            // instance triggers a new repository query. For example, two calls with id 7 and the
            // same Date object query once, while a second Date with the same time queries again. A
            // null stored date always skips the cache.
            if (this.billId == billId && this.billMonthlyDetailBillDate != null && this.billMonthlyDetailBillDate == billMonthlyDetailBillDate) {
                return liveDataBillMonthlyDetailHistory;
            }

            this.billId = billId;
            this.billMonthlyDetailBillDate = billMonthlyDetailBillDate;

            liveDataBillMonthlyDetailHistory = BillMonthlyDetailRepository.getHistoryByBillIdAndBillMonthlyDetail(billId, billMonthlyDetailBillDate);
            return liveDataBillMonthlyDetailHistory;
        }

        /**
         * Returns the LiveData from the latest getBillHistory call, or null before the first call;
         * getHistory uses it to drop its old observer.
         */
        public LiveData<List<BillMonthlyDetail>> getCurrentLiveDataBillMonthlyDetailHistory() {
            return liveDataBillMonthlyDetailHistory;
        }
    }

    /**
     * Holds the most recent history list in a MutableLiveData that fragments in the same activity
     * can observe. set replaces the value and notifies active observers.
     */
    public static class SharedHistoryFragmentViewModel extends ViewModel {
        private MutableLiveData<List<BillMonthlyDetail>> mutableLiveDataBillMonthlyDetailsHistory = new MutableLiveData<List<BillMonthlyDetail>>();

        public SharedHistoryFragmentViewModel() {
        }

        public void set(List<BillMonthlyDetail> billMonthlyDetailHistoryList) {
            mutableLiveDataBillMonthlyDetailsHistory.setValue(billMonthlyDetailHistoryList);
        }

        public LiveData<List<BillMonthlyDetail>> get() {
            return mutableLiveDataBillMonthlyDetailsHistory;
        }
    }
}
