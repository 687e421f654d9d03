/*
 * Default solver factory: each call to createSolver returns a new BrentSolver.
 */
package app.solver;

public class DefaultSolverFactory extends SolverFactory {
    @Override
    public UnivariateSolver createSolver() {
        return this.createBrentSolver();
    }

    public UnivariateSolver createBrentSolver() {
        return new BrentSolver();
    }
}
