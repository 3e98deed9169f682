package androidx.databinding;

/**
 * The component the data binding compiler generates for an app: it holds the instances of
 * non-static binding adapters. The code has none, so the interface has no getters.
 */
public interface DataBindingComponent {
}
