package androidx.databinding;

/**
 * Generated in the app by the data binding compiler; empty because no binding adapter is an
 * instance method.
 */
public interface DataBindingComponent {
}
