/*
 * Binds a list of TMItems into numbered rows of task name and duration. The type string chosen at
 * construction decides whether the from–to time column is shown. Only "show" shows it;
 * ManageTimeMaster passes "info" for its summary sheet.
 */
package com.talvaza.pothtms.timeMaster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class TMAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<TMItem> expenseItems; public String type="";

    /**
     * The class is non-static so it can read the adapter's type when hiding or showing the time
     * view. For the same reason, its constructor overwrites the adapter's context with the row's
     * context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView taskName, time,timeDiff;

        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            taskName = (TextView) view.findViewById(R.id.taskName);
            time = (TextView) view.findViewById(R.id.time);
            timeDiff = (TextView) view.findViewById(R.id.timeDiff);
            // The time view is hidden by default and turned back on only for "show", compared
            // case-insensitively.
            time.setVisibility(View.GONE);
            if(type.equalsIgnoreCase("show")){
                time.setVisibility(View.VISIBLE);
            }

        }
    }


    public TMAdapter(Context context, List<TMItem> epItems,String type) {
        this.context = context;
        this.expenseItems = epItems;
        this.type=type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tm_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are numbered from 1 by position, so their numbers follow the order of the list as
        // passed in.
        final TMItem item = expenseItems.get(position);

        ((MyViewHolder) holder).taskName.setText((position+1)+". "+item.getTaskName());
        ((MyViewHolder) holder).timeDiff.setText(item.getTimeDiff());
        if(type.equalsIgnoreCase("show")){
            ((MyViewHolder) holder). time.setText(item.getFromtime()+"-"+item.getTotime());
        }
    }

    @Override
    public int getItemCount() {
        return expenseItems.size();
    }
}
