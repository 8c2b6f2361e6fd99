package androidx.databinding;

/**
 * The binding component the bindings are given; this app's binding adapters are all static, so it
 * has no members.
 */
public interface DataBindingComponent {
}
