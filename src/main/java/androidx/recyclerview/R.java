package androidx.recyclerview;

/**
 * The recyclerview library's R: its attr, dimen and styleable classes stand beside this file with fixed numbers.
 */
public final class R {
    private R() {
    }
}
