/*
 * Holds typed references to one layout's progress bar, list and four text views, so screen code
 * reaches them without findViewById. The subclass finds the views and passes them in; the
 * constructor stores each one after handing the root to ViewDataBinding.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the work performance list screen: the four totals, the list and a progress bar.
 */
public abstract class AManageWorkPerformanceBinding extends ViewDataBinding {


    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final RecyclerView rvWorkperfor;
    @NonNull
    public final TextView tv3c;
    @NonNull
    public final TextView tv4d;
    @NonNull
    public final TextView tv5e;
    @NonNull
    public final TextView tv6f;

    /**
     * The subclass passes the views by position, so reordering these parameters would silently
     * swap two same-typed fields, such as the four TextViews.
     */
    public AManageWorkPerformanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbar
        , RecyclerView rvWorkperfor
        , TextView tv3c
        , TextView tv4d
        , TextView tv5e
        , TextView tv6f
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbar = pbar;
        this.rvWorkperfor = rvWorkperfor;
        this.tv3c = tv3c;
        this.tv4d = tv4d;
        this.tv5e = tv5e;
        this.tv6f = tv6f;
    }

}
