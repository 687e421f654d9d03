/*
 * Static helpers for root finding. bracket widens an interval around a starting point until the
 * function changes sign, and solve runs a solver from a shared factory over a given interval. The
 * factory sits in the nested SolverHolder class, so it is created when that class is first used
 * and then reused by every solve call, while each call still gets a new solver.
 */
package app.solver;

import math.function.UnivariateFunction;

import org.apache.commons.math.ConvergenceException;
import org.apache.commons.math.FunctionEvaluationException;
import org.apache.commons.math.MathRuntimeException;
import org.apache.commons.math.exception.NullArgumentException;
import org.apache.commons.math.exception.util.LocalizedFormats;
import org.apache.commons.math.util.FastMath;

public class SolverUtils {
    public static double[] bracket(UnivariateFunction f, double initial, double lowerBound, double upperBound) throws ConvergenceException, FunctionEvaluationException {
        // Integer.MAX_VALUE as the limit means the loop in practice ends only at a sign change or
        // once both ends reach the bounds.
        return bracketWithLimit(f, initial, lowerBound, upperBound, Integer.MAX_VALUE);
    }

    public static double[] bracketWithLimit(UnivariateFunction function, double initial, double lowerBound, double upperBound, int maximumIterations) throws ConvergenceException, FunctionEvaluationException {
        if (function == null) {
            throw new NullArgumentException(LocalizedFormats.FUNCTION);
        } else if (maximumIterations <= 0) {
            throw MathRuntimeException.createIllegalArgumentException(LocalizedFormats.INVALID_MAX_ITERATIONS, new Object[]{maximumIterations});
        } else if (initial < lowerBound || initial > upperBound || lowerBound >= upperBound) {
            throw MathRuntimeException.createIllegalArgumentException(LocalizedFormats.INVALID_BRACKETING_PARAMETERS, new Object[]{lowerBound, initial, upperBound});
        } else {
            double a = initial;
            double b = initial;

            int numIterations = 0;
            double fa;
            double fb;
            double product;
            // widen the interval by one on each side until the function changes sign
            do {
                // Each pass moves both ends one unit outward, clamped to the bounds: initial 5 in
                // [0, 7] gives [4, 6], then [3, 7], and after that only a moves.
                a = FastMath.max(a - 1.0, lowerBound);
                b = FastMath.min(b + 1.0, upperBound);
                fa = function.value(a);
                fb = function.value(b);
                ++numIterations;
                product = fa * fb;
            } while (product > 0.0 && numIterations < maximumIterations && (a > lowerBound || b < upperBound));

            // The loop stops at a sign change or a zero, at the iteration limit, or once both ends
            // sit on the bounds; if the sign is still the same here, no bracket was found.
            if (product > 0.0) {
                throw new ConvergenceException(LocalizedFormats.FAILED_BRACKETING, new Object[]{numIterations, maximumIterations, initial, lowerBound, upperBound, a, b, fa, fb});
            } else {
                // A product of zero also counts as a bracket, so one end may be an exact root.
                return new double[]{a, b};
            }
        }
    }

    public static void checkFunction(UnivariateFunction func) {
        if (func == null) {
            throw new NullArgumentException(LocalizedFormats.FUNCTION);
        }
    }

    public static double solve(UnivariateFunction f, double min, double max, double absoluteAccuracy) throws ConvergenceException, FunctionEvaluationException {
        checkFunction(f);
        // Each call gets a new solver, so the accuracy set here does not carry over between calls.
        UnivariateSolver solver = SolverUtils.SolverHolder.getInstance().createSolver();
        solver.setAbsoluteAccuracy(absoluteAccuracy);
        return solver.solve(f, min, max);
    }

    public static class SolverHolder {
        /**
         * Created on first access to SolverHolder, with the JVM's class initialisation making it
         * happen once.
         */
        public static final SolverFactory factory = SolverFactory.getFactory();

        public static SolverFactory getInstance() {
            return factory;
        }
    }
}
