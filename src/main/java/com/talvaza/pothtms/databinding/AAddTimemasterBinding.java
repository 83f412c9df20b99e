/*
 * Keeps typed references to the three views of the add time table screen, which the generated
 * subclass supplies from its inflated layout.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the add time table screen: the period rows, the add-more bar and the submit button.
 */
public abstract class AAddTimemasterBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout llAddmore;
    @NonNull
    public final RecyclerView rvDynamic;

    /**
     * Name order is button, bar, list; the subclass passes slots 3, 2 and 1 in that order.
     */
    public AAddTimemasterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , LinearLayout llAddmore
        , RecyclerView rvDynamic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.llAddmore = llAddmore;
        this.rvDynamic = rvDynamic;
    }

}
