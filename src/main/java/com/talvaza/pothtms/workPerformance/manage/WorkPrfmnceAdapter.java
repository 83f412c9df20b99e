/*
 * Binds the list of work performance records to row views, showing a reformatted date and the A, B
 * and time values of the three groups in each row. Each row's edit area opens the add screen with
 * the record attached. Its delete area hands the record to the callback, leaving confirmation and
 * the network call to the owner.
 */
package com.talvaza.pothtms.workPerformance.manage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.workPerformance.add.AddWorkPerformance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorkPrfmnceAdapter extends RecyclerView.Adapter {
    public AdapterCallback callback;
    /**
     * Kept by reference, so the rows and getItemCount follow the caller's list object.
     */
    public List<WorkPerfmnceItem> expenseItems;
    public Context context;



    public WorkPrfmnceAdapter(Context context, List<WorkPerfmnceItem> expenseItems,  AdapterCallback callback) {
        this.context = context;
        this.expenseItems = expenseItems;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workprfmnce, parent, false);
        return new WorkPrfmnceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Listeners are set again on every bind, so a recycled row always acts on the record now
        // at its position.
        final WorkPerfmnceItem item = expenseItems.get(position);

        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.tv_date.setText(changedateformate(item.getDate()));
        // Labels are prefixed in code; a null value prints as "null".
        myViewHolder.tv_gsotA.setText("1*A: "+item.getGsotA());
        myViewHolder.tv_gsotB.setText("2*B: "+item.getGsotB());
        myViewHolder.tv_gsotT.setText("Time: "+item.getGsotT());

        myViewHolder.tv_gsot_shortA.setText("1*A: "+item.getGsotShortA());
        myViewHolder.tv_gsot_shortB.setText("2*B: "+item.getGsotShortB());
        myViewHolder.tv_gsot_shortT.setText("Time: "+item.getGsotShortT());

        myViewHolder.tv_gsot_longA.setText("1*A: "+item.getGsotLongA());
        myViewHolder.tv_gsot_longB.setText("2*B: "+item.getGsotLongB());
        myViewHolder.tv_gsot_longT.setText("Time: "+item.getGsotLongT());

        myViewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, AddWorkPerformance.class);
                // The record is put as a Serializable extra under "workData" for the add screen to
                // read.
                i.putExtra("workData", item);
                context.startActivity(i);
            }
        });

        myViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback the delete tap does nothing.
                if (callback != null) {
                    callback.onItemClicked(item,"delete");
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return expenseItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_date, tv_gsotA, tv_gsotB, tv_gsotT, tv_gsot_shortA, tv_gsot_shortB, tv_gsot_shortT, tv_gsot_longA, tv_gsot_longB, tv_gsot_longT;
        public LinearLayout ll_edit, ll_delete;


        public MyViewHolder(View itemView) {
            super(itemView);

            // Replaces the adapter's stored context with this row's context each time a holder is
            // made; the edit click starts its activity from that context.
            context = itemView.getContext();

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_gsotA = itemView.findViewById(R.id.tv_gsotA);
            tv_gsotB = itemView.findViewById(R.id.tv_gsotB);
            tv_gsotT = itemView.findViewById(R.id.tv_gsotT);

            tv_gsot_shortA = itemView.findViewById(R.id.tv_gsot_shortA);
            tv_gsot_shortB = itemView.findViewById(R.id.tv_gsot_shortB);
            tv_gsot_shortT = itemView.findViewById(R.id.tv_gsot_shortT);

            tv_gsot_longA = itemView.findViewById(R.id.tv_gsot_longA);
            tv_gsot_longB = itemView.findViewById(R.id.tv_gsot_longB);
            tv_gsot_longT = itemView.findViewById(R.id.tv_gsot_longT);

            ll_edit = itemView.findViewById(R.id.ll_edit);
            ll_delete = itemView.findViewById(R.id.ll_delete);

        }
    }

    public interface AdapterCallback {
        void onItemClicked(WorkPerfmnceItem item, String action);


    }

  /**
   * Turns a "yyyy-MM-dd" string into "dd MMM yyyy", with the month name in the device's default
   * locale. Input that does not parse logs the exception and returns null.
   */
  public String changedateformate(String inputdate){
      String inputPattern = "yyyy-MM-dd";
      String outputPattern = "dd MMM yyyy";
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
}
