/*
 * Shows a single date column for either week rows or work-performance rows, chosen by the fromPage
 * string given at construction. When fromPage equals "week", both onBindViewHolder and
 * getItemCount use weekArrayList and its W3 value. Any other value, including null, makes both use
 * workArrayList and getDate. Values containing a dash are passed through changedateformate, which
 * swaps the field order from year-month-day to day-month-year before display.
 */
package com.talvaza.pothtms.workPerformance.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.weeksheet.report.WeekReportItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WPReportAdapterDate extends RecyclerView.Adapter<WPReportAdapterDate.MyViewHolder>{
    /**
     * Both getItemCount and onBindViewHolder branch on this value, so they always agree on which
     * list is used. Changing it after construction without notifying the adapter would make the
     * rows on screen and the list being read disagree.
     */
    public String fromPage ="";
    public Context context;
    public List<WeekReportItem> weekArrayList;
    public List<WPReportItem> workArrayList;

    public WPReportAdapterDate(Context context, List<WeekReportItem> weekArrayList, List<WPReportItem> workArrayList,String fromPage) {
        this.context = context;
        this.weekArrayList = weekArrayList;
        this.workArrayList = workArrayList;
        this.fromPage = fromPage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wp_report_date, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if("week".equals(fromPage)) {
            final WeekReportItem myListData = weekArrayList.get(position);
            // Only dashed values are converted; any other text is shown exactly as stored.
            if (myListData.getW3().contains("-")) {
                holder.tv_date.setText(changedateformate(myListData.getW3()));
            } else {
                holder.tv_date.setText(myListData.getW3());
            }
        }else {
            final WPReportItem myListData = workArrayList.get(position);
            if (myListData.getDate().contains("-")) {
                holder.tv_date.setText(changedateformate(myListData.getDate()));
            } else {
                holder.tv_date.setText(myListData.getDate());
            }
        }


    }

    /**
     * Parses with yyyy-MM-dd and formats with dd-MM-yyyy, so the year, month and day come back in
     * reverse field order. If parsing fails, the exception is printed and null is returned, which
     * leaves the TextView empty. Both formatters use the default locale and time zone and are
     * created on each call.
     */
    public String changedateformate(String inputdate){


        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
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
        // Uses the same fromPage test as onBindViewHolder, so every bound position indexes the
        // list whose size is reported here.
        if("week".equals(fromPage)) {
            return weekArrayList.size();
        }else {
            return workArrayList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llmain;
        public TextView tv_date;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Like the other adapter's holder, this writes the outer adapter's context field.
            context = itemView.getContext();

            llmain = itemView.findViewById(R.id.llmain);
            tv_date = itemView.findViewById(R.id.tv_date);

        }
    }
}
