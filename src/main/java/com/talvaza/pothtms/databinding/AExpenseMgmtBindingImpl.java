/*
 * Looks up the six views of the expense layout and its ScrollView root, hands them to the base
 * class, and tracks pending rebinds in mDirtyFlags. mapBindings fills an array by the ids in
 * sViewsWithIds, and the array constructor casts each slot. invalidateAll sets the flags,
 * executeBindings clears them and hasPendingBindings tests them.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for the expense manager: add, the bills, and the balance history with its entry field: the root ScrollView in slot 0, the 6 ids in layout order in slots 1 to 6.
 */
public class AExpenseMgmtBindingImpl extends AExpenseMgmtBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow layout order, so they differ from the base constructor's parameter
        // order.
        sViewsWithIds.put(R.id.btn_add, 1);
        sViewsWithIds.put(R.id.pbar, 2);
        sViewsWithIds.put(R.id.ll_bills, 3);
        sViewsWithIds.put(R.id.et_balance, 4);
        sViewsWithIds.put(R.id.btn_addBalance, 5);
        sViewsWithIds.put(R.id.rv_balance, 6);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public AExpenseMgmtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 7 is slot 0 for the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public AExpenseMgmtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base parameter order. For example, btnAddBalance sits
        // in slot 5 but is the second view passed, and etBalance in slot 4 is third. A view of the
        // wrong type in a slot fails its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids are observed, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
