/*
 * Read-only RecyclerView adapter that shows each TargetItem as a numbered lesson card with its
 * lesson text and six labeled values, A1 to B3. It reads the list passed to its constructor on
 * every bind and count, so changes to that list show only after the matching notify call. Holders
 * are created as MyViewHolder and bound by adapter position.
 */
package com.talvaza.pothtms.targetVal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TargetItem> expenseItems;


    public LessonAdapter(Context context, List<TargetItem> expenseItems) {
        this.context = context;
        this.expenseItems = expenseItems;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int i) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check always passes here.
        if (rHolder instanceof MyViewHolder) {
            final TargetItem lessonItem = expenseItems.get(i);
            MyViewHolder holder = (MyViewHolder) rHolder;
            // Numbering is 1-based from the adapter position, e.g. index 0 shows "Lesson 1:".
            holder.tv_lessonNo.setText("Lesson "+(i+1)+":");
            holder.tvLesson.setText(lessonItem.getItemLesson());
            holder.tvA1.setText("A1: "+lessonItem.getItemA1());
            holder.tvA2.setText("A2: "+lessonItem.getItemA2());
            holder.tvA3.setText("A3: "+lessonItem.getItemA3());
            holder.tvB1.setText("B1: "+lessonItem.getItemB1());
            holder.tvB2.setText("B2: "+lessonItem.getItemB2());
            holder.tvB3.setText("B3: "+lessonItem.getItemB3());

        }
    }


    @Override
    public int getItemCount() {
        return expenseItems.size();
    }


    /**
     * Non-static so its constructor can write the outer adapter's context field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvLesson,tv_lessonNo,tvA1,tvA2,tvA3,tvB1,tvB2,tvB3;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Overwrites the adapter's context with the item view's context each time a holder is
            // created.
            context = itemView.getContext();
            tv_lessonNo = itemView.findViewById(R.id.tv_lessonNo);
            tvLesson = itemView.findViewById(R.id.tvLesson);
            tvA1 = itemView.findViewById(R.id.tvA1);
            tvA2 = itemView.findViewById(R.id.tvA2);
            tvA3 = itemView.findViewById(R.id.tvA3);
            tvB1 = itemView.findViewById(R.id.tvB1);
            tvB2 = itemView.findViewById(R.id.tvB2);
            tvB3 = itemView.findViewById(R.id.tvB3);

        }


    }








}
