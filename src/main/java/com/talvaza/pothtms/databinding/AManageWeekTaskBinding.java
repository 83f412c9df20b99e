/*
 * Keeps the week task screen's progress bar and list as final fields, set once by the subclass
 * constructor; it must pass them as pbar then rvWorkperfor, whatever slots the views sit in.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the week task screen: a list and a progress bar.
 */
public abstract class AManageWeekTaskBinding extends ViewDataBinding {


    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final RecyclerView rvWorkperfor;

    public AManageWeekTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbar
        , RecyclerView rvWorkperfor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbar = pbar;
        this.rvWorkperfor = rvWorkperfor;
    }

}
