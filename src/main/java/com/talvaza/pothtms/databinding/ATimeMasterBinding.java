/*
 * Stores final references to a screen of 24 Spinners plus two LinearLayouts, llvideo and llsubmit.
 * The class only receives and keeps these views. ATimeMasterBindingImpl looks each one up by id
 * and passes them in, while ViewDataBinding supplies the rebind lifecycle. Callers read the fields
 * directly, for example to attach adapters to the Spinners.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ATimeMasterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llsubmit;

    @NonNull
    public final LinearLayout llvideo;

    /**
     * spTask1 to spTask24 are numbered like the layout ids sp_task1 to sp_task24. Each one
     * occupies slot N+1 in ATimeMasterBindingImpl, so spTask1 is slot 2 and spTask24 is slot 25.
     */
    @NonNull
    public final Spinner spTask1;

    @NonNull
    public final Spinner spTask10;

    @NonNull
    public final Spinner spTask11;

    @NonNull
    public final Spinner spTask12;

    @NonNull
    public final Spinner spTask13;

    @NonNull
    public final Spinner spTask14;

    @NonNull
    public final Spinner spTask15;

    @NonNull
    public final Spinner spTask16;

    @NonNull
    public final Spinner spTask17;

    @NonNull
    public final Spinner spTask18;

    @NonNull
    public final Spinner spTask19;

    @NonNull
    public final Spinner spTask2;

    @NonNull
    public final Spinner spTask20;

    @NonNull
    public final Spinner spTask21;

    @NonNull
    public final Spinner spTask22;

    @NonNull
    public final Spinner spTask23;

    @NonNull
    public final Spinner spTask24;

    @NonNull
    public final Spinner spTask3;

    @NonNull
    public final Spinner spTask4;

    @NonNull
    public final Spinner spTask5;

    @NonNull
    public final Spinner spTask6;

    @NonNull
    public final Spinner spTask7;

    @NonNull
    public final Spinner spTask8;

    @NonNull
    public final Spinner spTask9;

  /**
   * Parameters follow ASCII order of the names, so the spinners arrive as spTask1, spTask10
   * through spTask19, spTask2, spTask20 through spTask24, then spTask3 through spTask9.
   * ATimeMasterBindingImpl has to pass its slots in this same order. A mistake compiles silently
   * because every argument is a Spinner.
   */
  public ATimeMasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llsubmit, LinearLayout llvideo, Spinner spTask1, Spinner spTask10,
      Spinner spTask11, Spinner spTask12, Spinner spTask13, Spinner spTask14, Spinner spTask15,
      Spinner spTask16, Spinner spTask17, Spinner spTask18, Spinner spTask19, Spinner spTask2,
      Spinner spTask20, Spinner spTask21, Spinner spTask22, Spinner spTask23, Spinner spTask24,
      Spinner spTask3, Spinner spTask4, Spinner spTask5, Spinner spTask6, Spinner spTask7,
      Spinner spTask8, Spinner spTask9) {
    // Hands the binding component, root and observed-field count to ViewDataBinding before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llsubmit = llsubmit;
    this.llvideo = llvideo;
    this.spTask1 = spTask1;
    this.spTask10 = spTask10;
    this.spTask11 = spTask11;
    this.spTask12 = spTask12;
    this.spTask13 = spTask13;
    this.spTask14 = spTask14;
    this.spTask15 = spTask15;
    this.spTask16 = spTask16;
    this.spTask17 = spTask17;
    this.spTask18 = spTask18;
    this.spTask19 = spTask19;
    this.spTask2 = spTask2;
    this.spTask20 = spTask20;
    this.spTask21 = spTask21;
    this.spTask22 = spTask22;
    this.spTask23 = spTask23;
    this.spTask24 = spTask24;
    this.spTask3 = spTask3;
    this.spTask4 = spTask4;
    this.spTask5 = spTask5;
    this.spTask6 = spTask6;
    this.spTask7 = spTask7;
    this.spTask8 = spTask8;
    this.spTask9 = spTask9;
  }
}
