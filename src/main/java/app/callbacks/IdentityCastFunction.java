package app.callbacks;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Singleton identity cast function. It returns the input unchanged after casting to {@link Observable}.
 */
public final class IdentityCastFunction implements Function {

    public static final IdentityCastFunction INSTANCE = new IdentityCastFunction();

    @Override
    public Object apply(Object input) {
        // Throws ClassCastException unless the input is an Observable; null passes through unchanged.
        return (Observable) input;
    }
}
