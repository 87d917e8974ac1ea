// Precondition helper stand-in: x9.E0 fails with the given message where a required value is null.
package h.i.b.c.i.h;

public final class x9 {
    private x9() {
    }

    public static <T> T E0(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
