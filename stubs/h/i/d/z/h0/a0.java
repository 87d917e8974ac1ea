// Cloud database stand-in: holds the operators of a field filter.
package h.i.d.z.h0;

public class a0 {
    /** Filter operator. */
    public enum a {
        EQUAL, GREATER_THAN, ARRAY_CONTAINS
    }
}
