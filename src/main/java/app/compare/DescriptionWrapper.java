/*
 * Adapts a JUnit Description to the TestElement type so it can be added to a TestGroup; toString
 * delegates to the description.
 */
package app.compare;

import org.junit.runner.Description;

public class DescriptionWrapper implements TestElement {

    public final Description description;
    public DescriptionWrapper(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return getDescription().toString();
    }
}
