package androidx.databinding;

/**
 * Supplies instances of binding adapter classes. Every binding adapter of this app is a static
 * function, so no instance is needed and the interface is empty.
 */
public interface DataBindingComponent {
}
