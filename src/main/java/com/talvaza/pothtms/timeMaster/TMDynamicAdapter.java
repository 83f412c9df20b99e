/*
 * Edits a day's list of time rows in a RecyclerView, where each row pairs a task chosen from a
 * spinner with a start time, an end time and the span between them. Task and time changes are
 * written straight back into the shared eduList: a spinner selection or a finished time pick
 * replaces the row's TMItem with a new one built from what the row's views show. Times are picked
 * in a TimePickerDialog, shown as 12-hour text, and turned back into 24-hour text to work out the
 * span. A span over eight hours is rejected. Deleting a row is only requested through the
 * callback, and the list's owner does the removal.
 */
package com.talvaza.pothtms.timeMaster;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TMDynamicAdapter extends RecyclerView.Adapter<TMDynamicAdapter.MyViewHolder> {
    public Context mContext;
    /**
     * The caller's list object itself. Rows are replaced in it with set and are never added or
     * removed here, so its size stays what the caller gave.
     */
    public List<TMItem> eduList;
    /**
     * taskIdList, taskNameList and taskNameHindiList are read by the same index. A spinner
     * position picks both the name to show and the id to store, so the three lists must match in
     * length and order.
     */
    public List<String> taskIdList;
    public List<String> taskNameList;
    public List<String> taskNameHindiList;
    /**
     * Highest position animated so far; starting at -1 lets row 0 animate on its first bind.
     */
    public int lastPosition = -1;
    public TMDynamicAdapter.AdapterCallback callback;
    /**
     * Stays empty until the first holder is created, which fills it from preferences.
     */
    public String langCode="";



    public TMDynamicAdapter(Context context, List<TMItem> edulist, List<String> taskIdList, List<String> taskNameList,
                            List<String> taskNameHindiList, TMDynamicAdapter.AdapterCallback callback) {
        this.mContext = context;
        this.eduList = edulist;
        this.taskIdList = taskIdList;
        this.taskNameList = taskNameList;
        this.taskNameHindiList = taskNameHindiList;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return eduList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Read from the "appSession" preferences key "lang" each time a holder is created. Only
        // the value "hi", in any case, switches the spinner to Hindi names.
        langCode = mContext.getSharedPreferences("appSession", Context.MODE_PRIVATE).getString("lang", "");

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_tm, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        setAnimation(holder.itemView, position);
        TMItem tmItem = eduList.get(position);
        holder.tv_time1.setText(tmItem.getFromtime());
        holder.tv_time2.setText(tmItem.getTotime());
        holder.tv_total.setText(tmItem.getTotal());
        // An empty total hides the view. getTotal must not be null, since equalsIgnoreCase is
        // called on it.
        holder.tv_total.setVisibility(tmItem.getTotal().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

        //task list
        ArrayAdapter<String> dataAdapter;
        // A new ArrayAdapter is built on every bind, so a recycled spinner always shows the list
        // for the current language.
        if (langCode.equalsIgnoreCase("hi")) {
            dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, taskNameHindiList);
        } else {
            dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, taskNameList);
        }
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.sp_task.setAdapter(dataAdapter);

        // Setting the adapter fires an initial selection. That replaces this row's TMItem with the
        // selected task id and whatever the time views show at that moment.
        holder.sp_task.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Uses the position captured at bind and the spinner's pos to look up the id. The
                // times and total are copied as text from the views, not from the old item.
                eduList.set(position, new TMItem(taskIdList.get(pos), holder.tv_time1.getText().toString().trim(),
                        holder.tv_time2.getText().toString().trim(), holder.tv_total.getText().toString().trim()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The row's own task is selected again, so a rebind keeps it.
        holder.sp_task.setSelection(Math.max(0, taskIdList.indexOf(tmItem.getTaskId())));
        // The row label counts from 1, so position 0 shows "#1".
        int sqNo = position + 1;
        holder.tv_ct.setText("#" + sqNo);

        // The first row's start time can't be tapped and it has no delete button. Later rows get
        // both back, which matters because holders are recycled between positions.
        if (position == 0) {
            holder.tv_time1.setEnabled(false);
            holder.iv_deleteitem.setVisibility(View.GONE);
        } else {
            holder.tv_time1.setEnabled(true);
            holder.iv_deleteitem.setVisibility(View.VISIBLE);
        }
        holder.tv_time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour1 = c.get(Calendar.HOUR_OF_DAY);
                int mMinute1 = c.get(Calendar.MINUTE);

                // The start picker opens at the current time, with no offset.
                showDateTimePicker(holder.tv_time1, position, holder, String.valueOf(mHour1), String.valueOf(mMinute1), "");
            }
        });

        holder.tv_time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker starts from the row's start time when one is set, using its
                // 24-hour hour and minute; otherwise it starts from the current time.
                String time1 = holder.tv_time1.getText().toString().trim();
                if (time1.equalsIgnoreCase("")) {
                    // Get Current Time
                    final Calendar c = Calendar.getInstance();
                    int mHour1 = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute1 = c.get(Calendar.MINUTE);

                    showDateTimePicker(holder.tv_time2, position, holder, String.valueOf(mHour1), String.valueOf(mMinute1), "");

                } else {
                    String sthour = extractHour(time1);
                    String stmin = extractMinute(time1);
                    showDateTimePicker(holder.tv_time2, position, holder, sthour, stmin, "add");
                }
            }
        });

        holder.iv_deleteitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sqNo is the 1-based label captured at bind, so the message names the row as it
                // was numbered at that bind.
                new AlertDialog.Builder(mContext)
                        .setTitle("Confirm?")
                        .setMessage("Do you want to Delete Item " + sqNo + " ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    // Removal is left to the callback's owner, with call type
                                    // "remove" and empty strings. Nothing in eduList changes here,
                                    // and "No" just closes the dialog.
                                    callback.onItemClicked(position, "", "", "", "remove");
                                }
                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });

    }

    /**
     * Opens a 12-hour picker seeded from hr and min, writes the picked time into tvset, recomputes
     * the row's total and stores the row back into eduList at pos. hr and min must parse as
     * integers.
     */
    public  void showDateTimePicker(TextView tvset, int pos, MyViewHolder holder, String hr, String min, String type) {

        // The end time picker starts one hour after the start time
        if(type.equals("add")){
            min = 60+Integer.parseInt(min)+"";
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.HoloDialog,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picker returns 24-hour values. For example, 14 and 5 become "14:5",
                        // which is formatted as "02:05 PM".
                        tvset.setText(changetimeformate(hourOfDay + ":" + minute));
                        String time1 = holder.tv_time1.getText().toString().trim();
                        String time2 = holder.tv_time2.getText().toString().trim();

                        // Both times are converted back to 24-hour text before the span is taken.
                        if (!time1.equals("") && !time2.equals("")) {
                            String timeDiff = calculateTimeDiff(changetimeformate_reverse(time1), changetimeformate_reverse(time2));
                            if (!timeDiff.equalsIgnoreCase("")) {
                                if (timeDiff.contains(":")) {
                                    // For example, "2:45 hr" splits into 2 and 45, giving 165
                                    // minutes. Exactly 480 ("8:0 hr") is allowed, while 481 or
                                    // more clears the end time and the total.
                                    String temp[] = timeDiff.replaceAll(" hr", "").split(":");
                                    int hr = Integer.parseInt(temp[0]);
                                    int min = Integer.parseInt(temp[1]);

                                    //check for greater than 8 hrs
                                    int totalMin = (hr * 60) + min;
                                    if (totalMin <= 480) {
                                        holder.tv_total.setVisibility(View.VISIBLE);
                                        holder.tv_total.setText(timeDiff);
                                    } else {
                                        holder.tv_time2.setText("");
                                        holder.tv_total.setText("");

                                        Toast.makeText(mContext, "Period should not be grater than 8 hrs", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            // Only hides the total; its text is kept and is still saved below.
                            holder.tv_total.setVisibility(View.GONE);
                        }

                        // The row is saved even after an over-eight-hour rejection, so it then
                        // holds an empty end time and total. The task id comes from the spinner's
                        // current position.
                        eduList.set(pos, new TMItem(taskIdList.get(holder.sp_task.getSelectedItemPosition()), holder.tv_time1.getText().toString().trim(),
                                holder.tv_time2.getText().toString().trim(), holder.tv_total.getText().toString().trim()));
                    }
                }, Integer.parseInt(hr), Integer.parseInt(min), false);

        timePickerDialog.show();
    }

    /**
     * Returns end minus start as "h:m hr" with unpadded minutes, adding one day to a negative
     * difference. For example, 22:30 to 01:15 is -21h15m, and adding 24h gives "2:45 hr"; 09:00 to
     * 10:05 gives "1:5 hr".
     */
    public final String calculateTimeDiff(String stime1, String stime2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = simpleDateFormat.parse(stime1);
            d2 = simpleDateFormat.parse(stime2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calculte time difference
// in milliseconds
        long difference = d2.getTime() - d1.getTime();
        // End time before start time means the period crosses midnight
        if (difference < 0) {
            difference += DateUtils.DAY_IN_MILLIS;
        }
        // Integer division drops seconds, and minutes are what remains after the whole hours.
        int hours = (int) (difference / (1000 * 60 * 60));
        int min = (int) ((difference - (1000 * 60 * 60 * hours)) / (1000 * 60));

        return hours + ":" + min + " hr";
    }

    /**
     * Turns 24-hour "HH:mm" into 12-hour "hh:mm aa", using the default locale's AM/PM text.
     * Returns null if parsing fails.
     */
    public String changetimeformate(String inputdate) {
        String inputPattern = "HH:mm";
        String outputPattern = "hh:mm aa";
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

    /**
     * The inverse of changetimeformate: "02:05 PM" gives "14:05". Returns null if parsing fails.
     */
    public String changetimeformate_reverse(String inputdate) {
        String inputPattern = "hh:mm aa";
        String outputPattern = "HH:mm";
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

    /**
     * Gives the 24-hour hour of a 12-hour time; for example, "02:05 PM" yields "14". Returns null
     * if parsing fails.
     */
    public String extractHour(String inputdate) {
        String inputPattern = "hh:mm aa";
        String outputPattern = "HH";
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

    /**
     * Gives the two-digit minute of a 12-hour time; for example, "02:05 PM" yields "05". Returns
     * null if parsing fails.
     */
    public String extractMinute(String inputdate) {
        String inputPattern = "hh:mm aa";
        String outputPattern = "mm";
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

    /**
     * Animates a row only when its position is beyond any row animated before, so scrolling back
     * up or rebinding shows no animation.
     */
    public final void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Looks up the row's views once per holder, and each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Spinner sp_task;
        public RelativeLayout rlmain;
        public TextView tv_time1;
        public TextView tv_time2;
        public TextView tv_total;
        public TextView tv_ct;
        public ImageView iv_deleteitem;

        public MyViewHolder(View view) {
            super(view);
            sp_task = (Spinner) view.findViewById(R.id.sp_task);
            rlmain = (RelativeLayout) view.findViewById(R.id.rlmain);
            tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
            tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
            tv_total = (TextView) view.findViewById(R.id.tv_total);
            tv_ct = (TextView) view.findViewById(R.id.tv_ct);
            iv_deleteitem = (ImageView) view.findViewById(R.id.iv_deleteitem);

            // Total starts hidden; bind shows it for a row that has one, and the picker once both
            // times produce a difference.
            tv_total.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for row actions. This adapter only sends "remove", with the row position and empty
     * strings.
     */
    public interface AdapterCallback {
        void onItemClicked(int pos, String att, String tag, String usercode, String calltype);
    }

}
