/*
 * Holds final references to the views of one layout so callers can reach them without lookups: one
 * Button, one ImageView, six LinearLayouts and seven TextViews. The class only stores what its
 * constructor is handed. ASubscriptionBindingImpl finds each view in the inflated tree and passes
 * it in, and ViewDataBinding supplies the rebind machinery.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ASubscriptionBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llPhone1;

    @NonNull
    public final LinearLayout llPhone2;

    @NonNull
    public final LinearLayout llemail;

    @NonNull
    public final LinearLayout llmain;

    @NonNull
    public final LinearLayout llquote;

    @NonNull
    public final LinearLayout llwebsite;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvPhone1;

    @NonNull
    public final TextView tvPhone2;

    @NonNull
    public final TextView tvPlanAmt;

    @NonNull
    public final TextView tvPlanName;

    @NonNull
    public final TextView tvQuote;

    @NonNull
    public final TextView tvwebsite;

  /**
   * Parameters run in ASCII order of the field names, with upper case before lower, so llPhone1
   * and llPhone2 come before llemail. ASubscriptionBindingImpl must pass its cast slots in exactly
   * this order. Swapping two arguments of the same type would still compile but would attach the
   * wrong views.
   */
  public ASubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubscribe, ImageView ivBack, LinearLayout llPhone1, LinearLayout llPhone2,
      LinearLayout llemail, LinearLayout llmain, LinearLayout llquote, LinearLayout llwebsite,
      TextView tvEmail, TextView tvPhone1, TextView tvPhone2, TextView tvPlanAmt,
      TextView tvPlanName, TextView tvQuote, TextView tvwebsite) {
    // Passes the component, root view and observed-field count up to ViewDataBinding before any
    // field is assigned, as Java requires of a superclass call.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.ivBack = ivBack;
    this.llPhone1 = llPhone1;
    this.llPhone2 = llPhone2;
    this.llemail = llemail;
    this.llmain = llmain;
    this.llquote = llquote;
    this.llwebsite = llwebsite;
    this.tvEmail = tvEmail;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
    this.tvPlanAmt = tvPlanAmt;
    this.tvPlanName = tvPlanName;
    this.tvQuote = tvQuote;
    this.tvwebsite = tvwebsite;
  }
}
