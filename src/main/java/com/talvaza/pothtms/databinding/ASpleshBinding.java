/*
 * Holds the splash layout's logo view for the generated binding. The subclass supplies the view
 * after mapping the layout.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the splash screen: the logo that fades in.
 */
public abstract class ASpleshBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLogoSplash;

    /**
     * The base ViewDataBinding is set up with the component, root and local field count before the
     * logo view is stored.
     */
    public ASpleshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLogoSplash
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogoSplash = ivLogoSplash;
    }

}
