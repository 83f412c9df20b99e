/*
 * Holds final, typed references to four views of one layout so callers reach them directly. A
 * subclass finds the views and passes them to the constructor. The constructor first forwards the
 * binding component, root and observed field count to ViewDataBinding, then stores each view once.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the saved subject times: add, report, a progress bar and the list.
 */
public abstract class ADailySubTimeManageBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnReport;
    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final RecyclerView rvSubtime;

    public ADailySubTimeManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAdd
        , Button btnReport
        , ProgressBar pbar
        , RecyclerView rvSubtime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnReport = btnReport;
        this.pbar = pbar;
        this.rvSubtime = rvSubtime;
    }

}
