/*
 * Form that takes a disco from a drop-down of three fixed names and a reference ID, checks both,
 * and opens DashboardActivity when both pass. Errors are shown on each field's TextInputLayout and
 * on the field itself. The reference field is re-checked on each edit, and picking a disco clears
 * its error. getSetViews must run first, as it finds the views and installs the drop-down adapter
 * with an empty item-click listener, which onCreate then replaces with the one that clears errors.
 */
package com.cynorel.ahmed.trydane;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class BillInfoActivity extends BaseActivity {
    private TextInputLayout textInputLayout,textInputLayoutRefId;
    private AutoCompleteTextView autoCompleteTextViewDiscos;
    private TextInputEditText editTextReferenceID;
    private MaterialButton getInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_info);
        getSetViews();
        // The field checks run one after another without returning early, so a single tap can flag
        // both fields.
        getInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String  refid = editTextReferenceID.getText().toString();
                String  discos = autoCompleteTextViewDiscos.getText().toString();
                // Any non-empty text counts as a choice, not just one of the three list entries.
                if (TextUtils.isEmpty(discos ) ) {
                    textInputLayout.setError("Invalid Selection");
                    autoCompleteTextViewDiscos.setError("Invalid Selection", null);
                }
                if (!TextUtils.isEmpty(discos) ) {
                    textInputLayout.setErrorEnabled(false);
                }
                if (!validatereferenceid(refid) ) {
                    editTextReferenceID.requestFocus();
                    textInputLayoutRefId.setError("Invalid Reference ID");
                    editTextReferenceID.setError("Invalid Selection", null);
                }
                if (validatereferenceid(refid)) {
                    textInputLayoutRefId.setErrorEnabled(false);
                }
                // Both checks are run again here, so the screen opens only when neither field is
                // in error.
                if(validatereferenceid(refid) && !TextUtils.isEmpty(discos ) ){
                    startNextActivity();
                }
            }
        });

//clear the disco error when an item is selected
        autoCompleteTextViewDiscos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the error on both the layout and the field, since the button handler sets
                // it on both.
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError("");
                autoCompleteTextViewDiscos.setError(null, null);
            }
        });
//re-validate the reference number as it is typed
        editTextReferenceID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks run the same check, so the error appears or clears as soon as the
                // text changes.
                check_editext();
            }

            @Override
            public void afterTextChanged(Editable s) {
                check_editext();
            }
        });
    }
    private void check_editext(){
        String refid = editTextReferenceID.getText().toString();
        if (!validatereferenceid(refid) ) {
            // Focus is pulled back to this field while its text is invalid.
            editTextReferenceID.requestFocus();
            textInputLayoutRefId.setError("Invalid Reference ID");
            editTextReferenceID.setError("Invalid Selection", null);
        }
        if (validatereferenceid(refid)) {
            textInputLayoutRefId.setErrorEnabled(false);
        }
    }

    private boolean validatereferenceid(String refid) {
        // Accepts exactly 15 digits followed by one of r, u, R or U; "123456789012345r" passes,
        // while 14 digits plus "r" fails.
        return Pattern.matches("^[0-9]{15}[ruRU]{1}$", refid);
    }

    private void startNextActivity(){
        Intent intent = new Intent(this, DashboardActivity.class);
        // This screen is not finished, so Back from the dashboard returns to the filled form.
        startActivity(intent);
    }


    private void getSetViews(){
        textInputLayout =  findViewById(R.id.text_input_layout);
        textInputLayoutRefId = findViewById(R.id.text_input_layout_reference_id);
        editTextReferenceID = findViewById(R.id.edit_text_reference_id);
        getInformation = findViewById(R.id.materialButton);
        autoCompleteTextViewDiscos = findViewById(R.id.auto_complete_text_view_discos);
        setAutoCompleteTextViewAdapter();

    }

    private void setAutoCompleteTextViewAdapter() {
        // A fixed list of three names; the ArrayAdapter shows each one as a drop-down row using
        // R.layout.dropdown_menu.
        List<String> discoes = new ArrayList(Arrays.asList("LESCO","IESCO","MESCO"));
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.dropdown_menu,discoes);
        autoCompleteTextViewDiscos.setAdapter(adapter);
        // A no-op listener; the one set in onCreate after getSetViews takes its place.
        autoCompleteTextViewDiscos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
