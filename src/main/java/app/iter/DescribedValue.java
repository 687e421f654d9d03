package app.iter;

import describing.Describable;
import describing.Description;

/**
 * Adapts a single value to Describable by appending it as a value.
 */
public class DescribedValue<T> implements Describable {

    public T value;

    public DescribedValue(T value) {
        this.value = value;
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(value);
    }
}
