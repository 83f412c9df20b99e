/*
 * Keeps final references to six views of the expense layout so callers reach them directly. A
 * subclass looks the views up and passes them here. The constructor forwards the binding
 * component, root and observed field count to ViewDataBinding before storing the views.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the expense manager: add, the bills, and the balance history with its entry field.
 */
public abstract class AExpenseMgmtBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnAddBalance;
    @NonNull
    public final EditText etBalance;
    @NonNull
    public final LinearLayout llBills;
    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final RecyclerView rvBalance;

    /**
     * Views come in field-name order, not layout order, so a subclass must pass them in this
     * sequence.
     */
    public AExpenseMgmtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAdd
        , Button btnAddBalance
        , EditText etBalance
        , LinearLayout llBills
        , ProgressBar pbar
        , RecyclerView rvBalance
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnAddBalance = btnAddBalance;
        this.etBalance = etBalance;
        this.llBills = llBills;
        this.pbar = pbar;
        this.rvBalance = rvBalance;
    }

}
