/*
 * Mutable list of media URL pairs plus a cursor, which starts at -1, before the first valid index
 * 0.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public class DownloadPlan {
    public List<MediaUrls> items = new ArrayList<>();
    public int currentIndex = -1;
}
