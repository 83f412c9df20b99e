/*
 * Builds the registration binding by letting mapBindings walk the inflated tree once into a ten
 * slot array keyed by the id table. It then passes nine slots to the abstract constructor and
 * keeps slot 0 as the root ScrollView. From then on the instance only tracks the dirty flag:
 * invalidateAll sets it with a rebind request, executeBindings clears it, and hasPendingBindings
 * reports it. A rebind writes nothing to any view.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for the master registration screen: the root ScrollView in slot 0, the nine ids in layout order in slots 1 to 9.
 */
public class ARegisterBindingImpl extends ARegisterBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.et_mobile, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.tv_dob, 5);
        sViewsWithIds.put(R.id.et_referral, 6);
        sViewsWithIds.put(R.id.et_reqSubs, 7);
        sViewsWithIds.put(R.id.btn_register, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ARegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public ARegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices come from the id table, not argument position: etEmail reads slot 2, etName slot
        // 1, and tvDob, a TextView rather than an EditText, slot 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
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
            // True from construction until the first executeBindings, then false until
            // invalidateAll runs again.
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
        // Taking and zeroing the flag under the lock means a concurrent invalidateAll either lands
        // before and is consumed here, or lands after and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
