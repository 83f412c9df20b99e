/*
 * Binds a list of AnswerItem objects to RecyclerView rows inflated from item_anshistory, showing
 * each answer's text and a reformatted timestamp. The adapter keeps the caller's list object and
 * reports its size as the item count, so changes to that list appear only after the caller
 * notifies the adapter. onBindViewHolder passes each raw timestamp through changedateformate
 * before showing it.
 */
package com.talvaza.pothtms.quesAns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.MyViewHolder> {
    public Context context;
    public List<AnswerItem> answerItems;

    public AnswerAdapter(Context context, List<AnswerItem> answerItems) {
        this.context = context;
        this.answerItems = answerItems;
    }

    /**
     * The holder keeps both TextViews, so the view lookups happen once per inflated row rather
     * than on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv_logdate,tv_answer;

        public MyViewHolder(View view)
        {
            super(view);

            tv_answer = view.findViewById(R.id.tv_answer);
            tv_logdate = view.findViewById(R.id.tv_logdate);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anshistory, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final AnswerItem answerItem = answerItems.get(position);
        holder.tv_logdate.setText(changedateformate(answerItem.getaDatetime()));
        holder.tv_answer.setText(answerItem.getaAnswer());

    }
    @Override
    public int getItemCount() {
        return answerItems.size();
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and rewrites it as 12-hour time, then day, short month
     * and two-digit year. In an English locale "2021-03-05 14:07:00" becomes "02:07 PM 05 Mar,
     * 21". If parsing fails it returns null, and setText then shows an empty date.
     */
    public String changedateformate(String inputdate)
    {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "hh:mm a dd MMM, yy";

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
