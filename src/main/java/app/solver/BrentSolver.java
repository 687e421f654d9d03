/*
 * Brent's method root finder. solve first checks that f changes sign over [min, max], or accepts
 * an endpoint whose value is within functionValueAccuracy or exactly zero. It then hands the
 * bracket to runBrent, which keeps a best point upperBound and a bracketing point upperEstimate
 * with opposite signs and chooses interpolation or bisection on each pass. Success is recorded
 * through setRootFound, so root and iteration count can be read after solve returns.
 */
package app.solver;

import math.function.UnivariateFunction;

import org.apache.commons.math.FunctionEvaluationException;
import org.apache.commons.math.MathRuntimeException;
import org.apache.commons.math.MaxIterationsExceededException;
import org.apache.commons.math.exception.util.LocalizedFormats;
import org.apache.commons.math.util.FastMath;

public class BrentSolver extends AbstractSolver {
    @Deprecated
    public BrentSolver() {
        // Allows at most 100 iterations, with 1.0E-6 passed as the default accuracy to
        // ConvergingAlgorithmImpl.
        super(100, 1.0E-6D);
    }

    @Override
    @Deprecated
    public double solve(UnivariateFunction f, double min, double max) throws MaxIterationsExceededException, FunctionEvaluationException {
        // reset clears rootFound from any earlier call, so a call that throws leaves no stale
        // result flagged as found.
        this.reset();
        this.verifyInterval(min, max);
        double yMin = f.value(min);
        double yMax = f.value(max);
        double result;
        // When both ends have the same sign there is no bracket, and only an endpoint already near
        // zero is accepted: with f(min) = 1e-16, which is at most 1e-15, min is returned.
        if (yMin * yMax > 0.0D) {
            if (FastMath.abs(yMin) <= this.functionValueAccuracy) {
                this.setRootFound(min, 0);
                return min;
            } else if (FastMath.abs(yMax) <= this.functionValueAccuracy) {
                this.setRootFound(max, 0);
                return max;
            } else {
                throw MathRuntimeException.createIllegalArgumentException(LocalizedFormats.SAME_SIGN_AT_ENDPOINTS, new Object[]{min, max, yMin, yMax});
            }
        } else if (yMin * yMax < 0.0D) {
            // min doubles as the starting upperEstimate, so the first pass brackets the root
            // between min and max.
            return this.runBrent(f, min, yMin, max, yMax, min, yMin);
        } else {
            // A product of exactly zero means one endpoint is a root: min if yMin is zero,
            // otherwise max.
            result = yMin == 0.0D ? min : max;
            return result;
        }
    }

    /**
     * Each pass evaluates f once. After super.maximalIterationCount passes without meeting a
     * stopping test, it throws MaxIterationsExceededException.
     */
    public final double runBrent(UnivariateFunction f, double lowerBound, double yLow, double upperBound, double yHigh, double upperEstimate, double yEst) throws MaxIterationsExceededException, FunctionEvaluationException {
        // delta and oldDelta hold the last two step sizes; interpolation is allowed only while the
        // step before last was not below tol.
        double oldDelta = upperBound - lowerBound;
        double delta = oldDelta;
        int i = 0;
        while (i < super.maximalIterationCount) {
            // after this block yBest is the value at upperBound and yHigh the value at lowerBound
            double yBest;
            // When the estimate's value is smaller in magnitude the points are swapped, so
            // upperBound always holds the point with the smaller |f|.
            if (FastMath.abs(yEst) < FastMath.abs(yHigh)) {
                lowerBound = upperBound;
                yBest = yEst;
                yEst = yHigh;
                upperBound = upperEstimate;
                upperEstimate = lowerBound;
            } else {
                yBest = yHigh;
                yHigh = yLow;
            }

            // The loop stops once f at the best point is within functionValueAccuracy; i is the
            // number of completed passes.
            if (FastMath.abs(yBest) <= this.functionValueAccuracy) {
                this.setRootFound(upperBound, i);
                return this.root;
            }

            // dx runs from the best point to the other end of the bracket, and half of it is the
            // bisection step.
            double dx = upperEstimate - upperBound;
            // For example, with a relativeAccuracy of 1e-14 and upperBound 100 the relative term
            // is 1e-12, so an absolute accuracy of 1e-6 sets tol to 1e-6.
            double tol = FastMath.max(relativeAccuracy * FastMath.abs(upperBound), getAbsoluteAccuracy());
            if (FastMath.abs(dx) <= tol) {
                this.setRootFound(upperBound, i);
                return this.root;
            }

            double step;
            // Interpolation is tried only if the step before last was at least tol and the best
            // value improved on the previous one.
            if (!(FastMath.abs(oldDelta) < tol)
                    && !(FastMath.abs(yHigh) <= FastMath.abs(yBest))) {
                // secant or inverse quadratic interpolation
                double r3 = yBest / yHigh;
                double p;
                double p1;
                // With only two distinct points a secant step is used; otherwise an inverse
                // quadratic is fitted through three points.
                if (lowerBound == upperEstimate) {
                    p = dx * r3;
                    p1 = 1.0D - r3;
                } else {
                    double r1 = yHigh / yEst;
                    double r2 = yBest / yEst;
                    double r2Minus1 = r2 - 1.0D;
                    p1 = (r1 - 1.0D) * r2Minus1 * (r3 - 1.0D);
                    p = (dx * r1 * (r1 - r2) - (upperBound - lowerBound) * r2Minus1) * r3;
                }
                // The signs are normalised so p ends non-negative and the direction sits in p1,
                // which makes p / p1 point the right way.
                if (p > 0.0D) {
                    p1 = -p1;
                } else {
                    p = -p;
                }
                // The interpolated step is kept only if it stays within three quarters of dx and
                // is under half the step before last.
                if (!(2.0D * p >= 1.5D * dx * p1 - FastMath.abs(tol * p1))
                        && !(p >= FastMath.abs(oldDelta * 0.5D * p1))) {
                    step = p / p1;
                } else {
                    // interpolation rejected, fall back to bisection
                    delta = dx * 0.5D;
                    step = delta;
                }
            } else {
                delta = dx * 0.5D;
                step = delta;
            }

            // never step by less than the tolerance
            double newX;
            if (FastMath.abs(step) > tol) {
                newX = upperBound + step;
            } else if (dx > 0.0D) {
                newX = tol * 0.5D + upperBound;
            } else if (dx <= 0.0D) {
                newX = upperBound - tol * 0.5D;
            } else {
                newX = upperBound;
            }

            yHigh = f.value(newX);
            // Signs are compared as positive or not, so a value of zero counts with the negative
            // values.
            int newSign = yHigh > 0.0D ? 1 : 0;
            int estSign;
            if (yEst > 0.0D) {
                estSign = 1;
            } else {
                estSign = 0;
            }
            // keep the root bracketed between the new point and upperEstimate
            if (newSign == estSign) {
                // The new point shares the estimate's sign, so the old best point becomes the
                // bracketing end, and the step history restarts from the actual move.
                yEst = yBest;
                step = newX - upperBound;
                delta = step;
                upperEstimate = upperBound;
            }

            i++;
            // The history shifts: the old best point becomes lowerBound with value yLow, and the
            // new point becomes upperBound with value yHigh.
            oldDelta = delta;
            delta = step;
            yLow = yBest;
            lowerBound = upperBound;
            upperBound = newX;
        }

        // Thrown when no stopping test was met within maximalIterationCount passes.
        throw new MaxIterationsExceededException(super.maximalIterationCount);
    }
}
