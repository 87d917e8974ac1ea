// Stand-in for the databinding runtime's DataBindingComponent: the (empty) component the generated bindings pass on.
package androidx.databinding;

public interface DataBindingComponent {
}
