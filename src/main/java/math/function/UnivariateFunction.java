package math.function;

/** An interface representing a univariate real function.
 *
 */
public interface UnivariateFunction {
    /** Simple numerical evaluation of the function.
     * @param x the point at which the function is evaluated.
     * @return f(x)
     */
    double value(double x);
}
