/*
 * Builds and checks the byte frames exchanged with a lock. LockSetCmd holds one inner record: a
 * 2-byte little-endian cmd, a 2-byte little-endian len, then data. It can encode that record or
 * parse it back. CmdBuilder wraps records in an outer frame, and most build methods go buildRaw →
 * encodeCmd, placing one record at offset 6 under outer cmd 29. encodeAll, buildAuthResponse and
 * buildAck call buildFrame directly and pick the outer cmd themselves, and addCheckSum finishes
 * every frame with a checksum and a '\n' '\r' tail, which isValidFrame verifies on received bytes.
 */
package app.ota

import app.media.AppLog
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.hexToBytes
import com.renvovio.wxdoorbell.lockset.intToBytes
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.lockset.toBytesEx
import com.renvovio.wxdoorbell.lockset.uintToBytes
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 统一分帧指令组装工具类
 */
class LockSetCmd {

    /**
     * Inner command code; encode writes it as two bytes, low byte first.
     */
    var cmd: Short

    /**
     * Length written after cmd; the cmd-plus-data and single-byte constructors derive it from the
     * data, but the explicit-len and byte-parsing constructors take it as given, so it can differ
     * from data.size.
     */
    var len: Short

    /**
     * Payload after the 4-byte head; null and an empty array both encode to no payload bytes.
     */
    var data: ByteArray?

    constructor(cmd: Short, data: ByteArray?) {
        this.cmd = cmd
        // Null data gives len 0; toShort keeps only the low 16 bits, so a payload longer than
        // 32767 bytes yields a negative len.
        len = (data?.size ?: 0).toShort()
        this.data = data
    }

    /**
     * Used by buildSettingsList to pass len explicitly; nothing here ties it to data.size.
     */
    constructor(cmd: Short, len: Short, data: ByteArray?) {
        this.cmd = cmd
        this.len = len
        this.data = data
    }

    /**
     * Single-byte payload, so len is fixed at 1; buildSettings uses this form, giving a 5-byte
     * record per setting.
     */
    constructor(cmd: Short, data: Byte) {
        this.cmd = cmd
        this.data = byteArrayOf(data)
        len = 1
    }

    /**
     * 从原始字节解析：cmd(2字节小端) + len(2字节小端) + data
     */
    constructor(bytes: ByteArray?) {
        // Input shorter than the 4-byte head yields an all-zero record with null data instead of
        // throwing.
        if (bytes != null && bytes.size >= 4) {
            cmd = FACTORY.readShortLe(bytes, 0)
            len = FACTORY.readShortLe(bytes, 2)
            // Data is everything after byte 4 regardless of the parsed len, and exactly 4 bytes
            // leaves it null; e.g. [0x02, 0x00, 0x01, 0x00, 0x05] gives cmd 2, len 1, data [5].
            data = if (bytes.size > 4) bytes.copyOfRange(4, bytes.size) else null
        } else {
            cmd = 0
            len = 0
            data = null
        }
    }

    /**
     * 编码为 cmd(2字节小端) + len(2字节小端) + data
     */
    fun encode(): ByteArray {
        val cmdBytes = FACTORY.shortToLeBytes(cmd)
        val lenBytes = FACTORY.shortToLeBytes(len)
        // Output size is 4 plus the payload; e.g. cmd 17 with data [0] encodes as [0x11, 0x00,
        // 0x01, 0x00, 0x00].
        val output = ByteArray(cmdBytes.size + lenBytes.size + (data?.size ?: 0))
        System.arraycopy(cmdBytes, 0, output, 0, cmdBytes.size)
        System.arraycopy(lenBytes, 0, output, cmdBytes.size, lenBytes.size)
        val payload = data
        if (payload != null) {
            System.arraycopy(payload, 0, output, cmdBytes.size + lenBytes.size, payload.size)
        }
        return output
    }

    override fun toString(): String {
        return "LockSetCmd(cmd=$cmd, len=$len, data=${data?.contentToString()})"
    }

