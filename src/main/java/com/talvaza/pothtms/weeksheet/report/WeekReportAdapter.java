/*
 * Binds a list of WeekReportItem rows to a RecyclerView. onCreateViewHolder inflates
 * item_week_report, and MyViewHolder looks up its 36 TextViews once per row view. onBindViewHolder
 * then copies the item at the given position into those cached views each time a row is shown or
 * recycled. getItemCount reads the list passed to the constructor live, so changes to that list
 * appear only after the owner notifies the adapter. Each holder also writes the adapter's context
 * field with its own view's context.
 */
package com.talvaza.pothtms.weeksheet.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

/**
 * Shows one WeekReportItem per row as 36 text cells, tvW1 to tvW36 taking w1 to w36.
 */
public class WeekReportAdapter extends RecyclerView.Adapter<WeekReportAdapter.MyViewHolder> {

    /**
     * Set by the constructor, then replaced by each MyViewHolder constructor with that row's
     * context; no method shown here reads it.
     */
    public Context context;
    /**
     * Backing rows, kept by reference: index i feeds the row at adapter position i, so edits made
     * by the owner show up on the next bind.
     */
    public List<WeekReportItem> weekArrayList;

    public WeekReportAdapter(Context context, List<WeekReportItem> weekArrayList) {
        this.context = context;
        this.weekArrayList = weekArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; with true, inflate would
        // return parent instead of the row view, and the holder would wrap the wrong view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_week_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // position comes from RecyclerView in the range 0 to getItemCount() minus 1, so get stays
        // in range as long as the list is not shrunk without notifying the adapter.
        final WeekReportItem myListData = weekArrayList.get(position);

        // All 36 cells are set on every bind, so a recycled holder never keeps text from the row
        // it showed before; cell N always takes wN, e.g. tvW3 gets getW3().
        holder.tvW1.setText(myListData.getW1());
        holder.tvW2.setText(myListData.getW2());
        holder.tvW3.setText(myListData.getW3());
        holder.tvW4.setText(myListData.getW4());
        holder.tvW5.setText(myListData.getW5());
        holder.tvW6.setText(myListData.getW6());
        holder.tvW7.setText(myListData.getW7());
        holder.tvW8.setText(myListData.getW8());
        holder.tvW9.setText(myListData.getW9());
        holder.tvW10.setText(myListData.getW10());
        holder.tvW11.setText(myListData.getW11());
        holder.tvW12.setText(myListData.getW12());
        holder.tvW13.setText(myListData.getW13());
        holder.tvW14.setText(myListData.getW14());
        holder.tvW15.setText(myListData.getW15());
        holder.tvW16.setText(myListData.getW16());
        holder.tvW17.setText(myListData.getW17());
        holder.tvW18.setText(myListData.getW18());
        holder.tvW19.setText(myListData.getW19());
        holder.tvW20.setText(myListData.getW20());
        holder.tvW21.setText(myListData.getW21());
        holder.tvW22.setText(myListData.getW22());
        holder.tvW23.setText(myListData.getW23());
        holder.tvW24.setText(myListData.getW24());
        holder.tvW25.setText(myListData.getW25());
        holder.tvW26.setText(myListData.getW26());
        holder.tvW27.setText(myListData.getW27());
        holder.tvW28.setText(myListData.getW28());
        holder.tvW29.setText(myListData.getW29());
        holder.tvW30.setText(myListData.getW30());
        holder.tvW31.setText(myListData.getW31());
        holder.tvW32.setText(myListData.getW32());
        holder.tvW33.setText(myListData.getW33());
        holder.tvW34.setText(myListData.getW34());
        holder.tvW35.setText(myListData.getW35());
        holder.tvW36.setText(myListData.getW36());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and then onBindViewHolder is never called.
        return weekArrayList.size();
    }

    /**
     * Declared as an inner, non-static class, so its constructor can write the adapter's context
     * field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Cached once per holder so each bind avoids 36 findViewById lookups.
         */
        public TextView tvW1,tvW2,tvW3,tvW4,tvW5,tvW6,tvW7,tvW8,tvW9;
        public TextView tvW10,tvW11,tvW12,tvW13,tvW14,tvW15,tvW16,tvW17,tvW18;
        public TextView tvW19,tvW20,tvW21,tvW22,tvW23,tvW24,tvW25,tvW26,tvW27;
        public TextView tvW28,tvW29,tvW30,tvW31,tvW32,tvW33,tvW34,tvW35,tvW36;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every new holder overwrites the adapter-wide context with its own item view's
            // context.
            context = itemView.getContext();

            // Each id must exist in item_week_report; a missing id leaves the field null, and the
            // matching setText in onBindViewHolder would then throw a NullPointerException.
            tvW1 = itemView.findViewById(R.id.tvW1);
            tvW2 = itemView.findViewById(R.id.tvW2);
            tvW3 = itemView.findViewById(R.id.tvW3);
            tvW4 = itemView.findViewById(R.id.tvW4);
            tvW5 = itemView.findViewById(R.id.tvW5);
            tvW6 = itemView.findViewById(R.id.tvW6);
            tvW7 = itemView.findViewById(R.id.tvW7);
            tvW8 = itemView.findViewById(R.id.tvW8);
            tvW9 = itemView.findViewById(R.id.tvW9);
            tvW10 = itemView.findViewById(R.id.tvW10);
            tvW11 = itemView.findViewById(R.id.tvW11);
            tvW12 = itemView.findViewById(R.id.tvW12);
            tvW13 = itemView.findViewById(R.id.tvW13);
            tvW14 = itemView.findViewById(R.id.tvW14);
            tvW15 = itemView.findViewById(R.id.tvW15);
            tvW16 = itemView.findViewById(R.id.tvW16);
            tvW17 = itemView.findViewById(R.id.tvW17);
            tvW18 = itemView.findViewById(R.id.tvW18);
            tvW19 = itemView.findViewById(R.id.tvW19);
            tvW20 = itemView.findViewById(R.id.tvW20);
            tvW21 = itemView.findViewById(R.id.tvW21);
            tvW22 = itemView.findViewById(R.id.tvW22);
            tvW23 = itemView.findViewById(R.id.tvW23);
            tvW24 = itemView.findViewById(R.id.tvW24);
            tvW25 = itemView.findViewById(R.id.tvW25);
            tvW26 = itemView.findViewById(R.id.tvW26);
            tvW27 = itemView.findViewById(R.id.tvW27);
            tvW28 = itemView.findViewById(R.id.tvW28);
            tvW29 = itemView.findViewById(R.id.tvW29);
            tvW30 = itemView.findViewById(R.id.tvW30);
            tvW31 = itemView.findViewById(R.id.tvW31);
            tvW32 = itemView.findViewById(R.id.tvW32);
            tvW33 = itemView.findViewById(R.id.tvW33);
            tvW34 = itemView.findViewById(R.id.tvW34);
            tvW35 = itemView.findViewById(R.id.tvW35);
            tvW36 = itemView.findViewById(R.id.tvW36);
        }
    }
}
