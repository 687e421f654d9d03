/*
 * Abstract subclass of a_2 typed by PointValuePair, adding no members.
 */
package optimization;

import org.apache.commons.math3.optim.PointValuePair;

public abstract class PointValueOptimizer extends org.apache.commons.math3.optim.a_2<PointValuePair> {
}
