/*
 * Adapts any iterator into one of Hamcrest SelfDescribing items, wrapping each element in a
 * DescribedValue as it is read, while hasNext and remove go straight to the source.
 */
package app.iter;

import java.util.Iterator;

import org.hamcrest.SelfDescribing;

public class DescribedIterator<T> implements Iterator<SelfDescribing> {

    public Iterator<T> source;

    public DescribedIterator(Iterator<T> source) {
        this.source = source;
    }

    @Override
    public SelfDescribing next() {
        return new DescribedValue<T>(source.next());
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public void remove() {
        source.remove();
    }
}
