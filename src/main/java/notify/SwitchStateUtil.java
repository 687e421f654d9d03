package notify;

import android.view.View;

import com.renvovio.wxdoorbell.widget.CustomSwitchView;

import java.util.List;

import util.RecyclerViewUtil;

/**
 * Works out whether a switch is shown and whether it is checked from a server host string, a
 * protocol bitmask and a device type, then applies that to views. createState takes visibility
 * from isServerAllowed and the checked flag from isBitAllowed or isBothFlagsSet, and returns an
 * immutable SwitchState that applyState pushes to a View and a CustomSwitchView. intsToBitmask and
 * listToBitmask build masks in the layout isBitAllowed reads: bit0 marks the mask as active, and
 * number N sits at bit N+1.
 */
public class SwitchStateUtil {

    /** 按状态设置视图的可见性和开关的选中状态 */
    public static void applyState(View view, CustomSwitchView switchView, SwitchState state) {
        view.setVisibility(RecyclerViewUtil.toVisibility(state.visible));
        switchView.setChecked(state.checked);
    }

    /**
     * 协议位能力检查：
     * - 位号超出 0-30 时视为允许
     * - bit0 为 0 时视为允许
     * - bit0 为 1 时检查第 N+1 位，1 表示关闭，0 表示允许
     */
    public static boolean isBitAllowed(int protocolValue, int protocolBit) {
        // Bits outside 0-30 are treated as allowed instead of shifting past the width of an int.
        if (protocolBit < 0 || protocolBit > 30) return true;
        if ((protocolValue & 0x01) == 0) return true;
        // Example: protocolValue 5 (binary 101) has bit0 set. For bit 1, 5 >> 2 is 1, so it is
        // disabled. For bit 0, 5 >> 1 is 2 and 2 & 1 is 0, so it is allowed.
        return ((protocolValue >> (protocolBit + 1)) & 0x01) == 0;
    }

    /**
     * 排除列表检查：
     * - 按设备类型检查 serverHost 是否不在排除列表中
     */
    public static boolean isServerAllowed(String serverHost, int deviceType) {
        // A null host always hides the switch, whatever the device type.
        if (serverHost == null) return false;
        switch (deviceType) {
            case 3:
                return !"3".equals(serverHost) && !"4".equals(serverHost)
                        && !"7".equals(serverHost) && !"6".equals(serverHost);
            case 1:
                return !"9".equals(serverHost) && !"16".equals(serverHost);
            case 2:
                return !"3".equals(serverHost) && !"4".equals(serverHost)
                        && !"7".equals(serverHost);
            default:
                // Device types other than 1, 2 and 3 hide the switch.
                return false;
        }
    }

    /** 开关显示状态数据类 */
    public static class SwitchState {
        public final boolean visible;
        public final boolean checked;
        public SwitchState(boolean visible, boolean checked) {
            this.visible = visible;
            this.checked = checked;
        }
    }

    /** 根据设备类型和协议值计算开关的显示状态 */
    public static SwitchState createState(String serverHost, int protocolValue, int deviceType) {
        boolean visible = SwitchStateUtil.isServerAllowed(serverHost, deviceType);
        boolean checked;
        switch (deviceType) {
            case 1: // 协议位0
                checked = SwitchStateUtil.isBitAllowed(protocolValue, 0);
                break;
            case 2: // 协议位1
                checked = SwitchStateUtil.isBitAllowed(protocolValue, 1);
                break;
            case 3: // 协议位5+6
                // Type 3 is checked only when protocol numbers 5 and 6 are both allowed, which
                // means bits 6 and 7 are both clear.
                checked = SwitchStateUtil.isBothFlagsSet(protocolValue);
                break;
            default:
                checked = false;
                break;
        }
        return new SwitchState(visible, checked);
    }

    public static boolean isBothFlagsSet(int protocolValue) {
        return SwitchStateUtil.isBitAllowed(protocolValue, 5) && SwitchStateUtil.isBitAllowed(protocolValue, 6);
    }

    /** 将编号列表转为协议位掩码（bit0 恒为 1） */
    public static int listToBitmask(List<Integer> list) {
        // A null list throws here, unlike intsToBitmask, which returns 0 for null. A null element
        // throws on unboxing.
        int[] array = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        return intsToBitmask(array);
    }

    /** 将编号数组转为协议位掩码，编号 N 对应第 N+1 位（bit0 恒为 1） */
    public static int intsToBitmask(int[] arrays) {
        // A null array gives 0, and an empty array gives 1. Because each has no other bits set,
        // isBitAllowed treats every number as allowed under either mask.
        if (arrays == null) return 0;
        int mask = 0x01;
        for (int i : arrays) {
            if (i < 0) continue;
            i += 1;
            // After the +1 shift, numbers 30 and above are dropped. Example: {0, 5} gives 1 | 1<<1
            // | 1<<6 = 67.
            if (i >= 31) continue;
            mask |= (1 << i);
        }
        return mask;
    }
}
