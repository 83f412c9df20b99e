/*
 * Shows one row per subject with a number, the subject name and an editable time field, and writes
 * every edit straight back into the SubjectTimetItem list it was given, so the list's owner reads
 * entered times from that same list. Each holder keeps the adapter position it was last bound to,
 * and its text watcher uses that position to find which item to update.
 */
package com.talvaza.pothtms.dailySubTime.add;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class SubTimeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubjectTimetItem> expenseItems;
    public AdapterCallback callback;


    public SubTimeAdapter(Context context, List<SubjectTimetItem> expenseItems, AdapterCallback callback) {
        this.context = context;
        this.expenseItems = expenseItems;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtime, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final SubjectTimetItem item = expenseItems.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvcount.setText((position + 1) + ".");
        myViewHolder.tvSubName.setText(item.getSubName());
        // pos is cleared before setText because setText fires the holder's text watcher; with the
        // old pos still set, a recycled holder would copy this item's time into the item it showed
        // before. Only once the field holds this item's time is pos pointed at it.
        myViewHolder.pos = RecyclerView.NO_POSITION;
        myViewHolder.et_time.setText(item.getTime());
        myViewHolder.pos = position;
    }

    @Override
    public int getItemCount() {

        return expenseItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvcount;
        public TextView tvSubName;
        public EditText et_time;
        public int pos = RecyclerView.NO_POSITION;

        public MyViewHolder(View view) {
            super(view);
            // Each new holder replaces the adapter's context with its view's context.
            context = view.getContext();
            tvcount = view.findViewById(R.id.tvcount);
            tvSubName = view.findViewById(R.id.tvSubName);
            et_time = view.findViewById(R.id.et_time);

            et_time.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String sttime = et_time.getText().toString();
                    // An emptied field stores "0", so once touched an item no longer has the empty
                    // time that the submitting screen skips.
                    if (sttime.equals("")) {
                        sttime = "0";
                    }
                    if (pos != RecyclerView.NO_POSITION) {
                        expenseItems.get(pos).setTime(sttime);
                    }
                }
            });

        }

    }


    /**
     * Declares no methods; the activity implements it and passes itself in as the callback.
     */
    public interface AdapterCallback {

    }

}
