/*
 * Builds the question answer count binding from one walk of the inflated tree: mapBindings fills a
 * twenty slot array using the id table, and the constructor hands nineteen slots to the abstract
 * binding and keeps slot 0 as the root ScrollView. The rest is the shared dirty flag protocol.
 * invalidateAll sets the flag and requests a rebind, executeBindings takes and clears it under the
 * lock, and hasPendingBindings reports it. With no variables or observed fields, a rebind never
 * writes to a view.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for the question answer counts: the subject, the info icon, sixteen counts and submit: the root ScrollView in slot 0, the 19 ids in layout order in slots 1 to 19.
 */
public class AQnaManageBindingImpl extends AQnaManageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids run in layout order from the spinner through each count row to submit, and for each
        // number the Extra field comes before the Ans field, small first, then long.
        sViewsWithIds.put(R.id.sp_subject, 1);
        sViewsWithIds.put(R.id.iv_info, 2);
        sViewsWithIds.put(R.id.et25small_extra, 3);
        sViewsWithIds.put(R.id.et25small_ans, 4);
        sViewsWithIds.put(R.id.et25long_extra, 5);
        sViewsWithIds.put(R.id.et25long_ans, 6);
        sViewsWithIds.put(R.id.et50small_extra, 7);
        sViewsWithIds.put(R.id.et50small_ans, 8);
        sViewsWithIds.put(R.id.et50long_extra, 9);
        sViewsWithIds.put(R.id.et50long_ans, 10);
        sViewsWithIds.put(R.id.et75small_extra, 11);
        sViewsWithIds.put(R.id.et75small_ans, 12);
        sViewsWithIds.put(R.id.et75long_extra, 13);
        sViewsWithIds.put(R.id.et75long_ans, 14);
        sViewsWithIds.put(R.id.et100small_extra, 15);
        sViewsWithIds.put(R.id.et100small_ans, 16);
        sViewsWithIds.put(R.id.et100long_extra, 17);
        sViewsWithIds.put(R.id.et100long_ans, 18);
        sViewsWithIds.put(R.id.btn_submit, 19);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public AQnaManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    public AQnaManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical order, so the index sequence jumps: et100longAns
        // reads slot 18, et25longAns, the sixth argument, reads slot 6, and spSubject, the last,
        // reads slot 1. A wrong index throws ClassCastException only where the types differ;
        // between two EditText slots it silently swaps fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Spinner) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first rebind request sees a complete binding; it
        // also replaces the all ones starting value of mDirtyFlags with 1.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
