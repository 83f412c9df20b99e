/*
 * Turns each DailyReportItem into a row of item_daily_report. The holder finds twenty-four text
 * views once per created view. Each bind writes the day of the month from changedateformate and
 * the item's twenty-three other strings through setValue, which blanks null or "null". Apart from
 * the date, no value is computed or parsed here, so whatever text the items carry is shown.
 */
package com.talvaza.pothtms.timetable.manage;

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

/**
 * Binds one DailyReportItem per column of the daily work report: the day of the month, the hours
 * of each category, the computed periods and the times of day.
 */
public class DailyReportAdapter extends RecyclerView.Adapter<DailyReportAdapter.MyViewHolder> {
    /**
     * Set by the constructor and then overwritten with the row view's context each time a holder
     * is created.
     */
    public Context context;

    /**
     * Kept by reference and read on every bind and count, so changes show once the caller notifies
     * the adapter.
     */
    public List<DailyReportItem> excelArrayList;

    public DailyReportAdapter(Context context, List<DailyReportItem> excelArrayList) {
        this.context = context;
        this.excelArrayList = excelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so RecyclerView attaches the row itself, and the row still takes
        // the parent's layout params.
        View view = inflater.inflate(R.layout.item_daily_report, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Not static, which lets the constructor below write the adapter's context field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date, personalWork, sccPeriod, servicePeriod, gameMaditation, homeWork, sniService,
                selfStudy, entertainmentPeriod, sleepingPeriod, lostTimePeriod, totalTime, workingPeriod,
                sleepingTime, wakeTime, letTime, brushTime, bathTime, worshipTime, exerciseTime, breakfastTime,
                lunchTime, dinnerTime, totalWork;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This assignment targets the adapter's field, not the holder's, so it replaces the
            // context passed to the adapter's constructor.
            context = itemView.getContext();
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            personalWork = (TextView) itemView.findViewById(R.id.tv_personal_work);
            sccPeriod = (TextView) itemView.findViewById(R.id.tv_scc_period);
            servicePeriod = (TextView) itemView.findViewById(R.id.tv_service_period);
            gameMaditation = (TextView) itemView.findViewById(R.id.tv_game_maditation);
            homeWork = (TextView) itemView.findViewById(R.id.tv_home_work);
            sniService = (TextView) itemView.findViewById(R.id.tv_sni_service);
            selfStudy = (TextView) itemView.findViewById(R.id.tv_self_study);
            entertainmentPeriod = (TextView) itemView.findViewById(R.id.tv_entertainment_period);
            sleepingPeriod = (TextView) itemView.findViewById(R.id.tv_sleeping_period);
            lostTimePeriod = (TextView) itemView.findViewById(R.id.tv_lost_time_period);
            totalTime = (TextView) itemView.findViewById(R.id.tv_total_time);
            workingPeriod = (TextView) itemView.findViewById(R.id.tv_working_period);
            sleepingTime = (TextView) itemView.findViewById(R.id.tv_sleeping_time);
            wakeTime = (TextView) itemView.findViewById(R.id.tv_wake_time);
            letTime = (TextView) itemView.findViewById(R.id.tv_let_time);
            brushTime = (TextView) itemView.findViewById(R.id.tv_brush_time);
            bathTime = (TextView) itemView.findViewById(R.id.tv_bath_time);
            worshipTime = (TextView) itemView.findViewById(R.id.tv_worship_time);
            exerciseTime = (TextView) itemView.findViewById(R.id.tv_exercise_time);
            breakfastTime = (TextView) itemView.findViewById(R.id.tv_breakfast_time);
            lunchTime = (TextView) itemView.findViewById(R.id.tv_lunch_time);
            dinnerTime = (TextView) itemView.findViewById(R.id.tv_dinner_time);
            totalWork = (TextView) itemView.findViewById(R.id.tv_total_work);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount while the list is unchanged.
        DailyReportItem dailyReportItem = excelArrayList.get(position);

        // The date passes through changedateformate and then setValue. A date that fails to parse
        // is shown as it came; a null date returns null and ends up blank; the text "null" fails
        // to parse and is blanked too.
        setValue(holder.tv_date, changedateformate(dailyReportItem.getDate()));
        // Every other field goes straight to setValue, and all twenty-four views are written on
        // each bind, so a reused holder keeps nothing from its previous row.
        setValue(holder.personalWork, dailyReportItem.getPersonalWork());
        setValue(holder.sccPeriod, dailyReportItem.getSccPeriod());
        setValue(holder.servicePeriod, dailyReportItem.getServicePeriod());
        setValue(holder.gameMaditation, dailyReportItem.getGameMaditation());
        setValue(holder.homeWork, dailyReportItem.getHomeWork());
        setValue(holder.sniService, dailyReportItem.getSniService());
        setValue(holder.selfStudy, dailyReportItem.getSelfStudy());
        setValue(holder.entertainmentPeriod, dailyReportItem.getEntertainmentPeriod());
        setValue(holder.sleepingPeriod, dailyReportItem.getSleepingPeriod());
        setValue(holder.lostTimePeriod, dailyReportItem.getLostTimePeriod());
        setValue(holder.totalTime, dailyReportItem.getTotalTime());
        setValue(holder.workingPeriod, dailyReportItem.getWorkingPeriod());
        setValue(holder.sleepingTime, dailyReportItem.getSleepingTime());
        setValue(holder.wakeTime, dailyReportItem.getWakeTime());
        setValue(holder.letTime, dailyReportItem.getLetTime());
        setValue(holder.brushTime, dailyReportItem.getBrushTime());
        setValue(holder.bathTime, dailyReportItem.getBathTime());
        setValue(holder.worshipTime, dailyReportItem.getWorshipTime());
        setValue(holder.exerciseTime, dailyReportItem.getExerciseTime());
        setValue(holder.breakfastTime, dailyReportItem.getBreakfastTime());
        setValue(holder.lunchTime, dailyReportItem.getLunchTime());
        setValue(holder.dinnerTime, dailyReportItem.getDinnerTime());
        setValue(holder.totalWork, dailyReportItem.getTotalWork());
    }

    /**
     * A value left unset by the screen, or the text "null", shows blank.
     */
    public final void setValue(TextView tv, String value) {
        // equalsIgnoreCase also blanks "NULL" or "Null". The null check must come first, or
        // calling equalsIgnoreCase on null would throw.
        if (value == null || value.equalsIgnoreCase("null")) {
            tv.setText("");
        } else {
            tv.setText(value);
        }
    }

    /**
     * Keeps only the day of the month from a yyyy-MM-dd string, for example "2024-03-07" becomes
     * "07". The text is returned as it is if it does not parse.
     */
    public String changedateformate(String inputdate) {
        // A SimpleDateFormat is lenient by default, so an out-of-range day rolls over:
        // "2024-02-30" parses as 1 March and shows "01".
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd");

        String str = inputdate;

        try {
            Date date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return str;
    }


    @Override
    public int getItemCount() {
        // Read whenever RecyclerView lays out, so it always matches the list currently held.
        return excelArrayList.size();
    }
}
