/*
 * Holds final references to a layout with one submit Button, nine EditTexts, one LinearLayout and
 * fifteen TextViews. Ten of those TextViews are numbered time rows, and the others are totals and
 * a date. The class stores whatever views its constructor receives and adds no logic of its own.
 * ViewDataBinding provides the surrounding rebind lifecycle.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ATimeTableBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;

    /**
     * etHrs1 to etHrs9 give nine inputs. There are ten numbered time TextViews, tvTime1 to
     * tvTime10, so the two series differ in length by one.
     */
    @NonNull
    public final EditText etHrs1;

    @NonNull
    public final EditText etHrs2;

    @NonNull
    public final EditText etHrs3;

    @NonNull
    public final EditText etHrs4;

    @NonNull
    public final EditText etHrs5;

    @NonNull
    public final EditText etHrs6;

    @NonNull
    public final EditText etHrs7;

    @NonNull
    public final EditText etHrs8;

    @NonNull
    public final EditText etHrs9;

    @NonNull
    public final LinearLayout lldate;

    @NonNull
    public final TextView tvEDate;

    @NonNull
    public final TextView tvLostTime;

    @NonNull
    public final TextView tvTime1;

    @NonNull
    public final TextView tvTime10;

    @NonNull
    public final TextView tvTime2;

    @NonNull
    public final TextView tvTime3;

    @NonNull
    public final TextView tvTime4;

    @NonNull
    public final TextView tvTime5;

    @NonNull
    public final TextView tvTime6;

    @NonNull
    public final TextView tvTime7;

    @NonNull
    public final TextView tvTime8;

    @NonNull
    public final TextView tvTime9;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView tvTotalWork;

    @NonNull
    public final TextView tvWorkingTime;

  public ATimeTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etHrs1, EditText etHrs2, EditText etHrs3, EditText etHrs4,
      EditText etHrs5, EditText etHrs6, EditText etHrs7, EditText etHrs8, EditText etHrs9,
      LinearLayout lldate, TextView tvEDate, TextView tvLostTime, TextView tvTime1,
      TextView tvTime10, TextView tvTime2, TextView tvTime3, TextView tvTime4, TextView tvTime5,
      TextView tvTime6, TextView tvTime7, TextView tvTime8, TextView tvTime9, TextView tvTotalTime,
      TextView tvTotalWork, TextView tvWorkingTime) {
    // Sends the component, root and observed-field count to ViewDataBinding before the fields are
    // filled, as the language requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etHrs1 = etHrs1;
    this.etHrs2 = etHrs2;
    this.etHrs3 = etHrs3;
    this.etHrs4 = etHrs4;
    this.etHrs5 = etHrs5;
    this.etHrs6 = etHrs6;
    this.etHrs7 = etHrs7;
    this.etHrs8 = etHrs8;
    this.etHrs9 = etHrs9;
    this.lldate = lldate;
    this.tvEDate = tvEDate;
    this.tvLostTime = tvLostTime;
    this.tvTime1 = tvTime1;
    this.tvTime10 = tvTime10;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTime8 = tvTime8;
    this.tvTime9 = tvTime9;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalWork = tvTotalWork;
    this.tvWorkingTime = tvWorkingTime;
  }
}
