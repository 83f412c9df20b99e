package androidx.recyclerview;

public final class R$styleable {

   /**
    * These three are set in the static block rather than inline, unlike the indices from 3 upward.
    */
   public static final int RecyclerView_android_clipToPadding;
   public static final int RecyclerView_android_descendantFocusability;
   public static final int RecyclerView_android_orientation;
   public static final int RecyclerView_fastScrollEnabled = 3;
   public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
   public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
   public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
   public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
   public static final int RecyclerView_layoutManager = 8;
   public static final int RecyclerView_reverseLayout = 9;
   public static final int RecyclerView_spanCount = 10;
   public static final int RecyclerView_stackFromEnd = 11;
   public static final int[] RecyclerView;


   static {
      RecyclerView_android_clipToPadding = 1;
      RecyclerView_android_descendantFocusability = 2;
      RecyclerView_android_orientation = 0;
      // Each RecyclerView_* constant is an index into this array, so entry order must match:
      // clipToPadding 1 reads the second entry, layoutManager 8 reads the ninth.
      int[] styleableAttrs = new int[]{16842948, 16842987, 16842993, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903489, 2130903664, 2130903736, 2130903742};
      RecyclerView = styleableAttrs;
   }
}
