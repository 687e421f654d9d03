/*
 * Computes the gamma function, its logarithm and the regularized incomplete gamma functions P and
 * Q in double precision. Small arguments are moved by recurrence into the narrow range around 1
 * where the rational approximations in logGamma1p apply. Larger ones use a Lanczos sum over
 * lanczosCoefficients, and negative ones in gamma use reflection. regularizedGammaP and
 * regularizedGammaQ hand off to each other across x = a + 1, with a power series below that line
 * and a continued fraction above it.
 */
package gamma;

import org.apache.commons.math3.exception.MaxCountExceededException;
import org.apache.commons.math3.exception.NumberIsTooLargeException;
import org.apache.commons.math3.exception.NumberIsTooSmallException;
import org.apache.commons.math3.util.ContinuedFraction;
import org.apache.commons.math3.util.FastMath;

public class GammaFunctions {
    public static final double[] lanczosCoefficients;
    /**
     * Half the natural log of 2π, a constant term of the log-form Lanczos formula in logGamma.
     */
    public static final double halfLogTwoPi = (
            FastMath.log(6.283185307179586d) * 0.5);

    // Lanczos approximation coefficients
    static {
        double[] coeffs = new double[15];
        coeffs[0] = 0.9999999999999971;
        coeffs[1] = 57.15623566586292;
        coeffs[2] = -59.59796035547549;
        coeffs[3] = 14.136097974741746;
        coeffs[4] = -0.4919138160976202;
        coeffs[5] = 3.399464998481189E-5;
        coeffs[6] = 4.652362892704858E-5;
        coeffs[7] = -9.837447530487956E-5;
        coeffs[8] = 1.580887032249125E-4;
        coeffs[9] = -2.1026444172410488E-4;
        coeffs[10] = 2.1743961811521265E-4;
        coeffs[11] = -1.643181065367639E-4;
        coeffs[12] = 8.441822398385275E-5;
        coeffs[13] = -2.6190838401581408E-5;
        coeffs[14] = 3.6899182659531625E-6;
        lanczosCoefficients = coeffs;
    }

    /**
     * Zero and the negative integers return NaN. Both small-argument branches use logGamma1p(t) +
     * 1 as 1/Γ(1 + t). Example for 4.5: x steps to 3.5, then 2.5, so prod = 3.5 * 2.5 = 8.75 and
     * the result is 8.75 * Γ(2.5). For -1.5: prod2 = -1.5 * -0.5 = 0.75 and the result is Γ(0.5) /
     * 0.75.
     */
    public static double gamma(double x) {
        if (x == FastMath.rint(x) && x <= 0.0d) {
            return Double.NaN;
        }
        double absX = FastMath.abs(x);
        double g;
        if (absX <= 20.0d) {
            if (x >= 1.0d) {
                double prod = 1.0d;
                while (x > 2.5d) {
                    x -= 1.0d;
                    prod *= x;
                }
                return prod / (logGamma1p(x - 1.0d) + 1.0d);
            }
            double prod2 = x;
            while (x < -0.5d) {
                x += 1.0d;
                prod2 *= x;
            }
            return 1.0d / ((logGamma1p(x) + 1.0d) * prod2);
        }
        // Beyond 20 in absolute value, the Lanczos approximation is evaluated at |x|. For negative
        // x, the reflection Γ(x) = -π / (x sin(πx) Γ(-x)) converts it.
        double y = (absX + 4.7421875d) + 0.5d;
        g = ((((2.5066282746310007d / absX) * FastMath.pow(y, 0.5d + absX)) * FastMath.exp(-y)) * lanczosSum(absX));
        if (x > 0.0d) {
            return g;
        }
        return -3.141592653589793d / ((x * FastMath.sin(3.141592653589793d * x)) * g);
    }

