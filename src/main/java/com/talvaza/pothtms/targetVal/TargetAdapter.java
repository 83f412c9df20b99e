/*
 * Shows one card per subject TargetItem, with its name, lesson count and six totals, and nests a
 * LessonAdapter list of that subject's lesson rows. An edit tap opens AddTargetVal with the
 * subject passed as a serializable extra. A delete tap is handed to the caller's AdapterCallback,
 * which decides what deletion does.
 */
package com.talvaza.pothtms.targetVal;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class TargetAdapter extends RecyclerView.Adapter
{
    public List<TargetItem> expenseItems;
    public Context context;
    /**
     * Holds only the adapter created by the most recent bind; each card's nested list keeps its
     * own.
     */
    public LessonAdapter lessonAdapter;
    /**
     * May be null, in which case delete taps do nothing.
     */
    public  AdapterCallback callback;

    public TargetAdapter(Context context, List<TargetItem> expenseItems, AdapterCallback callback) {
        this.context = context;
        this.expenseItems=expenseItems;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_targetval,viewGroup,false);
        return new TargetAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TargetItem targetItem = expenseItems.get(position);

        TargetAdapter.MyViewHolder myViewHolder= (TargetAdapter.MyViewHolder)holder;

        // The count comes from getItemlist().size(), so every bound subject needs a non-null
        // itemlist; a subject "Physics" with three rows shows "Physics (3 Lesson)".
        myViewHolder.tv_sub.setText(targetItem.getSubName()+" ("+targetItem.getItemlist().size()+" Lesson)");
        myViewHolder.tv_shortQ.setText("Total A1: "+targetItem.getSubA1());
        myViewHolder.tv_longQ.setText("Total A2: "+targetItem.getSubA2());
        myViewHolder.tv_totalQ.setText("Total A3: "+targetItem.getSubA3());
        myViewHolder.tv_totalB1.setText("Total B1: "+targetItem.getSubB1());
        myViewHolder.tv_totalB2.setText("Total B2: "+targetItem.getSubB2());
        myViewHolder.tv_totalB3.setText("Total B3: "+targetItem.getSubB3());


        // A new nested adapter is set on every bind, so a recycled card shows the new subject's
        // lessons rather than the previous ones.
        lessonAdapter=new LessonAdapter(context,targetItem.getItemlist());
        myViewHolder.rv_lesson.setAdapter(lessonAdapter);

        myViewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole subject, including its lesson list, is serialized into the intent
                // under "targetData", so that list must be of a serializable type.
                Intent i= new Intent(context, AddTargetVal.class);
                i.putExtra("targetData",targetItem);
                context.startActivity(i);
            }
        });

        myViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Only "delete" is sent from here, and this adapter does not touch
                    // expenseItems, so the list and the display change only if the callback
                    // changes them.
                    callback.onItemClicked(targetItem,"delete");
                }
            }
        });


    }

    @Override
    public int getItemCount() {

        return expenseItems.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_shortQ,tv_longQ,tv_totalQ,tv_sub,tv_totalB3,tv_totalB1,tv_totalB2;
        public RecyclerView rv_lesson;
        public LinearLayout ll_edit,ll_delete;

        public MyViewHolder(View view) {
            super(view);
            // Replaces the adapter's context with the row view's context, which later edit taps
            // and nested adapters then use.
            context=view.getContext();

            tv_shortQ=view.findViewById(R.id.tv_shortQ);
            tv_longQ=view.findViewById(R.id.tv_longQ);
            tv_totalQ=view.findViewById(R.id.tv_totalQ);
            tv_totalB1=view.findViewById(R.id.tv_totalB1);
            tv_totalB2=view.findViewById(R.id.tv_totalB2);
            tv_totalB3=view.findViewById(R.id.tv_totalB3);
            tv_sub=view.findViewById(R.id.tv_sub);

            rv_lesson = view.findViewById(R.id.rv_lesson);

            ll_edit = view.findViewById(R.id.ll_edit);
            ll_delete = view.findViewById(R.id.ll_delete);

            // Each card's nested list gets its own vertical layout manager once, when the holder
            // is built; binds only swap the adapter.
            LinearLayoutManager nlayoutManager
                    = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv_lesson.setLayoutManager(nlayoutManager);
        }
    }


        /**
         * Lets the host react to card actions; action names the action, and this adapter only ever
         * passes "delete".
         */
        public interface AdapterCallback {
            void onItemClicked(TargetItem targetItem,String action);
        }

}
