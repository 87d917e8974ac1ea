package app.callbacks;

import k.e.a.d.d_2;

public final class EmptyBytesSinkE implements d_2 {
    public static final EmptyBytesSinkE instance = new EmptyBytesSinkE();
    @Override
    public final void d(Object it) {
        byte[] v = (byte[])it;
    }
}
