package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.a.i_2;
import k.e.a.d.e_2;

public final class UserAddPassthrough implements e_2 {
    public static final UserAddPassthrough instance = new UserAddPassthrough();
    @Override
    public final Object d(Object it) {
        i_2 maxWidth = (i_2) it;
        int maxheight = UserAddActivity.DEFAULT_VALUE;
        return maxWidth;
    }
}
