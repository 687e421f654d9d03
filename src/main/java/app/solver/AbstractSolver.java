/*
 * Shared state and checks for root solvers built on ConvergingAlgorithmImpl: the last root,
 * whether one was found, and accuracy thresholds. A solve is expected to call reset first, then
 * verifyInterval on its bounds, then setRootFound on success to record the root and iteration
 * count.
 */
package app.solver;

import org.apache.commons.math.ConvergingAlgorithmImpl;
import org.apache.commons.math.MathRuntimeException;
import org.apache.commons.math.exception.util.LocalizedFormats;

@Deprecated
public abstract class AbstractSolver extends ConvergingAlgorithmImpl implements UnivariateSolver {
    public double root;
    public boolean rootFound = false;
    public double absoluteAccuracy = 1.0E-15D;
    public double functionValueAccuracy = 1.0E-15D;

    public AbstractSolver(int j, double v) {
        super(j, v);
    }

    public final void reset() {
        iterationCount = 0;
        this.rootFound = false;
    }

    /**
     * Holds the root and the iteration number that BrentSolver passes.
     */
    public final void setRootFound(double root, int iterations) {
        this.root = root;
        iterationCount = iterations;
        this.rootFound = true;
    }

    public void verifyInterval(double lower, double upper) {
        // Equal bounds also fail, so an interval of zero width is rejected.
        if (lower >= upper) {
            throw MathRuntimeException.createIllegalArgumentException(LocalizedFormats.ENDPOINTS_NOT_AN_INTERVAL, new Object[]{lower, upper});
        }
    }
}
