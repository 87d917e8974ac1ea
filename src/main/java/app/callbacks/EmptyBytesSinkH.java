package app.callbacks;

import k.e.a.d.d_2;

public final class EmptyBytesSinkH implements d_2 {
    public static final EmptyBytesSinkH instance = new EmptyBytesSinkH();
    @Override
    public final void d(Object it) {
        byte[] v = (byte[])it;
    }
}