    companion object {
        @JvmField
        val FACTORY = CmdBuilder()

        /**
         * Masks a byte to 0..255, e.g. a byte of -1 gives 255.
         */
        fun Byte.toUnsigned(): Int = FACTORY.toUnsigned(this)

        /** 4 bytes from offset; bigEndian = false reads the low byte first. */
        fun ByteArray.readUInt(offset: Int, bigEndian: Boolean): Long = FACTORY.readUInt(this, offset, bigEndian)
    }

    /**
     * 指令帧构建方法
     */
    class CmdBuilder {
        // 计算校验和并写入帧尾
        fun addCheckSum(bytes: ByteArray?) {
            // Arrays under 10 bytes cannot hold the 6-byte header plus the 4-byte tail, so they
            // are left untouched.
            if (bytes == null || bytes.size < 10) return

            // 校验和：从下标2到倒数第4字节前
            val END = bytes.size - 4
            // Sum of unsigned bytes from index 2 (the length byte) through the last payload byte,
            // leaving out the AB CD marker and the tail.
            var sum = 0
            for (i in 2 until END) {
                sum += (bytes[i].toInt() and 0xFF)
            }

            // Checksum is stored low byte first, and sum / 256 is cut to 8 bits; e.g.
            // buildRestart's 14-byte frame sums 1+7+0+29+23+0+0+0 = 60, giving 0x3C 0x00.
            bytes[END] = (sum % 256).toByte()
            bytes[END + 1] = (sum / 256).toByte()
            // The last two bytes are '\n' then '\r', the tail that isValidFrame requires.
            bytes[END + 2] = '\n'.code.toByte()
            bytes[END + 3] = '\r'.code.toByte()
        }

        fun writeStartBLockSetMsg(bytes: ByteArray?, length: Byte, cmd: Byte) {
            // Same 10-byte minimum as addCheckSum; shorter arrays get no header.
            if (bytes == null || bytes.size < 10) return

            val HEADER_LEN = 7
            // Frame size minus 7, written low byte first at indexes 3-4; with the payload-plus-10
            // sizing used here this equals payload size plus 3, e.g. 7 for a 4-byte payload.
            val len = bytes.size - HEADER_LEN
            bytes[0] = 0xAB.toByte()
            bytes[1] = 0xCD.toByte()
            bytes[2] = length
            bytes[3] = (len % 256).toByte()
            bytes[4] = (len / 256).toByte()
            // Bytes 0-5 form the header; callers place the payload from index 6.
            bytes[5] = cmd
        }

        /**
         * 组装分帧指令 - 通用底层方法
         */
        fun buildFrame(cmd: Byte, data: ByteArray?): ByteArray {
            // Null and empty data both produce the minimum 10-byte frame.
            val dataLen = data?.size ?: 0
            // 6 header bytes, the payload, 2 checksum bytes and 2 tail bytes.
            val output = ByteArray(dataLen + 10)
            // The length byte from this method is 1; the outer cmd is whatever the caller passes.
            writeStartBLockSetMsg(output, 0x01.toByte(), cmd)
            if (data != null && dataLen > 0) {
                data.copyInto(output, 6)
            }
            // Checksum goes last because it sums the header and payload written before it.
            addCheckSum(output)
            return output
        }

        /**
         * 删除用户密钥 (0x000C)
         */
        fun buildDelUserKey(userKey: LockUserKey): ByteArray {
            val permVal = userKey.perm
            AppLog.logVerbose(
                "delDeviceUserKey删除",
                "userKey$userKey" + "perm" + permVal.toInt()
            )
            // userId and keyId are cut to 16 bits and split in the byte order toBytesEx returns;
            // the record is user, key, type, perm under inner cmd 12.
            val u = userKey.userId.toShort().toBytesEx()
            val k = userKey.keyId.toShort().toBytesEx()
            return buildRaw(
                12,
                byteArrayOf(u[0], u[1], k[0], k[1], userKey.type, userKey.perm)
            )
        }

