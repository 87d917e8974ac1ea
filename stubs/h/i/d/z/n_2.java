// Cloud database stand-in: the path of a document field, as a query filter names it.
package h.i.d.z;

public final class n_2 {
    final String field;

    private n_2(String field) {
        this.field = field;
    }

    /** The path of the named field. */
    public static n_2 a(String field) {
        return new n_2(field);
    }
}
