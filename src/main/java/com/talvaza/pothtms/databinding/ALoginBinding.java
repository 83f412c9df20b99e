/*
 * Gives callers final references to the login layout's six views: two text fields, a radio button,
 * a button and two text links. A subclass resolves them and passes them in. The constructor
 * forwards the binding component, root and field count to ViewDataBinding before assigning each
 * field once.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login screen: user name, password, the student choice and the links.
 */
public abstract class ALoginBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final RadioButton rbStudent;
    @NonNull
    public final TextView tvForgot;
    @NonNull
    public final TextView tvRegister;

    /**
     * Parameters run in field-name order, which a subclass must follow.
     */
    public ALoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin
        , EditText etPassword
        , EditText etUsername
        , RadioButton rbStudent
        , TextView tvForgot
        , TextView tvRegister
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.rbStudent = rbStudent;
        this.tvForgot = tvForgot;
        this.tvRegister = tvRegister;
    }

}