        /**
         * 设置 UID 鉴权信息 (0x000D)
         * @param uid 最大20字节
         * @param respBase64 鉴权数据
         */
        fun buildUidAuth(uid: String, respBase64: String): ByteArray {
            // 1. 处理 uid，限制最大 20 字节，不足补 0
            val uid: ByteArray = uid.toByteArray(Charsets.UTF_8)
            // uid is cut or zero-padded to exactly 20 bytes; longer UTF-8 input is cut at byte 20
            // even inside a character.
            val preTemp = ByteArray(20)
            System.arraycopy(uid, 0, preTemp, 0, minOf(uid.size, preTemp.size))

            // 2. 处理 respBase64，作为 TLV(type=4)
            val baseBytes: ByteArray = respBase64.toByteArray(Charsets.UTF_8)
            // The value is the UTF-8 bytes of the string as given; nothing is decoded from it.
            val tlvBytes = baseBytes

            // 3. Payload = [头部(5)] + [uid(20)] + [TLV: type(1) + len(1) + value(baseBytes)]
            val dataSize = 5 + 20 + 2 + tlvBytes.size
            val data = ByteArray(dataSize)

            // 填入 5 个字节的头部
            data[0] = 0x03
            data[1] = 0x01
            data[2] = 0x00
            data[3] = 0x02
            data[4] = 0x14 // uid 长度 20 字节

            // 填入 20 字节 uid
            System.arraycopy(preTemp, 0, data, 5, 20)

            // 填入鉴权数据，作为 TLV 格式(type=4)
            data[25] = 0x04 // TLV type 4
            // toByte keeps only the low 8 bits, so a length above 255 is recorded modulo 256 while
            // all bytes are still copied.
            data[26] = tlvBytes.size.toByte() // TLV length
            System.arraycopy(tlvBytes, 0, data, 27, tlvBytes.size)

            // Inner cmd 13, also used by buildSetAuth, buildAuthQuery and buildAuthRequest; only
            // the payload tells them apart.
            return buildRaw(13, data)
        }

        /**
         * 密钥指令 (0x0007)
         */
        fun buildKeyCmd(key: LockKey): ByteArray =
            buildRaw(7, key.data)

        /**
         * 信息查询指令 (0x0002)
         */
        fun buildGetInfo(): ByteArray =
            buildRaw(2, byteArrayOf(0x00))

        /**
         * DEVICE_AUTH 指令 (0x000D)
         */
        fun buildSetAuth(data: Byte): ByteArray =
            buildRaw(13, byteArrayOf(data))

        /**
         * DEVICE_AUTH 指令 (0x000D)，无数据
         */
        fun buildAuthQuery(): ByteArray =
            buildRaw(13, byteArrayOf())

        /**
         * DEVICE_AUTH 指令 (0x000D)，无数据
         */
        fun buildAuthRequest(): ByteArray =
            buildRaw(13, byteArrayOf())

        /**
         * 查询用户指令 (0x0005)
         */
        fun buildQueryUser(index: Byte, count: Short): ByteArray {
            // The one-byte index comes first, then the count bytes in the order toBytesEx returns.
            val countBytes = count.toBytesEx()
            return buildRaw(5, byteArrayOf(index, countBytes[0], countBytes[1]))
        }

        /**
         * 查询用户密钥列表指令 (0x000A)
         */
        fun buildUserKeysQuery(type: Byte, perm: Byte, index: Short, userId: UShort?): ByteArray {
            // A null userId is sent as 0xFFFF.
            val uid = (userId?.toShort() ?: 0xFFFF.toShort())
            AppLog.logVerbose(
                "getDeviceUserKeysList",
                "userIdValue${uid.toUShort()}"
            )
            // Record order is userId, index, perm, type, so perm comes before type, the reverse of
            // the parameter order.
            val uidBytes = uid.toBytesEx()
            val indexBytes = index.toBytesEx()
            return buildRaw(
                10,
                byteArrayOf(uidBytes[0], uidBytes[1], indexBytes[0], indexBytes[1], perm, type)
            )
        }

        /**
         * short 转 2 字节（低字节在前）
         */
        fun shortToBytes(index: Short): ByteArray {
            // Low byte first: 0x1234 gives [0x34, 0x12]; `and` and `shr` share precedence and
            // group left to right, so the mask applies before the shift.
            return byteArrayOf(
                (index.toInt() and 0xFF).toByte(),        // 低字节
                (index.toInt() and 0xFFFF shr 8).toByte()      // 高字节
            )
        }