    /**
     * Accepts only -0.5 to 1.5 and throws outside that range. Above 0.5 the argument is shifted
     * down by 1, so the two rational approximations only see x2 between -0.5 and 0.5. The sign of
     * x2 picks the approximation, and the final scaling by x undoes the shift.
     */
    public static double logGamma1p(double x) {
        double ret;
        if (x < -0.5d) {
            throw new NumberIsTooSmallException(Double.valueOf(x), Double.valueOf(-0.5d), true);
        } else if (x > 1.5d) {
            throw new NumberIsTooLargeException(Double.valueOf(x), Double.valueOf(1.5d), true);
        } else {
            double x2;
            if (x <= 0.5d) {
                x2 = x;
            } else {
                x2 = (x - 0.5d) - 0.5d;
            }
            double ret2;
            if (x2 < 0.0d) {
                ret2 = ((((((((((((((6.247308301164655e-09 * x2 + 6.116095104481416e-09)
                        / ((((((((1.9575583661463974e-10 * x2 + -6.077618957228252e-08) * x2 + 9.926418406727737e-07) * x2
                        + -6.4304548177935305e-06) * x2 + -8.514194324403149e-06) * x2 + 0.0004939449793824468) * x2
                        + 0.026620534842894922) * x2 + 0.203610414066807) * x2 + 1.0) * x2 + -2.056338416977607e-07) * x2
                        + 1.133027231981696e-06) * x2 + -1.2504934821426706e-06) * x2 + -2.013485478078824e-05) * x2
                        + 0.0001280502823881162) * x2 + -0.00021524167411495098) * x2 + -0.0011651675918590652) * x2
                        + 0.0072189432466631) * x2 + -0.009621971527876973) * x2 + -0.04219773455554433) * x2
                        + 0.16653861138229148) * x2 + -0.04200263503409524) * x2 + -0.6558780715202539) * x2
                        + -0.42278433509846713;
                if (x > 0.5d) {
                    ret = x2 * ret2 / x;
                } else {
                    ret = x * (ret2 + 0.5d + 0.5d);
                }
            } else {
                double ret3 = (((((((((((((((((((4.343529937408594e-15 * x2 + -1.2494415722763663e-13) * x2
                        + 1.5728330277104463e-12) * x2 + 4.686843322948848e-11) * x2 + 6.820161668496171e-10) * x2
                        + 6.8716741130671986e-09) * x2 + 6.116095104481416e-09) / ((((0.00026923694661863613 * x2
                        + 0.004956830093825887) * x2 + 0.054642130860422966) * x2 + 0.3056961078365221) * x2 + 1.0) * x2
                        + -2.056338416977607e-07) * x2 + 1.133027231981696e-06) * x2 + -1.2504934821426706e-06) * x2
                        + -2.013485478078824e-05) * x2 + 0.0001280502823881162) * x2 + -0.00021524167411495098) * x2
                        + -0.0011651675918590652) * x2 + 0.0072189432466631) * x2 + -0.009621971527876973) * x2
                        + -0.04219773455554433) * x2 + 0.16653861138229148) * x2 + -0.04200263503409524) * x2
                        + -0.6558780715202539) * x2 + 0.5772156649015329;
                if (x > 0.5d) {
                    ret = x2 / x * (ret3 - 0.5d - 0.5d);
                } else {
                    ret = x * ret3;
                }
            }
            return ret;
        }
    }

    /**
     * Adds lanczosCoefficients[i] / (x + i) for i from 14 down to 1, then adds coefficient 0.
     */
    public static double lanczosSum(double x) {
        double ret = 0.0d;
        for (int i = lanczosCoefficients.length - 1; i > 0; i--) {
            ret += lanczosCoefficients[i] / (((double) i) + x);
        }
        return ret + lanczosCoefficients[0];
    }

    /**
     * Returns NaN for NaN, zero or negative x. Up to 8, the argument is reduced into the range of
     * reciprocalLogGamma1p. Example for 6.2: n = floor(4.7) = 4 and prod = 5.2 * 4.2 * 3.2 * 2.2;
     * the result is reciprocalLogGamma1p(1.2), which is log Γ(2.2), plus log(prod). Above 8, the
     * Lanczos formula is evaluated in log form.
     */
    public static double logGamma(double x) {
        if (Double.isNaN(x) || x <= 0.0d) {
            return Double.NaN;
        }
        if (x < 0.5d) {
            // Uses log Γ(x) = log Γ(1 + x) - log x to keep the argument within the range of
            // reciprocalLogGamma1p.
            return reciprocalLogGamma1p(x) - FastMath.log(x);
        }
        if (x <= 2.5d) {
            return reciprocalLogGamma1p((x - 0.5d) - 0.5d);
        }
        if (x <= 8.0d) {
            int n = (int) FastMath.floor(x - 1.5d);
            double prod = 1.0d;
            for (int i = 1; i <= n; i++) {
                prod *= x - ((double) i);
            }
            return reciprocalLogGamma1p(x - ((double) (n + 1))) + FastMath.log(prod);
        }
        double sum = lanczosSum(x);
        double tmp = (x + 4.7421875d) + 0.5d;
        return (((x + 0.5d) * FastMath.log(tmp)) - tmp) + halfLogTwoPi + FastMath.log(sum / x);
    }

