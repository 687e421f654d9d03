package cj.mobile.jt.core.modle;

import java.util.HashMap;

/** What an ad shows and where it leads, filled from the response. */
public final class AdInfo {
    public int rank;
    public int showType;
    public int type;
    public int materialType;
    public int price;
    public String crid;
    public String creativeId;
    public int formatStyle;
    public String deeplinkUrl;
    public String link;
    public String downloadUrl;
    public HashMap<String, String> extra;
    public HashMap<String, Object> extras;
    public String title;
    public String subtitle;
    public String description;
    public String brandName;
    public String appName;
    public String appDetail;
    public String source;
    public String logoUrl;
    public String iconUrl;
    public String imageUrl;
    public String imgUrl;
    public String coverUrl;
    public String videoUrl;
    public String videoCoverUrl;

    public long getEcpm() {
        return price;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }
}
