package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the add week performance screen, which binds no views.
 */
public abstract class AAddWeekTaskBinding extends ViewDataBinding {



    public AAddWeekTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Passes the observed field count through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

}
