package app.callbacks;

import k.e.a.d.d_2;

public final class EmptyBytesSinkA implements d_2 {
    public static final EmptyBytesSinkA instance = new EmptyBytesSinkA();
    @Override
    public final void d(Object it) {
        byte[] v = (byte[]) it;
    }
}
