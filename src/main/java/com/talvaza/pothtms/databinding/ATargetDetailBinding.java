/*
 * Keeps final references to the 32 views of a form layout: one submit Button, seven EditText
 * inputs, one ProgressBar, one LinearLayout container and twenty-two TextViews. Nothing here reads
 * or writes those views. ATargetDetailBindingImpl locates each view by id in the inflated tree and
 * passes all of them through the constructor. ViewDataBinding provides the rebind and lifecycle
 * handling that the subclass overrides.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ATargetDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;

    /**
     * Filled from slot 22, which ATargetDetailBindingImpl assigns to R.id.et_dailySCC. Field names
     * here drop the underscores that the layout ids use.
     */
    @NonNull
    public final EditText etDailySCC;

    /**
     * etSWFLong, etSWFLongTime, etSWFShort and etSWFShortTime come from slots 10, 11, 8 and 9, so
     * the short pair precedes the long pair in the layout's slot numbering.
     */
    @NonNull
    public final EditText etSWFLong;

    @NonNull
    public final EditText etSWFLongTime;

    @NonNull
    public final EditText etSWFShort;

    @NonNull
    public final EditText etSWFShortTime;

    @NonNull
    public final EditText etTargetName;

    @NonNull
    public final EditText etTpholiday;

    @NonNull
    public final LinearLayout llmain;

    /**
     * Takes slot 1, the lowest id slot in ATargetDetailBindingImpl, ahead of the llmain container
     * in slot 2.
     */
    @NonNull
    public final ProgressBar pbar;

    @NonNull
    public final TextView tvDailySelfSdy;

    @NonNull
    public final TextView tvFromdate;

    @NonNull
    public final TextView tvGsot;

    @NonNull
    public final TextView tvGsot1prob;

    @NonNull
    public final TextView tvGsot1probMax;

    @NonNull
    public final TextView tvGsotLong;

    @NonNull
    public final TextView tvGsotShort;

    @NonNull
    public final TextView tvLongQ;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPercentage;

    @NonNull
    public final TextView tvPercentageTime;

    @NonNull
    public final TextView tvSccDone;

    @NonNull
    public final TextView tvSccwork;

    @NonNull
    public final TextView tvShortQ;

    @NonNull
    public final TextView tvSs4long;

    @NonNull
    public final TextView tvSs4short;

    @NonNull
    public final TextView tvTodate;

    @NonNull
    public final TextView tvTotalQ;

    @NonNull
    public final TextView tvTotalSCC;

    @NonNull
    public final TextView tvTpdays;

    @NonNull
    public final TextView tvTphrs;

    @NonNull
    public final TextView tvTpworking;

  /**
   * Parameters run in ASCII order of the field names: digits before upper case before lower case.
   * That is why tvGsot1prob precedes tvGsotLong and tvSccDone precedes tvSccwork.
   * ATargetDetailBindingImpl must supply its cast slots in exactly this order. Swapping two
   * TextView arguments would compile but would bind the wrong views, and nothing here checks them.
   */
  public ATargetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etDailySCC, EditText etSWFLong, EditText etSWFLongTime,
      EditText etSWFShort, EditText etSWFShortTime, EditText etTargetName, EditText etTpholiday,
      LinearLayout llmain, ProgressBar pbar, TextView tvDailySelfSdy, TextView tvFromdate,
      TextView tvGsot, TextView tvGsot1prob, TextView tvGsot1probMax, TextView tvGsotLong,
      TextView tvGsotShort, TextView tvLongQ, TextView tvName, TextView tvPercentage,
      TextView tvPercentageTime, TextView tvSccDone, TextView tvSccwork, TextView tvShortQ,
      TextView tvSs4long, TextView tvSs4short, TextView tvTodate, TextView tvTotalQ,
      TextView tvTotalSCC, TextView tvTpdays, TextView tvTphrs, TextView tvTpworking) {
    // Forwards the component, root and observed-field count to ViewDataBinding first, because Java
    // requires the superclass call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etDailySCC = etDailySCC;
    this.etSWFLong = etSWFLong;
    this.etSWFLongTime = etSWFLongTime;
    this.etSWFShort = etSWFShort;
    this.etSWFShortTime = etSWFShortTime;
    this.etTargetName = etTargetName;
    this.etTpholiday = etTpholiday;
    this.llmain = llmain;
    this.pbar = pbar;
    this.tvDailySelfSdy = tvDailySelfSdy;
    this.tvFromdate = tvFromdate;
    this.tvGsot = tvGsot;
    this.tvGsot1prob = tvGsot1prob;
    this.tvGsot1probMax = tvGsot1probMax;
    this.tvGsotLong = tvGsotLong;
    this.tvGsotShort = tvGsotShort;
    this.tvLongQ = tvLongQ;
    this.tvName = tvName;
    this.tvPercentage = tvPercentage;
    this.tvPercentageTime = tvPercentageTime;
    this.tvSccDone = tvSccDone;
    this.tvSccwork = tvSccwork;
    this.tvShortQ = tvShortQ;
    this.tvSs4long = tvSs4long;
    this.tvSs4short = tvSs4short;
    this.tvTodate = tvTodate;
    this.tvTotalQ = tvTotalQ;
    this.tvTotalSCC = tvTotalSCC;
    this.tvTpdays = tvTpdays;
    this.tvTphrs = tvTphrs;
    this.tvTpworking = tvTpworking;
  }
}
