/*
 * Lists one day's subject entries, each as a subject name and its minutes with a " min" suffix;
 * SubTimeMangeAdapter creates one per day card and places it in that card's grid.
 */
package com.talvaza.pothtms.dailySubTime.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dailySubTime.add.SubjectTimetItem;

import java.util.List;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and casts it
 * after an instanceof check.
 */
public class SubjAdapter extends RecyclerView.Adapter{

    public Context context;
    public List<SubjectTimetItem> expenseItems;


    public SubjAdapter(Context context,List<SubjectTimetItem> expenseItems) {
        this.context = context;
        this.expenseItems = expenseItems;

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subj, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            SubjectTimetItem item = expenseItems.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.SubjectName.setText(item.getSubName());
            // The time is shown exactly as stored with " min" appended, unlike the day header,
            // which converts its total to hours and minutes.
            myViewHolder.subjectTime.setText(item.getTime()+" min");
        }
    }

    @Override
    public int getItemCount() {
        return expenseItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView SubjectName,subjectTime;
        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();

            SubjectName = view.findViewById(R.id.SubjectName);
            subjectTime = view.findViewById(R.id.subjectTime);

        }
    }
}
