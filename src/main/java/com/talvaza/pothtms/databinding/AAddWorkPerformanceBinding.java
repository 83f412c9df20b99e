/*
 * Keeps typed references to the twelve views of the work performance screen: four EditTexts, seven
 * TextViews, the submit Button and a ProgressBar. The generated subclass finds them in the
 * inflated layout and passes them in, and this class stores them unchanged for callers to read and
 * fill.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the add/edit work performance screen: the date, the target values, the short and
 * long problem counts and times, their sums, the submit button and a progress bar.
 */
public abstract class AAddWorkPerformanceBinding extends ViewDataBinding {


    @NonNull
    public final Button btnSubmit;
    /**
     * The four EditTexts are the only inputs here; the TextViews other than tvEDate have the same
     * type as one another, so type cannot tell them apart.
     */
    @NonNull
    public final EditText etGsotLong;
    @NonNull
    public final EditText etGsotLongTime;
    @NonNull
    public final EditText etGsotShort;
    @NonNull
    public final EditText etGsotShortTime;
    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final TextView tvEDate;
    @NonNull
    public final TextView tvGsot;
    @NonNull
    public final TextView tvGsot2;
    @NonNull
    public final TextView tvGsot2Time;
    @NonNull
    public final TextView tvGsotLong;
    @NonNull
    public final TextView tvGsotShort;

    /**
     * Twelve view parameters in field-name order. Same-typed neighbours such as etGsotShort and
     * etGsotShortTime would still compile if swapped, so the subclass must keep this exact order.
     */
    public AAddWorkPerformanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText etGsotLong
        , EditText etGsotLongTime
        , EditText etGsotShort
        , EditText etGsotShortTime
        , ProgressBar pbar
        , TextView tvEDate
        , TextView tvGsot
        , TextView tvGsot2
        , TextView tvGsot2Time
        , TextView tvGsotLong
        , TextView tvGsotShort
    ) {
        // Passes the observed field count through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment is the only work done; the caller has already found the views, so building
        // this object does no lookups.
        this.btnSubmit = btnSubmit;
        this.etGsotLong = etGsotLong;
        this.etGsotLongTime = etGsotLongTime;
        this.etGsotShort = etGsotShort;
        this.etGsotShortTime = etGsotShortTime;
        this.pbar = pbar;
        this.tvEDate = tvEDate;
        this.tvGsot = tvGsot;
        this.tvGsot2 = tvGsot2;
        this.tvGsot2Time = tvGsot2Time;
        this.tvGsotLong = tvGsotLong;
        this.tvGsotShort = tvGsotShort;
    }

}
