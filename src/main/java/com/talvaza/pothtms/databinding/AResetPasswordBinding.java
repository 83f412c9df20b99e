/*
 * Holds the reset screen's button and its two password inputs as final fields set once by a
 * subclass constructor, with no variables or state of its own.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the reset password screen: the new password twice and the reset button.
 */
public abstract class AResetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final Button btnReset;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etPassword;

    /**
     * etConfirmPassword comes before etPassword in alphabetical order, and both are EditText, so
     * swapping them would still compile.
     */
    public AResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnReset
        , EditText etConfirmPassword
        , EditText etPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReset = btnReset;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
    }

}
