/*
 * Holds the ten views of the document upload screen as final fields set once by a subclass
 * constructor. The views form two parallel picture groups, one named plainly and one with the
 * suffix 1. Each group has an ImageView for the picture, a cancle ImageView, an add Button and a
 * select TextView, and the Aadhar input and the submit text follow them.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the document upload screen: the profile and document picture slots, the Aadhaar number and submit.
 */
public abstract class ARegisterImageBinding extends ViewDataBinding {

    @NonNull
    public final Button addImage;
    @NonNull
    public final Button addImage1;
    @NonNull
    public final ImageView cancleImage;
    @NonNull
    public final ImageView cancleImage1;
    @NonNull
    public final EditText etAadhar;
    @NonNull
    public final ImageView itemImg;
    @NonNull
    public final ImageView itemImg1;
    @NonNull
    public final TextView tvSelctImg;
    @NonNull
    public final TextView tvSelctImg1;
    @NonNull
    public final TextView tvSubmit;

    /**
     * Parameters are in alphabetical field order, so the two groups are interleaved, with addImage
     * and addImage1 first; a subclass must keep each pair apart because the two share types.
     */
    public ARegisterImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addImage
        , Button addImage1
        , ImageView cancleImage
        , ImageView cancleImage1
        , EditText etAadhar
        , ImageView itemImg
        , ImageView itemImg1
        , TextView tvSelctImg
        , TextView tvSelctImg1
        , TextView tvSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addImage = addImage;
        this.addImage1 = addImage1;
        this.cancleImage = cancleImage;
        this.cancleImage1 = cancleImage1;
        this.etAadhar = etAadhar;
        this.itemImg = itemImg;
        this.itemImg1 = itemImg1;
        this.tvSelctImg = tvSelctImg;
        this.tvSelctImg1 = tvSelctImg1;
        this.tvSubmit = tvSubmit;
    }

}
