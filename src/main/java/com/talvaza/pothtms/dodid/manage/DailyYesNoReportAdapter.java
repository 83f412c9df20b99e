/*
 * Binds a list of daily report rows to a RecyclerView: onCreateViewHolder inflates one
 * item_daily_yesno_report row, MyViewHolder caches its TextViews, and onBindViewHolder fills them
 * from the DailyYesNoReportItem at that position. For a row whose date contains "-", each activity
 * or habit value of "0" shows as a multiplication sign (×) and "1" as a check mark (✓). For any
 * row, the literal text "null" shows as blank, and every other value is shown as is.
 * changedateformate reduces dashed dates to a two-digit day of month.
 */
package com.talvaza.pothtms.dodid.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DailyYesNoReportAdapter extends RecyclerView.Adapter<DailyYesNoReportAdapter.MyViewHolder> {
    /**
     * Set by the constructor, then overwritten with the item view's context each time a
     * MyViewHolder is built.
     */
    public Context context;

    /**
     * The constructor stores the caller's list reference, not a copy, so later changes to it reach
     * the adapter only after the usual RecyclerView notify calls; it must be non-null, because
     * getItemCount calls size() on it.
     */
    public List<DailyYesNoReportItem> excelArrayList;

    public DailyYesNoReportAdapter(Context context, List<DailyYesNoReportItem> excelArrayList) {
        this.context = context;
        this.excelArrayList = excelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.item_daily_yesno_report, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Looks up each cell view once per inflated row, so rebinding a recycled row only calls
     * setText on cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date,race,yoga,meditation,surya,game,scc,self,grain,veg,pulse,fruit,dryfruit,milk,curd,
                lassi,juice,oil,ghee,vanas,truth,honesty,lie,theif,dishonesty,hate,total;
        public LinearLayout layout;

        /**
         * Every id looked up here must exist in item_daily_yesno_report, or findViewById returns
         * null and the matching setText in onBindViewHolder throws.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            // Writes to the enclosing adapter's context field, not a holder field, since inner
            // classes share the outer instance's state.
            context = itemView.getContext();
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            race = (TextView) itemView.findViewById(R.id.race);
            yoga = (TextView) itemView.findViewById(R.id.yoga);
            meditation = (TextView) itemView.findViewById(R.id.meditation);
            surya = (TextView) itemView.findViewById(R.id.surya);
            game = (TextView) itemView.findViewById(R.id.game);
            scc = (TextView) itemView.findViewById(R.id.scc);
            self = (TextView) itemView.findViewById(R.id.self);
            grain = (TextView) itemView.findViewById(R.id.grain);
            veg = (TextView) itemView.findViewById(R.id.veg);
            pulse = (TextView) itemView.findViewById(R.id.pulse);
            fruit = (TextView) itemView.findViewById(R.id.fruit);
            dryfruit = (TextView) itemView.findViewById(R.id.dryfruit);
            milk = (TextView) itemView.findViewById(R.id.milk);
            curd = (TextView) itemView.findViewById(R.id.curd);
            lassi = (TextView) itemView.findViewById(R.id.lassi);
            juice = (TextView) itemView.findViewById(R.id.juice);
            oil = (TextView) itemView.findViewById(R.id.oil);
            ghee = (TextView) itemView.findViewById(R.id.ghee);
            vanas = (TextView) itemView.findViewById(R.id.vanas);
            truth = (TextView) itemView.findViewById(R.id.truth);
            honesty = (TextView) itemView.findViewById(R.id.honesty);
            lie = (TextView) itemView.findViewById(R.id.lie);
            theif = (TextView) itemView.findViewById(R.id.theif);
            dishonesty = (TextView) itemView.findViewById(R.id.dishonesty);
            hate = (TextView) itemView.findViewById(R.id.hate);
            total = (TextView) itemView.findViewById(R.id.total);
            layout = (LinearLayout) itemView.findViewById(R.id.llmain);

        }


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The row at this position must have a non-null date and non-null values for every field
        // read below, because each is dereferenced with contains or equalsIgnoreCase.
        DailyYesNoReportItem dailyReportItem = excelArrayList.get(position);


        // A "-" in the date marks it as a year-month-day value, so it is cut down to its day; a
        // date without "-" is treated as a label and printed unchanged.
        if(dailyReportItem.getDate().contains("-")){
            holder.tv_date.setText(changedateformate(dailyReportItem.getDate()));
        }else{
            holder.tv_date.setText(dailyReportItem.getDate());
        }
        // Total is shown verbatim with no ×/✓ mapping, so it can hold any count or text.
        holder.total.setText(dailyReportItem.getTotal());
        // The same four-way choice repeats for every field below. For "0" on a dashed date the
        // cell shows ×, and for "1" on a dashed date it shows ✓. For "null" in any letter case the
        // cell is blank, and anything else is shown raw. For example, yoga "1" on a dashed-date
        // row shows ✓, while yoga "1" on a row dated "Total" shows "1".
        if(dailyReportItem.getRace().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.race.setText("\u00D7");
        }else if(dailyReportItem.getRace().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.race.setText("\u2713");
        }else if (dailyReportItem.getRace().equalsIgnoreCase("null")){
            holder.race.setText("");
        }else{
            // Reached for values other than "0", "1" or "null", and for "0" or "1" on a row
            // without "-" in its date, which lets summary rows show raw numbers.
            holder.race.setText(dailyReportItem.getRace());
        }
        if(dailyReportItem.getYoga().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.yoga.setText("\u00D7");
        }else if(dailyReportItem.getYoga().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.yoga.setText("\u2713");
        }else if (dailyReportItem.getYoga().equalsIgnoreCase("null")){
            holder.yoga.setText("");
        }else{
            holder.yoga.setText(dailyReportItem.getYoga());
        }
        if(dailyReportItem.getMeditation().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.meditation.setText("\u00D7");
        }else if(dailyReportItem.getMeditation().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.meditation.setText("\u2713");
        }else if (dailyReportItem.getMeditation().equalsIgnoreCase("null")){
            holder.meditation.setText("");
        }else{
            holder.meditation.setText(dailyReportItem.getMeditation());
        }
        // Every field is checked on its own, so one row can mix ×, ✓, blanks and raw values across
        // its cells.
        if(dailyReportItem.getSurya().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.surya.setText("\u00D7");
        }else if(dailyReportItem.getSurya().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.surya.setText("\u2713");
        }else if (dailyReportItem.getSurya().equalsIgnoreCase("null")){
            holder. surya.setText("");
        }else{
            holder. surya.setText(dailyReportItem.getSurya());
        }
        if(dailyReportItem.getGame().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.game.setText("\u00D7");
        }else if(dailyReportItem.getGame().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.game.setText("\u2713");
        }else if (dailyReportItem.getGame().equalsIgnoreCase("null")){
            holder.game.setText("");
        }else{
            holder.game.setText(dailyReportItem.getGame());
        }
        if(dailyReportItem.getScc().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.scc.setText("\u00D7");
        }else if(dailyReportItem.getScc().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.scc.setText("\u2713");
        }else if (dailyReportItem.getScc().equalsIgnoreCase("null")){
            holder.scc.setText("");
        }else{
            holder.scc.setText(dailyReportItem.getScc());
        }
        if(dailyReportItem.getSelf().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.self.setText("\u00D7");
        }else if(dailyReportItem.getSelf().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.self.setText("\u2713");
        }else if (dailyReportItem.getSelf().equalsIgnoreCase("null")){
            holder.self.setText("");
        }else{
            holder.self.setText(dailyReportItem.getSelf());
        }
        // Food fields follow the same mapping as the activity fields above.
        if(dailyReportItem.getGrain().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.grain.setText("\u00D7");
        }else if(dailyReportItem.getGrain().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.grain.setText("\u2713");
        }else if (dailyReportItem.getGrain().equalsIgnoreCase("null")){
            holder.grain.setText("");
        }else{
            holder.grain.setText(dailyReportItem.getGrain());
        }
        if(dailyReportItem.getVeg().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.veg.setText("\u00D7");
        }else if(dailyReportItem.getVeg().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.veg.setText("\u2713");
        }else if (dailyReportItem.getVeg().equalsIgnoreCase("null")){
            holder.veg.setText("");
        }else{
            holder.veg.setText(dailyReportItem.getVeg());
        }
        if(dailyReportItem.getPulse().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.pulse.setText("\u00D7");
        }else if(dailyReportItem.getPulse().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.pulse.setText("\u2713");
        }else if (dailyReportItem.getPulse().equalsIgnoreCase("null")){
            holder.pulse.setText("");
        }else{
            holder.pulse.setText(dailyReportItem.getPulse());
        }
        // The fruit cell reads getFruits, and the item field name is plural.
        if(dailyReportItem.getFruits().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.fruit.setText("\u00D7");
        }else if(dailyReportItem.getFruits().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.fruit.setText("\u2713");
        }else if (dailyReportItem.getFruits().equalsIgnoreCase("null")){
            holder.fruit.setText("");
        }else{
            holder.fruit.setText(dailyReportItem.getFruits());
        }
        // The dryfruit cell reads getDryfruits, whose accessors sit at the end of the item class.
        if(dailyReportItem.getDryfruits().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.dryfruit.setText("\u00D7");
        }else if(dailyReportItem.getDryfruits().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.dryfruit.setText("\u2713");
        }else if (dailyReportItem.getDryfruits().equalsIgnoreCase("null")){
            holder.dryfruit.setText("");
        }else{
            holder.dryfruit.setText(dailyReportItem.getDryfruits());
        }
        if(dailyReportItem.getMilk().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.milk.setText("\u00D7");
        }else if(dailyReportItem.getMilk().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.milk.setText("\u2713");
        }else if (dailyReportItem.getMilk().equalsIgnoreCase("null")){
            holder.milk.setText("");
        }else{
            holder.milk.setText(dailyReportItem.getMilk());
        }
        if(dailyReportItem.getCurd().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.curd.setText("\u00D7");
        }else if(dailyReportItem.getCurd().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.curd.setText("\u2713");
        }else if (dailyReportItem.getCurd().equalsIgnoreCase("null")){
            holder.curd.setText("");
        }else{
            holder.curd.setText(dailyReportItem.getCurd());
        }
        if(dailyReportItem.getLassi().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.lassi.setText("\u00D7");
        }else if(dailyReportItem.getLassi().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.lassi.setText("\u2713");
        }else if (dailyReportItem.getLassi().equalsIgnoreCase("null")){
            holder.lassi.setText("");
        }else{
            holder. lassi.setText(dailyReportItem.getLassi());
        }
        if(dailyReportItem.getJuice().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.juice.setText("\u00D7");
        }else if(dailyReportItem.getJuice().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.juice.setText("\u2713");
        }else if (dailyReportItem.getJuice().equalsIgnoreCase("null")){
            holder.juice.setText("");
        }else{
            holder. juice.setText(dailyReportItem.getJuice());
        }
        if(dailyReportItem.getOil().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.oil.setText("\u00D7");
        }else if(dailyReportItem.getOil().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.oil.setText("\u2713");
        }else if (dailyReportItem.getOil().equalsIgnoreCase("null")){
            holder.oil.setText("");
        }else{
            holder.oil.setText(dailyReportItem.getOil());
        }
        if(dailyReportItem.getGhee().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.ghee.setText("\u00D7");
        }else if(dailyReportItem.getGhee().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.ghee.setText("\u2713");
        }else if (dailyReportItem.getGhee().equalsIgnoreCase("null")){
            holder.ghee.setText("");
        }else{
            holder. ghee.setText(dailyReportItem.getGhee());
        }
        if(dailyReportItem.getVanas().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.vanas.setText("\u00D7");
        }else if(dailyReportItem.getVanas().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.vanas.setText("\u2713");
        }else if (dailyReportItem.getVanas().equalsIgnoreCase("null")){
            holder.vanas.setText("");
        }else{
            holder. vanas.setText(dailyReportItem.getVanas());
        }
        // Value fields use the same 0/1 mapping, so ✓ means the stored value was "1" whatever the
        // field.
        if(dailyReportItem.getTruth().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.truth.setText("\u00D7");
        }else if(dailyReportItem.getTruth().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.truth.setText("\u2713");
        }else if (dailyReportItem.getTruth().equalsIgnoreCase("null")){
            holder.truth.setText("");
        }else{
            holder. truth.setText(dailyReportItem.getTruth());
        }
        if(dailyReportItem.getHonesty().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.honesty.setText("\u00D7");
        }else if(dailyReportItem.getHonesty().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.honesty.setText("\u2713");
        }else if (dailyReportItem.getHonesty().equalsIgnoreCase("null")){
            holder.honesty.setText("");
        }else{
            holder.honesty.setText(dailyReportItem.getHonesty());
        }
        if(dailyReportItem.getLie().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.lie.setText("\u00D7");
        }else if(dailyReportItem.getLie().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.lie.setText("\u2713");
        }else if (dailyReportItem.getLie().equalsIgnoreCase("null")){
            holder.lie.setText("");
        }else{
            holder.lie.setText(dailyReportItem.getLie());
        }
        // The theif view is filled from getThief; the view id and the item field are spelled
        // differently.
        if(dailyReportItem.getThief().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.theif.setText("\u00D7");
        }else if(dailyReportItem.getThief().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.theif.setText("\u2713");
        }else if (dailyReportItem.getThief().equalsIgnoreCase("null")){
            holder.theif.setText("");
        }else{
            holder.theif.setText(dailyReportItem.getThief());
        }
        // The getter name getDishoesty matches the item class accessor, which reads the
        // capitalised Dishoesty field.
        if(dailyReportItem.getDishoesty().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.dishonesty.setText("\u00D7");
        }else if(dailyReportItem.getDishoesty().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.dishonesty.setText("\u2713");
        }else if (dailyReportItem.getDishoesty().equalsIgnoreCase("null")){
            holder.dishonesty.setText("");
        }else{
            holder.dishonesty.setText(dailyReportItem.getDishoesty());
        }
        // Hate is the last mapped cell; after this block, every cached TextView except layout has
        // been written for this row.
        if(dailyReportItem.getHate().equalsIgnoreCase("0") && dailyReportItem.getDate().contains("-")){
            holder.hate.setText("\u00D7");
        }else if(dailyReportItem.getHate().equalsIgnoreCase("1") && dailyReportItem.getDate().contains("-")){
            holder.hate.setText("\u2713");
        }else if (dailyReportItem.getHate().equalsIgnoreCase("null")){
            holder.hate.setText("");
        }else{
            holder. hate.setText(dailyReportItem.getHate());
        }
    }

    /**
     * Parses the input as yyyy-MM-dd and returns only the zero-padded day of month, so a date with
     * day 5 yields "05". If the input does not parse, the stack trace is printed and null is
     * returned.
     */
    public String changedateformate(String inputdate){
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd";

        // Both formats are built per call with the default locale and time zone, so no
        // SimpleDateFormat instance, which is not thread-safe, is shared between calls.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);


        Date date = null;
        // Stays null when parse throws, and that null becomes the return value shown in the date
        // cell.
        String str = null;

        try {
            // SimpleDateFormat.parse reads from the start of the string and can ignore trailing
            // text, so only a string that does not begin with the pattern raises ParseException.
            date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return excelArrayList.size();
    }
}
