/*
 * Binds a list of WPReportItem rows into a RecyclerView, one item_wp_report row per list entry.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its 33 TextViews once.
 * onBindViewHolder then copies the item at the given position into those cached views, so a
 * recycled row is refilled without repeating the lookups. The tvT, tvS and tvL groups take the
 * gsot, gssp and gslp values, with the letters A to K mapped to the numbers 1 to 11. getItemCount
 * reads the same list, so changes to that list must be followed by a notify call on the adapter.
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

import java.util.List;

public class WPReportAdapter extends RecyclerView.Adapter<WPReportAdapter.MyViewHolder>{

    /**
     * Public, and overwritten by every MyViewHolder constructor with that row's view context.
     * After rows exist it therefore holds the context of the most recently created row, not
     * necessarily the one passed to the constructor.
     */
    public Context context;
    /**
     * Only the reference is stored, so the caller's list is the live data source for every bind
     * and count; edits by the caller reach the screen only after the adapter is notified.
     */
    public List<WPReportItem> excelArrayList;

    public WPReportAdapter(Context context, List<WPReportItem> excelArrayList) {
        this.context = context;
        this.excelArrayList = excelArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved against the list.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wp_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // RecyclerView passes a position from 0 to getItemCount() - 1, so this lookup stays in
        // range as long as the list has not shrunk since the count was last reported.
        final WPReportItem myListData = excelArrayList.get(position);

        myListData.getDate().contains("-");

        // Letters map to numbers in order, so getGsotA fills tvT1 and getGsotK fills tvT11. Every
        // view is set on every bind, which replaces text left over from the row's previous
        // position; a null value shows as empty text.
        holder.tvT1.setText(myListData.getGsotA());
        holder.tvT2.setText(myListData.getGsotB());
        holder.tvT3.setText(myListData.getGsotC());
        holder.tvT4.setText(myListData.getGsotD());
        holder.tvT5.setText(myListData.getGsotE());
        holder.tvT6.setText(myListData.getGsotF());
        holder.tvT7.setText(myListData.getGsotG());
        holder.tvT8.setText(myListData.getGsotH());
        holder.tvT9.setText(myListData.getGsotI());
        holder.tvT10.setText(myListData.getGsotJ());
        holder.tvT11.setText(myListData.getGsotK());

        // Same letter-to-number mapping for the gssp values into the tvS views.
        holder.tvS1.setText(myListData.getGsspA());
        holder.tvS2.setText(myListData.getGsspB());
        holder.tvS3.setText(myListData.getGsspC());
        holder.tvS4.setText(myListData.getGsspD());
        holder.tvS5.setText(myListData.getGsspE());
        holder.tvS6.setText(myListData.getGsspF());
        holder.tvS7.setText(myListData.getGsspG());
        holder.tvS8.setText(myListData.getGsspH());
        holder.tvS9.setText(myListData.getGsspI());
        holder.tvS10.setText(myListData.getGsspJ());
        holder.tvS11.setText(myListData.getGsspK());

        // Same letter-to-number mapping for the gslp values into the tvL views.
        holder.tvL1.setText(myListData.getGslpA());
        holder.tvL2.setText(myListData.getGslpB());
        holder.tvL3.setText(myListData.getGslpC());
        holder.tvL4.setText(myListData.getGslpD());
        holder.tvL5.setText(myListData.getGslpE());
        holder.tvL6.setText(myListData.getGslpF());
        holder.tvL7.setText(myListData.getGslpG());
        holder.tvL8.setText(myListData.getGslpH());
        holder.tvL9.setText(myListData.getGslpI());
        holder.tvL10.setText(myListData.getGslpJ());
        holder.tvL11.setText(myListData.getGslpK());


    }


    @Override
    public int getItemCount() {
        return excelArrayList.size();
    }

    /**
     * A non-static inner class, which is what lets its constructor assign the adapter's context
     * field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llmain;
        public TextView tvT1,tvT2,tvT3,tvT4,tvT5,tvT6,tvT7,tvT8,tvT9,tvT10,tvT11;
        public TextView tvS1,tvS2,tvS3,tvS4,tvS5,tvS6,tvS7,tvS8,tvS9,tvS10,tvS11;
        public TextView tvL1,tvL2,tvL3,tvL4,tvL5,tvL6,tvL7,tvL8,tvL9,tvL10,tvL11;
        /**
         * Runs once per created row, not per bind. findViewById returns null for any id missing
         * from item_wp_report, and that null would surface as a crash when onBindViewHolder calls
         * setText on it.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();

            llmain = itemView.findViewById(R.id.llmain);

            tvT1 = itemView.findViewById(R.id.tvT1);
            tvT2 = itemView.findViewById(R.id.tvT2);
            tvT3 = itemView.findViewById(R.id.tvT3);
            tvT4 = itemView.findViewById(R.id.tvT4);
            tvT5 = itemView.findViewById(R.id.tvT5);
            tvT6 = itemView.findViewById(R.id.tvT6);
            tvT7 = itemView.findViewById(R.id.tvT7);
            tvT8 = itemView.findViewById(R.id.tvT8);
            tvT9 = itemView.findViewById(R.id.tvT9);
            tvT10 = itemView.findViewById(R.id.tvT10);
            tvT11 = itemView.findViewById(R.id.tvT11);

            tvS1 = itemView.findViewById(R.id.tvS1);
            tvS2 = itemView.findViewById(R.id.tvS2);
            tvS3 = itemView.findViewById(R.id.tvS3);
            tvS4 = itemView.findViewById(R.id.tvS4);
            tvS5 = itemView.findViewById(R.id.tvS5);
            tvS6 = itemView.findViewById(R.id.tvS6);
            tvS7 = itemView.findViewById(R.id.tvS7);
            tvS8 = itemView.findViewById(R.id.tvS8);
            tvS9 = itemView.findViewById(R.id.tvS9);
            tvS10 = itemView.findViewById(R.id.tvS10);
            tvS11 = itemView.findViewById(R.id.tvS11);


            tvL1 = itemView.findViewById(R.id.tvL1);
            tvL2 = itemView.findViewById(R.id.tvL2);
            tvL3 = itemView.findViewById(R.id.tvL3);
            tvL4 = itemView.findViewById(R.id.tvL4);
            tvL5 = itemView.findViewById(R.id.tvL5);
            tvL6 = itemView.findViewById(R.id.tvL6);
            tvL7 = itemView.findViewById(R.id.tvL7);
            tvL8 = itemView.findViewById(R.id.tvL8);
            tvL9 = itemView.findViewById(R.id.tvL9);
            tvL10 = itemView.findViewById(R.id.tvL10);
            tvL11 = itemView.findViewById(R.id.tvL11);


        }
    }
}