        /**
         * short 转 2 字节（小端序，ByteBuffer）
         */
        fun shortToLeBytes(value: Short): ByteArray {
            // Same byte order as shortToBytes but via ByteBuffer; encode and the parse constructor
            // depend on this little-endian order matching readShortLe.
            val buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
            buffer.putShort(value)
            return buffer.array()
        }

        /**
         * 密钥查询指令 (0x0006)
         */
        fun buildKey(key: String): ByteArray {
            val user = key.toByteArray(Charsets.UTF_8)
            // A 4-byte scheme head precedes the UTF-8 key, and byte 2 is fixed at 0, so only the
            // low byte of the size is sent; e.g. "abc" gives [3, 0x11, 0, 3, 'a', 'b', 'c'].
            val data = ByteArray(user.size + 4)
            data[0] = 0x03                           // Scheme Type
            data[1] = 0x11                           // Scheme 指令 (17)
            data[2] = 0x00.toByte()                  // Scheme data 数据高字节
            data[3] = user.size.toByte()                  // Scheme data 数据低字节
            System.arraycopy(user, 0, data, 4, user.size)  // Payload
            // Inner cmd 6, shared with buildCredential.
            return buildRaw(6, data);
        }

        /**
         * 凭证指令 (0x0006)
         */
        fun buildCredential(
            data0: Byte,
            data1: Byte,
            data2: Byte,
            psdString: String
        ): ByteArray {
            // hexToBytes runs before the mode check, so the string is converted even when data1 is
            // not 1.
            val psdBytes: ByteArray = psdString.hexToBytes()
            // Only data1 == 1 carries the password, making data 4 bytes plus its byte count; any
            // other data1 gives 4 bytes ending in 0.
            val data = ByteArray(if (data1 == 1.toByte()) psdBytes.size + 4 else 4)
            data[0] = data0
            data[1] = data1
            data[2] = data2
            if (data1 == 1.toByte()) {
                // data[3] 为密码字节数
                data[3] = psdBytes.size.toByte()
                // 4 起为密码数据
                psdBytes.copyInto(data, 4)
            } else {
                data[3] = 0x00
            }
            return buildRaw(6, data)
        }

        /**
         * 凭证指令扩展 (0x000B)
         */
        fun buildCredentialEx(
            data0: Byte,
            data1: Byte,
            data2: Byte,
            psdString: String,
            state: Short
        ): ByteArray {
            val psdBytes: ByteArray = psdString.hexToBytes()
            // Same rule as buildCredential with an 8-byte head: state, the sentinel short, data1,
            // data2, data0, then a count; e.g. 3 password bytes with data1 = 1 give 11 bytes.
            val dataSize = if (data1 == 1.toByte()) psdBytes.size + 8 else 8
            val data = ByteArray(dataSize)
            // data[0-1] state
            System.arraycopy(state.toBytesEx(), 0, data, 0, 2)
            // data[2-3]
            System.arraycopy(LockDisplayHelper.SENTINEL_SHORT.toShort().toBytesEx(), 0, data, 2, 2)
            // The three mode bytes go out as data1, data2, data0, not in parameter order.
            data[4] = data1
            data[5] = data2
            data[6] = data0

            if (data1 == 1.toByte()) {
                // data[7] 为密码字节数
                data[7] = psdBytes.size.toByte()
                // 检查 psdBytes 是否会超出 data 数组范围
                if (8 + psdBytes.size > dataSize) {
                    throw IndexOutOfBoundsException("psdBytes 超出 data 数组范围！dataSize=$dataSize, psdBytes.size=${psdBytes.size}")
                }
                // 从 data[8] 开始拷贝
                System.arraycopy(psdBytes, 0, data, 8, psdBytes.size)
            } else {
                data[7] = 0x00
            }
            // Inner cmd 11, so this record differs from buildCredential's cmd 6 layout.
            return buildRaw(11, data)
        }

