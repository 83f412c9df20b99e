/*
 * Presents the registration form's nine views as final fields filled once by a subclass
 * constructor: six text inputs, the date of birth and login texts, and the register button. It
 * keeps no state beyond these references and adds no observed fields.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the master registration screen.
 */
public abstract class ARegisterBinding extends ViewDataBinding {

    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etReferral;
    @NonNull
    public final EditText etReqSubs;
    @NonNull
    public final TextView tvDob;
    @NonNull
    public final TextView tvLogin;

    /**
     * Arguments come in alphabetical field order, so etName, first in the form, is the fourth
     * parameter; six share the EditText type, so a swap still compiles.
     */
    public ARegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnRegister
        , EditText etEmail
        , EditText etMobile
        , EditText etName
        , EditText etPassword
        , EditText etReferral
        , EditText etReqSubs
        , TextView tvDob
        , TextView tvLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etReferral = etReferral;
        this.etReqSubs = etReqSubs;
        this.tvDob = tvDob;
        this.tvLogin = tvLogin;
    }

}
