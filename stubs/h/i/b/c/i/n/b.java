// Billing stand-in: an immutable list held in an array (the billing library's own); q is the empty one.
package h.i.b.c.i.n;

public class b<E> extends s_2<E> {
    public static final b q = new b<>(new Object[0]);
    private final Object[] items;

    b(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
