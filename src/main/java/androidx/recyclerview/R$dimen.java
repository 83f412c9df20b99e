package androidx.recyclerview;

public final class R$dimen {


   /**
    * Dimension resource ids for fast scroll sizing; values live in resources, not here.
    */
   public static final int fastscroll_default_thickness = 2131099790;
   public static final int fastscroll_margin = 2131099791;
   public static final int fastscroll_minimum_range = 2131099792;


}
