package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for the a_add_work_performance layout: the root RelativeLayout in slot 0, tv_eDate in slot
 * 1, tv_gsotShort in slot 2, et_gsotShort in slot 3, et_gsotShortTime in slot 4, tv_gsotLong in
 * slot 5, et_gsotLong in slot 6, et_gsotLongTime in slot 7, tv_gsot in slot 8, tv_gsot2 in slot 9,
 * tv_gsot2Time in slot 10, btn_submit in slot 11, pbar in slot 12.
 */
public class AAddWorkPerformanceBindingImpl extends AAddWorkPerformanceBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_eDate, 1);
        sViewsWithIds.put(R.id.tv_gsotShort, 2);
        sViewsWithIds.put(R.id.et_gsotShort, 3);
        sViewsWithIds.put(R.id.et_gsotShortTime, 4);
        sViewsWithIds.put(R.id.tv_gsotLong, 5);
        sViewsWithIds.put(R.id.et_gsotLong, 6);
        sViewsWithIds.put(R.id.et_gsotLongTime, 7);
        sViewsWithIds.put(R.id.tv_gsot, 8);
        sViewsWithIds.put(R.id.tv_gsot2, 9);
        sViewsWithIds.put(R.id.tv_gsot2Time, 10);
        sViewsWithIds.put(R.id.btn_submit, 11);
        sViewsWithIds.put(R.id.pbar, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public AAddWorkPerformanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 13 covers slot 0 plus the 12 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public AAddWorkPerformanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: the fields in name order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single dirty bit; the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean the rebind queued by invalidateAll has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true, although no variable is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock makes a pending rebind run at most once.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
