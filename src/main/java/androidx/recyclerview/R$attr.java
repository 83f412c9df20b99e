package androidx.recyclerview;

public final class R$attr {

   /**
    * Resource id of the theme attribute giving the default style for a RecyclerView.
    */
   public static final int recyclerViewStyle = 2130903663;


}
