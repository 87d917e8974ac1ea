/*
 * Returns the Observable it receives unchanged, so as a mapping step it passes each stream through
 * as is. Reading UserAddActivity.DEFAULT_VALUE does not affect the result. A non-Observable
 * argument throws ClassCastException.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class UserAddPassthrough implements Function {
    public static final UserAddPassthrough instance = new UserAddPassthrough();
    @Override
    public final Object apply(Object it) {
        Observable maxWidth = (Observable) it;
        int maxheight = UserAddActivity.DEFAULT_VALUE;
        return maxWidth;
    }
}
