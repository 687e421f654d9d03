// Stand-in for a shrunk name in Commons Math 2.2 (the base of converging algorithms) that the
// in-tree solver copy extends: accuracies and iteration counts under the shrunk field names.
package org.apache.commons.math;

public abstract class b_2 implements a_2 {
    /** Absolute accuracy. */
    protected double a;
    /** Relative accuracy. */
    protected double b = 1.0E-14D;
    /** Maximal iteration count. */
    protected int c;
    /** Iterations done by the last run. */
    protected int g;

    protected b_2(int maximalIterationCount, double absoluteAccuracy) {
        this.c = maximalIterationCount;
        this.a = absoluteAccuracy;
    }

    @Override
    public void a(double absoluteAccuracy) {
        this.a = absoluteAccuracy;
    }
}
