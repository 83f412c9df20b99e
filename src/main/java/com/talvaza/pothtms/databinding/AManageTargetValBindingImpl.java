/*
 * Builds the target-value screen binding: mapBindings collects ten slots, the constructor hands
 * slots 1 to 9 to the base class and keeps the root, then invalidateAll queues one bind pass. The
 * flag set there stays nonzero until executeBindings zeroes it, and hasPendingBindings reports
 * exactly that; no view gets data from this class.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for the a_manage_target_val layout: the root RelativeLayout in slot 0, tv_subTotal in slot
 * 1, tv_shortQ in slot 2, tv_longQ in slot 3, tv_totalQ in slot 4, tv_totalB1 in slot 5, tv_totalB2
 * in slot 6, tv_totalB3 in slot 7, rv_target in slot 8, pbar in slot 9.
 */
public class AManageTargetValBindingImpl extends AManageTargetValBinding {

    /**
     * Slots 1 to 9 are all distinct and each is read once in the constructor; a new view needs a
     * new slot here, a larger array size and its place in the constructor call.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_subTotal, 1);
        sViewsWithIds.put(R.id.tv_shortQ, 2);
        sViewsWithIds.put(R.id.tv_longQ, 3);
        sViewsWithIds.put(R.id.tv_totalQ, 4);
        sViewsWithIds.put(R.id.tv_totalB1, 5);
        sViewsWithIds.put(R.id.tv_totalB2, 6);
        sViewsWithIds.put(R.id.tv_totalB3, 7);
        sViewsWithIds.put(R.id.rv_target, 8);
        sViewsWithIds.put(R.id.pbar, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public AManageTargetValBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 10 covers slot 0 plus the 9 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    /**
     * Name order makes the TextView slots look shuffled: tv_longQ (slot 3) comes before tv_shortQ
     * (slot 2) and tv_subTotal (slot 1), and tv_totalQ (slot 4) comes last, after tv_totalB1 to
     * tv_totalB3 (slots 5 to 7).
     */
    public AManageTargetValBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: the fields in name order.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, after its own tag was cleared above.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flag out under the lock, so an invalidateAll call made after this point is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
