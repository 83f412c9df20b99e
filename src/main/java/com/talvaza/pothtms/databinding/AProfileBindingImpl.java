/*
 * Builds the profile binding by letting mapBindings walk the inflated tree once into an eleven
 * slot array keyed by the id table below. It then passes ten slots to the abstract constructor and
 * keeps slot 0 as the root. After that the instance only tracks a dirty flag: invalidateAll sets
 * it and asks for a rebind, executeBindings clears it under the same lock, and hasPendingBindings
 * reports whether it is still set. No variables or observed fields exist, so a rebind writes
 * nothing to any view.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for layout a_profile: the root LinearLayout in slot 0, the views with ids in slots 1 to 10 in layout order.
 */
public class AProfileBindingImpl extends AProfileBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_layout, 1);
        sViewsWithIds.put(R.id.iv_profile, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_mobile, 4);
        sViewsWithIds.put(R.id.tv_email, 5);
        sViewsWithIds.put(R.id.tv_refCode, 6);
        sViewsWithIds.put(R.id.tv_refBy, 7);
        sViewsWithIds.put(R.id.tv_totalStudent, 8);
        sViewsWithIds.put(R.id.tv_actLicense, 9);
        sViewsWithIds.put(R.id.tv_submit, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slot 0 plus the ten ids, and the null argument means there are no
        // included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public AProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by id, not position: tvActLicense is the third parameter but
        // R.id.tv_actLicense was mapped to slot 9, and tvTotalStudent, the last parameter, reads
        // slot 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can later look it up from that
        // view.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
