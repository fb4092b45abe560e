package androidx.databinding;

/**
 * The component interface the data-binding compiler would generate. The app defines no binding
 * adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
