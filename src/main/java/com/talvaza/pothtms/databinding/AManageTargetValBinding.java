/*
 * Holds final references to the subject-list layout's progress bar, RecyclerView and seven text
 * views so callers can fill them directly. A subclass finds these views and passes them to the
 * constructor. The constructor hands the binding component, root and observed field count to
 * ViewDataBinding before storing each one.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the subject list screen: the subject count, the grand totals, the list and a
 * progress bar.
 */
public abstract class AManageTargetValBinding extends ViewDataBinding {


    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final RecyclerView rvTarget;
    @NonNull
    public final TextView tvLongQ;
    @NonNull
    public final TextView tvShortQ;
    @NonNull
    public final TextView tvSubTotal;
    @NonNull
    public final TextView tvTotalB1;
    @NonNull
    public final TextView tvTotalB2;
    @NonNull
    public final TextView tvTotalB3;
    @NonNull
    public final TextView tvTotalQ;

    /**
     * Arguments are expected in field-name order, so the three question counts tvLongQ, tvShortQ
     * and tvTotalQ do not sit together; tvTotalQ comes last, after the three tvTotalB views.
     */
    public AManageTargetValBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbar
        , RecyclerView rvTarget
        , TextView tvLongQ
        , TextView tvShortQ
        , TextView tvSubTotal
        , TextView tvTotalB1
        , TextView tvTotalB2
        , TextView tvTotalB3
        , TextView tvTotalQ
    ) {
        // Passes the observed field count through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.pbar = pbar;
        this.rvTarget = rvTarget;
        this.tvLongQ = tvLongQ;
        this.tvShortQ = tvShortQ;
        this.tvSubTotal = tvSubTotal;
        this.tvTotalB1 = tvTotalB1;
        this.tvTotalB2 = tvTotalB2;
        this.tvTotalB3 = tvTotalB3;
        this.tvTotalQ = tvTotalQ;
    }

}
