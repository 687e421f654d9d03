/*
 * Holds one value and describes it through appendValue, so it renders in Hamcrest's usual value
 * format.
 */
package app.iter;

import org.hamcrest.SelfDescribing;
import org.hamcrest.Description;

public class DescribedValue<T> implements SelfDescribing {

    public T value;

    public DescribedValue(T value) {
        this.value = value;
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(value);
    }
}
