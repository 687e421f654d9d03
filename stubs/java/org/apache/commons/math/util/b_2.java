// Stand-in for a shrunk name in Commons Math 2.2 (its FastMath helpers) that the in-tree solver
// copy calls: abs, max and min.
package org.apache.commons.math.util;

public final class b_2 {
    public static double a(double x) {
        return Math.abs(x);
    }

    public static double A(double x, double y) {
        return Math.max(x, y);
    }

    public static double C(double x, double y) {
        return Math.min(x, y);
    }
}
