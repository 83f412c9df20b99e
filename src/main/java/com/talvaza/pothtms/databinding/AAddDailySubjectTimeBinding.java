/*
 * Keeps typed references to four views of the subject time screen, so callers reach them as fields
 * instead of looking them up. The generated subclass finds each view in the inflated layout and
 * passes it in; this class only stores them.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the subject time screen: the date, the self study time, the subjects and submit.
 */
public abstract class AAddDailySubjectTimeBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final RecyclerView rvSubjectsTime;
    @NonNull
    public final TextView tvEDate;
    @NonNull
    public final TextView tvSs;

    /**
     * Parameters follow the fields' name order (button, list, date text, self study text), and the
     * subclass must pass its casts in exactly this order.
     */
    public AAddDailySubjectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , RecyclerView rvSubjectsTime
        , TextView tvEDate
        , TextView tvSs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.rvSubjectsTime = rvSubjectsTime;
        this.tvEDate = tvEDate;
        this.tvSs = tvSs;
    }

}
