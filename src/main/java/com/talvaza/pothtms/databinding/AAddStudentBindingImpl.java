/*
 * Builds the student form binding from an inflated tree. The static table numbers the twenty-two
 * id views in layout order, mapBindings gathers them into a 23-slot array with the root at 0, and
 * the second constructor casts each slot to its view type and passes them in the base class's name
 * order. After storing the root it requests a first rebind. The shared dirty flag links
 * invalidateAll, hasPendingBindings and executeBindings; since nothing is bound from variables, a
 * rebind only clears that flag.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

/**
 * Binding for layout a_add_student: the root ScrollView in slot 0, the views with ids in slots 1 to 22 in layout order.
 */
public class AAddStudentBindingImpl extends AAddStudentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order: details 1 to 13, first image group 14 to 17, second 18 to 21,
        // register text 22.
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_mno, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.tv_dob, 4);
        sViewsWithIds.put(R.id.tv_age, 5);
        sViewsWithIds.put(R.id.rb_male, 6);
        sViewsWithIds.put(R.id.rb_female, 7);
        sViewsWithIds.put(R.id.et_instName, 8);
        sViewsWithIds.put(R.id.et_className, 9);
        sViewsWithIds.put(R.id.et_aadhar, 10);
        sViewsWithIds.put(R.id.et_reffral, 11);
        sViewsWithIds.put(R.id.et_pass, 12);
        sViewsWithIds.put(R.id.et_cnfPass, 13);
        sViewsWithIds.put(R.id.item_img, 14);
        sViewsWithIds.put(R.id.tv_selctImg, 15);
        sViewsWithIds.put(R.id.add_image, 16);
        sViewsWithIds.put(R.id.cancle_image, 17);
        sViewsWithIds.put(R.id.item_img1, 18);
        sViewsWithIds.put(R.id.tv_selctImg1, 19);
        sViewsWithIds.put(R.id.add_image1, 20);
        sViewsWithIds.put(R.id.cancle_image1, 21);
        sViewsWithIds.put(R.id.tv_register, 22);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public AAddStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the ScrollView root in 0 plus ids 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    public AAddStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order. For example, addImage comes first
        // from slot 16, addImage1 second from slot 20, and etName, first in the layout, is passed
        // eleventh from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            );
        // The root is cast to ScrollView, so this cast throws ClassCastException if the layout's
        // outer view is another type.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding, as there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, with nothing stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases, so every field id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a concurrent invalidateAll either be cleared here or
            // stay set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
