/*
 * Binds each SubjectTimetItem day entry to a card that shows its date and total time above a
 * two-column grid of that day's subject entries, which SubjAdapter supplies. The holder sets up
 * the grid once per card. onBindViewHolder fills the text, puts a fresh SubjAdapter on the grid
 * for the row's item list, and wires two buttons. Edit opens AddDailySubjectTime with the item as
 * the "subData" extra, and delete is passed back to the hosting screen through AdapterCallback.
 */
package com.talvaza.pothtms.dailySubTime.manage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dailySubTime.add.AddDailySubjectTime;
import com.talvaza.pothtms.dailySubTime.add.SubjectTimetItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SubTimeMangeAdapter extends RecyclerView.Adapter<SubTimeMangeAdapter.MyViewHolder> {
    public AdapterCallback callback;
    public Context context;
    public List<SubjectTimetItem> excelArrayList;
    /**
     * Reassigned on every bind, so it holds only the adapter of the row bound most recently.
     */
    public SubjAdapter setAdapter;
    public interface AdapterCallback {
        void onItemClicked(SubjectTimetItem subjectTimetItem, String action);
    }
    public SubTimeMangeAdapter(Context context, List<SubjectTimetItem> excelArrayList, AdapterCallback callback) {
        this.context = context;
        this.excelArrayList = excelArrayList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subtime_report, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SubjectTimetItem item = excelArrayList.get(position);
        // The subtotal is a minute count turned into hours and minutes, so a subtotal of "135"
        // puts "(2 Hr 15 Min)" after the date.
        holder.tv_date.setText(changedateformate(item.getDate()) + " (" + getTimeinHrs(item.getSubtotalTime())+")");
        // A new nested adapter is made on every bind, so a recycled card never keeps the previous
        // row's subjects.
        setAdapter = new SubjAdapter(context,item.getItemlist());
        holder.rv_subjects.setAdapter(setAdapter);

        holder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context, AddDailySubjectTime.class);
                i.putExtra("subData", item);
                context.startActivity(i);
            }
        });
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // "delete" is the only action string this adapter sends; if no callback was
                    // given, the tap does nothing.
                    callback.onItemClicked(item, "delete");
                }
            }
        });
    }

    /**
     * Integer division and remainder split the minutes: "135" gives 135 / 60 = 2 and 135 % 60 =
     * 15, so "2 Hr 15 Min"; a non-numeric string makes parseInt throw NumberFormatException.
     */
    public final String getTimeinHrs(String time) {

        int hr = Integer.parseInt(time) / 60; //since both are ints, you get an int
        int stmin = Integer.parseInt(time) % 60;
        return hr + " Hr " + stmin +" Min";

    }

    /**
     * Rewrites yyyy-MM-dd as day, abbreviated month name and year in the default locale; on a
     * ParseException the trace is printed and null is returned, which the header concatenation
     * shows as "null".
     */
    public String changedateformate(String inputdate) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd MMM yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public int getItemCount() {
        return excelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date;
        public RecyclerView rv_subjects;
        public LinearLayout ll_edit,ll_delete;
        public MyViewHolder(View view) {
            super(view);
            // Replaces the adapter's context field with the card's own context, which the edit
            // listener later uses to start the activity.
            context = view.getContext();
            tv_date = view.findViewById(R.id.tv_date);
            rv_subjects = view.findViewById(R.id.rv_subjects);
            ll_edit = view.findViewById(R.id.ll_edit);
            ll_delete = view.findViewById(R.id.ll_delete);

            // Set once per holder rather than per bind, so recycled cards keep their two-column
            // grid.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
            rv_subjects.setLayoutManager(mLayoutManager);

        }
    }
}
