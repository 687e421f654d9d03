package math.function;

/** An interface representing a binary function.
 *
 */
public interface BinaryFunction {
    /** Simple numerical evaluation of the function.
     * @param x first argument of the function.
     * @param y second argument of the function.
     * @return f(x,y)
     */
    double apply(double x, double y);
}
