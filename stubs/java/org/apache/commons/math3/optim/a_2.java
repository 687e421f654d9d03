// Stand-in for a shrunk name in Commons Math 3 (an optimizer base over a result pair) that the
// in-tree optimization copy extends; nothing in it is called.
package org.apache.commons.math3.optim;

public abstract class a_2<PAIR> {
}
