/*
 * Models one lock setting: its type code and enabled flag, the raw data and value range received
 * for it, and the current value that buildSettingsList sends through toCmdBytes.
 * Factory.parseEnabled builds the enabled settings from a configuration byte array.
 */
package app.ota

import app.media.ByteUtils
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper

class LockSetting(val type: Byte, val enable: Boolean) {

    /**
     * 指令数据
     */
    var cmdData: ByteArray? = null

    /**
     * 数据长度
     */
    var cmdDataLen = 0

    var minValue = 0

    var maxValue = 0

    /**
     * 指令数据当前值
     */
    var curValue = 0

    var recvValue: Boolean = false

    /**
     * 如果一个字节满足不了 则取全部的字节
     */
    val dataValue: Int get() {
        val data = cmdData
        if (cmdDataLen > 1 && data != null) {
            // The bytes after the first go to ByteUtils.readLittleEndianInt; a null array or a
            // cmdDataLen of 1 or less gives 0.
            return ByteUtils.readLittleEndianInt(data.copyOfRange(1, data.size))
        }
        return 0
    }

    val isCurZero: Boolean get() {
        return curValue == 0
    }

    /**
     * 设置项指令字节：type + 1 + 当前值
     */
    fun toCmdBytes(): ByteArray {
        // Only the low 8 bits of curValue are sent, e.g. 300 becomes 44.
        return byteArrayOf(type, 1, curValue.toByte())
    }

    fun setCurValueScaled(input: Int) {
        // Integer division truncates toward zero, e.g. input 25 with scale 10 stores 2; a scale of
        // 0 throws ArithmeticException.
        curValue = input / LockSetItemUtil.getScale(this)
    }

    override fun toString(): String {
        return "LockSetting(type=$type, enable=$enable, cmdDataLen=$cmdDataLen, " +
                "cmdData=${cmdData?.contentToString()}, minValue=$minValue, " +
                "maxValue=$maxValue, curValue=$curValue, recvValue=$recvValue)"
    }

    /**
     * Factory 用于构造已启用的配置项。
     */
    class Factory {

        fun parseEnabled(cfg: ByteArray?): List<LockSetting> {
            // One enabled setting for each CODE_BY_KEY entry whose key bit is set in cfg, in the
            // map's iteration order.
            return LockDisplayHelper.CODE_BY_KEY.mapNotNull { (key, code) ->
                if (LockDisplayHelper.isBitSet(cfg, key)) LockSetting(code, true)
                else null
            }
        }
    }

    companion object {
        /** 配置项工厂 */
        @JvmField
        val FACTORY: Factory = Factory()
    }
}
