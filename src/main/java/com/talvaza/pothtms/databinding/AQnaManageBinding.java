/*
 * Exposes the sixteen count fields of the question answer screen, together with the subject
 * spinner, the info icon and the submit button, as final view fields set once by a subclass
 * constructor. The count fields form a grid named by a number (25, 50, 75 or 100), a small or long
 * kind and an Ans or Extra role, so every combination of the three appears exactly once. Nothing
 * here reads or checks what is typed; the class only hands the root and field count to
 * ViewDataBinding.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the question answer counts: the subject, the info icon, sixteen counts and submit.
 */
public abstract class AQnaManageBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText et100longAns;
    @NonNull
    public final EditText et100longExtra;
    @NonNull
    public final EditText et100smallAns;
    @NonNull
    public final EditText et100smallExtra;
    @NonNull
    public final EditText et25longAns;
    @NonNull
    public final EditText et25longExtra;
    @NonNull
    public final EditText et25smallAns;
    @NonNull
    public final EditText et25smallExtra;
    @NonNull
    public final EditText et50longAns;
    @NonNull
    public final EditText et50longExtra;
    @NonNull
    public final EditText et50smallAns;
    @NonNull
    public final EditText et50smallExtra;
    @NonNull
    public final EditText et75longAns;
    @NonNull
    public final EditText et75longExtra;
    @NonNull
    public final EditText et75smallAns;
    @NonNull
    public final EditText et75smallExtra;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final Spinner spSubject;

    /**
     * Parameters follow alphabetical field order, which puts 100 before 25 because the names
     * compare as text, so this order differs from the screen's; sixteen of them share the EditText
     * type, so a swapped argument still compiles.
     */
    public AQnaManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText et100longAns
        , EditText et100longExtra
        , EditText et100smallAns
        , EditText et100smallExtra
        , EditText et25longAns
        , EditText et25longExtra
        , EditText et25smallAns
        , EditText et25smallExtra
        , EditText et50longAns
        , EditText et50longExtra
        , EditText et50smallAns
        , EditText et50smallExtra
        , EditText et75longAns
        , EditText et75longExtra
        , EditText et75smallAns
        , EditText et75smallExtra
        , ImageView ivInfo
        , Spinner spSubject
    ) {
        // The count passed up is the number of observed fields, and this class adds none of its
        // own.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.et100longAns = et100longAns;
        this.et100longExtra = et100longExtra;
        this.et100smallAns = et100smallAns;
        this.et100smallExtra = et100smallExtra;
        this.et25longAns = et25longAns;
        this.et25longExtra = et25longExtra;
        this.et25smallAns = et25smallAns;
        this.et25smallExtra = et25smallExtra;
        this.et50longAns = et50longAns;
        this.et50longExtra = et50longExtra;
        this.et50smallAns = et50smallAns;
        this.et50smallExtra = et50smallExtra;
        this.et75longAns = et75longAns;
        this.et75longExtra = et75longExtra;
        this.et75smallAns = et75smallAns;
        this.et75smallExtra = et75smallExtra;
        this.ivInfo = ivInfo;
        this.spSubject = spSubject;
    }

}
