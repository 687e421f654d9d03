/*
 * Turns Chinese region names into localized display strings and pulls target and current regions
 * out of regional restriction error messages. getProvinceName trims its input, looks it up in a
 * static name-to-resource map and resolves the hit through AppContext; blank or unknown names give
 * an empty string. parseRestriction strips the restriction prefix, splits the rest on commas and
 * fills a RestrictionInfo, while any other message keeps only its original text. The two methods
 * do not call each other.
 */
package notify;

import com.renvovio.libpush.R;

import java.util.HashMap;
import java.util.Map;

import resources.AppContext;

/**
 * 地区映射工具类
 * 用于将中文地区名转换为本地化的地区名称
 * 并解析地域限制消息
 */
public class RegionMapping {

    /**
     * 中国省、直辖市、自治区名称到字符串资源 ID 的映射
     * 包括特别行政区和特殊地区
     */
    public static final Map<String, Integer> provinceResIds = new HashMap<String,Integer>(){{
        // Keys are full official names, so a short form such as the name without its 省 suffix
        // finds no entry. The map is a plain HashMap filled by an instance initializer, so its
        // entries can still be changed at runtime.
        put("四川省", R.string.NewUILanguage325);
        put("陕西省", R.string.NewUILanguage326);
        put("河南省", R.string.NewUILanguage327);
        put("广西壮族自治区", R.string.NewUILanguage328);
        put("西藏自治区", R.string.NewUILanguage329);
        put("海南省", R.string.NewUILanguage330);
        put("浙江省", R.string.NewUILanguage331);
        put("山西省", R.string.NewUILanguage332);
        put("广东省", R.string.NewUILanguage333);
        put("新疆维吾尔自治区", R.string.NewUILanguage334);
        put("云南省", R.string.NewUILanguage335);
        put("贵州省", R.string.NewUILanguage336);
        put("重庆市", R.string.NewUILanguage337);
        put("天津市", R.string.NewUILanguage338);
        put("辽宁省", R.string.NewUILanguage339);
        put("澳门特别行政区", R.string.NewUILanguage340);
        put("宁夏回族自治区", R.string.NewUILanguage341);
        put("上海市", R.string.NewUILanguage342);
        put("台湾省", R.string.NewUILanguage343);
        put("河北省", R.string.NewUILanguage344);
        put("青海省", R.string.NewUILanguage345);
        put("湖南省", R.string.NewUILanguage346);
        put("内蒙古自治区", R.string.NewUILanguage347);
        put("江苏省", R.string.NewUILanguage348);
        put("山东省", R.string.NewUILanguage349);
        put("安徽省", R.string.NewUILanguage350);
        put("黑龙江省", R.string.NewUILanguage351);
        put("福建省", R.string.NewUILanguage352);
        put("甘肃省", R.string.NewUILanguage353);
        put("湖北省", R.string.NewUILanguage354);
        put("香港特别行政区", R.string.NewUILanguage355);
        put("吉林省", R.string.NewUILanguage356);
        put("江西省", R.string.NewUILanguage357);
        put("北京市", R.string.NewUILanguage358);
        // This entry is found only when the caller passes this exact word; getProvinceName never
        // falls back to it for unknown names.
        put("其他", R.string.NewUILanguage359);
    }};

    /**
     * 根据中文地区名获取本地化的地区名称
     * @param pinyinRegion 中文地区名
     * @return 本地化的地区名称，如果找不到则返回空字符串
     */
    public static String getProvinceName(String pinyinRegion) {
        if (pinyinRegion == null || pinyinRegion.isEmpty()) {
            return "";
        }

        // 尝试直接匹配
        Integer chinese = provinceResIds.get(pinyinRegion.trim());
        // The key is trimmed first, so " 北京市 " matches. The emptiness check above runs on the
        // untrimmed value, so a whitespace-only name still reaches the lookup, misses, and returns
        // "".
        if (chinese != null) {
            return AppContext.getString(chinese);
        }

        // 返回默认值
        return "";
    }
/**
     * 解析地域限制消息
     * 支持格式：regional restriction: target:xxx, current:xxx
     * @param errorMsg 错误消息
     * @return RestrictionInfo 对象，包含解析后的目标地区和当前地区信息
     */
    public static RestrictionInfo parseRestriction(String errorMsg) {
        // A null message yields a RestrictionInfo whose fullMessage is null and whose regions are
        // empty.
        if (errorMsg == null || errorMsg.isEmpty()) {
            return new RestrictionInfo(errorMsg, "", "");
        }

        // 匹配格式: regional restriction: target:xxx, current:xxx
        if (errorMsg.contains("regional restriction:")) {
            // The prefix may sit anywhere in the message, and text before it stays in content. For
            // "regional restriction: target:广东省, current:北京市" the content is "target:广东省,
            // current:北京市", which splits into a target of 广东省 and a current of 北京市.
            String content = errorMsg.replace("regional restriction:", "").trim();
            // A comma inside a region value splits it. Parts starting with neither key are
            // ignored, and if a key appears twice the later part wins because the loop overwrites.
            String[] parts = content.split(",");

            String targetRegion = "";
            String currentRegion = "";

            for (String part : parts) {
                part = part.trim();
                if (part.startsWith("target:")) {
                    // Every "target:" in the part is removed, not only the leading one.
                    targetRegion = part.replace("target:", "").trim();
                } else if (part.startsWith("current:")) {
                    currentRegion = part.replace("current:", "").trim();
                }
            }

            return new RestrictionInfo(errorMsg, targetRegion, currentRegion);
        }

        // 如果不是地域限制格式，只保留原始消息
        return new RestrictionInfo(errorMsg, "", "");
    }

    /**
     * 地域限制信息类
     * 包含原始错误消息、目标地区和当前地区
     */
    public static class RestrictionInfo {
        /**
         * Fields are public and mutable. fullMessage holds the input unchanged, including null; a
         * missing key leaves its region as "".
         */
        public String fullMessage;     // 原始错误消息
        public String targetRegion;    // 目标地区
        public String currentRegion;   // 当前地区

        public RestrictionInfo(String fullMessage, String targetRegion, String currentRegion) {
            this.fullMessage = fullMessage;
            this.targetRegion = targetRegion;
            this.currentRegion = currentRegion;
        }

        @Override
        public String toString() {
            return "RegionalRestriction{" +
                    "fullMessage='" + fullMessage + '\'' +
                    ", targetRegion='" + targetRegion + '\'' +
                    ", currentRegion='" + currentRegion + '\'' +
                    '}';
        }
    }

}
