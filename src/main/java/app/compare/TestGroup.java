/*
 * A named TestElement holding child elements in a Vector, so groups can nest other groups;
 * toString shows the name, falling back to Object's default when null.
 */
package app.compare;

import java.util.Vector;

public class  TestGroup implements TestElement {

    public Vector<TestElement> tests = new Vector<>(10);
    public String name;

    public TestGroup(String name) {
        setName(name);
    }

    public void addTest(TestElement test) {
        tests.add(test);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        if(getName() != null)
            return getName();
        return super.toString();
    }
}
