/*
 * Keeps typed references to the four views of the expense screen, which the generated subclass
 * pulls from the inflated layout, so callers use fields instead of view lookups.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the expense screen: the date, the item rows, add more and submit.
 */
public abstract class AAddExpenseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout llAddmore;
    @NonNull
    public final RecyclerView rvDynamic;
    @NonNull
    public final TextView tvEDate;

    /**
     * Parameters are in the fields' name order, not layout order, and the subclass must cast and
     * pass its slots in this exact order.
     */
    public AAddExpenseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , LinearLayout llAddmore
        , RecyclerView rvDynamic
        , TextView tvEDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.llAddmore = llAddmore;
        this.rvDynamic = rvDynamic;
        this.tvEDate = tvEDate;
    }

}
