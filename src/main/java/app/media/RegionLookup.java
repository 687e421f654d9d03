/*
 * Looks up a region by its code by scanning the regions XML resource. The code TEST has a built-in
 * entry that skips the file.
 */
package app.media;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.model.RegionItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RegionLookup {
    public static RegionItem getChinaRegion() {
        return findRegionByCode("CN");
    }

    public static RegionItem getUsRegion() {
        return findRegionByCode("US");
    }

    public static RegionItem getGermanyRegion() {
        return findRegionByCode("DE");
    }

    /**
     * Each region element with at least three attributes overwrites the same RegionItem through
     * setData. The scan stops at the first element whose key equals code, so region then holds
     * that entry. Only the first three attributes are read, by position.
     */
    public static RegionItem findRegionByCode(String code) {
        if ("TEST".equals(code)) {
            return new RegionItem("TEST", 3, "测试服务");
        }

        XmlResourceParser parser = App.getInstance().getResources().getXml(R.xml.regions);
        RegionItem region = new RegionItem();
        Map<String, String> map = new HashMap<>();
        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();

                    if ("region".equals(tagName)) {
                        int attributeCount = parser.getAttributeCount();
                        if (attributeCount >= 3) {
                            // The map is cleared and reused for each element.
                            map.clear();
                            map.put(parser.getAttributeName(0), parser.getAttributeValue(0));
                            map.put(parser.getAttributeName(1), parser.getAttributeValue(1));
                            map.put(parser.getAttributeName(2), parser.getAttributeValue(2));

                            region.setData(map);

                            if (code.equals(region.getKey())) {
                                break;
                            }
                        }
                    }
                }
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        // An empty key means no usable entry was read, so null is returned.
        if (TextUtils.isEmpty(region.getKey())) region = null;

        parser.close();
        return region;
    }
}
