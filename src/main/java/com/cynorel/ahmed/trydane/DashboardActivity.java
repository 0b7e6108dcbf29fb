/*
 * Loads the signed-in user's bills through BillRepository, lists their nicknames in the picker,
 * and publishes the chosen bill to the tab fragments through the activity-scoped SharedViewModel.
 * The repository hands back a LiveData of a pair: x is the bill list and y is the outcome of the
 * request. Each new pair drops the observers on the previous list before the new one is watched.
 * The progress dialog is shown in onCreate and hidden when an outcome arrives or the activity is
 * destroyed.
 */
package com.cynorel.ahmed.trydane;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynorel.ahmed.trydane.adapters.ViewPagerAdapter;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.entities.Tuple;
import com.cynorel.ahmed.trydane.database.respository.BillRepository;
import com.cynorel.ahmed.trydane.fragments.BillFragment;
import com.cynorel.ahmed.trydane.fragments.HistoryFragment;
import com.cynorel.ahmed.trydane.fragments.LoadSheddingFragment;
import com.cynorel.ahmed.trydane.listener.OnBillChangeListener;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bills in a picker above the Bill, History and Load Shedding tabs. The picked bill is
 * shared with the tabs through SharedViewModel.
 */
public class DashboardActivity extends BaseActivity implements OnBillChangeListener {
    /**
     * The z value of a tuple shared from here; BillFragment reloads the months on it.
     */
    public static final Integer DASHBOARD_ID = 1;
    /**
     * Picker whose adapter is rebuilt from the nicknames on every new bill list, in the same order
     * as bills.
     */
    private AutoCompleteTextView autoCompleteTextViewBills;
    private ImageButton settings;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressDialog progressDialog;
    private SharedViewModel sharedViewModel;
    /**
     * Latest list from the database; onBillChanged reads it by position, so it must be set before
     * any pick is shared.
     */
    private List<Bill> bills;
    /**
     * Kept so its observers can be removed when the repository emits a new list LiveData; without
     * that, an old and a new list would both rewrite the picker.
     */
    private LiveData<List<Bill>> billsLiveData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this, 0);
        setContentView(R.layout.activity_dashboard);
        // Scoped to this activity, so every caller that passes this activity as owner gets the
        // same instance, and it outlives a configuration change.
        sharedViewModel = ViewModelProviders.of(this).get(SharedViewModel.class);
        // Views must be found before setOnClicks attaches listeners to them.
        getSetViews();
        setOnClicks();

        // Shown before the request starts; observeGenericResponse and onDestroy are the only
        // places in this class that hide it.
        Utility.showProgressDialog(progressDialog, this, R.string.please_wait, R.string.getting_bills);
        BillRepository.getByUserId(Utility.getUserId()).observe(this, new Observer<RepositoryTuple<LiveData<List<Bill>>, LiveData<GenericResponse>>>() {
            @Override
            public void onChanged(RepositoryTuple<LiveData<List<Bill>>, LiveData<GenericResponse>> listLiveDataRepositoryTuple) {
                if (listLiveDataRepositoryTuple != null) {
                    if (listLiveDataRepositoryTuple.x != null) {
                        if (billsLiveData != null) {
                            billsLiveData.removeObservers(DashboardActivity.this);
                        }
                        billsLiveData = listLiveDataRepositoryTuple.x;
                        observeBills(billsLiveData);
                    }
                    // The outcome is watched separately; if y is null, the dialog stays up until
                    // onDestroy.
                    if (listLiveDataRepositoryTuple.y != null) {
                        observeGenericResponse(listLiveDataRepositoryTuple.y);
                    }
                }
            }
        });
    }

    private void observeBills(LiveData<List<Bill>> billsLiveData) {
        billsLiveData.observe(this, new Observer<List<Bill>>() {
            @Override
            public void onChanged(List<Bill> bills) {
                // Stored first because onBillChanged(0) below indexes into this field.
                DashboardActivity.this.bills = bills;
                List<String> nickNames = new ArrayList<>();
                for (Bill bill : bills) {
                    nickNames.add(bill.nickName);
                }
                // A fresh adapter for each emission, built in the same order as bills.
                autoCompleteTextViewBills.setAdapter(new ArrayAdapter<>(DashboardActivity.this, R.layout.dropdown_menu, nickNames));
                // The first bill is shared once; a later list keeps the bill already picked.
                if (bills.size() > 0 && sharedViewModel.get().getValue() == null) {
                    // Passing false sets the text without filtering or opening the dropdown. After
                    // a configuration change the ViewModel still holds the earlier pick, so this
                    // branch is skipped and the shown bill is not reset to the first.
                    autoCompleteTextViewBills.setText(nickNames.get(0), false);
                    onBillChanged(0);
                }
            }
        });
    }

    /**
     * Hides the dialog on every emission, success or not; only a response with success false shows
     * a toast, using the server's error text when there is one.
     */
    private void observeGenericResponse(LiveData<GenericResponse> genericResponseLiveData) {
        genericResponseLiveData.observe(this, new Observer<GenericResponse>() {
            @Override
            public void onChanged(GenericResponse genericResponse) {
                if (genericResponse != null && !genericResponse.success) {
                    if (genericResponse.error != null) {
                        Utility.showToast(genericResponse.error);
                    } else {
                        Utility.showToast(R.string.something_went_wrong);
                    }
                }
                Utility.hideProgressDialog(progressDialog);
            }
        });
    }

    private void getSetViews() {
        autoCompleteTextViewBills = findViewById(R.id.auto_complete_text_view_bills);
        settings = findViewById(R.id.settings_btn);
        viewPager = findViewById(R.id.view_pager);

        // Parallel lists: the fragment at index i takes the title at index i, giving the tabs
        // Bill, History and Load Shedding in that order.
        List<Fragment> fragments = new ArrayList<>();
        List<String> fragmentTitles = new ArrayList<>();
        fragments.add(new BillFragment());
        fragmentTitles.add("Bill");
        fragments.add(new HistoryFragment());
        fragmentTitles.add("History");
        fragments.add(new LoadSheddingFragment());
        fragmentTitles.add("Load Shedding");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // other pages stop at STARTED.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, fragmentTitles));

        tabLayout = findViewById(R.id.tab_layout);
        // Builds one tab per pager page and keeps tab selection and swipes in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setOnClicks() {
        autoCompleteTextViewBills.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position is used directly as the index into bills.
                onBillChanged(position);
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, SettingsActivity.class));
            }
        });
    }

    @Override
    public void onBillChanged(int index) {
        // Publishes the bill with no month and DASHBOARD_ID as the source; setValue must run on
        // the main thread, which holds for these UI callbacks.
        sharedViewModel.set(new Tuple<Bill, BillMonthlyDetail, Integer>(bills.get(index), null, DASHBOARD_ID));
    }

    @Override
    public void onDestroy() {
        Utility.hideProgressDialog(progressDialog);
        super.onDestroy();
    }

    /**
     * The bill picked on the dashboard, the month picked in BillFragment, and which of the two set
     * it. Nothing is emitted before a bill is set.
     */
    public static class SharedViewModel extends ViewModel {
        /**
         * The value lives as long as the ViewModel, across activity recreation, which keeps an
         * earlier pick from being replaced by the first bill.
         */
        private MutableLiveData<Tuple<Bill, BillMonthlyDetail, Integer>> mutableLiveDataTuple = new MutableLiveData<>();

        public void set(Tuple<Bill, BillMonthlyDetail, Integer> tuple) {
            // setValue notifies active observers at once and throws if called off the main thread.
            mutableLiveDataTuple.setValue(tuple);
        }

        public LiveData<Tuple<Bill, BillMonthlyDetail, Integer>> get() {
            // Exposed as read-only LiveData, so only set can change the value.
            return mutableLiveDataTuple;
        }
    }
}
