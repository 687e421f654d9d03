/*
 * A TestElement implementation with no members of its own.
 */
package app.compare;

public class NullTest implements TestElement {
}
