/*
 * Shows one bill's monthly figures (total amount, units and due date) and, for bill type 1, a
 * six-slab chart that highlights the two slabs the month falls into; any other type gets the
 * peak/off-peak card instead. Data starts in the activity-scoped shared view model, which emits a
 * Tuple of bill, month detail and origin id. On a dashboard-tagged or first emission, the fragment
 * asks its own view model for a repository LiveData whose RepositoryTuple carries two inner
 * LiveData, one for the month list and one for the request status. The first month of each
 * non-empty list becomes the selection, and selecting a month writes it back to the shared view
 * model tagged with this fragment's id. The months dropdown re-selects, and the Details link opens
 * BillDetailActivity with the bill and the selected month.
 */
package com.cynorel.ahmed.trydane.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.cynorel.ahmed.trydane.BillDetailActivity;
import com.cynorel.ahmed.trydane.DashboardActivity;
import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.adapters.BillMonthlyDetailAdapter;
import com.cynorel.ahmed.trydane.adapters.ViewPagerAdapter;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.entities.Tuple;
import com.cynorel.ahmed.trydane.database.respository.BillMonthlyDetailRepository;
import com.cynorel.ahmed.trydane.utils.Consts;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BillFragment extends Fragment
{
    /**
     * Origin tag this fragment writes into the z slot of the shared tuple, so observers can tell
     * its updates from those tagged DASHBOARD_ID.
     */
    public static final Integer BILL_FRAGMENT_ID = 2;
    private View view;
    private TextView textViewBillValue, textViewUnitsValue, textViewDueDate, textViewNickName, textViewDetails, textViewBillType;
    private MaterialCardView materialCardViewSlabs, materialCardViewPeakOffPeak;
    private AutoCompleteTextView autoCompleteTextViewMonths;
    private BillFragmentViewModel billFragmentViewModel;
    /**
     * Inner list LiveData currently observed; kept so it can be unhooked when the repository tuple
     * hands over a new one.
     */
    private LiveData<List<BillMonthlyDetail>> billMonthlyDetailsLiveData;
    /**
     * Inner status LiveData currently observed, kept for the same unhooking as the list LiveData.
     */
    private LiveData<GenericResponse> genericResponseLiveData;
    private DashboardActivity.SharedViewModel sharedViewModel;
    /**
     * Last non-empty month list; the dropdown adapter is built on it and click positions index
     * into it.
     */
    private List<BillMonthlyDetail> billMonthlyDetails;
    /**
     * Month on screen; null until the first non-empty list arrives, and while null the slab views
     * and the Details link do nothing.
     */
    private BillMonthlyDetail selectedBillMonthlyDetail;
    /**
     * Assigned nowhere in this class; the list observer is created inline in
     * observeBillMonthlyDetails.
     */
    private Observer<List<BillMonthlyDetail>> billMonthlyDetailsLiveDataObserver;
    /**
     * Load gate: reset to false in onCreate, onCreateView and onResume, set true by the first
     * shared-tuple emission that triggers a load, so later non-dashboard emissions skip reloading.
     */
    private boolean firstTimeObserved;
    /**
     * Bill from the latest shared tuple, replaced on every emission even when no reload follows;
     * null until the first one.
     */
    private Bill bill;
    private ProgressDialog progressDialog;

    /**
     * Six parallel rows, one per slab number 1 to 6; the same suffix in each group belongs to the
     * same row.
     */
    private TextView textViewSlab1, textViewSlab2, textViewSlab3, textViewSlab4, textViewSlab5, textViewSlab6,
            textViewUnits1, textViewUnits2, textViewUnits3, textViewUnits4, textViewUnits5, textViewUnits6,
            textViewRate1, textViewRate2, textViewRate3, textViewRate4, textViewRate5, textViewRate6,
            textViewUnitLabel1, textViewUnitLabel2, textViewUnitLabel3, textViewUnitLabel4, textViewUnitLabel5, textViewUnitLabel6;
    private ImageView imageViewArrow1, imageViewArrow2, imageViewArrow3, imageViewArrow4, imageViewArrow5, imageViewArrow6;

    /**
     * Pages of the view pager and their tab titles, matched by index; rebuilt each time the view
     * is created.
     */
    private List<Fragment> fragments;
    private List<String> fragmentTitles;
    private ViewPager viewPager;
    private ViewPagerAdapter rupeeUnitPeakOffPeakViewPagerAdapter;
    private TabLayout tabLayout;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; getBillMonthlyDetails shows it, and the status
        // observer or onDestroy hides it.
        progressDialog = new ProgressDialog(getContext(), 0);
        fragments = null;
        // Cleared here as well as in onCreateView and onResume, so any fresh start loads the month
        // list on the first shared emission.
        firstTimeObserved = false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        view = layoutInflater.inflate(R.layout.bill_fragment, viewGroup, false);
        // Scoped to this fragment, so its bill-id cache outlives a recreated view; the shared
        // model below is scoped to the activity and so is seen by the activity and its other
        // fragments.
        billFragmentViewModel = ViewModelProviders.of(this).get(BillFragmentViewModel.class);
        sharedViewModel = ViewModelProviders.of(getActivity()).get(DashboardActivity.SharedViewModel.class);
        getSetViews();
        // A new view must load again even if the fragment instance already loaded once, because
        // the list views were just inflated empty.
        firstTimeObserved = false;
        // Tied to the view lifecycle, so the observer is dropped with the view, and a new view
        // gets the latest tuple again when it starts.
        sharedViewModel.get().observe(
                getViewLifecycleOwner(),
                new Observer<Tuple<Bill, BillMonthlyDetail, Integer>>()
                {
                    @Override
                    public void onChanged(Tuple<Bill, BillMonthlyDetail, Integer> billBillMonthlyDetailIntegerTuple)
                    {
                        bill = billBillMonthlyDetailIntegerTuple.x;
                        BillMonthlyDetail currentBillMonthDetail = billBillMonthlyDetailIntegerTuple.y;
                        Integer currentView = billBillMonthlyDetailIntegerTuple.z;
                        // Reloads when the tuple came from the dashboard, or when it is the first
                        // one since the gate was reset. setSelectedBillMonthlyDetail posts a tuple
                        // tagged BILL_FRAGMENT_ID that comes back here; once the gate is set, that
                        // echo only reloads if its tag equals DASHBOARD_ID, which keeps selection
                        // from looping into a new load.
                        if (currentView.equals(DashboardActivity.DASHBOARD_ID) || !firstTimeObserved)
                        {
                            firstTimeObserved = true;
                            // Starts the asynchronous load; the name and type labels below are
                            // filled at once from the bill, while the amounts wait for the list.
                            getBillMonthlyDetails(bill.id);
                            textViewNickName.setText(bill.nickName);
                            String billType = Utility.getBillTypeName(bill.billType);
                            textViewBillType.setText(billType);
                        }
                    }
                }
        );
        setOnClicks();
        return view;
    }

    /**
     * Chooses between the slab card and the peak/off-peak card and fills the slab rows; it does
     * nothing until both a bill and a selected month exist, so the early call from selection
     * before the bill arrives is harmless.
     */
    private void setEnergyUtilizationViews()
    {
        if (bill != null && selectedBillMonthlyDetail != null)
        {
            // Every type but 1 only switches cards; this method writes no data into the
            // peak/off-peak card.
            if (bill.billType != 1)
            {
                materialCardViewPeakOffPeak.setVisibility(View.VISIBLE);
                materialCardViewSlabs.setVisibility(View.GONE);
            }
            else
            {
                materialCardViewPeakOffPeak.setVisibility(View.GONE);
                materialCardViewSlabs.setVisibility(View.VISIBLE);
                int topSlab1 = selectedBillMonthlyDetail.slab1Number;
                int bottomSlab2 = selectedBillMonthlyDetail.slab2Number;
                // Every row is first reset to neutral and hidden, because the same views are
                // reused across month selections; without this, a row lit for an earlier month
                // would stay lit.
                textViewSlab1.setBackgroundResource(R.color.edit_text_background_color);
                textViewSlab2.setBackgroundResource(R.color.edit_text_background_color);
                textViewSlab3.setBackgroundResource(R.color.edit_text_background_color);
                textViewSlab4.setBackgroundResource(R.color.edit_text_background_color);
                textViewSlab5.setBackgroundResource(R.color.edit_text_background_color);
                textViewSlab6.setBackgroundResource(R.color.edit_text_background_color);
                textViewRate1.setVisibility(View.GONE);
                textViewRate2.setVisibility(View.GONE);
                textViewRate3.setVisibility(View.GONE);
                textViewRate4.setVisibility(View.GONE);
                textViewRate5.setVisibility(View.GONE);
                textViewRate6.setVisibility(View.GONE);
                textViewUnits1.setVisibility(View.GONE);
                textViewUnits2.setVisibility(View.GONE);
                textViewUnits3.setVisibility(View.GONE);
                textViewUnits4.setVisibility(View.GONE);
                textViewUnits5.setVisibility(View.GONE);
                textViewUnits6.setVisibility(View.GONE);
                imageViewArrow1.setVisibility(View.GONE);
                imageViewArrow2.setVisibility(View.GONE);
                imageViewArrow3.setVisibility(View.GONE);
                imageViewArrow4.setVisibility(View.GONE);
                imageViewArrow5.setVisibility(View.GONE);
                imageViewArrow6.setVisibility(View.GONE);
                textViewUnitLabel1.setVisibility(View.GONE);
                textViewUnitLabel2.setVisibility(View.GONE);
                textViewUnitLabel3.setVisibility(View.GONE);
                textViewUnitLabel4.setVisibility(View.GONE);
                textViewUnitLabel5.setVisibility(View.GONE);
                textViewUnitLabel6.setVisibility(View.GONE);
                // Lights the row named by slab1Number with the slab 1 units and rate. Numbers
                // outside 1 to 6 match no case and leave every row hidden. Example: slab1Number 2
                // and slab2Number 3 light rows 2 and 3; row 2 shows slab1UnitsConsumed and "Rs."
                // plus slab1Rate, and row 3 shows the slab 2 values.
                switch (topSlab1)
                {
                    case 1:
                        textViewSlab1.setBackgroundResource(R.color.slab_1_active);
                        textViewUnits1.setText(String.valueOf(selectedBillMonthlyDetail.slab1UnitsConsumed));
                        textViewRate1.setText("Rs." + selectedBillMonthlyDetail.slab1Rate);
                        textViewUnits1.setVisibility(View.VISIBLE);
                        imageViewArrow1.setVisibility(View.VISIBLE);
                        textViewUnitLabel1.setVisibility(View.VISIBLE);
                        textViewRate1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        textViewSlab2.setBackgroundResource(R.color.slab_2_active);
                        textViewUnits2.setText(String.valueOf(selectedBillMonthlyDetail.slab1UnitsConsumed));
                        textViewRate2.setText("Rs." + selectedBillMonthlyDetail.slab1Rate);
                        textViewUnits2.setVisibility(View.VISIBLE);
                        imageViewArrow2.setVisibility(View.VISIBLE);
                        textViewUnitLabel2.setVisibility(View.VISIBLE);
                        textViewRate2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        textViewSlab3.setBackgroundResource(R.color.slab_3_active);
                        textViewUnits3.setText(String.valueOf(selectedBillMonthlyDetail.slab1UnitsConsumed));
                        textViewRate3.setText("Rs." + selectedBillMonthlyDetail.slab1Rate);
                        textViewUnits3.setVisibility(View.VISIBLE);
                        imageViewArrow3.setVisibility(View.VISIBLE);
                        textViewUnitLabel3.setVisibility(View.VISIBLE);
                        textViewRate3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        textViewSlab4.setBackgroundResource(R.color.slab_4_active);
                        textViewUnits4.setText(String.valueOf(selectedBillMonthlyDetail.slab1UnitsConsumed));
                        textViewRate4.setText("Rs." + selectedBillMonthlyDetail.slab1Rate);
                        textViewUnits4.setVisibility(View.VISIBLE);
                        imageViewArrow4.setVisibility(View.VISIBLE);
                        textViewUnitLabel4.setVisibility(View.VISIBLE);
                        textViewRate4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        textViewSlab5.setBackgroundResource(R.color.slab_5_active);
                        textViewUnits5.setText(String.valueOf(selectedBillMonthlyDetail.slab1UnitsConsumed));
                        textViewRate5.setText("Rs." + selectedBillMonthlyDetail.slab1Rate);
                        textViewUnits5.setVisibility(View.VISIBLE);
                        imageViewArrow5.setVisibility(View.VISIBLE);
                        textViewUnitLabel5.setVisibility(View.VISIBLE);
                        textViewRate5.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        textViewSlab6.setBackgroundResource(R.color.slab_6_active);
                        textViewUnits6.setText(String.valueOf(selectedBillMonthlyDetail.slab1UnitsConsumed));
                        textViewRate6.setText("Rs." + selectedBillMonthlyDetail.slab1Rate);
                        textViewUnits6.setVisibility(View.VISIBLE);
                        imageViewArrow6.setVisibility(View.VISIBLE);
                        textViewUnitLabel6.setVisibility(View.VISIBLE);
                        textViewRate6.setVisibility(View.VISIBLE);
                        break;
                }
                // Runs after the first switch, so when both slab numbers are the same, that row
                // ends up showing the slab 2 units and rate.
                switch (bottomSlab2)
                {
                    case 1:
                        textViewSlab1.setBackgroundResource(R.color.slab_1_active);
                        textViewUnits1.setText(String.valueOf(selectedBillMonthlyDetail.slab2UnitsConsumed));
                        textViewRate1.setText("Rs." + selectedBillMonthlyDetail.slab2Rate);
                        textViewUnits1.setVisibility(View.VISIBLE);
                        imageViewArrow1.setVisibility(View.VISIBLE);
                        textViewUnitLabel1.setVisibility(View.VISIBLE);
                        textViewRate1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        textViewSlab2.setBackgroundResource(R.color.slab_2_active);
                        textViewUnits2.setText(String.valueOf(selectedBillMonthlyDetail.slab2UnitsConsumed));
                        textViewRate2.setText("Rs." + selectedBillMonthlyDetail.slab2Rate);
                        textViewUnits2.setVisibility(View.VISIBLE);
                        imageViewArrow2.setVisibility(View.VISIBLE);
                        textViewUnitLabel2.setVisibility(View.VISIBLE);
                        textViewRate2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        textViewSlab3.setBackgroundResource(R.color.slab_3_active);
                        textViewUnits3.setText(String.valueOf(selectedBillMonthlyDetail.slab2UnitsConsumed));
                        textViewRate3.setText("Rs." + selectedBillMonthlyDetail.slab2Rate);
                        textViewUnits3.setVisibility(View.VISIBLE);
                        imageViewArrow3.setVisibility(View.VISIBLE);
                        textViewUnitLabel3.setVisibility(View.VISIBLE);
                        textViewRate3.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        textViewSlab4.setBackgroundResource(R.color.slab_4_active);
                        textViewUnits4.setText(String.valueOf(selectedBillMonthlyDetail.slab2UnitsConsumed));
                        textViewRate4.setText("Rs." + selectedBillMonthlyDetail.slab2Rate);
                        textViewUnits4.setVisibility(View.VISIBLE);
                        imageViewArrow4.setVisibility(View.VISIBLE);
                        textViewUnitLabel4.setVisibility(View.VISIBLE);
                        textViewRate4.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        textViewSlab5.setBackgroundResource(R.color.slab_5_active);
                        textViewUnits5.setText(String.valueOf(selectedBillMonthlyDetail.slab2UnitsConsumed));
                        textViewRate5.setText("Rs." + selectedBillMonthlyDetail.slab2Rate);
                        textViewUnits5.setVisibility(View.VISIBLE);
                        imageViewArrow5.setVisibility(View.VISIBLE);
                        textViewUnitLabel5.setVisibility(View.VISIBLE);
                        textViewRate5.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        textViewSlab6.setBackgroundResource(R.color.slab_6_active);
                        textViewUnits6.setText(String.valueOf(selectedBillMonthlyDetail.slab2UnitsConsumed));
                        textViewRate6.setText("Rs." + selectedBillMonthlyDetail.slab2Rate);
                        textViewUnits6.setVisibility(View.VISIBLE);
                        imageViewArrow6.setVisibility(View.VISIBLE);
                        textViewUnitLabel6.setVisibility(View.VISIBLE);
                        textViewRate6.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Shows the progress dialog, unhooks any earlier tuple observer, then observes the view
     * model's tuple LiveData. Each tuple emission swaps in its inner list and status LiveData. The
     * dialog stays up until the status LiveData emits.
     */
    private void getBillMonthlyDetails(int billId)
    {
        Utility.showProgressDialog(progressDialog, getContext(), R.string.please_wait, R.string.getting_monthly_details);
        // The same bill id gives back the same LiveData, so the earlier observer goes first.
        if (billFragmentViewModel.getCurrentLiveDataRepositoryTupleBillMonthlyDetail() != null)
        {
            billFragmentViewModel.getCurrentLiveDataRepositoryTupleBillMonthlyDetail().removeObservers(this);
        }
        billFragmentViewModel
                .getBillMonthlyDetails(billId)
                .observe(this,
                        new Observer<RepositoryTuple<LiveData<List<BillMonthlyDetail>>, LiveData<GenericResponse>>>()
                        {
                            @Override
                            public void onChanged(RepositoryTuple<LiveData<List<BillMonthlyDetail>>, LiveData<GenericResponse>> listLiveDataRepositoryTuple)
                            {
                                // A null tuple, or a null inner LiveData, leaves the current inner
                                // observers in place.
                                if (listLiveDataRepositoryTuple != null)
                                {
                                    if (listLiveDataRepositoryTuple.x != null)
                                    {
                                        // removeObservers with this owner drops every observer the
                                        // fragment put on the old list LiveData. Without it, a
                                        // re-emitted tuple would leave two list observers, and
                                        // each would reset the selection to the first month.
                                        if (billMonthlyDetailsLiveData != null)
                                        {
                                            billMonthlyDetailsLiveData.removeObservers(BillFragment.this);
                                        }
                                        billMonthlyDetailsLiveData = listLiveDataRepositoryTuple.x;
                                        observeBillMonthlyDetails(billMonthlyDetailsLiveData);
                                    }
                                    // The same goes for the status LiveData.
                                    if (listLiveDataRepositoryTuple.y != null)
                                    {
                                        if (genericResponseLiveData != null)
                                        {
                                            genericResponseLiveData.removeObservers(BillFragment.this);
                                        }
                                        genericResponseLiveData = listLiveDataRepositoryTuple.y;
                                        observeGenericResponse(genericResponseLiveData);
                                    }
                                }
                            }
                        }
                );
    }

    /**
     * Observed with the fragment as owner, not the view. Each non-empty emission replaces the
     * stored list, rebuilds the dropdown adapter and selects element 0, so a month the user picked
     * is replaced by the first one whenever the list re-emits. An empty list is ignored, and the
     * earlier data stays on screen.
     */
    private void observeBillMonthlyDetails(LiveData<List<BillMonthlyDetail>> billMonthlyDetailsLiveData)
    {
        billMonthlyDetailsLiveData.observe(this, new Observer<List<BillMonthlyDetail>>()
        {
            @Override
            public void onChanged(List<BillMonthlyDetail> billMonthlyDetails)
            {
                if (billMonthlyDetails.size() > 0)
                {
                    BillFragment.this.billMonthlyDetails = billMonthlyDetails;
                    setAutoCompleteTextView();
                    setSelectedBillMonthlyDetail(billMonthlyDetails.get(0), 0);
                }
            }
        });
    }

    /**
     * Any emission hides the dialog, including a null one or a success. A toast appears only on
     * failure, showing the response's own error text when present and a generic string otherwise.
     */
    private void observeGenericResponse(LiveData<GenericResponse> genericResponseLiveData)
    {
        genericResponseLiveData.observe(this, new Observer<GenericResponse>()
        {
            @Override
            public void onChanged(GenericResponse genericResponse)
            {
                if (genericResponse != null)
                {
                    if (!genericResponse.success)
                    {
                        if (genericResponse.error != null)
                        {
                            Utility.showToast(genericResponse.error);
                        }
                        else
                        {
                            Utility.showToast(R.string.something_went_wrong);
                        }
                    }
                }
                Utility.hideProgressDialog(progressDialog);
            }
        });
    }

    /**
     * Order matters: the field is set first, because both the shared tuple and
     * setEnergyUtilizationViews read it. The tuple is tagged BILL_FRAGMENT_ID so that this
     * fragment's shared observer, and any other observer, can tell the update came from here.
     */
    public void setSelectedBillMonthlyDetail(BillMonthlyDetail billMonthlyDetail, int pos)
    {
        this.selectedBillMonthlyDetail = billMonthlyDetail;
        sharedViewModel.set(new Tuple<Bill, BillMonthlyDetail, Integer>(bill, selectedBillMonthlyDetail, BILL_FRAGMENT_ID));
        setEnergyUtilizationViews();
        textViewBillValue.setText(selectedBillMonthlyDetail.totalAmount.toString());
        textViewUnitsValue.setText(selectedBillMonthlyDetail.totalUnits.toString());
        if (selectedBillMonthlyDetail.dueDate != null)
        {
            // Formats as two-digit day, full month name in the default locale, then four-digit
            // year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
            String dueDate = simpleDateFormat.format(selectedBillMonthlyDetail.dueDate);
            textViewDueDate.setText(dueDate);
        }
        else
        {
            // Placeholder when the month has no due date, so text from an earlier month does not
            // linger.
            textViewDueDate.setText("--");
        }
    }

    /**
     * Must run after inflation because it reads from view, and it runs again for each new view,
     * replacing all cached references. It also builds the pager before tabs are linked.
     */
    private void getSetViews()
    {
        materialCardViewSlabs = view.findViewById(R.id.card_view_slabs);
        materialCardViewPeakOffPeak = view.findViewById(R.id.card_view_peak_offpeak);
        textViewBillValue = view.findViewById(R.id.text_view_bill_value);
        textViewUnitsValue = view.findViewById(R.id.text_view_units_value);
        textViewDueDate = view.findViewById(R.id.text_view_due_date);
        textViewNickName = view.findViewById(R.id.text_view_nick_name);
        textViewBillType = view.findViewById(R.id.text_view_bill_type);
        textViewSlab1 = view.findViewById(R.id.slab1);
        textViewSlab2 = view.findViewById(R.id.slab2);
        textViewSlab3 = view.findViewById(R.id.slab3);
        textViewSlab4 = view.findViewById(R.id.slab4);
        textViewSlab5 = view.findViewById(R.id.slab5);
        textViewSlab6 = view.findViewById(R.id.slab6);

        textViewUnits1 = view.findViewById(R.id.text_view_units_1);
        textViewUnits2 = view.findViewById(R.id.text_view_units_2);
        textViewUnits3 = view.findViewById(R.id.text_view_units_3);
        textViewUnits4 = view.findViewById(R.id.text_view_units_4);
        textViewUnits5 = view.findViewById(R.id.text_view_units_5);
        textViewUnits6 = view.findViewById(R.id.text_view_units_6);

        textViewRate1 = view.findViewById(R.id.text_view_rate_1);
        textViewRate2 = view.findViewById(R.id.text_view_rate_2);
        textViewRate3 = view.findViewById(R.id.text_view_rate_3);
        textViewRate4 = view.findViewById(R.id.text_view_rate_4);
        textViewRate5 = view.findViewById(R.id.text_view_rate_5);
        textViewRate6 = view.findViewById(R.id.text_view_rate_6);

        imageViewArrow1 = view.findViewById(R.id.arrow1);
        imageViewArrow2 = view.findViewById(R.id.arrow2);
        imageViewArrow3 = view.findViewById(R.id.arrow3);
        imageViewArrow4 = view.findViewById(R.id.arrow4);
        imageViewArrow5 = view.findViewById(R.id.arrow5);
        imageViewArrow6 = view.findViewById(R.id.arrow6);

        textViewUnitLabel1 = view.findViewById(R.id.unit1);
        textViewUnitLabel2 = view.findViewById(R.id.unit2);
        textViewUnitLabel3 = view.findViewById(R.id.unit3);
        textViewUnitLabel4 = view.findViewById(R.id.unit4);
        textViewUnitLabel5 = view.findViewById(R.id.unit5);
        textViewUnitLabel6 = view.findViewById(R.id.unit6);

        textViewDetails = view.findViewById(R.id.text_view_details);
        autoCompleteTextViewMonths = view.findViewById(R.id.auto_complete_text_view_months);

        viewPager = view.findViewById(R.id.view_pager);
        // The adapter has to be set before setupWithViewPager, which creates the tabs from the
        // adapter's page titles.
        setupViewPager();
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager()
    {
        initializeFragmentsLists();
        // The child fragment manager is used because the pages are nested in this fragment.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while other pages are held in a lower lifecycle state.
        rupeeUnitPeakOffPeakViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, fragmentTitles);
        viewPager.setAdapter(rupeeUnitPeakOffPeakViewPagerAdapter);
    }

    /**
     * Builds two pages, rupee first and units second, with titles at matching indexes; a new
     * instance of each is made every time the view is created.
     */
    private void initializeFragmentsLists()
    {
        fragments = new ArrayList<>();
        fragmentTitles = new ArrayList<>();
        RupeeFragment rupeeFragment = new RupeeFragment();
        fragments.add(rupeeFragment);
        fragmentTitles.add("Rupees");
        UnitFragment unitFragment = new UnitFragment();
        fragments.add(unitFragment);
        fragmentTitles.add("Units");
    }

    private void setOnClicks()
    {
        textViewDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startDetailActivity();
            }
        });
    }

    /**
     * Does nothing until a month is selected. The bill and the month go in as parcelables under
     * the Consts keys that the detail activity is expected to read.
     */
    private void startDetailActivity()
    {
        if (selectedBillMonthlyDetail != null)
        {
            Intent intent = new Intent(getActivity(), BillDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(Consts.KEY_INTENT_BILL, bill);
            bundle.putParcelable(Consts.KEY_INTENT_BILL_MONTHLY_DETAIL, selectedBillMonthlyDetail);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void setAutoCompleteTextView()
    {
        // A new adapter is built for every non-empty list, so the dropdown always lists the
        // current months in list order.
        BillMonthlyDetailAdapter billMonthlyDetailAdapter = new BillMonthlyDetailAdapter(getActivity(), R.layout.dropdown_dark_menu, billMonthlyDetails);
        autoCompleteTextViewMonths.setAdapter(billMonthlyDetailAdapter);
        // The listener reads the billMonthlyDetails field at click time, so a click's position
        // indexes the most recent list.
        autoCompleteTextViewMonths.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l)
            {
                if (billMonthlyDetails != null)
                {
                    if (billMonthlyDetails.get(pos) != null)
                    {
                        BillMonthlyDetail billMonthlyDetail = billMonthlyDetails.get(pos);
                        setSelectedBillMonthlyDetail(billMonthlyDetail, pos);
                    }
                }
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resuming reopens the load gate, so the next shared-tuple emission reloads the month list
        // whatever its origin tag.
        firstTimeObserved = false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    @Override
    public void onDestroy()
    {
        // Dismisses a dialog that may still be showing, so it does not outlive the fragment if no
        // status emission arrived.
        Utility.hideProgressDialog(progressDialog);
        super.onDestroy();
    }

    /**
     * Caches one repository LiveData for the last requested bill id. Asking for the same id again
     * returns the same object, which is why getBillMonthlyDetails unhooks the earlier observer
     * before observing again.
     */
    public static class BillFragmentViewModel extends ViewModel
    {
        private LiveData<RepositoryTuple<LiveData<List<BillMonthlyDetail>>, LiveData<GenericResponse>>> liveDataRepositoryTupleBillMonthlyDetail = null;
        /**
         * -1 marks that no bill has been requested yet.
         */
        private int billId = -1;

        public LiveData<RepositoryTuple<LiveData<List<BillMonthlyDetail>>, LiveData<GenericResponse>>> getBillMonthlyDetails(int billId)
        {
            // Queries the repository only when the id changes or nothing is cached. Example: calls
            // with ids 7, 7, 9 give a query, then the cached LiveData, then a new query for 9 that
            // replaces the cache.
            if (this.billId == -1 || this.billId != billId || liveDataRepositoryTupleBillMonthlyDetail == null)
            {
                this.billId = billId;
                liveDataRepositoryTupleBillMonthlyDetail = BillMonthlyDetailRepository.getByBillIdAfterBillDetailId(billId, 0);
            }
            return liveDataRepositoryTupleBillMonthlyDetail;
        }

        /**
         * Returns null before the first request; the fragment uses it only to remove its old
         * observers.
         */
        public LiveData<RepositoryTuple<LiveData<List<BillMonthlyDetail>>, LiveData<GenericResponse>>> getCurrentLiveDataRepositoryTupleBillMonthlyDetail()
        {
            return liveDataRepositoryTupleBillMonthlyDetail;
        }
    }
}