        /**
         * 按配置项列表组装设置指令 (0x0002)
         */
        fun buildSettings(list: List<LockSetting>): ByteArray {
            // An empty list is rejected with RuntimeException before any bytes are built.
            if (list.isEmpty()) throw RuntimeException("list 集合不允许为null或者为空")

            // Each setting becomes a 5-byte record: cmd 2, len 1, then its type byte; curValue and
            // enable are not sent.
            val dataFrag = list.map { item ->
                LockSetCmd(
                    cmd = 2,
                    data = item.type
                )
            }

            // Example: two settings give 10 record bytes and a 20-byte frame.
            return encodeAll(dataFrag)
        }

        /**
         * 批量生成 LockSetCmd 列表并编码为单帧。
         *
         * @param configs 配置项列表，每个配置包含 cmd 和 data
         * @return 编码后的完整帧字节数组
         */
        fun encodeAll(configs: List<LockSetCmd>): ByteArray {
            // Records are joined in list order with no extra record head around them, unlike
            // buildRaw, which wraps exactly one record.
            val frame = ByteArrayOutputStream().apply { configs.forEach { write(it.encode()) } }.toByteArray()
            // Outer cmd 29 as in encodeCmd, so the frame head matches but the payload holds
            // several records.
            return buildFrame(29.toByte(), frame)
        }

        /**
         * 组装单条指令帧
         */
        fun buildRaw(lockCmd: Short, data: ByteArray?): ByteArray =
            encodeCmd( LockSetCmd(lockCmd, data))

        /**
         * 设置锁配置项 (0x0003)
         */
        fun buildSettingsList(list: List<LockSetting>): ByteArray {
            // Each setting adds 3 bytes (type, 1, low byte of curValue); e.g. two settings give 6
            // bytes.
            val frame = ByteArrayOutputStream().apply {
                list.forEach { write(it.toCmdBytes()) }
            }.toByteArray()
            // The joined settings become one record with inner cmd 3 and len equal to their byte
            // count; continuing the example, len is 6, the record 10 bytes, the frame 20.
            return encodeCmd(
                LockSetCmd(
                    cmd = 3,
                    len = frame.size.toShort(),
                    data = frame
                )
            )
        }

        /**
         * 单条指令编码为完整帧
         */
        fun encodeCmd(setCmd: LockSetCmd): ByteArray {
            val payload = setCmd.encode()
            // The record plus 10 bytes of frame overhead; a record is at least 4 bytes, so the
            // frame is at least 14.
            val output = ByteArray(payload.size + 10)
            // Every record sent through buildRaw travels under outer cmd 29 with length byte 1;
            // the record's own cmd says what it is.
            writeStartBLockSetMsg(output, 0x01.toByte(), 29.toByte())
            payload.copyInto(output, 6)
            addCheckSum(output)
            return output
        }

        fun buildNameSet(key: String): ByteArray {
            val cardNameBytes = key.toByteArray(Charsets.UTF_8)
            // The data is type 3, a one-byte length, then the UTF-8 name, all under inner cmd 9,
            // the same as buildResponse and buildPassword.
            val data = ByteArray(cardNameBytes.size + 2)
            data[0] = 0x03  // Scheme type = 3
            data[1] = cardNameBytes.size.toByte()     // Scheme 长度
            System.arraycopy(cardNameBytes, 0, data, 2, cardNameBytes.size)
            return buildRaw(9, data)
        }

        /**
         * 数据指令 (0x0009)，type = 4
         */
        fun buildResponse(response: ByteArray): ByteArray {
            val data = ByteArray(response.size + 4)
            data[0] = 0x04
            // Byte 1 counts the nested part, 2 header bytes plus the response; e.g. 16 response
            // bytes give [4, 18, 2, 16, ...], 20 bytes in all.
            data[1] = (response.size + 2).toByte()
            data[2] = 0x02
            data[3] = response.size.toByte()
            System.arraycopy(response, 0, data, 4, response.size)
            return buildRaw(9, data)
        }

        /**
         * 设置门锁类型 (0x000E)
         */
        fun buildLockType(lockType: Byte): ByteArray {
            // 1. 设置门锁类型1字节
            return buildRaw(14, byteArrayOf(lockType))
        }

