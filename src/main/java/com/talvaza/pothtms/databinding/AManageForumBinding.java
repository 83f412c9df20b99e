/*
 * Keeps the forum screen's progress bar and post list as final fields, set once by the subclass
 * constructor, which must pass them in the order pbar then rvForum whatever slots the views sit
 * in.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the forum screen: a progress bar and the list of posts.
 */
public abstract class AManageForumBinding extends ViewDataBinding {


    @NonNull
    public final ProgressBar pbar;
    @NonNull
    public final RecyclerView rvForum;

    public AManageForumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar pbar
        , RecyclerView rvForum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbar = pbar;
        this.rvForum = rvForum;
    }

}
