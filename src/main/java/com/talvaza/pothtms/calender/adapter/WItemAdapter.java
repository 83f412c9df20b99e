/*
 * Binds a paged list of wallet transactions to a RecyclerView, where a null list entry stands for
 * a loading row with a spinner. The constructor attaches a scroll listener that calls
 * OnLoadMoreListener once the last visible position comes within visibleThreshold of the end. It
 * then sets isLoading so only one request goes out; the caller must set isLoading back to false
 * after appending rows, or no further requests are made. Binding formats each transaction: an id
 * badge, a reformatted date, a capitalized status, and an amount signed by type and coloured when
 * successful.
 */
package com.talvaza.pothtms.calender.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WItemAdapter extends RecyclerView.Adapter {

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder.
     */
    public final int VIEW_TYPE_ITEM = 0;
    public final int VIEW_TYPE_LOADING = 1;

    public List<WItem> vArryList;
    public OnLoadMoreListener loadMoreListener;
    public boolean isLoading;
    /**
     * With 20 rows and threshold 1, loading starts once the last visible position reaches 19,
     * since 20 <= 19 + 1.
     */
    public int visibleThreshold=1;
    public int lastVisibleItem, totalItemCount;

    public Context mContext;
    public Activity mActivity;

    public WItemAdapter(Context mContext1, RecyclerView mRecView, List<WItem> arrayList1) {
        mContext = mContext1;
        vArryList = arrayList1;



        // The context must be an Activity, or this cast throws ClassCastException when the adapter
        // is built.
        mActivity = (Activity) mContext1;

        // The RecyclerView must already have a LinearLayoutManager, because it is read once here
        // and cast.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecView.getLayoutManager();
        // Requests more items once the list is scrolled near its end
        mRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both values are fields, overwritten on every scroll event.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even with no listener registered, so a listener assigned later gets no
                    // call until isLoading is cleared.
                    isLoading = true;
                }
            }

        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_tid, tv_title, tv_date, tv_content, tv_amt, tv_paymode, tv_status;

        public LinearLayout llmain;

        public MyViewHolder(View v) {
            super(v);

            tv_tid = v.findViewById(R.id.tv_tid);
            tv_date = v.findViewById(R.id.tv_date);

            tv_title = v.findViewById(R.id.tv_title);
            tv_content = v.findViewById(R.id.tv_content);
            tv_amt = v.findViewById(R.id.tv_amt);
            tv_paymode = v.findViewById(R.id.tv_paymode);
            tv_status = v.findViewById(R.id.tv_status);

            llmain = v.findViewById(R.id.llmain);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        // Any view type other than the two constants yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            final WItem row = vArryList.get(position);

            MyViewHolder mVHolder = (MyViewHolder) holder;

            mVHolder.tv_tid.setText("O.Id: " + row.getWtTransId());
            mVHolder.tv_title.setText(row.getWtTitle());
            mVHolder.tv_content.setText(row.getWtSubject());
            mVHolder.tv_paymode.setText(row.getWtDesc());

            // wtDate, wtStatus and wtTType must be non-null, since methods are called on them
            // directly.
            if (row.getWtDate().contains("-")) {

                mVHolder.tv_date.setText(changedateformate(row.getWtDate()));

            } else {
                mVHolder.tv_date.setText(row.getWtDate());
            }

            // For example "SUCCESS" or "success" both show as "Success".
            mVHolder.tv_status.setText(capitalize(row.getWtStatus()));



            // Colour and badge start from the layout's plain ones; only successful rows change them.
            mVHolder.tv_amt.setTextColor(mContext.getResources().getColor(R.color.routine_text));
            mVHolder.tv_tid.setBackground(mContext.getResources().getDrawable(R.drawable.badge_draw_grayed));

            // These four branches cover only "cr" and "dr" with status exactly "success" or not;
            // any other type leaves the recycled row's previous amount in place.
            if (row.getWtTType().equals("cr") && row.getWtStatus().equals("success")) {

                // Example: "150.456" parses to 150.456, round gives 150.46, and the text becomes
                // "+ ₹150.46".
                double amt = amountOf(row.getWtAmt());

                mVHolder.tv_amt.setText("+ ₹" + round(amt, 2));
                mVHolder.tv_amt.setTextColor(mContext.getResources().getColor(R.color.green));

                 mVHolder.tv_tid.setBackground(mContext.getResources().getDrawable(R.drawable.badge_draw_green));

            }

            if (row.getWtTType().equals("cr") && !row.getWtStatus().equals("success")) {

                double amt = amountOf(row.getWtAmt());

                mVHolder.tv_amt.setText("+ ₹" + round(amt, 2));

            }

            if (row.getWtTType().equals("dr") && row.getWtStatus().equals("success")) {

                double amt = amountOf(row.getWtAmt());

                mVHolder.tv_amt.setText("- ₹" + round(amt, 2));

                mVHolder.tv_amt.setTextColor(mContext.getResources().getColor(R.color.red));

                mVHolder.tv_tid.setBackground(mContext.getResources().getDrawable(R.drawable.badge_draw_grayed));


            }

            if (row.getWtTType().equals("dr") && !row.getWtStatus().equals("success")) {

                // This branch also treats the literal text "null" as 0, which amountOf does not.
                double amt = 0;

                if (!row.getWtAmt().equalsIgnoreCase("") && !row.getWtAmt().equalsIgnoreCase("null")) {
                    amt = Double.parseDouble(row.getWtAmt());
                }

                mVHolder.tv_amt.setText("- ₹" + round(amt, 2));
            }



            mVHolder.llmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    // A null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return vArryList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return vArryList == null ? 0 : vArryList.size();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Each run of letters gets an upper-case first letter and lower-case rest, and other
     * characters are kept, so "in_PROGRESS" becomes "In_Progress".
     */
    public final String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find())
        {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }


    /** The amount of a row; an empty or missing amount is 0. */
    private static double amountOf(String amount) {
        return amount == null || amount.equals("") ? 0 : Double.parseDouble(amount);
    }

    /**
     * Scales by 10^places, rounds half up with Math.round, and scales back; for example 12.3456 at
     * 2 places gives 1234.56, then 1235, then 12.35. A negative places throws.
     */
    public static double round(double value, int places) {

        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Text with a colon is read as year-month-day with a time, and text without one as a
     * two-digit-year date. Output is day-month-four-digit-year. On a parse failure the stack trace
     * is printed and null is returned.
     */
    public String changedateformate(String inputDateString) {
        String inputDatePattern = null;
        if (inputDateString.contains(":")) {
            inputDatePattern = "yyyy-MM-dd HH:mm:ss";
        } else {
            inputDatePattern = "yy-MM-dd";

        }
        String newDateString = null;

        String outputPattern = "dd-MM-yyyy";

        // Built on each call with the default locale and time zone.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputDatePattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date inputDate = null;
        try {
            inputDate = inputFormat.parse(inputDateString);
            newDateString = outputFormat.format(inputDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newDateString;
    }


}