        fun buildPassword(psdString: String): ByteArray {
            // The password is hex text converted by hexToBytes; the data is type 0, a one-byte
            // length, then those bytes.
            val cardNameBytes = psdString.hexToBytes()
            val data = ByteArray(cardNameBytes.size + 2)
            data[0] = 0x00  // Scheme type = 0
            data[1] = cardNameBytes.size.toByte()     // Scheme 长度
            System.arraycopy(cardNameBytes, 0, data, 2, cardNameBytes.size)
            return buildRaw(9, data)
        }

        /**
         * 鉴权应答帧 (0x0E)
         * */
        fun buildAuthResponse(type: Byte, response: ByteArray): ByteArray {
            val cardNameBytes = response
            // 5 fixed bytes followed by the response.
            val data = ByteArray(cardNameBytes.size + 5)
            data[0] = 0x02  // Scheme type2
            data[1] = 0x04.toByte()  // Scheme 长度
            data[2] = type
            data[3] = 0x11.toByte() // CMD
            data[4] = 0x05.toByte() // Type
            System.arraycopy(cardNameBytes, 0, data, 5, cardNameBytes.size)
            // Goes through buildFrame directly, so 14 is the outer cmd and there is no inner
            // cmd/len record, unlike the buildRaw methods.
            return buildFrame(14.toByte(), data)

        }

        /**
         * 模式设置 (0x0008)
         */
        fun buildMode(type: Byte): ByteArray {
            return buildRaw(8, byteArrayOf(type))
        }

        /**
         * 状态指令 (0x0004)
         * */
        fun buildStatus(): ByteArray {
            return buildRaw(4, byteArrayOf(0x00))
        }

        /**
         * 重启指令 (0x0017)，无数据
         */
        fun buildRestart(): ByteArray {
            // Null data gives a 4-byte record with len 0 and a 14-byte frame.
            return buildRaw(23, null)
        }

        /**
         * 指令 (0x0011)，data = 0x00
         */
        fun buildEnable(): ByteArray {
            // Inner cmd 17, also used by buildJsonData, buildUpData and buildUpDataInfo with
            // structured payloads.
            return buildRaw(17,byteArrayOf(0x00))
        }


        /**
         * 指令 (0x0015)，data = 0x00
         */
        fun buildDisable(): ByteArray {
            val data = ByteArray(1)
            data[0] = 0x00
            return buildRaw(21,data)
        }

        /**
         * 指令 (0x0016)：空数据
         */
        fun buildClear(): ByteArray {
            // An empty array encodes exactly like null: len 0, no payload bytes.
            return buildRaw(22,ByteArray(0))
        }

        /**
         * 指令 (0x0016)：写入 json
         */
        fun buildJsonWrite(json: String): ByteArray {
            val payload = json.toByteArray(Charsets.UTF_8)
            val data = ByteArray(payload.size + 2)
            data[0] = 0x03  // Type=3
            // The length byte keeps only the low 8 bits of the UTF-8 size; inner cmd 22 is shared
            // with buildClear.
            data[1] = payload.size.toByte() // 长度
            System.arraycopy(payload, 0, data, 2, payload.size)
            return buildRaw(22,data)
        }
        /**
         * 时间戳设置 (0x000F)，使用当前秒级时间
         * @param timezoneMinutes 时区偏移
         */
        fun buildTimestamp(timezoneMinutes: Int): ByteArray {
            // Current Unix time in whole seconds, converted by uintToBytes into the first 4 bytes.
            val payload = uintToBytes(System.currentTimeMillis() / 1000)
            // Offset in minutes as 4 bytes from intToBytes; the byte order of both fields is
            // whatever these helpers produce.
            val offset = intToBytes(timezoneMinutes)
            val data = byteArrayOf(
                payload[0], payload[1], payload[2], payload[3],
                offset[0], offset[1], offset[2], offset[3]
            )

            return buildRaw(15,data)
        }

        /**
         * 指令 (0x0012)：两个字节 + 4字节数值
         */
        fun buildLongValue(value: Long, second: Byte, first: Byte): ByteArray {
            val valueBytes = uintToBytes(value)
            // first is written before second, the reverse of the parameter order, then 4 value
            // bytes under inner cmd 18.
            return buildRaw(18, byteArrayOf(first, second, valueBytes[0], valueBytes[1], valueBytes[2], valueBytes[3]))
        }

