/*
 * Holds public final references to the views of a checklist layout: 25 CheckBoxes, two
 * LinearLayouts and two TextViews. Its single constructor passes the binding component, root and
 * local field count to ViewDataBinding, then stores each view in its same-named field. A subclass
 * supplies the views from its own id lookup, and callers reach them through these fields instead
 * of searching the layout by id.
 */
package com.talvaza.pothtms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ATimeTableYesnoBinding extends ViewDataBinding {


    /**
     * The CheckBox fields are declared in alphabetical order, and the constructor takes them in
     * that same order. A subclass must therefore pass the views in this sequence, not in the order
     * they appear in the layout.
     */
    @NonNull
    public final android.widget.CheckBox chkCurd;
    @NonNull
    public final android.widget.CheckBox chkDishonesty;
    @NonNull
    public final android.widget.CheckBox chkDryfruits;
    @NonNull
    public final android.widget.CheckBox chkFruits;
    @NonNull
    public final android.widget.CheckBox chkGame;
    @NonNull
    public final android.widget.CheckBox chkGhee;
    @NonNull
    public final android.widget.CheckBox chkGrain;
    @NonNull
    public final android.widget.CheckBox chkHate;
    @NonNull
    public final android.widget.CheckBox chkHonesty;
    @NonNull
    public final android.widget.CheckBox chkJuice;
    @NonNull
    public final android.widget.CheckBox chkLassi;
    @NonNull
    public final android.widget.CheckBox chkLie;
    @NonNull
    public final android.widget.CheckBox chkMeditation;
    @NonNull
    public final android.widget.CheckBox chkMilk;
    @NonNull
    public final android.widget.CheckBox chkOil;
    @NonNull
    public final android.widget.CheckBox chkPulse;
    @NonNull
    public final android.widget.CheckBox chkRace;
    @NonNull
    public final android.widget.CheckBox chkScc;
    @NonNull
    public final android.widget.CheckBox chkSelfstdy;
    @NonNull
    public final android.widget.CheckBox chkSurya;
    @NonNull
    public final android.widget.CheckBox chkTheif;
    @NonNull
    public final android.widget.CheckBox chkTruth;
    @NonNull
    public final android.widget.CheckBox chkVanasGhee;
    @NonNull
    public final android.widget.CheckBox chkVeg;
    @NonNull
    public final android.widget.CheckBox chkYoga;
    /**
     * The two LinearLayout fields and the two TextView fields follow every CheckBox, both in these
     * declarations and in the constructor parameters.
     */
    @NonNull
    public final android.widget.LinearLayout lldate;
    @NonNull
    public final android.widget.LinearLayout llsubmit;
    @NonNull
    public final android.widget.TextView tvEDate;
    @NonNull
    public final android.widget.TextView tvTotalWork;

    public ATimeTableYesnoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox chkCurd
        , android.widget.CheckBox chkDishonesty
        , android.widget.CheckBox chkDryfruits
        , android.widget.CheckBox chkFruits
        , android.widget.CheckBox chkGame
        , android.widget.CheckBox chkGhee
        , android.widget.CheckBox chkGrain
        , android.widget.CheckBox chkHate
        , android.widget.CheckBox chkHonesty
        , android.widget.CheckBox chkJuice
        , android.widget.CheckBox chkLassi
        , android.widget.CheckBox chkLie
        , android.widget.CheckBox chkMeditation
        , android.widget.CheckBox chkMilk
        , android.widget.CheckBox chkOil
        , android.widget.CheckBox chkPulse
        , android.widget.CheckBox chkRace
        , android.widget.CheckBox chkScc
        , android.widget.CheckBox chkSelfstdy
        , android.widget.CheckBox chkSurya
        , android.widget.CheckBox chkTheif
        , android.widget.CheckBox chkTruth
        , android.widget.CheckBox chkVanasGhee
        , android.widget.CheckBox chkVeg
        , android.widget.CheckBox chkYoga
        , android.widget.LinearLayout lldate
        , android.widget.LinearLayout llsubmit
        , android.widget.TextView tvEDate
        , android.widget.TextView tvTotalWork
    ) {
        // ViewDataBinding receives _localFieldCount, the number of observable fields the binding
        // can track. ATimeTableYesnoBindingImpl passes 0, so it tracks none.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and set only here, so each reference stays fixed for the binding's
        // lifetime.
        this.chkCurd = chkCurd;
        this.chkDishonesty = chkDishonesty;
        this.chkDryfruits = chkDryfruits;
        this.chkFruits = chkFruits;
        this.chkGame = chkGame;
        this.chkGhee = chkGhee;
        this.chkGrain = chkGrain;
        this.chkHate = chkHate;
        this.chkHonesty = chkHonesty;
        this.chkJuice = chkJuice;
        this.chkLassi = chkLassi;
        this.chkLie = chkLie;
        this.chkMeditation = chkMeditation;
        this.chkMilk = chkMilk;
        this.chkOil = chkOil;
        this.chkPulse = chkPulse;
        this.chkRace = chkRace;
        this.chkScc = chkScc;
        this.chkSelfstdy = chkSelfstdy;
        this.chkSurya = chkSurya;
        this.chkTheif = chkTheif;
        this.chkTruth = chkTruth;
        this.chkVanasGhee = chkVanasGhee;
        this.chkVeg = chkVeg;
        this.chkYoga = chkYoga;
        this.lldate = lldate;
        this.llsubmit = llsubmit;
        this.tvEDate = tvEDate;
        this.tvTotalWork = tvTotalWork;
    }

}
