/*
 * Gives the questions screen's six views to callers as final fields, set once by a subclass
 * constructor in parameter order, with no variables of its own.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the questions screen: a progress bar, the question and the previous, answer and next controls.
 */
public abstract class AQuestionAnswerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llbottom;
    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final TextView tvAns;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPrevious;
    @NonNull
    public final TextView tvQues;

    /**
     * Parameters are in alphabetical field order, so the container llbottom comes first even
     * though the progress bar and the question come before it in the layout.
     */
    public AQuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llbottom
        , ProgressBar pbar
        , TextView tvAns
        , TextView tvNext
        , TextView tvPrevious
        , TextView tvQues
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llbottom = llbottom;
        this.pbar = pbar;
        this.tvAns = tvAns;
        this.tvNext = tvNext;
        this.tvPrevious = tvPrevious;
        this.tvQues = tvQues;
    }

}
