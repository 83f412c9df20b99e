/*
 * Displays one row per SubReportItem in a RecyclerView using the item_dailysub_report layout, with
 * a name, 31 day cells, a total and a percentage. onCreateViewHolder inflates a row, and the
 * holder looks up each cell once. onBindViewHolder then copies the item's strings into those
 * cells, writing a value only when it is made of digits and dots alone. The last three day cells
 * can also be shown or removed per row, and "hide" drops a cell from the layout. The list passed
 * in is kept by reference and read on every bind and count.
 */
package com.talvaza.pothtms.dailySubTime.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class SubReportAdapter extends RecyclerView.Adapter<SubReportAdapter.MyViewHolder> {
    /**
     * Backing rows, read by position in onBindViewHolder and sized by getItemCount. After changing
     * the list, call a RecyclerView notify method so the rows redraw.
     */
    public List<SubReportItem> excelArrayList;
    /**
     * Set by the constructor and later overwritten by each holder's constructor.
     */
    public Context context;

    public  SubReportAdapter(Context context, List<SubReportItem> excelArrayList) {
        this.context = context;
        this.excelArrayList = excelArrayList;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * One TextView per day cell, tvT1 to tvT31 in day order, plus the total and percentage
         * cells.
         */
        public TextView tv_subName, tvT1, tvT2, tvT3, tvT4, tvT5, tvT6, tvT7, tvT8, tvT9, tvT10, tvT11, tvT12, tvT13, tvT14, tvT15,
                tvT16, tvT17, tvT18, tvT19, tvT20, tvT21, tvT22, tvT23, tvT24, tvT25, tvT26, tvT27, tvT28, tvT29, tvT30,tvT31, tvTotal,tvPercentage;
        public LinearLayout llmain;

        public MyViewHolder(View view) {
            super(view);
            // Writes the outer adapter's field, so once any holder is created, that field holds
            // the row view's context rather than the one passed to the constructor.
            context = itemView.getContext();

            // All lookups happen once here, so binding never searches the view tree. Each id must
            // exist in item_dailysub_report, or the field stays null and binding throws.
            llmain = view.findViewById(R.id.llmain);
            tv_subName = view.findViewById(R.id.tv_subName);
            tvT1 = view.findViewById(R.id.tvT1);
            tvT2 = view.findViewById(R.id.tvT2);
            tvT3 = view.findViewById(R.id.tvT3);
            tvT4 = view.findViewById(R.id.tvT4);
            tvT5 = view.findViewById(R.id.tvT5);
            tvT6 = view.findViewById(R.id.tvT6);
            tvT7 = view.findViewById(R.id.tvT7);
            tvT8 = view.findViewById(R.id.tvT8);
            tvT9 = view.findViewById(R.id.tvT9);
            tvT10 = view.findViewById(R.id.tvT10);
            tvT11 = view.findViewById(R.id.tvT11);
            tvT12 = view.findViewById(R.id.tvT12);
            tvT13 = view.findViewById(R.id.tvT13);
            tvT14 = view.findViewById(R.id.tvT14);
            tvT15 = view.findViewById(R.id.tvT15);
            tvT16 = view.findViewById(R.id.tvT16);
            tvT17 = view.findViewById(R.id.tvT17);
            tvT18 = view.findViewById(R.id.tvT18);
            tvT19 = view.findViewById(R.id.tvT19);
            tvT20 = view.findViewById(R.id.tvT20);
            tvT21 = view.findViewById(R.id.tvT21);
            tvT22 = view.findViewById(R.id.tvT22);
            tvT23 = view.findViewById(R.id.tvT23);
            tvT24 = view.findViewById(R.id.tvT24);
            tvT25 = view.findViewById(R.id.tvT25);
            tvT26 = view.findViewById(R.id.tvT26);
            tvT27 = view.findViewById(R.id.tvT27);
            tvT28 = view.findViewById(R.id.tvT28);
            tvT29 = view.findViewById(R.id.tvT29);
            tvT30 = view.findViewById(R.id.tvT30);
            tvT31 = view.findViewById(R.id.tvT31);
            tvTotal = view.findViewById(R.id.tvTotal);
            tvPercentage = view.findViewById(R.id.tvPercentage);

        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's layout params be resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dailysub_report, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        SubReportItem item = excelArrayList.get(position);


        // The name is written with no check, unlike every cell below.
        holder.tv_subName.setText(item.getSubName());

        // Total -- Percentage
        if (item.getSubTotal().matches("[0-9.]*")){
            // Reached only when the total is made of digits and dots alone, for example "12.5".
            // Because of the *, an empty string also matches and clears the cell, while "N/A"
            // leaves the cell's current text in place. Every getter used here must return
            // non-null, since matches is called on the result directly.
            holder.tvTotal.setText(item.getSubTotal());
        }
        if (item.getSubPercetange().matches("[0-9.]*")){
            holder.tvPercentage.setText(item.getSubPercetange());
        }

        // Day columns 1 to 31
        if (item.getD1().matches("[0-9.]*")) {
            // Days 1 to 28 follow the same rule: a numeric string is shown and anything else
            // leaves the cell as it is. Their visibility is never changed in this adapter.
            holder.tvT1.setText(item.getD1());
        }
        if (item.getD2().matches("[0-9.]*")) {
            holder.tvT2.setText(item.getD2());
        }
        if (item.getD3().matches("[0-9.]*")) {
            holder.tvT3.setText(item.getD3());
        }
        if (item.getD4().matches("[0-9.]*")) {
            holder.tvT4.setText(item.getD4());
        }
        if (item.getD5().matches("[0-9.]*")) {
            holder.tvT5.setText(item.getD5());
        }
        if (item.getD6().matches("[0-9.]*")) {
            holder.tvT6.setText(item.getD6());
        }
        if (item.getD7().matches("[0-9.]*")) {
            holder.tvT7.setText(item.getD7());
        }
        if (item.getD8().matches("[0-9.]*")) {
            holder.tvT8.setText(item.getD8());
        }
        if (item.getD9().matches("[0-9.]*")) {
            holder.tvT9.setText(item.getD9());
        }
        if (item.getD10().matches("[0-9.]*")) {
            holder.tvT10.setText(item.getD10());
        }
        if (item.getD11().matches("[0-9.]*")) {
            holder.tvT11.setText(item.getD11());
        }
        if (item.getD12().matches("[0-9.]*")) {
            holder.tvT12.setText(item.getD12());
        }
        if (item.getD13().matches("[0-9.]*")) {
            holder.tvT13.setText(item.getD13());
        }
        if (item.getD14().matches("[0-9.]*")) {
            holder.tvT14.setText(item.getD14());
        }
        if (item.getD15().matches("[0-9.]*")) {
            holder.tvT15.setText(item.getD15());
        }
        if (item.getD16().matches("[0-9.]*")) {
            holder.tvT16.setText(item.getD16());
        }
        if (item.getD17().matches("[0-9.]*")) {
            holder.tvT17.setText(item.getD17());
        }
        if (item.getD18().matches("[0-9.]*")) {
            holder.tvT18.setText(item.getD18());
        }
        if (item.getD19().matches("[0-9.]*")) {
            holder.tvT19.setText(item.getD19());
        }
        if (item.getD20().matches("[0-9.]*")) {
            holder.tvT20.setText(item.getD20());
        }
        if (item.getD21().matches("[0-9.]*")) {
            holder.tvT21.setText(item.getD21());
        }
        if (item.getD22().matches("[0-9.]*")) {
            holder.tvT22.setText(item.getD22());
        }
        if (item.getD23().matches("[0-9.]*")) {
            holder.tvT23.setText(item.getD23());
        }
        if (item.getD24().matches("[0-9.]*")) {
            holder.tvT24.setText(item.getD24());
        }
        if (item.getD25().matches("[0-9.]*")) {
            holder.tvT25.setText(item.getD25());
        }
        if (item.getD26().matches("[0-9.]*")) {
            holder.tvT26.setText(item.getD26());
        }
        if (item.getD27().matches("[0-9.]*")) {
            holder.tvT27.setText(item.getD27());
        }
        if (item.getD28().matches("[0-9.]*")) {
            holder.tvT28.setText(item.getD28());
        }
        if (item.getD29().matches("[0-9.]*")) {
            // Unlike days 1 to 28, these cells can be removed per row. A numeric value sets
            // VISIBLE again, because a recycled row may have been hidden for an earlier item.
            holder.tvT29.setVisibility(View.VISIBLE);
            holder.tvT29.setText(item.getD29());
        } else if (item.getD29().equalsIgnoreCase("hide")){
            // Compared ignoring case, so "HIDE" works too. GONE frees the cell's space instead of
            // leaving a blank gap. Any other non-numeric value keeps the visibility and text the
            // cell already had.
            holder.tvT29.setVisibility(View.GONE);
        }
        if (item.getD30().matches("[0-9.]*")) {
            holder.tvT30.setVisibility(View.VISIBLE);
            holder.tvT30.setText(item.getD30());
        } else if (item.getD30().equalsIgnoreCase("hide")){
            holder.tvT30.setVisibility(View.GONE);
        }
        if (item.getD31().matches("[0-9.]*")) {
            holder.tvT31.setVisibility(View.VISIBLE);
            holder.tvT31.setText(item.getD31());
        } else if (item.getD31().equalsIgnoreCase("hide")){
            holder.tvT31.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Sized from the list directly, so a null list passed to the constructor throws here.
        return excelArrayList.size();
    }
}
