package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the code screen: where the code went, the typed code and the verify button.
 */
public abstract class AOtpBinding extends ViewDataBinding {

    @NonNull
    public final Button btnVerify;
    @NonNull
    public final EditText etOtp;
    @NonNull
    public final TextView tvEmail;

    public AOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnVerify
        , EditText etOtp
        , TextView tvEmail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerify = btnVerify;
        this.etOtp = etOtp;
        this.tvEmail = tvEmail;
    }

}
