// Billing stand-in: the billing library's own immutable list; p is an iterator over the empty list.
package h.i.b.c.i.n;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

public abstract class s_2<E> extends AbstractList<E> {
    public static final h_2 p = new h_2<>(Collections.emptyList());

    public static <E> s_2<E> v(Collection<? extends E> items) {
        return new b<>(items.toArray());
    }

    @Override
    public q_2<E> iterator() {
        return new h_2<>(this);
    }
}
