package app.ota

import com.renvovio.wxdoorbell.R
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import resources.AppContext

/**
 * How one lock setting shows in the settings list: its name, its unit and the range of its
 * slider. The lock sends values in its own unit steps; the scale turns them into shown values.
 */
object LockSetItemUtil {
    private val TITLES = mapOf(
        1 to R.string.lock_set_item_1, 2 to R.string.lock_set_item_2, 3 to R.string.lock_set_item_3,
        4 to R.string.lock_set_item_4, 5 to R.string.lock_set_item_5, 6 to R.string.lock_set_item_6,
        7 to R.string.lock_set_item_7, 8 to R.string.lock_set_item_8, 9 to R.string.lock_set_item_9,
        11 to R.string.lock_set_item_11, 12 to R.string.lock_set_item_12, 13 to R.string.lock_set_item_13,
        14 to R.string.lock_set_item_14, 15 to R.string.lock_set_item_15
    )

    fun getTitle(item: LockSetting): String =
        TITLES[item.type.toInt()]?.let { AppContext.getString(it) } ?: item.type.toString()

    fun getUnit(item: LockSetting): String = LockDisplayHelper.getUnitSuffix(item.type)

    fun getScale(item: LockSetting): Int = LockDisplayHelper.getUnitScale(item.type)

    /** A setting whose lowest value is 0 can be switched off. */
    fun hasSwitch(item: LockSetting): Boolean = item.minValue == 0

    fun getMinValue(item: LockSetting): Int = item.minValue * getScale(item)

    fun getMaxValue(item: LockSetting): Int = item.maxValue * getScale(item)

    fun getDefaultValue(item: LockSetting): Int = item.curValue * getScale(item)

    fun getStepSize(item: LockSetting): Int = getScale(item)
}
