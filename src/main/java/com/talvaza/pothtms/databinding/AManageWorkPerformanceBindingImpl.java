/*
 * Builds the concrete binding. The root-only constructor has mapBindings fill a seven-slot array
 * by view id, and the other constructor casts each slot to its field's type. A dirty-flag word,
 * guarded by the instance lock, links the other methods: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is set. No variable
 * or observable field is bound, so a rebind changes no view.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for the a_manage_work_performance layout: the root RelativeLayout in slot 0, tv3c in slot
 * 1, tv4d in slot 2, tv5e in slot 3, tv6f in slot 4, rv_workperfor in slot 5, pbar in slot 6.
 */
public class AManageWorkPerformanceBindingImpl extends AManageWorkPerformanceBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes must match the ones the second constructor reads; a wrong index casts the
        // wrong view and fails with ClassCastException.
        sViewsWithIds.put(R.id.tv3c, 1);
        sViewsWithIds.put(R.id.tv4d, 2);
        sViewsWithIds.put(R.id.tv5e, 3);
        sViewsWithIds.put(R.id.tv6f, 4);
        sViewsWithIds.put(R.id.rv_workperfor, 5);
        sViewsWithIds.put(R.id.pbar, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public AManageWorkPerformanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 covers slot 0 plus the 6 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public AManageWorkPerformanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: the fields in name order.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared first and then set to this binding by setRootTag. In the other
        // order, the binding's tag would be erased.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind runs, which then clears the flag.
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
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The flags are taken and cleared under the lock, so hasPendingBindings gives false
     * afterwards. With no expressions to apply, nothing else happens.
     */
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
