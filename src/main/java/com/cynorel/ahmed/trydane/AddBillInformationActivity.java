/*
 * Collects one or more bills from the user, each row holding a disco, a reference number and a
 * nickname, and sends them to BillRepository.addByUserId. On create it seeds one blank row, then
 * asks the nested ViewModel for discos. That yields a RepositoryTuple whose x stream carries the
 * disco list and whose y stream carries the fetch status, and the arrival of the list is what
 * builds the row adapter. The bills list is the shared state: addRow and the remove button change
 * it and then notify the adapter at the changed position, and isInputsValid reads it to build one
 * error entry per row. A successful save opens DashboardActivity and finishes this one.
 */
package com.cynorel.ahmed.trydane;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynorel.ahmed.trydane.adapters.BillInfoRowAdapter;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.Disco;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.respository.BillRepository;
import com.cynorel.ahmed.trydane.database.respository.DiscoRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AddBillInformationActivity extends BaseActivity implements View.OnClickListener {
    private Button add_info;
    private RecyclerView recylerView;
    private RecyclerView.LayoutManager layoutManager;
    private FloatingActionButton floatingActionButton;
    private BillInfoRowAdapter billInfoRowAdapter;
    private List<Disco> discos;
    private List<Bill> bills;
    /**
     * Rebuilt on each validation with one entry per bill, in the same order as bills, so the
     * errors for row i go to row i.
     */
    private List<BillInfoRowAdapter.BillInfoRowError> billInfoRowErrors;
    private ProgressDialog progressDialog;
    /**
     * Kept so that when the tuple emits again, observers on the previous disco stream can be
     * removed before the new one is observed.
     */
    private LiveData<List<Disco>> discosLiveData;
    private LiveData<GenericResponse> genericResponseLiveData;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any fetch because showProgressDialog and hideProgressDialog are handed this
        // one instance for both the disco load and the save.
        progressDialog = new ProgressDialog(this, 0);
        discos = null;
        // Starts with one placeholder bill so the list shows a row to fill in; its discoId of 0
        // fails the discoId <= 0 check until a disco is picked.
        bills = new ArrayList();
        Bill bill = new Bill();
        bill.discoId = 0;
        bills.add(bill);
        // The layout must be set before getSetViews, since findViewById finds nothing without it.
        setContentView(R.layout.activity_add_bill_information);
        getSetViews();
        setOnClicks();


        // ViewModelProviders keeps the same ViewModel across configuration changes, so getDiscos
        // hands back its cached LiveData instead of calling DiscoRepository.getAll again.
        AddBillInformationActivityViewModel addBillInformationActivityViewModel = ViewModelProviders.of(this).get(AddBillInformationActivityViewModel.class);
        // Shown before observing; observeGenericResponse hides it once a status arrives.
        Utility.showProgressDialog(progressDialog, this, R.string.please_wait, R.string.getting_discos);
        addBillInformationActivityViewModel.getDiscos().observe(this, new Observer<RepositoryTuple<LiveData<List<Disco>>, LiveData<GenericResponse>>>() {
            @Override
            public void onChanged(RepositoryTuple<LiveData<List<Disco>>, LiveData<GenericResponse>> listLiveDataRepositoryTuple) {
                if (listLiveDataRepositoryTuple != null) {
                    if (listLiveDataRepositoryTuple.x != null) {
                        // Without this, a second emission would leave two observers writing discos
                        // and rebuilding the adapter.
                        if (discosLiveData != null) {
                            discosLiveData.removeObservers(AddBillInformationActivity.this);
                        }
                        discosLiveData = listLiveDataRepositoryTuple.x;
                        observeDiscos(discosLiveData);
                    }
                    if (listLiveDataRepositoryTuple.y != null) {
                        genericResponseLiveData = listLiveDataRepositoryTuple.y;
                        observeGenericResponse(genericResponseLiveData);
                    }
                }
            }
        });
    }

    private void observeDiscos(LiveData<List<Disco>> discosLiveData) {
        discosLiveData.observe(this, new Observer<List<Disco>>() {
            @Override
            public void onChanged(List<Disco> discos) {
                // Each emission replaces the list and builds a new adapter over bills, so rows
                // already entered into bills are shown again with the new discos.
                AddBillInformationActivity.this.discos = discos;
                setRecyclerView();
            }
        });
    }

    private void observeGenericResponse(LiveData<GenericResponse> genericResponseLiveData) {
        genericResponseLiveData.observe(this, new Observer<GenericResponse>() {
            @Override
            public void onChanged(GenericResponse genericResponse) {
                // Only a response that reports failure shows a toast, using its error text when
                // present; the dialog is hidden in every case, including a null response.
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


    private void setOnClicks() {
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRow();
            }
        });
        add_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing rows can empty the list, so this guards the save.
                if (bills.size() > 0) {
                    if(isInputsValid()) {
                        // On failure the dialog is hidden in addBillsByUserId; on success the
                        // activity finishes and onDestroy dismisses it.
                        Utility.showProgressDialog(progressDialog, AddBillInformationActivity.this, R.string.please_wait, R.string.getting_bills);
                        addBillsByUserId();
                    }else{
                        Utility.showToast("Invalid Input, Please check.");
                    }
                } else {
                    Utility.showToast("Please input at least one bill");
                }
            }
        });

    }

    private void addBillsByUserId() {
        // Each tap starts a new save and observes its result, with the observer tied to this
        // activity's lifecycle.
        BillRepository.addByUserId(bills,Utility.getUserId()).observe(AddBillInformationActivity.this, new Observer<GenericResponse>() {
            @Override
            public void onChanged(GenericResponse genericResponse) {
                if(genericResponse.success){
                    Log.d("AddBillInfoActivity", "Fetching Bill");
                    startNextActivity();
                }else{
                    Utility.hideProgressDialog(progressDialog);
                    Utility.showToast("Could not add bill. Please retry");
                }
            }
        });
    }

    /**
     * Checks every field of every bill instead of stopping at the first error, so all faulty rows
     * are marked in one pass. Example: a bill with discoId 3, reference "12345678901234u" and an
     * empty nickname passes the first two checks, sets only the nickname error and makes the
     * result false.
     */
    private boolean isInputsValid(){
        boolean isValid = true;
        billInfoRowErrors = new ArrayList();
        for(Bill bill : bills){
            BillInfoRowAdapter.BillInfoRowError billInfoRowError = new BillInfoRowAdapter.BillInfoRowError();
            Integer discoId = bill.discoId;
            String referenceNo = bill.referenceNo;
            String nickName = bill.nickName;
            // Null and non-positive ids are both rejected, which covers the 0 placeholder from
            // onCreate.
            if(discoId == null || discoId<= 0){
                isValid = false;
                billInfoRowError.isErrorDisco = true;
                billInfoRowError.errorDisco = "Please set your Disco.";
            }
            // The null check comes first because Pattern.matches throws on a null input.
            if(referenceNo == null || !validateReferenceNo(referenceNo)){
                isValid = false;
                billInfoRowError.isErrorReferenceId = true;
                billInfoRowError.errorReferenceId = "Please write correct reference number";
            }
            if(nickName == null || nickName.isEmpty()){
                isValid = false;
                billInfoRowError.isErrorNickName = true;
                billInfoRowError.errorNickName = "Nick name cannot be empty";
            }
            billInfoRowErrors.add(billInfoRowError);
        }
        // The adapter is made when the discos arrive; until then there are no rows to mark.
        if (billInfoRowAdapter != null) {
            // Handed over with notifyDataSetChanged so every row redraws with its new error state,
            // including rows whose errors are now cleared.
            billInfoRowAdapter.setBillInfoRowErrors(billInfoRowErrors);
            billInfoRowAdapter.notifyDataSetChanged();
        }
        return isValid;
    }

    private void check_editext(TextInputEditText editTextReferenceID, TextInputLayout textInputLayoutRefId) {
        String refid = editTextReferenceID.getText().toString();
        if (!validateReferenceNo(refid)) {
            editTextReferenceID.requestFocus();
            textInputLayoutRefId.setError("Invalid Reference ID");
            editTextReferenceID.setError("Invalid Selection", null);
        }
        if (validateReferenceNo(refid)) {
            textInputLayoutRefId.setErrorEnabled(false);
        }
    }

    private boolean validateReferenceNo(String refid) {
        // Accepts exactly 14 digits followed by one of r, u, R or U; "12345678901234U" passes,
        // while 13 digits or a trailing "X" fail.
        return Pattern.matches("^[0-9]{14}[ruRU]{1}$", refid);//14digits
    }
    private void startNextActivity() {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        // Finishing removes this form from the back stack, so Back from the dashboard does not
        // return to it.
        finish();
    }
    private void addRow(){
        Bill bill = new Bill();
        bills.add(bill);
        // Before the discos load there is no adapter; the new bill still sits in bills and appears
        // when setRecyclerView builds one.
        if (billInfoRowAdapter != null) {
            // The new bill is last, so with three bills the insert and the scroll both target
            // index 2.
            billInfoRowAdapter.notifyItemInserted(bills.size() - 1);
            recylerView.smoothScrollToPosition(bills.size() - 1);
        }
    }
    private void getSetViews(){
        context = this;
        add_info = findViewById(R.id.add_info);
        recylerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(this);
        recylerView.setLayoutManager(layoutManager);
        // Set up once here; only the adapter is replaced later.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recylerView.addItemDecoration(itemDecorator);
        floatingActionButton = findViewById(R.id.fab_btn);
    }
    private void setRecyclerView() {
        // The activity is passed as a click listener, which is how row clicks reach onClick below.
        billInfoRowAdapter = new BillInfoRowAdapter(this,bills,discos,this);
        recylerView.setAdapter(billInfoRowAdapter);
    }
    @Override
    public void onClick(View view) {
        // The clicked view is expected to carry its ViewHolder as its tag; the cast fails for any
        // other tag.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder)view.getTag();
        switch (view.getId()) {
            case R.id.edit_text_reference_id:
                break;
            case R.id.remove_btn:
                // Use the position at click time, not the one at bind time, because earlier
                // removals shift the rows; a row already being removed has none.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    break;
                }
                // The bill is removed before notifying, so the list already holds one fewer item
                // when the adapter is told of the removal.
                bills.remove(position);
                billInfoRowAdapter.notifyItemRemoved(position);
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Dismissing here keeps a dialog that is still showing, as after a successful save, from
        // outliving the activity's window.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public static class AddBillInformationActivityViewModel extends ViewModel{
        private LiveData<RepositoryTuple<LiveData<List<Disco>>, LiveData<GenericResponse>>> liveDataRepositoryTupleDisco = null;

        /**
         * Fetches on the first call only, so every later call on the same ViewModel returns the
         * same LiveData.
         */
        public LiveData<RepositoryTuple<LiveData<List<Disco>>, LiveData<GenericResponse>>> getDiscos() {
            if(liveDataRepositoryTupleDisco == null) {
                liveDataRepositoryTupleDisco = DiscoRepository.getAll();
            }
            return liveDataRepositoryTupleDisco;
        }
    }
}
