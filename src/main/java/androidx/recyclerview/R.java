package androidx.recyclerview;

/**
 * The recyclerview library's R, with fixed numbers.
 */
public final class R {
    private R() {
    }

    public static final class attr {

        /**
         * Resource id of the theme attribute giving the default style for a RecyclerView.
         */
        public static final int recyclerViewStyle = 2130903663;
    }

    public static final class dimen {

        /**
         * Dimension resource ids for fast scroll sizing; values live in resources, not here.
         */
        public static final int fastscroll_default_thickness = 2131099790;
        public static final int fastscroll_margin = 2131099791;
        public static final int fastscroll_minimum_range = 2131099792;
    }

    public static final class styleable {
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        // Each RecyclerView_* constant is an index into this array, so entry order must match:
        // clipToPadding 1 reads the second entry, layoutManager 8 reads the ninth.
        public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903489, 2130903664, 2130903736, 2130903742};
    }
}
