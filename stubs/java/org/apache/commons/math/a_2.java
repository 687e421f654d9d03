// Stand-in for a shrunk name in Commons Math 2.2 (a converging algorithm) that the in-tree solver
// copy extends; the served commons-math 2.2 jar has it only under its own name.
package org.apache.commons.math;

public interface a_2 {
    /** Sets the absolute accuracy. */
    void a(double absoluteAccuracy);
}
