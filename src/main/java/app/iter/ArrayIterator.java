/*
 * Iterates over any Java array, primitive ones included, through reflection, boxing each element
 * into an Object in index order; removal is refused.
 */
package app.iter;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator implements Iterator<Object> {

    public final Object array;

    public int index = 0;

    public ArrayIterator(Object array) {
        // A non-array is rejected here, and a null argument fails on getClass with
        // NullPointerException.
        if(!array.getClass().isArray()) throw new IllegalArgumentException("not an array");

        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        return Array.get(array, index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
