/*
 * Abstract source of solvers; getFactory returns a new DefaultSolverFactory on every call.
 */
package app.solver;

public abstract class SolverFactory {
    public abstract UnivariateSolver createSolver();

    public static SolverFactory getFactory() {
        return new DefaultSolverFactory();
    }
}
