/*
 * Plain holder of a count and a list of MediaGroupVo groups, with a toString for debugging. num is
 * set on its own and is not derived from the size of group.
 */
package app.data;

import com.renvovio.wxdoorbell.model.MediaGroupVo;

import java.util.ArrayList;

public class LocalDatabaseModel {
    public int num;
    public ArrayList<MediaGroupVo> group;

    @Override
    public String toString() {
        return "LocalDatabaseModel{" +
                "num=" + num +
                ", group=" + group +
                '}';
    }
}