        /**
         * 指令 (0x0014)：两个字节 + 4字节数值
         */
        fun buildIntValue(value: Int, second: Byte, first: Byte): ByteArray {
            val valueBytes = intToBytes(value)
            // Same layout as buildLongValue, but through intToBytes and under inner cmd 20.
            return buildRaw(20, byteArrayOf(first, second, valueBytes[0], valueBytes[1], valueBytes[2], valueBytes[3]))
        }

        /**
         * 指令 (0x0011)：json写数据
         */
        fun buildJsonData(
            type: Byte,
            v: Byte,
            json: String
        ) :ByteArray  {
            val jsonBytes = json.toByteArray(Charsets.UTF_8)
            // A 10-byte head (type, v, 4-byte length, 4-byte offset) precedes the JSON, the same
            // layout as buildUpData.
            val data = ByteArray(10 + jsonBytes.size)
            data[0] = type      // type
            data[1] = v     // v
            // Length and offset are both written as 0 here, whatever the JSON size.
            val lenBytes = intToBytes(0)// 数据长度，传0
            data[2] = lenBytes[0]
            data[3] = lenBytes[1]
            data[4] = lenBytes[2]
            data[5] = lenBytes[3]
            val offBytes = intToBytes(0)     // offset=0
            data[6] = offBytes[0]
            data[7] = offBytes[1]
            data[8] = offBytes[2]
            data[9] = offBytes[3]
            if (jsonBytes.isNotEmpty()) {
                System.arraycopy(jsonBytes, 0, data, 10, jsonBytes.size)
            }

            return buildRaw(17,data)
        }

        /**
         * 指令 (0x0011)：数据升级
         */
        fun buildUpData(
            type: Byte,
            v: Byte,
            upData: ByteArray,
            off: Int = 0,
            dataLen: Int = upData.size + 10
        ): ByteArray {
            // The default dataLen, upData.size + 10, equals this array's size; e.g. 100 bytes give
            // dataLen 110, and off defaults to 0.
            val data = ByteArray(10 + upData.size)
            data[0] = type
            data[1] = v
            val lenBytes = intToBytes(dataLen)
            data[2] = lenBytes[0]
            data[3] = lenBytes[1]
            data[4] = lenBytes[2]
            data[5] = lenBytes[3]
            val offBytes = intToBytes(off)
            data[6] = offBytes[0]
            data[7] = offBytes[1]
            data[8] = offBytes[2]
            data[9] = offBytes[3]
            System.arraycopy(upData, 0, data, 10, upData.size)

            return buildRaw(17,data)
        }

        /**
         * 指令 (0x0011)：v = 4，附带额外数据
         */
        fun buildUpDataInfo(type: Byte, dataLen: Int, off: Int, extra: ByteArray): ByteArray {
            // Same head as buildUpData with v fixed at 4; an empty extra gives a 10-byte payload.
            val data = ByteArray(10 + extra.size)
            data[0] = type
            data[1] = 0x04
            intToBytes(dataLen).copyInto(data, 2)
            intToBytes(off).copyInto(data, 6)
            if (extra.isNotEmpty()) {
                System.arraycopy(extra, 0, data, 10, extra.size)
            }
            return buildRaw(17, data)
        }

        /**
         * 指令 (0x0010)，data = 0x00
         */
        fun buildReset() :ByteArray
        {
            return buildRaw(16,byteArrayOf(0x00))
        }

        /**
         * Unsigned value 0..255 of a byte, used by the read helpers.
         */
        fun toUnsigned(b: Byte): Int = b.toInt() and 0xFF

        /**
         * 读取16位无符号整数。
         */
        fun readShort(bytes: ByteArray, offset: Int, isLittleEndian: Boolean): Int {
            // With isLittleEndian true, bytes[offset] is the high byte; with false, bytes[offset +
            // 1] is; e.g. [0x12, 0x34] gives 0x1234 for true and 0x3412 for false.
            return if (isLittleEndian) {
                (toUnsigned(bytes[offset]) shl 8) or toUnsigned(bytes[offset + 1])
            } else {
                (toUnsigned(bytes[offset + 1]) shl 8) or toUnsigned(bytes[offset])
            }
        }

