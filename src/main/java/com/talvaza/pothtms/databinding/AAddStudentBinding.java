/*
 * Exposes the twenty-two views of the student form as typed final fields: nine text inputs, two
 * radio buttons, the date and age texts, a register text, and two image groups. Each image group
 * holds two ImageViews and two TextViews. The generated subclass finds the views in the inflated
 * layout and passes them in, and this class only keeps them. Which views the form shows is fixed
 * here, so adding a view means changing this constructor and the subclass together.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the add/edit student form: details, date of birth, gender, passwords and the two pictures.
 */
public abstract class AAddStudentBinding extends ViewDataBinding {


    /**
     * addImage belongs with itemImg, tvSelctImg and cancleImage; the fields ending in 1 form the
     * second such group.
     */
    @NonNull
    public final TextView addImage;
    @NonNull
    public final TextView addImage1;
    @NonNull
    public final ImageView cancleImage;
    @NonNull
    public final ImageView cancleImage1;
    /**
     * etAadhar through etReffral are all EditTexts, so a mix-up among them is not caught by type.
     */
    @NonNull
    public final EditText etAadhar;
    @NonNull
    public final EditText etClassName;
    @NonNull
    public final EditText etCnfPass;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etInstName;
    @NonNull
    public final EditText etMno;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPass;
    @NonNull
    public final EditText etReffral;
    @NonNull
    public final ImageView itemImg;
    @NonNull
    public final ImageView itemImg1;
    @NonNull
    public final RadioButton rbFemale;
    @NonNull
    public final RadioButton rbMale;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvDob;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvSelctImg;
    @NonNull
    public final TextView tvSelctImg1;

    /**
     * Twenty-two view parameters in field-name order. The subclass's casts must match this list,
     * because swapping two arguments of the same type, such as etPass and etCnfPass, still
     * compiles but points each field at the other view.
     */
    public AAddStudentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addImage
        , TextView addImage1
        , ImageView cancleImage
        , ImageView cancleImage1
        , EditText etAadhar
        , EditText etClassName
        , EditText etCnfPass
        , EditText etEmail
        , EditText etInstName
        , EditText etMno
        , EditText etName
        , EditText etPass
        , EditText etReffral
        , ImageView itemImg
        , ImageView itemImg1
        , RadioButton rbFemale
        , RadioButton rbMale
        , TextView tvAge
        , TextView tvDob
        , TextView tvRegister
        , TextView tvSelctImg
        , TextView tvSelctImg1
    ) {
        // Nothing is looked up here; each field takes its argument as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.addImage = addImage;
        this.addImage1 = addImage1;
        this.cancleImage = cancleImage;
        this.cancleImage1 = cancleImage1;
        this.etAadhar = etAadhar;
        this.etClassName = etClassName;
        this.etCnfPass = etCnfPass;
        this.etEmail = etEmail;
        this.etInstName = etInstName;
        this.etMno = etMno;
        this.etName = etName;
        this.etPass = etPass;
        this.etReffral = etReffral;
        this.itemImg = itemImg;
        this.itemImg1 = itemImg1;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.tvAge = tvAge;
        this.tvDob = tvDob;
        this.tvRegister = tvRegister;
        this.tvSelctImg = tvSelctImg;
        this.tvSelctImg1 = tvSelctImg1;
    }

}
