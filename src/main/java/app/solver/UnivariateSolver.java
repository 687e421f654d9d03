/*
 * Contract for root solvers: find a root of f within [min, max], using the iteration and accuracy
 * settings inherited from ConvergingAlgorithm.
 */
package app.solver;

import math.function.UnivariateFunction;

import org.apache.commons.math.ConvergenceException;
import org.apache.commons.math.ConvergingAlgorithm;
import org.apache.commons.math.FunctionEvaluationException;

public interface UnivariateSolver extends ConvergingAlgorithm {
    @Deprecated
    double solve(UnivariateFunction f, double min, double max) throws ConvergenceException, FunctionEvaluationException;
}
