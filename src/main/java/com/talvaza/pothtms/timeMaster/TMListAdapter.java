/*
 * Shows one card per day item: its date reformatted, its total twice, and its nested rows in an
 * inner vertical RecyclerView driven by a TMAdapter in "show" mode. Tapping the card's info area
 * passes the day item to the callback with call type "info".
 */
package com.talvaza.pothtms.timeMaster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TMListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TMItem> expenseItems;
    public TMListAdapter.AdapterCallback callback;
    /**
     * Reassigned on every bind, so it refers only to the inner adapter of the most recently bound
     * card.
     */
    public TMAdapter tmAdapter;
    public String type = "";



    public TMListAdapter(Context context, List<TMItem> expenseItems, AdapterCallback callback, String type) {
        this.context = context;
        this.expenseItems = expenseItems;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tmlist, parent, false);

        return new MyViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, final int position) {

        final TMItem dayItem = expenseItems.get(position);

        MyViewHolder myViewHolder = (MyViewHolder) vholder;
        // getDate must be in "yyyy-MM-dd" form; a failed parse passes null to setText.
        myViewHolder.tv_date.setText(changedateformate(dayItem.getDate()));
        myViewHolder.tv_total.setText("("+dayItem.getTotal()+")");
        myViewHolder.tv_total1.setText("Total Time: "+dayItem.getTotal());

        // A new inner adapter is made on every bind, so a recycled card drops the previous day's
        // rows.
        tmAdapter = new TMAdapter(context, dayItem.getItemlist(), "show");
        myViewHolder.rv_tt.setAdapter(tmAdapter);

        myViewHolder.ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.onItemClicked(dayItem,"info");
                }
            }
        });
    }


    /**
     * Converts "yyyy-MM-dd" to an abbreviated month name, a two-digit day and the year, using the
     * default locale. Returns null if parsing fails.
     */
    public String changedateformate(String inputdate) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "MMM dd, yyyy";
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
        return expenseItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_date;
        public TextView tv_total;
        public TextView tv_total1;
        public RecyclerView rv_tt;
        public LinearLayout ll_info;

        public MyViewHolder(View view) {
            super(view);
            // Overwrites the adapter's context with the view's context each time a holder is
            // created.
            context = view.getContext();

           tv_date = (TextView) view.findViewById(R.id.tv_date);
           tv_total = (TextView) view.findViewById(R.id.tv_total);
           tv_total1 = (TextView) view.findViewById(R.id.tv_total1);
           rv_tt = (RecyclerView) view.findViewById(R.id.rv_tt);
           ll_info = (LinearLayout) view.findViewById(R.id.ll_info);

            // The inner list's layout manager is set once per holder, so each bind only swaps its
            // adapter.
            RecyclerView.LayoutManager nlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv_tt.setLayoutManager(nlayoutManager);

        }
    }

    /**
     * Receives the whole day item rather than a position. This adapter only sends "info".
     */
    public interface AdapterCallback {
        void onItemClicked(TMItem item, String calltype);
    }

}