    /**
     * Returns -log(1 + logGamma1p(x)), which is log Γ(1 + x) given how gamma uses logGamma1p. It
     * has the same -0.5 to 1.5 range and throws outside it.
     */
    public static double reciprocalLogGamma1p(double x) throws NumberIsTooSmallException, NumberIsTooLargeException {
        if (x < -0.5d) {
            throw new NumberIsTooSmallException(Double.valueOf(x), Double.valueOf(-0.5d), true);
        } else if (x <= 1.5d) {
            return -FastMath.log1p(logGamma1p(x));
        } else {
            throw new NumberIsTooLargeException(Double.valueOf(x), Double.valueOf(1.5d), true);
        }
    }

    /**
     * Uses a tolerance of 1e-14 and Integer.MAX_VALUE as the iteration limit.
     */
    public static double regularizedGammaP(double a, double x) {
        return regularizedGammaP(a, x, 1.0E-14d, Integer.MAX_VALUE);
    }

    public static double regularizedGammaP(double a, double x, double epsilon, int maxIterations) {
        if (Double.isNaN(a) || Double.isNaN(x) || a <= 0.0d || x < 0.0d) {
            return Double.NaN;
        }
        if (x == 0.0d) {
            return 0.0d;
        }
        // From a + 1 upward, the complement is taken from the continued fraction in
        // regularizedGammaQ. That method sends x < a + 1 back here, so the two never call each
        // other in a loop.
        if (x >= a + 1.0d) {
            return 1.0d - regularizedGammaQ(a, x, epsilon, maxIterations);
        }
        double n = 0.0d;
        double an = 1.0d / a;
        double sum = an;
        // series expansion, summed until the terms become negligible
        while (FastMath.abs(an / sum) > epsilon && n < ((double) maxIterations) && sum < Double.POSITIVE_INFINITY) {
            n += 1.0d;
            an *= x / (a + n);
            sum += an;
        }
        // Reaching maxIterations throws instead of returning a partial sum. An infinite sum
        // returns 1; otherwise the sum is scaled by exp(-x + a log x - log Γ(a)).
        if (n < ((double) maxIterations)) {
            return Double.isInfinite(sum) ? 1.0d : FastMath.exp(((-x) + (FastMath.log(x) * a)) - logGamma(a)) * sum;
        } else {
            throw new MaxCountExceededException(Integer.valueOf(maxIterations));
        }
    }

    public static double regularizedGammaQ(final double a, double x, double epsilon, int maxIterations) {
        if (Double.isNaN(a) || Double.isNaN(x) || a <= 0.0d || x < 0.0d) {
            return Double.NaN;
        }
        if (x == 0.0d) {
            return 1.0d;
        }
        if (x < 1.0d + a) {
            return 1.0d - regularizedGammaP(a, x, epsilon, maxIterations);
        }
        // continued fraction expansion
        return FastMath.exp(((-x) + (FastMath.log(x) * a)) - logGamma(a)) * (1.0d / new ContinuedFraction() {
            @Override
            public double getA(int n, double x) {
                // The continued-fraction terms are a_n = 2n + 1 - a + x and b_n = n(a - n). Their
                // evaluated value is inverted and scaled by the same exp(-x + a log x - log Γ(a))
                // factor as in P.
                return (2.0d * ((double) n)) + 1.0d - a + x;
            }

            @Override
            public double getB(int n, double x) {
                return ((double) n) * (a - ((double) n));
            }
        }.evaluate(x, epsilon, maxIterations));
    }
}
