/*
 * Produces the concrete binding for the 24-spinner layout. The public constructor has
 * ViewDataBinding.mapBindings collect 27 views into an array, using sViewsWithIds to turn each id
 * into a slot. The array constructor casts those slots and passes them to ATimeMasterBinding. No
 * variables or observed fields exist, so the dirty-flag methods only track a single pending
 * rebind. Construction sets the flag and requests a rebind, and executeBindings clears it.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

public class ATimeMasterBindingImpl extends ATimeMasterBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // llvideo takes slot 1, sp_task1 to sp_task24 take slots 2 to 25, and llsubmit takes slot
        // 26. Slot 0 is the root, so the array holds 27 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llvideo, 1);
        sViewsWithIds.put(R.id.sp_task1, 2);
        sViewsWithIds.put(R.id.sp_task2, 3);
        sViewsWithIds.put(R.id.sp_task3, 4);
        sViewsWithIds.put(R.id.sp_task4, 5);
        sViewsWithIds.put(R.id.sp_task5, 6);
        sViewsWithIds.put(R.id.sp_task6, 7);
        sViewsWithIds.put(R.id.sp_task7, 8);
        sViewsWithIds.put(R.id.sp_task8, 9);
        sViewsWithIds.put(R.id.sp_task9, 10);
        sViewsWithIds.put(R.id.sp_task10, 11);
        sViewsWithIds.put(R.id.sp_task11, 12);
        sViewsWithIds.put(R.id.sp_task12, 13);
        sViewsWithIds.put(R.id.sp_task13, 14);
        sViewsWithIds.put(R.id.sp_task14, 15);
        sViewsWithIds.put(R.id.sp_task15, 16);
        sViewsWithIds.put(R.id.sp_task16, 17);
        sViewsWithIds.put(R.id.sp_task17, 18);
        sViewsWithIds.put(R.id.sp_task18, 19);
        sViewsWithIds.put(R.id.sp_task19, 20);
        sViewsWithIds.put(R.id.sp_task20, 21);
        sViewsWithIds.put(R.id.sp_task21, 22);
        sViewsWithIds.put(R.id.sp_task22, 23);
        sViewsWithIds.put(R.id.sp_task23, 24);
        sViewsWithIds.put(R.id.sp_task24, 25);
        sViewsWithIds.put(R.id.llsubmit, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ATimeMasterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 here must equal the highest slot plus one. Passing null maps no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    public ATimeMasterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order. llsubmit is first
        // and reads bindings[26], and the fourth argument, spTask10, reads bindings[11] because
        // sp_task10 sits in slot 11.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[10]
            );
        // The root view in slot 0 is a RelativeLayout, so the layout's top element must be one for
        // this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned. It leaves mDirtyFlags at 1 and schedules
        // executeBindings.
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
            // Only the local flag is consulted, since no included bindings were mapped.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is nothing to match, because 0 observed fields were registered. Returning false
        // means no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, although no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Swaps the flags to 0 under the same lock used by invalidateAll and hasPendingBindings.
        // The copied value drives no view update because nothing is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
