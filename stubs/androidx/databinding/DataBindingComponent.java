/* Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding): a marker type. */
package androidx.databinding;

public interface DataBindingComponent {
}
