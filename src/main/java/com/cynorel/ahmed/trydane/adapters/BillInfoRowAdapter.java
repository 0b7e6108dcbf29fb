/*
 * Backs an editable list of Bill rows, each with a disco drop-down, a reference number field, a
 * nickname field and a remove button. Edits go straight into the shared bills list: the drop-down
 * writes discoId, and text watchers write referenceNo and nickName, so the caller can read the
 * list back at any time. Clicks on the two fields and the remove button all go to one
 * caller-supplied listener, which finds the row through the holder stored as each view's tag.
 * Validation messages come from the caller through setBillInfoRowErrors, indexed like bills, and
 * appear on the next bind.
 */
package com.cynorel.ahmed.trydane.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.Disco;

import java.util.List;

public class BillInfoRowAdapter extends RecyclerView.Adapter<BillInfoRowAdapter.BillInfoViewHolder> {


    public static class BillInfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentlayout;
        private ImageButton remove_btn;
        public TextInputLayout select;
        private AutoCompleteTextView autoCompleteTextView;
        private FloatingActionButton remove_button, remove;
        private TextInputLayout refIDLayout, nameLayout, textInputLayoutAutoCompleteTextView;
        private TextInputEditText refIDedittext, nameedittext;
        private Context mcontext;

        /**
         * Each holder gets its own DiscoRecyclerViewAdapter over the shared disco list, so
         * drop-down positions match indices in discos, which the item click handler in
         * onBindViewHolder relies on.
         */
        public BillInfoViewHolder(@NonNull View itemView, List<Disco> disco_types, Context context) {
            super(itemView);

            textInputLayoutAutoCompleteTextView
                    = itemView.findViewById(R.id.text_input_layout_auto_complete_text_view);

            autoCompleteTextView
                    = itemView.findViewById(R.id.auto_complete_text_view_discos);
            DiscoRecyclerViewAdapter adapter
                    = new DiscoRecyclerViewAdapter(context, R.layout.dropdown_menu, disco_types);
            autoCompleteTextView.setAdapter(adapter);
            parentlayout = itemView.findViewById(R.id.parentlayout);
            select = itemView.findViewById(R.id.text_input_layout);
            refIDLayout = itemView.findViewById(R.id.text_input_layout_reference_id);
            refIDedittext = itemView.findViewById(R.id.edit_text_reference_id);
            nameLayout = itemView.findViewById(R.id.text_input_layout_nickname);
            nameedittext = itemView.findViewById(R.id.edit_text_nick_name);
            remove_btn = itemView.findViewById(R.id.remove_btn);
        }
    }

    /**
     * The caller's own list, changed in place by the watchers, the drop-down listener, addBill and
     * removeItem.
     */
    private List<Bill> bills;
    public Context context;
    private List<Disco> discos;
    private View.OnClickListener onClickListener;
    /**
     * Null until setBillInfoRowErrors is called, and while it is null no errors are shown. Once
     * set, it is read by row position, so it needs at least as many entries as bills; a null entry
     * means that row has no errors.
     */
    private List<BillInfoRowError> billInfoRowErrors;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Per-row validation result: each message is shown only when its flag is true and its text is
     * non-null.
     */
    static public class BillInfoRowError {
        public boolean isErrorDisco;
        public boolean isErrorReferenceId;
        public boolean isErrorNickName;

        public String errorDisco;
        public String errorReferenceId;
        public String errorNickName;
    }

    public BillInfoRowAdapter(Context context, List<Bill> bills, List<Disco> discos, View.OnClickListener onClickListener) {
        this.bills = bills;
        this.context = context;
        this.discos = discos;
        this.onClickListener = onClickListener;
        this.billInfoRowErrors = null;
    }

    /**
     * Only stores the list; rows pick up the errors on their next bind, so the caller has to
     * notify the adapter for them to appear.
     */
    public void setBillInfoRowErrors(List<BillInfoRowError> billInfoRowErrors) {
        this.billInfoRowErrors = billInfoRowErrors;
    }

    @NonNull
    @Override
    public BillInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.floating_button_row, parent, false);
        return new BillInfoViewHolder(view, discos, context);
    }

    @Override
    public void onBindViewHolder(@NonNull BillInfoViewHolder holder, int position) {
        final Bill bill = bills.get(position);

        // p indexes the drop-down's adapter, which wraps the same discos list, so discos.get(p) is
        // the chosen item; the listener writes to the Bill bound at this position.
        holder.autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int p, long id) {
                Disco toBeSet = discos.get(p);
                bill.discoId = toBeSet.id;
            }
        });

        holder.refIDedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The row index is read on each keystroke through getAdapterPosition rather than
                // the bound position, so the text goes to the Bill at the row's current place in
                // the list.
                bills.get(holder.getAdapterPosition()).referenceNo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        holder.nameedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bills.get(holder.getAdapterPosition()).nickName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The tag lets the shared onClickListener recover the holder, and from it the row
        // position, from whichever view was clicked.
        holder.refIDedittext.setTag(holder);
        holder.nameedittext.setTag(holder);
        holder.remove_btn.setTag(holder);
        holder.refIDedittext.setOnClickListener(onClickListener);
        holder.nameedittext.setOnClickListener(onClickListener);
        holder.remove_btn.setOnClickListener(onClickListener);


        if (bill.discoId != null) {
            for (int i = 0; i < discos.size(); ++i) {
                int id = discos.get(i).id;
                if (id == bill.discoId) {
                }
            }
        }
        // Because the watchers are already attached at this point, setText calls them and they
        // write the same value back, or "" for a field not yet typed.
        if (bill.referenceNo != null) {
            holder.refIDedittext.setText(bill.referenceNo);
        } else {
            holder.refIDedittext.setText("");
        }
        if (bill.nickName != null) {
            holder.nameedittext.setText(bill.nickName);
        } else {
            holder.nameedittext.setText("");
        }
        // Errors are cleared first because a holder may still show messages from an earlier bind;
        // only the flagged ones are set again below.
        holder.refIDLayout.setErrorEnabled(false);
        holder.nameLayout.setErrorEnabled(false);
        holder.textInputLayoutAutoCompleteTextView.setErrorEnabled(false);
        if (billInfoRowErrors != null) {
            BillInfoRowError billInfoRowError = billInfoRowErrors.get(position);
            if (billInfoRowError != null) {
                if (billInfoRowError.isErrorDisco && billInfoRowError.errorDisco != null) {
                    holder.textInputLayoutAutoCompleteTextView.setError(billInfoRowError.errorDisco);
                    // Both the layout and the inner text view get the message; passing null as the
                    // drawable sets the text view's error without an icon.
                    holder.autoCompleteTextView.setError(billInfoRowError.errorDisco, null);
                }
                if (billInfoRowError.isErrorReferenceId && billInfoRowError.errorReferenceId != null) {
                    holder.refIDedittext.setError(billInfoRowError.errorReferenceId, null);
                    holder.refIDLayout.setError(billInfoRowError.errorReferenceId);
                }
                if (billInfoRowError.isErrorNickName && billInfoRowError.errorNickName != null) {
                    holder.nameedittext.setError(billInfoRowError.errorNickName, null);
                    holder.nameLayout.setError(billInfoRowError.errorNickName);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }


    /**
     * Appends the bill and notifies only that slot; for example, with three bills the new one goes
     * to index 3 and only row 3 is created.
     */
    public void addBill(Bill bill) {
        this.bills.add(bill);
        notifyItemInserted(bills.size() - 1);
    }

    /**
     * Removes the bill and notifies that only this row went away; later rows move up one index.
     */
    public void removeItem(int position) {
        bills.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder made for one position at another. onCreateViewHolder therefore runs for each new
     * position; for example, three bills give view types 0, 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



}
