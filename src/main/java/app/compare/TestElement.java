package app.compare;

/** A test or a group of tests. */
public interface TestElement {
}
