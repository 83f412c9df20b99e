/*
 * Builds the concrete binding for the form layout whose views ATargetDetailBinding exposes. The
 * public constructor has ViewDataBinding.mapBindings fill a 33-slot array from the view tree,
 * matching ids through sViewsWithIds. The array constructor casts each slot to its widget type and
 * passes it up in the parent's parameter order. No variables or observable fields exist. The only
 * state is mDirtyFlags: the constructor sets it to 1 and schedules a rebind, and executeBindings
 * resets it to 0 without updating any view.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaza.careerguideapp.R;

public class ATargetDetailBindingImpl extends ATargetDetailBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 32 to the view ids; slot 0 is the root RelativeLayout. That is why
        // mapBindings is asked for 33 entries. Adding a view means giving it a new slot and
        // raising that count to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbar, 1);
        sViewsWithIds.put(R.id.llmain, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.etTargetName, 4);
        sViewsWithIds.put(R.id.tv_shortQ, 5);
        sViewsWithIds.put(R.id.tvLongQ, 6);
        sViewsWithIds.put(R.id.tvTotalQ, 7);
        sViewsWithIds.put(R.id.etSWF_short, 8);
        sViewsWithIds.put(R.id.etSWF_shortTime, 9);
        sViewsWithIds.put(R.id.etSWF_long, 10);
        sViewsWithIds.put(R.id.etSWF_longTime, 11);
        sViewsWithIds.put(R.id.tv_fromdate, 12);
        sViewsWithIds.put(R.id.tv_todate, 13);
        sViewsWithIds.put(R.id.tv_tpdays, 14);
        sViewsWithIds.put(R.id.tv_tphrs, 15);
        sViewsWithIds.put(R.id.tv_tpworking, 16);
        sViewsWithIds.put(R.id.et_tpholiday, 17);
        sViewsWithIds.put(R.id.tv_totalSCC, 18);
        sViewsWithIds.put(R.id.tv_ss4short, 19);
        sViewsWithIds.put(R.id.tv_ss4long, 20);
        sViewsWithIds.put(R.id.tv_dailySelfSdy, 21);
        sViewsWithIds.put(R.id.et_dailySCC, 22);
        sViewsWithIds.put(R.id.tv_sccwork, 23);
        sViewsWithIds.put(R.id.tv_sccDone, 24);
        sViewsWithIds.put(R.id.tv_percentage, 25);
        sViewsWithIds.put(R.id.tv_Gsot, 26);
        sViewsWithIds.put(R.id.tv_gsot1prob, 27);
        sViewsWithIds.put(R.id.tv_gsotShort, 28);
        sViewsWithIds.put(R.id.tv_gsotLong, 29);
        sViewsWithIds.put(R.id.tv_percentageTime, 30);
        sViewsWithIds.put(R.id.tv_gsot1probMax, 31);
        sViewsWithIds.put(R.id.btn_submit, 32);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ATargetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The null argument means no included layouts are mapped, so only the 32 ids above and the
        // root are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public ATargetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows ATargetDetailBinding's constructor, not slot order. For example,
        // btnSubmit comes first and reads bindings[32], which is R.id.btn_submit. etDailySCC comes
        // next and reads bindings[22], which is R.id.et_dailySCC. A wrong widget type under an id
        // throws a ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[32]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The root here is a RelativeLayout, unlike the LinearLayout used by
        // ASubscriptionBindingImpl. This cast must match the layout's top element.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so a rebind scheduled by requestRebind never sees
        // an incomplete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is the only dirty bit this binding uses. Any non-zero value makes
                // hasPendingBindings return true.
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
        // The empty switch matches no id, because the super call passed 0 observed fields.
        // Returning false tells ViewDataBinding that no change needs a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing anything, since this binding has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, which is what makes
        // hasPendingBindings turn false. No view is updated because no view is bound to an
        // expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
