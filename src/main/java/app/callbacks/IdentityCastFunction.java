package app.callbacks;

import k.e.a.a.i_2;
import k.e.a.d.e_2;

/**
 * Singleton identity cast function. It returns the input unchanged after casting to {@link i_2}.
 */
public final class IdentityCastFunction implements e_2 {

    public static final IdentityCastFunction INSTANCE = new IdentityCastFunction();

    @Override
    public Object d(Object input) {
        // Throws ClassCastException unless the input is an i_2; null passes through unchanged.
        return (i_2) input;
    }
}
