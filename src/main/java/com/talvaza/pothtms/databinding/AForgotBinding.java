/*
 * Exposes the forgot-password layout's e-mail field and submit button as final fields. A subclass
 * finds both views and passes them in, and the constructor hands the binding component, root and
 * field count to ViewDataBinding first.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the forgot password screen: the e-mail and the send button.
 */
public abstract class AForgotBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etEmail;

    public AForgotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText etEmail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etEmail = etEmail;
    }

}
