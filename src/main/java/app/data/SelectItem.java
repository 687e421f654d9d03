/*
 * Selectable filter options, each holding a label, a checked state, one or more match values, a
 * category type and an optional icon. The static builders return fresh lists. Default options pair
 * one pre-checked item with one item per device from App.devices, and event options pair one
 * pre-checked item with event items whose values are type-code strings. Callers test an entry with
 * containsValue and flip it with toggle or setChecked.
 */
package app.data;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.BaseDevice;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;

public class SelectItem {

    public boolean checked;

    public String label;

    /**
     * 一个item可以表示多个选项
     */
    public String[] values;

    /**
     * 图标资源
     */
    public int iconRes;

    /**
     * 分类标记
     */
    public int type;


    public SelectItem(boolean checked, String label, String[] values, int type, int iconRes) {
        this.checked = checked;
        this.type = type;
        this.label = label;
        this.values = values;
        this.iconRes = iconRes;
    }


    /**
     * Leaves iconRes at 0 for items with no icon, such as the device items.
     */
    public SelectItem(boolean checked, String label, String[] values, int type) {
        this.checked = checked;
        this.label = label;
        this.values = values;
        this.type = type;
    }

    /**
     * 第一项默认选中，其余为门铃设备选项
     */
    public static List<SelectItem> defaultOptions() {
        List<SelectItem> options = new ArrayList<>();
        // The leading pre-checked item has type 1 and a single empty-string value; the device
        // items that follow come unchecked.
        options.add(new SelectItem(true, AppContext.getString(R.string.NewLanguage141), new String[]{""}, 1));
        options.addAll(deviceOptions(false));
        return options;
    }

    /**
     * 事件类型选项
     */
    public static List<SelectItem> languageOptions() {
        List<SelectItem> options = new ArrayList<>();
        options.add(new SelectItem(true, AppContext.getString(R.string.NewLanguage139), new String[]{""}, 1, R.drawable.big_default_icon));
        options.add(new SelectItem(false, AppContext.getString(R.string.HistoryViewLanguage83), new String[]{"20"}, 2, R.drawable.hjc_test));
        // One item can cover several codes: this entry matches both 5 and 6.
        options.add(new SelectItem(false, AppContext.getString(R.string.HistoryViewLanguage92), new String[]{"5", "6"}, 2, R.drawable.hvw_newxj));
        options.add(new SelectItem(false, AppContext.getString(R.string.HistoryViewLanguage5), new String[]{"1"}, 2, R.drawable.hjxw_icon));
        options.add(new SelectItem(false, AppContext.getString(R.string.HistoryViewLanguage4), new String[]{"0"}, 2, R.drawable.doorbell_picture));
        options.add(new SelectItem(false, AppContext.getString(R.string.HistoryViewLanguage95), new String[]{"4"}, 2, R.drawable.lx_test));
        return options;
    }

    /**
     * Returns an empty list when App.devices is null or empty; ElectronicKeyVo entries are
     * skipped, and every other device becomes a type 1 item whose only value is its uid.
     */
    public static List<SelectItem> deviceOptions(boolean checked) {
        List<SelectItem> options = new ArrayList<>();
        List<BaseDevice> devices = App.devices;
        if (devices == null || devices.isEmpty()) {
            return options;
        }
        for (int i = 0; i < App.devices.size(); i++) {
            if (!(App.devices.get(i) instanceof ElectronicKeyVo)) {
                options.add(new SelectItem(checked, App.devices.get(i).getName(), new String[]{App.devices.get(i).getUid()}, 1));
            }
        }
        return options;
    }

    public boolean containsValue(String value) {
        // A null values array matches any value; otherwise the match is an exact equals against
        // each element.
        if (values == null) return true;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return true;
            }
        }
        return false;
    }

    public void toggle() {
        checked = !checked;
    }

    public String[] getValues() {
        return values;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
