/*
 * Builds the upload screen binding from one walk of the inflated tree: mapBindings fills an eleven
 * slot array keyed by the id table, and the constructor passes ten slots to the abstract binding
 * and keeps slot 0 as the root ScrollView. Afterwards only the dirty flag changes: invalidateAll
 * sets it with a rebind request, executeBindings clears it, and hasPendingBindings reports it. No
 * view is ever written here.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for the document upload screen: the root ScrollView in slot 0, the ten ids in layout order in slots 1 to 10.
 */
public class ARegisterImageBindingImpl extends ARegisterImageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The first picture group takes slots 1 to 4 and the second 5 to 8, each in the order
        // picture, cancle, add, select text; the Aadhar input and submit take 9 and 10.
        sViewsWithIds.put(R.id.item_img, 1);
        sViewsWithIds.put(R.id.cancle_image, 2);
        sViewsWithIds.put(R.id.add_image, 3);
        sViewsWithIds.put(R.id.tv_selctImg, 4);
        sViewsWithIds.put(R.id.item_img1, 5);
        sViewsWithIds.put(R.id.cancle_image1, 6);
        sViewsWithIds.put(R.id.add_image1, 7);
        sViewsWithIds.put(R.id.tv_selctImg1, 8);
        sViewsWithIds.put(R.id.et_aadhar, 9);
        sViewsWithIds.put(R.id.tv_submit, 10);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ARegisterImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public ARegisterImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because the parameters interleave the groups, the indices alternate: addImage reads 3,
        // addImage1 reads 7, cancleImage 2 and cancleImage1 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after the fields are assigned; it replaces the all ones initial flag with 1
        // and schedules the first rebind.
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
