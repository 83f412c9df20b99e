/*
 * Supplies RecyclerView rows for a list of WeekTaskItem and inflates item_weektask for each row
 * through MyViewHolder. The row count follows the list passed in. Binding looks up the item for a
 * position but does not yet write anything to the view.
 */
package com.talvaza.pothtms.weeksheet.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class WeekTaskAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<WeekTaskItem> expenseItems;
    public AdapterCallback callback;


    // Provide a suitable constructor (depends on the kind of dataset)
    public WeekTaskAdapter(Context context, List<WeekTaskItem> expenseItems, AdapterCallback callback) {
        this.context = context;
        this.expenseItems = expenseItems;
        this.callback = callback;
    }

    /**
     * Declares no methods, so implementing it asks nothing of the host.
     */
    public interface AdapterCallback {

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weektask, parent, false);
        return new MyViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WeekTaskItem weekTaskItem = expenseItems.get(position);
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // With the list from ManageWeekTask this is three.
        return expenseItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            // Replaces the adapter's context field with the row view's context each time a holder
            // is made.
            context = itemView.getContext();
        }

    }


}
