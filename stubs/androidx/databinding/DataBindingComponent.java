// Stand-in for the data binding library's DataBindingComponent: the empty marker interface bindings receive.
package androidx.databinding;

/**
 * Carries binding adapters in the real library; this app has none, so it is only passed along.
 */
public interface DataBindingComponent {
}
