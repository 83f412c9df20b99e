/*
 * Binds YearReportItem rows to item_yearreport views for the report list. Each holder looks up one
 * label cell and eleven value cells once. onBindViewHolder then copies the item's date into the
 * label cell and its eleven time values into tv1 through tv11 in a fixed order. Any value equal to
 * the text null is shown blank.
 */
package com.talvaza.pothtms.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class YearReportAdapter extends RecyclerView.Adapter<YearReportAdapter.MyViewHolder> {

    /**
     * Holds the caller's list by reference; YearReport builds a new list and a new adapter for
     * each load rather than changing this one.
     */
    public List<YearReportItem> excelArrayList;
    public Context context;

    public YearReportAdapter(Context context, List<YearReportItem> excelArrayList) {
        this.context = context;
        this.excelArrayList = excelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to add the row to its parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yearreport, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        YearReportItem model = excelArrayList.get(position);

        // The label cell gets the date without filtering, so NA or the month or year label always
        // appears.
        holder.tv_sno.setText(model.getDate());
        // Every value cell is set in both branches because holders are reused; a cell that was
        // skipped would keep the text of the row it showed before. Each getter must return
        // non-null, since equals is called on its result.
        if (!model.getPersonalWork().equals("null")) {
            holder.tv1.setText(model.getPersonalWork());
        } else {
            holder.tv1.setText("");
        }

        if (!model.getSccPeriod().equals("null")) {
            holder.tv2.setText(model.getSccPeriod());
        } else {
            holder.tv2.setText("");
        }

        if (!model.getServicePeriod().equals("null")) {
            holder.tv3.setText(model.getServicePeriod());
        } else {
            holder.tv3.setText("");
        }

        if (!model.getGameMaditation().equals("null")) {
            holder.tv4.setText(model.getGameMaditation());
        } else {
            holder.tv4.setText("");
        }

        if (!model.getHomeWork().equals("null")) {
            holder.tv5.setText(model.getHomeWork());
        } else {
            holder.tv5.setText("");
        }

        if (!model.getSniService().equals("null")) {
            holder.tv6.setText(model.getSniService());
        } else {
            holder.tv6.setText("");
        }

        if (!model.getSelfStudy().equals("null")) {
            holder.tv7.setText(model.getSelfStudy());
        } else {
            holder.tv7.setText("");
        }

        if (!model.getEntertainmentPeriod().equals("null")) {
            holder.tv8.setText(model.getEntertainmentPeriod());
        } else {
            holder.tv8.setText("");
        }

        if (!model.getSleepingPeriod().equals("null")) {
            holder.tv9.setText(model.getSleepingPeriod());
        } else {
            holder.tv9.setText("");
        }

        if (!model.getLostTimePeriod().equals("null")) {
            holder.tv10.setText(model.getLostTimePeriod());
        } else {
            holder.tv10.setText("");
        }
        // tv11 carries the total, after the ten period values.
        if (!model.getTotalTime().equals("null")) {
            holder.tv11.setText(model.getTotalTime());
        } else {
            holder.tv11.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero after a failed load, because that list is empty.
        return excelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv_sno holds the row label, and tv1 to tv11 hold the values in the order bound above.
         */
        public TextView tv_sno, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11;
        public LinearLayout layout;

        public MyViewHolder(View v) {
            super(v);
            // Because the holder is an inner class, this assignment writes the outer adapter's
            // context field, replacing it with the row view's context.
            context = v.getContext();
            tv_sno = (TextView) v.findViewById(R.id.tv_sno);
            tv1 = (TextView) v.findViewById(R.id.tv1);
            tv2 = (TextView) v.findViewById(R.id.tv2);
            tv3 = (TextView) v.findViewById(R.id.tv3);
            tv4 = (TextView) v.findViewById(R.id.tv4);
            tv5 = (TextView) v.findViewById(R.id.tv5);
            tv6 = (TextView) v.findViewById(R.id.tv6);
            tv7 = (TextView) v.findViewById(R.id.tv7);
            tv8 = (TextView) v.findViewById(R.id.tv8);
            tv9 = (TextView) v.findViewById(R.id.tv9);
            tv10 = (TextView) v.findViewById(R.id.tv10);
            tv11 = (TextView) v.findViewById(R.id.tv11);

            layout = v.findViewById(R.id.llmain);
        }
    }
}
