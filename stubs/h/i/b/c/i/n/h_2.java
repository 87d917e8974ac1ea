// Billing stand-in: an iterator that walks an immutable list by index (the billing library's own).
package h.i.b.c.i.n;

import java.util.List;
import java.util.NoSuchElementException;

public class h_2<E> extends q_2<E> {
    private final List<E> list;
    private int index;

    h_2(List<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
