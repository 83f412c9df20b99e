/*
 * Shows dashboard tiles from a DashItem list and decides where a tap on a tile leads. Each tap
 * reads the saved session values and asks checkDates whether today is on or before the stored
 * expiry. It then opens one of three things: the add-student dialog, the screen mapped to the
 * tile's id for the current mode, or the expired dialog that leads to Subscription. The mode
 * string given to the constructor picks between the "daily" and "month" mappings, so the same id
 * can open different screens in each mode.
 */
package com.talvaza.pothtms.dash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dailySubTime.add.AddDailySubjectTime;
import com.talvaza.pothtms.dailySubTime.manage.DailySubTimeMange;
import com.talvaza.pothtms.dodid.add.TimeTableYesNo;
import com.talvaza.pothtms.dodid.manage.DailyYesNoReport;
import com.talvaza.pothtms.expense.ExpenseMgmt;
import com.talvaza.pothtms.expense.report.ExpenseReport;
import com.talvaza.pothtms.qnaPerformance.manage.QnAManage;
import com.talvaza.pothtms.qnaPerformance.report.QnAReport;
import com.talvaza.pothtms.report.YearReport;
import com.talvaza.pothtms.students.AddStudent;
import com.talvaza.pothtms.subscribe.Subscription;
import com.talvaza.pothtms.targetDetail.TargetDetailAct;
import com.talvaza.pothtms.targetVal.AddTargetVal;
import com.talvaza.pothtms.targetVal.ManageTargetVal;
import com.talvaza.pothtms.timetable.add.TimeTable;
import com.talvaza.pothtms.timetable.manage.DailyReport;
import com.talvaza.pothtms.weeksheet.report.WeekReport;
import com.talvaza.pothtms.workPerformance.add.AddWorkPerformance;
import com.talvaza.pothtms.workPerformance.manage.ManageWorkPerformance;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashAdapter  extends RecyclerView.Adapter<DashAdapter.MyViewHolder>  {
    /**
     * Used for preferences, Picasso, intents and dialogs. The dialogs built from it need an
     * Activity context in order to show.
     */
    public Context mContext;
    /**
     * Tiles in display order. Each item's id must be non-null, because the click handler calls
     * equals on it.
     */
    public List<DashItem> dashItems;
    /**
     * Compared with equalsIgnoreCase on every click, so a null type passed to the constructor throws
     * there.
     */
    public String mType = "";

    public DashAdapter(Context context, List<DashItem> dashItems, String type) {
        this.mContext = context;
        this.dashItems = dashItems;
        this.mType = type;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dash_title,dash_name;
        public CardView cv_dash;
        public ImageView dash_image;

        public MyViewHolder(View view) {
            super(view);
            dash_title = view.findViewById(R.id.dash_title);
            dash_name = view.findViewById(R.id.dash_name);
            cv_dash = view.findViewById(R.id.cv_dash);
            dash_image = view.findViewById(R.id.dash_image);

        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dash, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DashItem item = dashItems.get(position);

        holder.dash_title.setText(item.getTitle());
        holder.dash_name.setText(item.getName());
        // getImg returns an int, so Picasso loads it as a drawable resource id into the tile's
        // image.
        Picasso.with(mContext).load(item.getImg()).into(holder.dash_image);



        // The listener captures this position's item. The checks below run on each tap rather than
        // at bind time, so a change to the saved session takes effect on the next tap without
        // rebinding.
        holder.cv_dash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared Prefrence
                SharedPreferences sharedPreferencesSession = mContext.getSharedPreferences("appSession", Context.MODE_PRIVATE);
                // Missing keys read as an empty string. An empty expiry makes checkDates return
                // false. An empty count is not "0", so it falls through to the expiry check.
                String str_subExpire = sharedPreferencesSession.getString("subExpire", "");
                String str_studentCount = sharedPreferencesSession.getString("studentCount", "");

                // get Currunt date
                Date currentTime = Calendar.getInstance().getTime();
                // Formatting to a date-only string, then parsing it again in checkDates, drops the
                // time of day. A session whose expiry is today therefore still counts as valid.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String crntdate = df.format(currentTime);

                boolean istrial = checkDates(crntdate, str_subExpire);
                // The student count is tested before the expiry result, so a count of "0" shows
                // the add-student dialog even when the expiry has passed.
                if (str_studentCount.equalsIgnoreCase("0")) {
                    dialogAddStudent();
                } else {
                    if (istrial) {
                        // mType Daily
                        if (mType.equalsIgnoreCase("daily")) {
                            // Ids are compared as exact strings, so "01" would not match "1". Ids
                            // outside 1 to 10 fall through to the Coming Soon toast.
                            if (item.getId().equals("1")) {
                                mContext.startActivity(new Intent(mContext, TimeTable.class));

                            } else if (item.getId().equals("2")) {
                                mContext.startActivity(new Intent(mContext, TimeTableYesNo.class));

                            } else if (item.getId().equals("3")) {
                                mContext.startActivity(new Intent(mContext, ExpenseMgmt.class));
                            } else if (item.getId().equals("4")) {
                                mContext.startActivity(new Intent(mContext, YearReport.class));
                            } else if (item.getId().equals("5")) {
                                mContext.startActivity(new Intent(mContext, AddTargetVal.class));
                            } else if (item.getId().equals("6")) {
                                mContext.startActivity(new Intent(mContext, TargetDetailAct.class));
                            } else if (item.getId().equals("7")) {
                                mContext.startActivity(new Intent(mContext, AddWorkPerformance.class));
                            } else if (item.getId().equals("8")) {
                                mContext.startActivity(new Intent(mContext, WeekReport.class));
                            } else if (item.getId().equals("9")) {
                               mContext.startActivity(new Intent(mContext, AddDailySubjectTime.class));
                            } else if (item.getId().equals("10")) {
                                mContext.startActivity(new Intent(mContext, QnAManage.class));
                            }


                            else {
                                Toast.makeText(mContext, "Coming Soon", Toast.LENGTH_SHORT).show();
                            }
                        }else if (mType.equalsIgnoreCase("month")) {
                            // Uses the same ids as the daily branch. Ids 4, 6 and 8 open the same
                            // screen in both modes, and the other ids open a different one.
                            if (item.getId().equals("1")) {
                                mContext.startActivity(new Intent(mContext, DailyReport.class));
                            } else if (item.getId().equals("2")) {
                                mContext.startActivity(new Intent(mContext, DailyYesNoReport.class));
                            } else if (item.getId().equals("3")) {
                                mContext.startActivity(new Intent(mContext, ExpenseReport.class));
                            } else if (item.getId().equals("4")) {
                                mContext.startActivity(new Intent(mContext, YearReport.class));
                            } else if (item.getId().equals("5")) {
                                mContext.startActivity(new Intent(mContext, ManageTargetVal.class));
                            } else if (item.getId().equals("6")) {
                                mContext.startActivity(new Intent(mContext, TargetDetailAct.class));
                            } else if (item.getId().equals("7")) {
                                mContext.startActivity(new Intent(mContext, ManageWorkPerformance.class));
                            } else if (item.getId().equals("8")) {
                                mContext.startActivity(new Intent(mContext, WeekReport.class));
                            } else if (item.getId().equals("9")) {
                                mContext.startActivity(new Intent(mContext, DailySubTimeMange.class));
                            } else if (item.getId().equals("10")) {
                                mContext.startActivity(new Intent(mContext, QnAReport.class));
                            }
                            else {
                                Toast.makeText(mContext, "Coming Soon", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Reached when the expiry is missing, cannot be parsed, or is earlier than
                        // today.
                        dialogTrialExpired();
                    }
                }
            }
        });

    }

    //  Dialog Trial Expired
    public final void dialogTrialExpired() {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_upgrade);
        // Back presses and outside taps do not close it, so the two buttons are the only way out.
        dialog.setCancelable(false);

        TextView header = dialog.findViewById(R.id.header);
        TextView header1 = dialog.findViewById(R.id.header1);
        TextView header2 = dialog.findViewById(R.id.header2);
        Button btn_cancle = dialog.findViewById(R.id.btn_cancle);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before Subscription starts, so the dialog does not stay attached to
                // the current window.
                dialog.dismiss();
                Intent in = new Intent(mContext, Subscription.class);
                mContext.startActivity(in);
            }
        });

        dialog.show();
        // Widens the dialog to full width, with its height fitted to the content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
    //  Dialog Add Student
    public final void dialogAddStudent() {
        // Same structure as dialogTrialExpired, but with the add-student layout, and OK opens
        // AddStudent instead of Subscription.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_addstudent);
        dialog.setCancelable(false);

        TextView header = dialog.findViewById(R.id.header);
        TextView header1 = dialog.findViewById(R.id.header1);
        TextView header2 = dialog.findViewById(R.id.header2);
        Button btn_cancle = dialog.findViewById(R.id.btn_cancle);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent in = new Intent(mContext, AddStudent.class);
                mContext.startActivity(in);
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


    }

    // Check Trial DAte
    public final boolean checkDates(String currunt, String mTrialDate) {
        // An empty expiry counts as not valid without any parsing. A null expiry would throw here
        // instead.
        if (mTrialDate.equals(""))return false;
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            // Both strings must be in yyyy-MM-dd form. A ParseException from either one is printed
            // and the method returns false, so a malformed stored expiry behaves like an expired
            // one.
            Date startdate = sdf.parse(currunt);
            Date expiryDate = sdf.parse(mTrialDate);

            //comparing dates
            boolean d1IsAfterOrEqualsD2 = startdate.before(expiryDate) || startdate.equals(expiryDate);
            // True when today is before the expiry or the same day. For example, an expiry equal
            // to today returns true, and one a day earlier returns false.
            if (d1IsAfterOrEqualsD2) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public int getItemCount() {
        // One tile per list entry.
        return dashItems.size();
    }
}
