package app.callbacks;

import k.e.a.d.d_2;

public final class EmptyBytesSinkD implements d_2 {
    public static final EmptyBytesSinkD instance = new EmptyBytesSinkD();
    @Override
    public final void d(Object it) {
        byte[] v = (byte[])it;
    }
}
