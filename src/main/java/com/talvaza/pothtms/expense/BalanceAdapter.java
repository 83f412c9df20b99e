/*
 * Shows a list of BalanceItem entries as rows of item_balhistory, each with its amount as given
 * and its datetime reformatted by changedateformate. The adapter only reads the list it was handed
 * and removes nothing itself; a tap on a row's delete icon reports that row's item with the action
 * 'delete' through AdapterCallback.
 */
package com.talvaza.pothtms.expense;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.MyViewHolder> {
    /**
     * Held by reference, so changes made to the list must be followed by a notify call to show up.
     */
    public List<BalanceItem> balanceItems;
    public Context context;
    public AdapterCallback callback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_amt, tv_logdate;
        public ImageView iv_delete;

        public MyViewHolder(View view) {
            super(view);

            tv_amt = view.findViewById(R.id.tv_amt);
            tv_logdate = view.findViewById(R.id.tv_logdate);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }


    public BalanceAdapter(Context context, List<BalanceItem> balanceItems, AdapterCallback callback) {
        this.context = context;
        this.balanceItems = balanceItems;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_balhistory, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final BalanceItem item = balanceItems.get(position);

        holder.tv_logdate.setText(changedateformate(item.getaDatetime()));
        holder.tv_amt.setText(item.getaAmt());

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback the delete icon does nothing.
                if (callback != null) {
                    // item is captured at bind time, so the tap reports the entry this holder was
                    // last bound to.
                    callback.onItemClicked(item, "delete");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return balanceItems.size();
    }

    /**
     * The input uses HH, the server's 24-hour clock: "2024-03-05 18:30:00" gives
     * "06:30 PM 05 Mar, 24". It returns null if parsing fails.
     */
    public String changedateformate(String inputdate) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        // Both formats use the device's default locale, so the month name and AM/PM marker follow
        // it.
        String outputPattern = "hh:mm a dd MMM, yy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = null;
        try {
            Date date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The action string tells the receiver what was tapped; this adapter only sends 'delete'.
     */
    public interface AdapterCallback {
        void onItemClicked(BalanceItem balanceItem, String action);
    }
}
