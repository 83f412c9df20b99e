/*
 * Binds the checklist layout's views to the fields of ATimeTableYesnoBinding and tracks a
 * pending-rebind flag. mapBindings fills a 30-slot array from the root using sViewsWithIds, and
 * the array constructor casts each slot and passes it to the superclass in that class's
 * alphabetical parameter order. mDirtyFlags is shared by invalidateAll, hasPendingBindings and
 * executeBindings, and each of them guards it with the object's lock. No variables or observed
 * fields take part in binding.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

public class ATimeTableYesnoBindingImpl extends ATimeTableYesnoBinding {

    /**
     * Gives each of 29 view ids a slot from 1 to 29; slot 0 is reserved for the root
     * RelativeLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lldate, 1);
        sViewsWithIds.put(R.id.tv_eDate, 2);
        sViewsWithIds.put(R.id.chk_race, 3);
        sViewsWithIds.put(R.id.chk_yoga, 4);
        sViewsWithIds.put(R.id.chk_meditation, 5);
        sViewsWithIds.put(R.id.chk_surya, 6);
        sViewsWithIds.put(R.id.chk_game, 7);
        sViewsWithIds.put(R.id.chk_scc, 8);
        sViewsWithIds.put(R.id.chk_selfstdy, 9);
        sViewsWithIds.put(R.id.chk_grain, 10);
        sViewsWithIds.put(R.id.chk_veg, 11);
        sViewsWithIds.put(R.id.chk_pulse, 12);
        sViewsWithIds.put(R.id.chk_fruits, 13);
        sViewsWithIds.put(R.id.chk_dryfruits, 14);
        sViewsWithIds.put(R.id.chk_milk, 15);
        sViewsWithIds.put(R.id.chk_curd, 16);
        sViewsWithIds.put(R.id.chk_lassi, 17);
        sViewsWithIds.put(R.id.chk_juice, 18);
        sViewsWithIds.put(R.id.chk_oil, 19);
        sViewsWithIds.put(R.id.chk_ghee, 20);
        sViewsWithIds.put(R.id.chk_vanasGhee, 21);
        sViewsWithIds.put(R.id.chk_truth, 22);
        sViewsWithIds.put(R.id.chk_honesty, 23);
        sViewsWithIds.put(R.id.chk_lie, 24);
        sViewsWithIds.put(R.id.chk_theif, 25);
        sViewsWithIds.put(R.id.chk_dishonesty, 26);
        sViewsWithIds.put(R.id.chk_hate, 27);
        sViewsWithIds.put(R.id.llsubmit, 28);
        sViewsWithIds.put(R.id.tv_totalWork, 29);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ATimeTableYesnoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 30 is the 29 mapped ids plus the root. Adding an id to sViewsWithIds
        // without raising this count would put its slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    public ATimeTableYesnoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in superclass parameter order. For example, chkCurd comes first and
        // takes slot 16, because chk_curd maps to 16, while the last CheckBox, chkYoga, takes slot
        // 4.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            );
        // The root is taken from slot 0 and is the only view kept in this class rather than in the
        // superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag lets setRootTag tie the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones, and this call overwrites it
        // with 0x1 and requests a rebind.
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
        // Returns true whenever any flag bit is set. Right after construction the value is 0x1, so
        // the answer is true until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted, nothing is stored, and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields given to the superclass, no case exists, so no field change ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked block keeps a concurrent invalidateAll from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
