/*
 * Holds the four views of the add/edit subject screen as final fields, which a subclass passes in
 * after finding them; the base ViewDataBinding gets the binding component, the root view and the
 * local field count.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the add/edit subject screen: a subject name, the editable lesson rows, an
 * add-more row and the submit button.
 */
public abstract class AAddTargetvalBinding extends ViewDataBinding {


    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etSubName;
    @NonNull
    public final LinearLayout llAddmore;
    @NonNull
    public final RecyclerView rvDynamic;

    /**
     * The parameter order here is the order the subclass must follow when it passes the views in
     * from its slot array.
     */
    public AAddTargetvalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText etSubName
        , LinearLayout llAddmore
        , RecyclerView rvDynamic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etSubName = etSubName;
        this.llAddmore = llAddmore;
        this.rvDynamic = rvDynamic;
    }

}
