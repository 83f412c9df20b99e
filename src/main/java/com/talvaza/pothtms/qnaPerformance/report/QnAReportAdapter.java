/*
 * Adapts a list of QnAReportItem to RecyclerView rows inflated from item_qna_report. Each holder
 * looks up its subject view and thirty figure views once, when the row view is created. Each bind
 * copies the item's strings into them in order, w1 into tv_w1 through w30 into tv_w30. No value is
 * computed or parsed here; the text is shown exactly as stored.
 */
package com.talvaza.pothtms.qnaPerformance.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

/**
 * Binds one QnAReportItem per row: the subject name and its thirty figures.
 */
public class QnAReportAdapter extends RecyclerView.Adapter<QnAReportAdapter.MyViewHolder> {
    /**
     * The list is kept by reference, not copied, so changes to it show only after the caller
     * notifies the adapter.
     */
    public List<QnAReportItem> excelArrayList;
    public Context context;

    public QnAReportAdapter(Context context, List<QnAReportItem> excelArrayList) {
        this.context = context;
        this.excelArrayList = excelArrayList;
    }

    /**
     * The finds run once per created view, not once per bind, so scrolling reuses the stored
     * references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_subName, tv_w1, tv_w2, tv_w3, tv_w4, tv_w5, tv_w6, tv_w7, tv_w8, tv_w9, tv_w10,
                tv_w11, tv_w12, tv_w13, tv_w14, tv_w15, tv_w16, tv_w17, tv_w18, tv_w19, tv_w20,
                tv_w21, tv_w22, tv_w23, tv_w24, tv_w25, tv_w26, tv_w27, tv_w28, tv_w29, tv_w30;

        public MyViewHolder(View view) {
            super(view);
            // Every id must exist in item_qna_report; a missing one leaves its field null, and the
            // bind then throws on it.
            tv_subName = view.findViewById(R.id.tv_subName);
            tv_w1 = view.findViewById(R.id.tv_w1);
            tv_w2 = view.findViewById(R.id.tv_w2);
            tv_w3 = view.findViewById(R.id.tv_w3);
            tv_w4 = view.findViewById(R.id.tv_w4);
            tv_w5 = view.findViewById(R.id.tv_w5);
            tv_w6 = view.findViewById(R.id.tv_w6);
            tv_w7 = view.findViewById(R.id.tv_w7);
            tv_w8 = view.findViewById(R.id.tv_w8);
            tv_w9 = view.findViewById(R.id.tv_w9);
            tv_w10 = view.findViewById(R.id.tv_w10);
            tv_w11 = view.findViewById(R.id.tv_w11);
            tv_w12 = view.findViewById(R.id.tv_w12);
            tv_w13 = view.findViewById(R.id.tv_w13);
            tv_w14 = view.findViewById(R.id.tv_w14);
            tv_w15 = view.findViewById(R.id.tv_w15);
            tv_w16 = view.findViewById(R.id.tv_w16);
            tv_w17 = view.findViewById(R.id.tv_w17);
            tv_w18 = view.findViewById(R.id.tv_w18);
            tv_w19 = view.findViewById(R.id.tv_w19);
            tv_w20 = view.findViewById(R.id.tv_w20);
            tv_w21 = view.findViewById(R.id.tv_w21);
            tv_w22 = view.findViewById(R.id.tv_w22);
            tv_w23 = view.findViewById(R.id.tv_w23);
            tv_w24 = view.findViewById(R.id.tv_w24);
            tv_w25 = view.findViewById(R.id.tv_w25);
            tv_w26 = view.findViewById(R.id.tv_w26);
            tv_w27 = view.findViewById(R.id.tv_w27);
            tv_w28 = view.findViewById(R.id.tv_w28);
            tv_w29 = view.findViewById(R.id.tv_w29);
            tv_w30 = view.findViewById(R.id.tv_w30);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so RecyclerView attaches the row
        // and it gets the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qna_report, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount, so the get stays in range
        // while the list is unchanged.
        QnAReportItem item = excelArrayList.get(position);
        // Values are set as given; a null field shows as empty text, because TextView treats null
        // as empty.
        holder.tv_subName.setText(item.getSubName());
        // Figure n goes into tv_wn, and every view is written on each bind, so a reused holder
        // keeps no value from its previous row.
        holder.tv_w1.setText(item.getW1());
        holder.tv_w2.setText(item.getW2());
        holder.tv_w3.setText(item.getW3());
        holder.tv_w4.setText(item.getW4());
        holder.tv_w5.setText(item.getW5());
        holder.tv_w6.setText(item.getW6());
        holder.tv_w7.setText(item.getW7());
        holder.tv_w8.setText(item.getW8());
        holder.tv_w9.setText(item.getW9());
        holder.tv_w10.setText(item.getW10());
        holder.tv_w11.setText(item.getW11());
        holder.tv_w12.setText(item.getW12());
        holder.tv_w13.setText(item.getW13());
        holder.tv_w14.setText(item.getW14());
        holder.tv_w15.setText(item.getW15());
        holder.tv_w16.setText(item.getW16());
        holder.tv_w17.setText(item.getW17());
        holder.tv_w18.setText(item.getW18());
        holder.tv_w19.setText(item.getW19());
        holder.tv_w20.setText(item.getW20());
        holder.tv_w21.setText(item.getW21());
        holder.tv_w22.setText(item.getW22());
        holder.tv_w23.setText(item.getW23());
        holder.tv_w24.setText(item.getW24());
        holder.tv_w25.setText(item.getW25());
        holder.tv_w26.setText(item.getW26());
        holder.tv_w27.setText(item.getW27());
        holder.tv_w28.setText(item.getW28());
        holder.tv_w29.setText(item.getW29());
        holder.tv_w30.setText(item.getW30());
    }

    @Override
    public int getItemCount() {
        // Read whenever RecyclerView lays out, so the count follows the list held by reference.
        return excelArrayList.size();
    }
}
