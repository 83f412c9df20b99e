/*
 * Binds the views of a time-sheet layout to typed fields and tracks whether a rebind is pending.
 * The one-argument constructor has mapBindings fill a 27-slot array using sViewsWithIds. The array
 * constructor then hands those views to ATimeTableBinding in that class's parameter order.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports whether it is nonzero,
 * and executeBindings clears it. No variables or observed fields are bound.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

public class ATimeTableBindingImpl extends ATimeTableBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is left for the root
     * layout, so the 26 ids fill slots 1 to 26.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lldate, 1);
        sViewsWithIds.put(R.id.tv_eDate, 2);
        sViewsWithIds.put(R.id.et_hrs1, 3);
        sViewsWithIds.put(R.id.et_hrs2, 4);
        sViewsWithIds.put(R.id.et_hrs3, 5);
        sViewsWithIds.put(R.id.et_hrs4, 6);
        sViewsWithIds.put(R.id.et_hrs5, 7);
        sViewsWithIds.put(R.id.et_hrs6, 8);
        sViewsWithIds.put(R.id.et_hrs7, 9);
        sViewsWithIds.put(R.id.et_hrs8, 10);
        sViewsWithIds.put(R.id.et_hrs9, 11);
        sViewsWithIds.put(R.id.tv_lostTime, 12);
        sViewsWithIds.put(R.id.tv_totalTime, 13);
        sViewsWithIds.put(R.id.tv_workingTime, 14);
        sViewsWithIds.put(R.id.tv_time1, 15);
        sViewsWithIds.put(R.id.tv_time2, 16);
        sViewsWithIds.put(R.id.tv_time3, 17);
        sViewsWithIds.put(R.id.tv_time4, 18);
        sViewsWithIds.put(R.id.tv_time5, 19);
        sViewsWithIds.put(R.id.tv_time6, 20);
        sViewsWithIds.put(R.id.tv_time7, 21);
        sViewsWithIds.put(R.id.tv_time8, 22);
        sViewsWithIds.put(R.id.tv_time9, 23);
        sViewsWithIds.put(R.id.tv_time10, 24);
        sViewsWithIds.put(R.id.tv_totalWork, 25);
        sViewsWithIds.put(R.id.btn_submit, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * Sizes the array at 27, one slot per mapped id plus the root, so every index used by the
     * array constructor stays in range.
     */
    public ATimeTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    /**
     * The casts follow ATimeTableBinding's parameter order, not slot order: the Button in slot 26
     * comes first, and slot 24 (tv_time10) comes right after slot 15 (tv_time1). A cast throws
     * ClassCastException if the view at that id has another type.
     */
    public ATimeTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 holds the root RelativeLayout, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then tie the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the initial all-ones mDirtyFlags
        // with 0x1 and leaves exactly one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings, which reads and clears
        // the flags as one step.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, after construction the flags are 0x1, so this returns true until
        // executeBindings sets them to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, stores nothing, and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so the switch has no case and every call
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means an invalidateAll that arrives during
        // a rebind sets them again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
