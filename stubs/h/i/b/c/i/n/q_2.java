// Billing stand-in: an iterator that cannot remove (the billing library's own).
package h.i.b.c.i.n;

import java.util.Iterator;

public abstract class q_2<E> implements Iterator<E> {
}
