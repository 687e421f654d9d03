/*
 * Flattens nested Object arrays depth-first into one array, preserving element order; a null input
 * yields an empty array.
 */
package app.arrays;

import java.util.ArrayList;
import java.util.List;

public class ArrayFlattener {
    public static Object[] flatten(Object[] array) {
        List<Object> result = new ArrayList<Object>();
        if (array == null) return result.toArray();

        for (Object o : array) {
            // Any reference-type array matches, so a nested String[] is flattened too.
            if (o instanceof Object[]) {// 递归调用
                Object[] tempArr = flatten(((Object[])o));
                for (Object o1 : tempArr) {
                    result.add( o1 );
                }

            } else {
                result.add(o);
            }
        }


        return result.toArray();
    }

}
