/*
 * Holds the ten views of the profile screen as final fields that a subclass fills once through the
 * constructor, so callers reach each view directly without searching the tree. The class declares
 * no variables and only passes the root, the binding component and the observed field count up to
 * ViewDataBinding.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the master profile screen.
 */
public abstract class AProfileBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final ImageView ivProfile;
    @NonNull
    public final TextView tvActLicense;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRefBy;
    @NonNull
    public final TextView tvRefCode;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTotalStudent;

    /**
     * Views come in alphabetical order of the field names, not their layout order, and a subclass
     * must match that order argument by argument; seven share the TextView type, so a swapped
     * argument would still compile.
     */
    public AProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout backLayout
        , ImageView ivProfile
        , TextView tvActLicense
        , TextView tvEmail
        , TextView tvMobile
        , TextView tvName
        , TextView tvRefBy
        , TextView tvRefCode
        , TextView tvSubmit
        , TextView tvTotalStudent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLayout = backLayout;
        this.ivProfile = ivProfile;
        this.tvActLicense = tvActLicense;
        this.tvEmail = tvEmail;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
        this.tvRefBy = tvRefBy;
        this.tvRefCode = tvRefCode;
        this.tvSubmit = tvSubmit;
        this.tvTotalStudent = tvTotalStudent;
    }

}
