/*
 * Holds final references to a ProgressBar and a RecyclerView from a layout. Its constructor
 * forwards the binding component, root and local field count to ViewDataBinding before storing
 * both views.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ATimemasterMgmtBinding extends ViewDataBinding {


    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final RecyclerView rvTm;

    public ATimemasterMgmtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbar
        , RecyclerView rvTm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbar = pbar;
        this.rvTm = rvTm;
    }

}
