/*
 * Binds each ManageStudentItem to a row that shows name, id, class, institute, plan status and a
 * coloured expiry bar. It keeps the row chosen by radio button in the "appSession" preferences
 * under "position", "uid", "name" and "subExpire". Every bind re-reads that saved position to
 * decide which row is checked and may rewrite the session, so the stored selection and
 * lastCheckedPosition are state shared between binds and clicks. The action icon opens a popup:
 * delete hands the student to AdapterCallback, and edit opens AddStudent with the item. Selecting
 * a row saves it and opens MainActivity.
 */
package com.talvaza.pothtms.students;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ManageStudentAdapter extends RecyclerView.Adapter<ManageStudentAdapter.MyViewHolder> {
    /**
     * Stays -1 until the first bind sets it from the saved position; each row's index is compared
     * with it to decide the checked radio button.
     */
    public int lastCheckedPosition = -1;
    public SharedPreferences selectedComPreferences;
    public Context mContext;
    public List<ManageStudentItem> manageGymItems;
    /**
     * Today's date as yyyy-MM-dd, recomputed on every bind for the expiry comparison.
     */
    public String crntdate = "";

    /**
     * Holds the most recently opened popup; each callpopup replaces it, and the popup's click
     * listeners dismiss whatever it holds.
     */
    public PopupWindow qMenuPopup;
    public AdapterCallback callback;

    /**
     * The list is kept by reference, so the adapter shows the same list object the activity
     * filled.
     */
    public ManageStudentAdapter(Context context, List<ManageStudentItem> manageGymItems, AdapterCallback callback) {
        this.mContext = context;
        this.manageGymItems = manageGymItems;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return manageGymItems.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_managestudent, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Field names follow the layout ids: tv_address shows the class and tv_city the institute.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton rbSelect;
        public LinearLayout actionLinear, llbg;
        public ImageView actionAddress;
        public TextView tv_gymname, tv_systemNo, tv_address, tv_city,
                tv_actPlan, tv_planExp;

        public MyViewHolder(View itemView) {
            super(itemView);
            rbSelect = itemView.findViewById(R.id.rb_select);
            actionAddress = itemView.findViewById(R.id.action_address);
            actionLinear = itemView.findViewById(R.id.actionLinear);
            llbg = itemView.findViewById(R.id.llbg);
            tv_gymname = itemView.findViewById(R.id.tv_gymname);
            tv_systemNo = itemView.findViewById(R.id.tv_systemNo);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_actPlan = itemView.findViewById(R.id.tv_actPlan);
            tv_planExp = itemView.findViewById(R.id.tv_planExp);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        final ManageStudentItem contentItem = manageGymItems.get(pos);
        Date c = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        crntdate = df.format(c);

        selectedComPreferences = mContext.getSharedPreferences("appSession",
                Context.MODE_PRIVATE);
        // An empty value means no selection has been saved yet.
        String stPosition = selectedComPreferences.getString("position", "");

        // On the first bind with nothing saved, the selection defaults to row 0 and the bound
        // row's details are saved with it. Afterwards position is "0", so later binds take the
        // last branch.
        if (stPosition.isEmpty()) {
            SharedPreferences.Editor editor = selectedComPreferences.edit();
            editor.putString("position", "0");
            editor.putString("uid", String.valueOf(contentItem.getId()));
            editor.putString("name", String.valueOf(contentItem.getGymName()));
            editor.putString("subExpire", String.valueOf(contentItem.getGexpdate()));
            editor.apply();
            lastCheckedPosition = Integer.parseInt("0");
        } else if (!stPosition.isEmpty() && manageGymItems.size() == 1) {
            SharedPreferences.Editor editor = selectedComPreferences.edit();
            editor.putString("position", "0");
            editor.putString("uid", String.valueOf(contentItem.getId()));
            editor.putString("name", String.valueOf(contentItem.getGymName()));
            editor.putString("subExpire", String.valueOf(contentItem.getGexpdate()));
            editor.apply();
            lastCheckedPosition = Integer.parseInt("0");
        } else if (stPosition.equals("00")) {
            SharedPreferences.Editor editor = selectedComPreferences.edit();
            editor.putString("position", String.valueOf(manageGymItems.size() - 1));
            ManageStudentItem lastItem = manageGymItems.get(manageGymItems.size() - 1);
            editor.putString("uid", String.valueOf(lastItem.getId()));
            editor.putString("name", String.valueOf(lastItem.getGymName()));
            editor.putString("subExpire", String.valueOf(lastItem.getGexpdate()));
            editor.apply();

            lastCheckedPosition = Integer.parseInt(String.valueOf(manageGymItems.size() - 1));
        } else {
            // Any other saved value is used directly as the selected index.
            lastCheckedPosition = Integer.parseInt(stPosition);
        }

        // The checked row rewrites the session with its own details, so uid, name and subExpire
        // follow whichever student sits at the saved index after a reload.
        if (pos == lastCheckedPosition) {
            holder.rbSelect.setChecked(true);
            SharedPreferences.Editor editor = selectedComPreferences.edit();
            editor.putString("position", String.valueOf(pos));
            editor.putString("uid", String.valueOf(contentItem.getId()));
            editor.putString("name", String.valueOf(contentItem.getGymName()));
            editor.putString("subExpire", String.valueOf(contentItem.getGexpdate()));
            editor.apply();
            editor.commit();
        } else {
            holder.rbSelect.setChecked(false);
        }

        holder.tv_gymname.setText(contentItem.getGymName());
        holder.tv_systemNo.setText("System No : " + contentItem.getId());
        holder.tv_address.setText("Class : " + contentItem.getGymClass());
        holder.tv_city.setText("Institute : " + contentItem.getGymSchool());

        boolean isexpired = checkDates(crntdate, contentItem.getGexpdate());
        // Cleared first because holders are reused; without this, a recycled row could show the
        // previous student's plan.
        holder.tv_actPlan.setText("");
        // The status picks the label: "success" gives "Plan " plus the plan, "cancel" gives the
        // cancelled text, and any other status gives the payment-failed text. An empty plan leaves
        // the label blank.
        if (!contentItem.getgPlan().equals("") && contentItem.getGymstatus().equalsIgnoreCase("success")) {
            holder.tv_actPlan.setText("Plan " + contentItem.getgPlan());
        } else if (!contentItem.getgPlan().equals("") && contentItem.getGymstatus().equalsIgnoreCase("cancel")) {
            holder.tv_actPlan.setText("canceled " + contentItem.getgPlan() + "'");
        } else if (!contentItem.getgPlan().equals("") && !contentItem.getGymstatus().equalsIgnoreCase("success")) {
            holder.tv_actPlan.setText("Payment failed " + contentItem.getgPlan() + "'");
        }

        // Reset to visible for the same recycling reason, since an earlier bind may have hidden
        // it.
        holder.llbg.setVisibility(View.VISIBLE);
        // checkDates is true while today is on or before the expiry date. So the false branch
        // shows the red "Expired On" bar and the true branch the green "Expires On" bar, and an
        // empty expiry hides the bar either way.
        if (!isexpired) {
            if (contentItem.getGexpdate().equals("")) {
                holder.llbg.setVisibility(View.GONE);
            } else {
                holder.tv_planExp.setText("Expired On" + changedateformate(contentItem.getGexpdate()));
                holder.llbg.setBackgroundResource(R.color.red);
            }
        } else {
            if (contentItem.getGexpdate().equals("")) {
                holder.llbg.setVisibility(View.GONE);
            } else {
                holder.tv_planExp.setText("Expires On " + changedateformate(contentItem.getGexpdate()));
                holder.llbg.setBackgroundResource(R.color.green);
            }
        }

        holder.actionAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callpopup(mContext, holder.actionAddress, pos, contentItem);
            }
        });

        // A click re-binds every row so that only the new index stays checked, saves the row's
        // details, then opens MainActivity.
        holder.rbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastCheckedPosition = pos;
                notifyItemRangeChanged(0, manageGymItems.size());

                SharedPreferences.Editor editor = selectedComPreferences.edit();
                editor.putString("position", String.valueOf(pos));
                editor.putString("uid", String.valueOf(contentItem.getId()));
                editor.putString("name", String.valueOf(contentItem.getGymName()));
                editor.putString("subExpire", String.valueOf(contentItem.getGexpdate()));
                editor.apply();
                Intent intent = new Intent(mContext, MainActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    public interface AdapterCallback {
        void onItemClicked(String gid, String gname, int pos);
    }

    /**
     * Returns true only when both strings parse as yyyy-MM-dd and stdate is not after edate; today
     * equal to the expiry date gives true. An edate without a hyphen, or a parse failure, gives
     * false.
     */
    public final boolean checkDates(String stdate, String edate) {
        if(edate.contains("-")) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date1 = sdf.parse(stdate);
                Date date2 = sdf.parse(edate);
                if (date1.before(date2) || date1.equals(date2)) {
                /*
                    return true if date1 is less than date2 or if date1 is equal to date2...

                    return false if date1 is after date2...
                */
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }else {
            return false;
        }
    }

    public final void callpopup(Context ctx, final View view, final int pos, final ManageStudentItem menuItem) {
        // inflate the layout of the popup window
        @SuppressLint("InflateParams") final View pop = View.inflate(ctx, R.layout.common_action_popup, null);
        // A fixed width of 300 pixels; the height wraps the popup's content.
        qMenuPopup = new PopupWindow(pop, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        qMenuPopup.setTouchable(true);

        final Rect location = locateView(view);
        qMenuPopup.setFocusable(true);
        qMenuPopup.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.bg_pop));
        qMenuPopup.setOutsideTouchable(false);
        pop.setY(pos);
        // Shown after a 100 ms delay, aligned top-right, with a vertical offset equal to the
        // tapped icon's bottom edge in screen coordinates.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                qMenuPopup.showAtLocation(pop, Gravity.TOP | Gravity.RIGHT, 0, location.bottom);
            }
        }, 100);

        RelativeLayout rl_edit = pop.findViewById(R.id.rl_edit);
        RelativeLayout rl_delete = pop.findViewById(R.id.rl_delete);

        // Delete removes nothing itself; it passes the id, name and row index to the callback,
        // which in ManageStudent asks for confirmation first.
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qMenuPopup.dismiss();
                if (callback != null) {
                    callback.onItemClicked(menuItem.getId(), menuItem.getGymName(), pos);
                }

            }
        });

        // Edit passes the whole item as a Serializable extra under "studentDetails".
        rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qMenuPopup.dismiss();
                Intent intent = new Intent(mContext, AddStudent.class);
                intent.putExtra("studentDetails", menuItem);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds the view's on-screen bounds from its top-left location plus its width and height, and
     * returns null for a null view. A view at y 400 with height 48 gets bottom 448.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null) return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    /**
     * Converts yyyy-MM-dd to "MMM dd, yyyy" in the default locale, so month 03 day 05 becomes "Mar
     * 05, " followed by the year. Empty input or a parse failure returns "".
     */
    public String changedateformate(String inputdate) {
        String outputdate = "";
        if (inputdate.equals("")) {
            outputdate = "";
        } else {
            @SuppressLint("SimpleDateFormat") String inputPattern = "yyyy-MM-dd";
            @SuppressLint("SimpleDateFormat") String outputPattern = "MMM dd, yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = null;
            try {
                date = inputFormat.parse(inputdate);
                outputdate = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return outputdate;
    }

}
