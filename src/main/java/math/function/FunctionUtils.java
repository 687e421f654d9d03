/*
 * Holds helpers for the function interfaces. bindSecond turns a two-argument function into a
 * one-argument one. sample evaluates a one-argument function at evenly spaced points and rejects
 * bad ranges with Commons Math exceptions.
 */
package math.function;

import org.apache.commons.math3.exception.NotStrictlyPositiveException;
import org.apache.commons.math3.exception.NumberIsTooLargeException;
import org.apache.commons.math3.exception.util.LocalizedFormats;

public class FunctionUtils {
    /**
     * The returned function calls function.apply(x, second) on each evaluation, so second is fixed
     * at bind time.
     */
    public static UnivariateFunction bindSecond(final BinaryFunction function, final double second) {
        return new UnivariateFunction() {
            @Override
            public double value(double x) {
                return function.apply(x, second);
            }
        };
    }

    @SuppressWarnings("WeakerAccess")
    public static double[] sample(UnivariateFunction function, double min, double max, int n) throws NumberIsTooLargeException, NotStrictlyPositiveException {
        if (n <= 0) {
            throw new NotStrictlyPositiveException(LocalizedFormats.NOT_POSITIVE_NUMBER_OF_SAMPLES, n);
        }
        if (min >= max) {
            throw new NumberIsTooLargeException(min, max, false);
        }
        double[] output = new double[n];
        // Points start at min and step by (max - min) / n, so max itself is never sampled: min 0,
        // max 1, n 4 gives 0, 0.25, 0.5 and 0.75.
        double step = (max - min) / n;
        for (int i = 0; i < n; i++) {
            output[i] = function.value(min + i * step);
        }
        return output;
    }
}
