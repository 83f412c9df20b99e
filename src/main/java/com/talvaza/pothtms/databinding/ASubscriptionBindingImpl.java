/*
 * Creates the concrete binding for a layout's views in two steps. The public constructor asks
 * ViewDataBinding.mapBindings to walk the root's view tree and fill a 16-slot array using the
 * id-to-slot table sViewsWithIds. The array constructor then casts each slot and hands it to
 * ASubscriptionBinding. The binding has no variables and no observable fields, so the dirty-flag
 * cycle is short: construction marks the binding dirty and requests a rebind, and executeBindings
 * clears the flag without touching any view.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

public class ASubscriptionBindingImpl extends ASubscriptionBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so the ids take slots 1 to 15 and the array needs 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.llmain, 2);
        sViewsWithIds.put(R.id.tv_planName, 3);
        sViewsWithIds.put(R.id.tv_planAmt, 4);
        sViewsWithIds.put(R.id.btnSubscribe, 5);
        sViewsWithIds.put(R.id.llquote, 6);
        sViewsWithIds.put(R.id.tv_quote, 7);
        sViewsWithIds.put(R.id.llPhone1, 8);
        sViewsWithIds.put(R.id.tv_phone1, 9);
        sViewsWithIds.put(R.id.llPhone2, 10);
        sViewsWithIds.put(R.id.tv_phone2, 11);
        sViewsWithIds.put(R.id.llemail, 12);
        sViewsWithIds.put(R.id.tvEmail, 13);
        sViewsWithIds.put(R.id.llwebsite, 14);
        sViewsWithIds.put(R.id.tvwebsite, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ASubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public ASubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ASubscriptionBinding's parameter order, not slot order. For example,
        // btnSubscribe comes first and reads bindings[5], the slot given to R.id.btnSubscribe
        // above. A view of another type under that id fails the cast here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's plain view tag, since the root is reached through mboundView0
        // from now on. setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings answers true until
        // executeBindings has run.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
