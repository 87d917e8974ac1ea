package app.callbacks;

import k.e.a.d.d_2;

public final class EmptyBytesSinkL implements d_2 {
    public static final EmptyBytesSinkL instance = new EmptyBytesSinkL();
    @Override
    public final void d(Object it) {
        byte[] v = (byte[])it;
    }
}