        /**
         * 读取32位整数。
         */
        fun readUInt(bytes: ByteArray, offset: Int, isLittleEndian: Boolean): Long {
            // Same rule over 4 bytes: true takes bytes[offset] as the most significant, false
            // takes bytes[offset + 3]; e.g. [1, 0, 0, 0] gives 16777216 for true and 1 for false.
            val value = if (isLittleEndian) {
                (toUnsigned(bytes[offset]).toLong() shl 24) or
                        (toUnsigned(bytes[offset + 1]).toLong() shl 16) or
                        (toUnsigned(bytes[offset + 2]).toLong() shl 8) or
                        toUnsigned(bytes[offset + 3]).toLong()
            } else {
                (toUnsigned(bytes[offset + 3]).toLong() shl 24) or
                        (toUnsigned(bytes[offset + 2]).toLong() shl 16) or
                        (toUnsigned(bytes[offset + 1]).toLong() shl 8) or
                        toUnsigned(bytes[offset]).toLong()
            }
            // Each byte is masked before widening to Long, so the result lies in 0..4294967295.
            return value and 0xFFFFFFFFL // 确保结果为无符号
        }

        /**
         * 校验逻辑 - 帧头、帧尾及校验和( 校验低字节 + 校验高字节 )
         */
        fun isValidFrame(data: ByteArray): Boolean {
            // Too short for header and tail, so the frame is rejected before any indexing.
            if (data.size < 10) return false
            // 1. 帧头 AB CD, 帧尾 0A 0D
            if (data[0] != 0xAB.toByte() || data[1] != 0xCD.toByte() ||
                data[data.size - 2] != '\n'.code.toByte() || data.last() != '\r'.code.toByte()
            ) return false
            // 2. 计算校验和
            val dataStart = 2
            // Same range and split as addCheckSum, so frames from buildFrame and encodeCmd pass;
            // e.g. the 10-byte buildAck(1) frame sums 1+3+0+0xAE = 178 and must end in B2 00 0A
            // 0D.
            val dataEnd = data.size - 4
            var sum = 0
            for (i in dataStart until dataEnd) {
                sum += (data[i].toInt() and 0xFF)
            }
            // The low checksum byte comes first, and the high byte is compared after the same
            // 8-bit cut that addCheckSum applies.
            return data[dataEnd] == (sum % 256).toByte() && data[dataEnd + 1] == (sum / 256).toByte()
        }

        fun readShortLe(value: ByteArray, offset: Int): Short {
            // Absolute read that leaves the buffer position alone; it throws
            // IndexOutOfBoundsException when offset + 2 exceeds the array size; e.g. [0x34, 0x12]
            // gives 0x1234.
            return ByteBuffer.wrap(value)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort(offset)
        }

        fun readShortBe(value: ByteArray, offset: Int): UShort {
            val b0 = value[offset].toInt() and 0xFF
            val b1 = value[offset + 1].toInt() and 0xFF
            // bytes[offset + 1] is the high byte, the same order as readShortLe, but the result is
            // unsigned: [0xFF, 0xFF] gives 65535 where readShortLe gives -1.
            return ((b1 shl 8) or b0).toUShort()
        }

        /**
         * 初始化指令 (0x0001)，无数据
         */
        fun buildFinish(): ByteArray {
            // Null data gives inner cmd 1 with len 0 in a 14-byte frame.
            return buildRaw(1,null)
        }

        /**
         * 应答帧
         * */
        fun buildAck(err: Byte): ByteArray {
            // err 1 selects outer cmd 0xAE; any other value selects 0x15.
            val fix : Byte  = if (err == 0x01.toByte()) {
                0xAE.toByte()
            } else {
                0x15
            }
            // No payload, so the ack is the bare 10-byte frame; for 0x15 the checksum is 1+3+0+21
            // = 25, i.e. 0x19 0x00.
            return buildFrame( fix, null)
        }
    }
}
