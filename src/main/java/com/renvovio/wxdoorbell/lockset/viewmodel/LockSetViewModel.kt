/*
 * Turns decoded lock packets (LockSetCmd) into observable state for the lock settings, key, user
 * and event-record screens, and applies local edits to the key and user lists. dispatchReceived
 * picks a handler from the command code and length. The handlers read status bits,
 * type-length-value setting entries, a key-type mask, paged key and user-key lists, JSON lock info
 * and paged event records. Paged handlers replace their list when offset is 0 and append
 * otherwise, then publish a (total, offset) pair. Local edit methods copy the current list, change
 * it, reassign it so observers fire, and adjust the matching count pair. Every write uses
 * LiveData.value, which must run on the main thread.
 */
package com.renvovio.wxdoorbell.lockset.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.BleDeviceEventInfo
import app.ota.EventUploadInfo
import app.ota.LockFlag
import app.ota.LockSetCmd
import app.ota.LockSetting
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.ServerConfig
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockInfo
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserVo
import com.renvovio.wxdoorbell.model.LockEventInfo
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.media.AppLog
import app.media.ByteUtils
import kotlin.math.max
import kotlin.math.min

class LockSetViewModel : ViewModel() {
    /**
     * Like the other flag LiveData below, this gets a new LockSetting with type byte 255 on every
     * status packet, holding the state of one bit.
     */
    private val flag1Status = MutableLiveData<LockSetting>()

    private val flag12Status = MutableLiveData<LockSetting>()

    /**
     * Built from parseEnabled in handleLockStatus. updateLockSet and updateLockSetFlag change its
     * items in place and then reassign the list. updateLockSet does nothing while this list is
     * empty, so a status packet has to come first.
     */
    private val lockSetList = MutableLiveData<List<LockSetting>>()
    private val flag15Status = MutableLiveData<LockSetting>()
    /**
     * True when either bit 17 or bit 24 is set. Bit 24 alone also drives recordStatusLive.
     */
    private val flag17Status = MutableLiveData<LockSetting>()


    private val flag21Status = MutableLiveData<LockSetting>()

    private val keyTypeList = MutableLiveData<List<LockFlag>>()
    /**
     * (total, offset) of the plain key list. handleLockKeys sets it from the packet header, and
     * addLockKey and removeLockKey shift it by one.
     */
    private val userCountPair = MutableLiveData<Pair<UShort, UShort>>()
    private val lockKeyList = MutableLiveData<List<LockKey>>()
    private val keyBusy = MutableLiveData<Boolean>()
    /**
     * (total, offset) for the per-user grouped view. handleLockUserKeys sets it for getType 0
     * pages, and the Vo edit methods shift it by one.
     */
    private val lockUserVoCountPair = MutableLiveData<Pair<UShort, UShort>>()

    private val lockUserVoList = MutableLiveData<List<LockUserVo>>()

    private val userBusy = MutableLiveData<Boolean>()

    /**
     * Count pair and key list for user-key pages whose getType is not 0.
     */
    private val lockUserKeyCountPair = MutableLiveData<Pair<UShort, UShort>>()
    private val lockUserKeyList = MutableLiveData<MutableList<LockUserKey>>()

    /**
     * Only ever set to true in this class, by addLockUserKey and changeUserKey.
     */
    private val operationPending = MutableLiveData<Boolean>()

    // getType 为 0 时累积的用户钥匙（用于按用户分组）
    private var allUserKeys: List<LockUserKey> = emptyList()
    // 其他 getType 时累积的用户钥匙
    private var pendingUserKeys: List<LockUserKey> = emptyList()

    /**
     * Parsed from the JSON payload in handleLockInfo.
     */
    private val lockInfoData = MutableLiveData<LockInfo>()

    /**
     * Paging state for event records with getType 1 and 3.
     */
    private val recordStateLive = MutableLiveData<EventUploadInfo>()
    /**
     * Event records with getType 1, accumulated across pages.
     */
    private val eventRecords = MutableLiveData<List<BleDeviceEventInfo>>()

    /**
     * Paging state for getType 2 records. It starts at all zeros, and clearEventRecords puts it
     * back to that value.
     */
    private val recordStateFlowMutable = MutableStateFlow(EventUploadInfo(0,0,0L,0))
    private val eventRecordsFlowMutable = MutableStateFlow<List<BleDeviceEventInfo>>(ArrayList())

    /**
     * The latest getType 0 batch. Each batch replaces the previous one.
     */
    private val eventRecordsSource = MutableLiveData<List<BleDeviceEventInfo>>()


    private val recordStatusLive = MutableLiveData<LockSetting>()

    private val flag18Enabled = MutableLiveData<Boolean>()



    /**
     * Resets only the two StateFlows used by getType 2. The LiveData record lists are left
     * unchanged.
     */
    fun clearEventRecords() {
        eventRecordsFlowMutable.value = ArrayList()
        recordStateFlowMutable.value = EventUploadInfo(0,0,0L,0)
    }

    /**
     * clear() empties the list object in place without posting a new value, so list observers are
     * not notified. Only the count pair emits (0, 0). handleLockUserKeys stores the same list
     * instance in pendingUserKeys, so that accumulator is emptied too.
     */
    fun resetUserKeyCount() {
        lockUserKeyList.value?.clear()
        lockUserKeyCountPair.value = Pair(0U, 0U)
    }
    /**
     * Adds a key created on the phone: fromLock is false, and a fresh LockMember carries the
     * avatar and remarks. There is no duplicate check on index. The count total goes up by one and
     * the offset stays, e.g. (5, 2) becomes (5+1, 2) = (6, 2).
     */
    fun addLockKey(index: UShort, keyType: Byte, keyPermission: Byte, avatarUrl: String, remarks: String) {
        val newKey = LockKey(index, keyType, keyPermission)
        LockMemberList2.LockMember().let {
            it.avatarUrl = avatarUrl
            it.remarks = remarks
            newKey.serverData = it
        }
        newKey.fromLock = false
        // Copy first, then assign, so observers receive a new list reference.
        val currentList = lockKeyList.value?.toMutableList() ?: mutableListOf()
        currentList.add(newKey)
        lockKeyList.value = currentList

        val currentPair = userCountPair.value
        userCountPair.value = Pair(max((currentPair?.first?.toInt() ?: 0) + 1,0).toUShort(), max(currentPair?.second?.toInt() ?: 0,0).toUShort())

    }
    // 手动在本地插入或更新一个用户权限
    fun addLockUserKey(userId: UShort, keyId: UShort, type: Byte, perm: Byte, avatarUrl: String, remarks: String) {
        // Builds the key the same way as addLockKey, but files it under a user group (LockUserVo)
        // rather than the flat key list.
        val newKey = LockUserKey(userId, keyId, type, perm)

        LockMemberList2.LockMember().let {
            it.avatarUrl = avatarUrl
            it.remarks = remarks
            newKey.serverData = it
        }


        newKey.fromLock = false
        operationPending.value = true
        addUserKeyToVo(newKey)

    }
    // 添加钥匙到 Vo
    private fun addUserKeyToVo(key: LockUserKey) {
        // Finds the group by any key with the same userId. If there is one, the key is appended to
        // it. If not, a new group is created, and it takes the key's serverData. The group count
        // goes up by one in both cases, e.g. (3, 0) becomes (4, 0), even when the key joins an
        // existing user.
        val currentVoList = lockUserVoList.value?.toMutableList() ?: mutableListOf()

        val targetVo = currentVoList.find { vo -> vo.lockUserKeys.any { it.userId == key.userId } }

        if (targetVo != null) {
            // The list copy is shallow, so this group object is the same instance held by the
            // previous list value, and it is changed in place.
            targetVo.lockUserKeys = targetVo.lockUserKeys+key
        } else {
            val newVo = LockUserVo(key.userId, listOf(key))

            newVo.serverData=key.serverData
            currentVoList.add(newVo)
        }
        lockUserVoList.value = currentVoList

        val currentPair = getLockUserVoCountPair().value
        lockUserVoCountPair.value = Pair(
            max((currentPair?.first?.toInt() ?: 0) + 1, 0).toUShort(),
            max(currentPair?.second?.toInt() ?: 0, 0).toUShort()
        )
    }

    // 移除钥匙
    fun removeLockKey(index: UShort) {
        // find removes only the first key with this id, whatever its type. Both parts of the count
        // go down by one and stop at zero, e.g. (5, 2) becomes (4, 1) and (0, 0) stays (0, 0). The
        // count drops even when no key matched.
        val currentList = lockKeyList.value?.toMutableList() ?: mutableListOf()
        val itemToRemove = currentList.find { it.id == index }
        itemToRemove?.let { currentList.remove(it) }
        lockKeyList.value = currentList
        val currentPair = getUserCountPair().value
        userCountPair.value = Pair(max((currentPair?.first?.toInt() ?: 0) - 1,0).toUShort(), max((currentPair?.second?.toInt() ?: 0) - 1,0).toUShort())
    }

    /**
     * Operation 4 deletes one key. Any other value removes the key's whole user from the grouped
     * list.
     */
    fun changeUserKey(lockUserKey: LockUserKey, operation: Int) {
        operationPending.value = true

        // 操作 4 需要特殊处理：清理列表 + 重算状态
        if (operation == 4) {
            val currentKeys = lockUserKeyList.value?.toMutableList() ?: mutableListOf()

            // 1. 列表上视觉抹除
            currentKeys.find {
                it.userId == lockUserKey.userId && it.type == lockUserKey.type && it.keyId == lockUserKey.keyId
            }?.let {
                // This changes the shared key object in place. The list that lockUserKeyList holds
                // sees the sentinel too, but no new value is posted.
                it.keyId = LockDisplayHelper.SENTINEL_SHORT
            }

            // This looks at every entry in lockUserKeyList, of any user. If any entry still has a
            // real keyId, only this key is removed (4). If all entries are sentinels, the whole
            // user is removed (2).
            val RemoveType = when {
                currentKeys.any { it.keyId != LockDisplayHelper.SENTINEL_SHORT } -> 4 // 删除钥匙
                else -> 2 // 删除所属用户
            }

            removeUserKeyFromVo(lockUserKey, RemoveType)
        } else {
            removeUserKeyFromVo(lockUserKey, 2)
        }
    }

    /**
     * Compares only userId. An empty group never matches.
     */
    private fun hasUserKey(userKey: LockUserKey, vo: LockUserVo): Boolean {
        if(vo.lockUserKeys.isEmpty())
        {
            return false
        }
        vo.lockUserKeys.forEach {
            if(it.userId == userKey.userId){
                return true
            }
        }
        return false
    }


    // 从 Vo 移除钥匙
    private fun removeUserKeyFromVo(key: LockUserKey, RemoveType: Int) {
        // Type 2 drops every group holding a key with this userId. Type 4 removes keys with the
        // same keyId and type from the first group where anything was removed, then stops. Any
        // other type leaves the list as it is.
        val currentUserList = lockUserVoList.value?.toMutableList() ?: mutableListOf()
        when(RemoveType){
            2 ->{
                currentUserList.removeAll { userVo ->
                    hasUserKey(key,userVo)
                }

            }
            4 ->{
                // 找到对应的 Vo，把里面对应的钥匙剔除掉
                for (userVo in currentUserList) {
                    // 用 size 判断是否缩小，缩小了说明已删除
                    val oldSize = userVo.lockUserKeys.size
                    // Type 4 matches by keyId and type, not userId. A group whose last key is
                    // removed stays in the list with no keys.
                    userVo.lockUserKeys=userVo.lockUserKeys.filterNot {
                        it.keyId == key.keyId && it.type == key.type
                    }
                    if(userVo.lockUserKeys.size != oldSize){
                        break
                    }
                }
            }
        }

        // 存回去，视图层的监听器被唤醒
        lockUserVoList.value = currentUserList

        // The count goes down by one however many groups or keys were removed, and never below
        // zero.
        val currentPair = getLockUserVoCountPair().value
        lockUserVoCountPair.value = Pair(
            max((currentPair?.first?.toInt() ?: 0) - 1, 0).toUShort(),
            max((currentPair?.second?.toInt() ?: 0) - 1, 0).toUShort()
        )
    }

    /**
     * Updates every key whose id matches, not just the first one. If a key has no LockMember yet,
     * one is attached to it. The change is made on shared objects and then published through a
     * copied list.
     */
    fun updateLockKeyRemarks(index: UShort, avatarUrl: String, remarks: String) {
        // 获取当前的 key 列表
        val currentKeyList = lockKeyList.value?.toMutableList() ?: mutableListOf()
        // 遍历当前的 key 列表，找到 index 一致的，更新它
        currentKeyList.forEach { key ->
            if (key.id == index) {
                key.serverData?.let {
                    it.avatarUrl = avatarUrl
                    it.remarks = remarks
                }?: kotlin.run {
                    LockMemberList2.LockMember().let {
                        it.avatarUrl = avatarUrl
                        it.remarks = remarks
                        key.serverData = it
                    }
                }
            }
        }
        lockKeyList.value = currentKeyList

        // Posts the same values again, so count observers also fire after a remarks edit.
        val currentPair = userCountPair.value
        userCountPair.value = Pair(
            max((currentPair?.first?.toInt()?:0),0).toUShort(),
            max((currentPair?.second?.toInt()?:0),0).toUShort()
        )
    }

    /**
     * Works like updateLockKeyRemarks, but on groups matched by userId.
     */
    fun updateUserVoRemarks(userId: UShort, avatarUrl: String, remarks: String) {
        // 获取当前的 Vo 列表
        val currentUserVoList = lockUserVoList.value?.toMutableList() ?: mutableListOf()
        // 遍历当前的 Vo 列表，找到 userId 一致的，更新它

        currentUserVoList.forEach { vo ->
            if (vo.userId == userId) {

                vo.serverData?.let {
                    it.avatarUrl = avatarUrl
                    it.remarks = remarks
                }?: kotlin.run {
                    LockMemberList2.LockMember().let {
                        it.avatarUrl = avatarUrl
                        it.remarks = remarks
                        vo.serverData = it
                    }
                }

            }
        }
        lockUserVoList.value = currentUserVoList

        val currentPair = getLockUserVoCountPair().value
        lockUserVoCountPair.value = Pair(
            max((currentPair?.first?.toInt()?:0),0).toUShort(),
            max((currentPair?.second?.toInt()?:0),0).toUShort()
        )
    }


    fun getFlag18Enabled(): LiveData<Boolean> {
        return flag18Enabled
    }
    fun getRecordStatusLive(): LiveData<LockSetting> {
        return recordStatusLive
    }

    fun getRecordStateLive(): LiveData<EventUploadInfo> = recordStateLive
    /**
     * Emits the getType 0 batches.
     */
    fun getEventRecordsObservable(): LiveData<List<BleDeviceEventInfo>> = eventRecordsSource


    /**
     * Used for getType 2 paging.
     */
    fun getRecordStateFlow(): StateFlow<EventUploadInfo> {
        return recordStateFlowMutable
    }

    fun getEventRecordsFlow(): StateFlow<List<BleDeviceEventInfo>> {
        return eventRecordsFlowMutable
    }

    /**
     * Returned as MutableLiveData, so callers can write to the record list directly.
     */
    fun getEventRecordsLive(): MutableLiveData<List<BleDeviceEventInfo>> {
        return eventRecords
    }

    fun getFlag17Status(): LiveData<LockSetting> {
        return flag17Status
    }
    fun getKeyBusy(): LiveData<Boolean> {
        return keyBusy
    }

    fun getOperationPending(): LiveData<Boolean> = operationPending

    fun getUserBusy(): LiveData<Boolean> {
        return userBusy
    }
    fun getFlag15Status(): LiveData<LockSetting> {
        return flag15Status
    }

    fun getFlag12Status(): LiveData<LockSetting> {
        return flag12Status
    }

    fun getFlag21Status(): LiveData<LockSetting> {
        return flag21Status
    }

    fun getFlag1Status(): LiveData<LockSetting> {
        return flag1Status
    }

    /**
     * Returned as MutableLiveData, so callers can set the lock info directly.
     */
    fun getLockInfoLive(): MutableLiveData<LockInfo> {
        return lockInfoData
    }

    fun getKeyTypeList(): LiveData<List<LockFlag>> {
        return keyTypeList
    }

    fun getUserCountPair(): LiveData<Pair<UShort, UShort>> {
        return userCountPair
    }

    fun getLockKeyList(): LiveData<List<LockKey>> {
        return lockKeyList
    }

    fun getLockSetList(): LiveData<List<LockSetting>> {
        return lockSetList
    }

    fun getLockUserKeyList(): LiveData<MutableList<LockUserKey>> {
        return lockUserKeyList
    }

    fun getLockUserKeyCountPair(): LiveData<Pair<UShort,UShort>>{
        return lockUserKeyCountPair
    }

    fun getLockUserVoCountPair(): LiveData<Pair<UShort,UShort>>{
        return lockUserVoCountPair
    }

    fun getLockUserVoList(): LiveData<List<LockUserVo>>{
        return lockUserVoList
    }


    /**
     * mutableMapOf keeps insertion order, so groups follow the order in which each user first
     * appears, and keys keep their order within a user. For example, (u1, k1), (u2, k5), (u1, k2)
     * becomes [u1: k1, k2] and [u2: k5]. serverData is not set here; handleLockUserKeys fills it
     * in afterwards.
     */
    fun groupByUser(
        list: List<LockUserKey>
    ): List<LockUserVo> {
        val map = mutableMapOf<UShort, MutableList<LockUserKey>>()
        for (key in list) {
            val keysList = map.getOrPut(key.userId.toUShort()) { mutableListOf() }
            keysList.add(key)
        }
        // 将 map 转换为 List<LockUserVo>
        return map.map {
            LockUserVo(
                it.key,
                it.value
            )

        }


    }


    /**
     * Packs keyId into four bytes, low byte first, e.g. 0x00001002 becomes 02 10 00 00. It wraps
     * them in a LockSetCmd built with the arguments 1 and 4 and passes it straight to
     * handleLockStatus, so the status flags are read from the bits of this id. A keyId of 0
     * returns early and posts nothing.
     */
    fun sendKeyIdCommand(uid: String, keyId: Int) {
        if (keyId == 0) return
        val byteArray = byteArrayOf(
            (keyId and 0xFF).toByte(),
            ((keyId shr 8) and 0xFF).toByte(),
            ((keyId shr 16) and 0xFF).toByte(),
            ((keyId shr 24) and 0xFF).toByte()
        )
        handleLockStatus(LockSetCmd(1,4,byteArray))
    }

    /**
     * The header is 7 bytes: a little-endian total at 0, a little-endian offset at 2, getType at 4
     * and the event count at 6. Byte 5 is not read. Shorter packets are ignored.
     */
    fun handleEventRecord(recvData:LockSetCmd,uid:String){


        val data = recvData.data
        if(data!=null&&data.size>=7)
        {
                val totalRecords = LockSetCmd.FACTORY.readShortLe(data, 0) // 事件总数
                val offset = LockSetCmd.FACTORY.readShortLe(data, 2) // 数组偏移
                val getType = data[4] // 获取类型
                val eventCount = data[6] //事件个数

                AppLog.logVerbose("setDeviceEventRecord","total："+totalRecords+" offset"+offset+" get"+getType+" count"+eventCount)

                // getType values other than 0 to 3 are ignored.
                when(getType)
                {
                    // Every 8-byte record from byte 7 holds a 4-byte timestamp, a 2-byte event
                    // type, a notify byte and a key-type byte. A tail shorter than 8 bytes is
                    // dropped. For example, a 22-byte packet gives one record at 7, because the
                    // next one would need bytes 15 to 22.
                    1.toByte()->{

                        // Holds the earliest timestamp in this page. It keeps the sentinel when
                        // the count is non-zero but the packet has no full record.
                        var newtime = LockDisplayHelper.SENTINEL_LONG
                        var i = 7
                        val transIds: MutableList<BleDeviceEventInfo> = ArrayList<BleDeviceEventInfo>()
                        while (i + 8 <= data.size) {
                            val timestamp = LockSetCmd.FACTORY.readUInt(data, i, false).toLong()
                            newtime = min(newtime, timestamp)
                            val eventsType = LockSetCmd.FACTORY.readShort(data, i + 4, false)
                            val notify = LockSetCmd.FACTORY.toUnsigned(data[i + 6])
                            val keyType = LockSetCmd.FACTORY.toUnsigned(data[i + 7])
                            // Notify and key type become two-digit uppercase hex, e.g. 10 becomes
                            // "0A".
                            transIds.add(BleDeviceEventInfo(eventsType.toString(), String.format("%02X", notify), String.format("%02X", keyType), timestamp))
                            i += 8
                        }
                        if (eventCount.toInt() != 0) {
                            var mutableEventRecords = mutableListOf<BleDeviceEventInfo>()
                            // Offset 0 starts a new list. Any other offset appends to the pages
                            // already in eventRecords.
                            if (offset.toInt() == 0)
                            {
                                mutableEventRecords.addAll(transIds)
                            }else{
                                mutableEventRecords = (eventRecords.value?:emptyList()).toMutableList()
                                mutableEventRecords!!.addAll(transIds)
                            }
                            AppLog.logVerbose("mutableEventRecords","size"+mutableEventRecords.size)
                            eventRecords.value = mutableEventRecords
                        }else{
                            // A count of 0 sets the time to 0. The list is also cleared only when
                            // total is 0 as well. With total > 0 it keeps what it has.
                            if (totalRecords.toInt() == 0 && eventCount.toInt() == 0)
                            {
                                eventRecords.value = mutableListOf<BleDeviceEventInfo>()
                                newtime=0
                            }else if(totalRecords.toInt()>0&&eventCount.toInt()==0){
                                newtime=0
                            }

                        }
                        // Paging state is posted for every getType 1 packet, even when the list
                        // did not change.
                        recordStateLive.value = EventUploadInfo(totalRecords.toInt(), offset.toInt(), newtime, eventCount.toInt())
                    }
                    // Tracks the latest timestamp instead. Records always append to the StateFlow
                    // list, even at offset 0; only clearEventRecords empties it.
                    2.toByte()->{

                        //先放到内存中
                        var newtime = 0L
                        val transIds: MutableList<BleDeviceEventInfo> = ArrayList<BleDeviceEventInfo>()
                        var i = 7
                        while (i + 8 <= data.size) {
                            val timestamp = LockSetCmd.FACTORY.readUInt(data, i, false).toLong()
                            newtime = max(newtime, timestamp)

                            val eventsType = LockSetCmd.FACTORY.readShort(data, i + 4, false)
                            val notify = LockSetCmd.FACTORY.toUnsigned(data[i + 6])
                            val keyType = LockSetCmd.FACTORY.toUnsigned(data[i + 7])
                            transIds.add(BleDeviceEventInfo(eventsType.toString(), String.format("%02X", notify), String.format("%02X", keyType), timestamp))
                            i += 8
                        }
                        var mutableEventRecords = eventRecordsFlowMutable.value.toMutableList()
                        mutableEventRecords.addAll(transIds)

                        eventRecordsFlowMutable.value = mutableEventRecords
                        // A page with no events reports the current time in epoch seconds in place
                        // of the latest timestamp.
                        newtime = if (eventCount.toInt() == 0) System.currentTimeMillis() / 1000 else newtime
                        recordStateFlowMutable.value = EventUploadInfo(totalRecords.toInt(), offset.toInt(), newtime, eventCount.toInt())
                    }
                    //type=3 清空数据
                    3.toByte()->{
                        // Empties the getType 1 list and posts the sentinel time with the header
                        // numbers.
                        eventRecords.value = mutableListOf<BleDeviceEventInfo>()
                        recordStateLive.value = EventUploadInfo(totalRecords.toInt(), offset.toInt(), LockDisplayHelper.SENTINEL_LONG, eventCount.toInt())
                    }
                    // Each record also gets a display message built from its notify and key-type
                    // values and the account name, which is empty when there is no user info.
                    // Total and offset are not used, and no paging state is posted.
                    0.toByte()->{
                        val transIds = mutableListOf<BleDeviceEventInfo>()
                        val accountName = App.getInstance().userInfo?.username ?: ""
                        var i = 7
                        while (i + 8 <= data.size) {
                            val timestamp = LockSetCmd.FACTORY.readUInt(data, i, false).toLong()
                            val eventsType = LockSetCmd.FACTORY.readShort(data, i + 4, false)
                            val notify = LockSetCmd.FACTORY.toUnsigned(data[i + 6])
                            val keyType = LockSetCmd.FACTORY.toUnsigned(data[i + 7])
                            val notifyStr = String.format("%02X", notify)
                            val keyTypeStr = String.format("%02X", keyType)
                            val displayMessage = LockEventInfo.connectedPushAppUser(notify, keyType, accountName)

                            transIds.add(
                                BleDeviceEventInfo(
                                    eventsType.toString(),
                                    notifyStr,
                                    keyTypeStr,
                                    timestamp,
                                    displayMessage
                                )
                            )
                            i += 8
                        }
                        // A packet with no full record leaves the previous batch in place.
                        if (transIds.isNotEmpty()) {
                            eventRecordsSource.value = transIds
                        }
                    }
                }

        }

    }

    /**
     * Every flag is posted on each call, true or false, with bit positions as
     * LockDisplayHelper.isBitSet defines them. Null data posts nothing.
     */
    fun handleLockStatus(recvData: LockSetCmd){
        AppLog.logVerbose("setDeviceFuns", "recvData："+recvData)
        val data = recvData.data
        if(data!=null)
        {
            if(LockDisplayHelper.isBitSet(data, 1))
            {
                flag1Status.value = LockSetting(255.toByte(), true)
            }else{
                flag1Status.value = LockSetting(255.toByte(), false)
            }

            if(LockDisplayHelper.isBitSet(data, 12))
            {
                flag12Status.value = LockSetting(255.toByte(), true)
            }else{
                flag12Status.value = LockSetting(255.toByte(), false)
            }

            if(LockDisplayHelper.isBitSet(data, 15))
            {
                flag15Status.value = LockSetting(255.toByte(), true)
            }else{
                flag15Status.value = LockSetting(255.toByte(), false)
            }

            if(LockDisplayHelper.isBitSet(data, 17)||LockDisplayHelper.isBitSet(data, 24))
            {
                flag17Status.value = LockSetting(255.toByte(), true)
            }else{
                flag17Status.value = LockSetting(255.toByte(), false)
            }

            if(LockDisplayHelper.isBitSet(data, 21))
            {
                flag21Status.value = LockSetting(255.toByte(), true)
            }else{
                flag21Status.value = LockSetting(255.toByte(), false)
            }


            if(LockDisplayHelper.isBitSet(data, 24))
            {
                recordStatusLive.value = LockSetting(255.toByte(), true)
            }else{
                recordStatusLive.value = LockSetting(255.toByte(), false)
            }

            if(LockDisplayHelper.isBitSet(data, 18))
            {
                flag18Enabled.value =true
            }else{
                flag18Enabled.value =false
            }

            // This replaces the whole settings list, which throws away the values updateLockSet
            // stored in the old items. A settings packet therefore has to follow each status
            // packet.
            val locks = LockSetting.FACTORY.parseEnabled(data)
            // These logs print the values from before this update.
            AppLog.logVerbose("mutableLockSet", "mutableLockSet"+lockSetList.value)
            AppLog.logVerbose("mutableRec", "mutableRec"+recordStatusLive.value)
            lockSetList.value = locks


        }

    }
    fun updateLockSet(recvData:LockSetCmd){

        // 1. 获取当前列表并转为 MutableList
        val currentList = lockSetList.value?.toMutableList() ?: mutableListOf()
        // Without the list from a status packet there is nothing to match entries against.
        if (currentList.isEmpty()) return

        val data = recvData.data
        if(data!=null)
        {
            //数据解析
            var i = 0
            // Entries are type, length, then length bytes of value. Length is read as an unsigned
            // byte, so i always moves forward. The i >= 0 guard ends the loop if i goes below zero.
            while (i >= 0 && i+1 < data.size) {
                // An entry is used only when its length is above 0 and i + len + 1 < size, so all
                // len value bytes lie inside data. For example, 0B 03 aa bb cc (5 bytes) is
                // accepted because 0 + 3 + 1 = 4 < 5. That gives cur = aa, min = bb, max = cc, and
                // then i = 5 ends the loop.
                val currentType = data[i]
                val currentLen = data[i+1].toInt() and 0xFF

                // 检查剩余长度是否足够解析当前项，不够则跳过
                if (currentLen > 0 && i + currentLen+1 < data.size) {
                    // Entry types that are not in the list are skipped but still moved past.
                    val index = currentList.indexOfFirst { it.type.toInt() == currentType.toInt() }
                    // 只有确定为正常数据才更新 ViewModel
                    if (index != -1) {
                        val targetLock = currentList[index]

                        targetLock.recvValue=true  //表示接收到设备发送的数据
                        targetLock.cmdDataLen = currentLen.toInt() and 0xFF
                        targetLock.cmdData = data.copyOfRange(i+2,i+2+currentLen)
                        // Every accepted entry sets the current value from its first byte. Min and
                        // max are set only when the entry has a second or third byte, and
                        // otherwise keep their earlier values.
                        targetLock.curValue = data[i+2].toInt() and 0xFF
                        if (2 <=currentLen )
                        {
                            targetLock.minValue = data[i + 3] .toInt()and 0xFF
                        }
                        if (3 <= currentLen )
                        {
                            targetLock.maxValue = data[i + 4] .toInt()and 0xFF
                        }
                    }
                }
                i += currentLen+2
            }
        }
        AppLog.logVerbose("mutableLockSet", "mutableLockSet set"+lockSetList.value)
        // The copied list is reassigned even when no entry matched or data is null.
        lockSetList.value = currentList


    }
    fun handleKeyTypeList(recvData:LockSetCmd){
        val data = recvData.data
        if(data!=null)
        {
            // Reads an int from the start of data, low byte first, and expands it into LockFlag
            // values through fromMask.
            val keyType = ByteUtils.readLittleEndianInt(data)
            val keys = LockFlag.fromMask(keyType)
            keyTypeList.value = keys
        }

    }
    /**
     * The header is a big-endian total and offset in 4 bytes. Each entry after it is 4 bytes: a
     * big-endian 16-bit id, a type byte and a permission byte. Packets shorter than 4 bytes are
     * ignored.
     */
    fun handleLockKeys(recvData:LockSetCmd,uid:String){
        val data = recvData.data
        if(data!=null&&data.size>=4)
        {
            val total = LockSetCmd.FACTORY.readShortBe(data, 0) // 总数
            val offset = LockSetCmd.FACTORY.readShortBe(data, 2) // 数据偏移
            val keyList = mutableListOf<LockKey>()
            var  i = 4
            if((total.toInt() and 0xFFFF) > 0)
            {
                // Member records are fetched only when total > 0, and the returned list is used
                // directly for matching.
                val ids = LockServerDB2.getInstance().getLockMembers(
                    ServerConfig.getServerId(),
                    App.getCurrentUserId(),
                    uid
                )
                while (i >= 0 && i + 4 <= data.size){
                    // 读取 ID
                    val id = LockSetCmd.FACTORY.readShortBe(data,i).toUShort()
                    // 读取类型
                    val type = data[i + 2]
                    // 读取权限
                    val permission = data[i + 3]
                    // A member matches when its eventUserId equals the decimal id, e.g. bytes 00
                    // 07 match "7".
                    val serverData = ids.find{it.eventUserId == id.toString()}
                    val key = LockKey(id, type, permission).also{
                        it.serverData = serverData
                        it.fromLock = true
                    }

                    keyList.add(key)
                    i+=4
                }
            }
            // Offset 0 replaces the list. A later page first drops existing keys equal in id, type
            // and perm to an incoming key, so a page sent again does not duplicate its entries.
            val newKeyList = if(offset.toUInt() == 0.toUInt()){
                mutableListOf<LockKey>().apply { addAll(keyList) }
            }else{
                val currentList = lockKeyList.value?.toMutableList() ?: mutableListOf()
                val filteredList = currentList.filterNot { element ->
                    keyList.any { newItem ->
                        newItem.id == element.id && newItem.type == element.type && newItem.perm == element.perm
                    }
                }.toMutableList()
                filteredList.apply { addAll(keyList) }

            }
            lockKeyList.value = newKeyList
            // The raw header values are published as they were read.
            userCountPair.value = Pair(total.toUShort(), offset.toUShort())
        }


    }

    /**
     * The header is 6 bytes: big-endian total and offset, getType and an unused reserved byte.
     * Each entry is 6 bytes: a big-endian userId, a big-endian keyId, a type byte and a permission
     * byte. The member lookup runs on every packet, even when total is 0.
     */
    fun handleLockUserKeys(recvData:LockSetCmd,uid:String){
        val data = recvData.data
        if(data!=null&&data.size>=6)
        {
            val total = LockSetCmd.FACTORY.readShortBe(data,0).toUShort() // 权限总数
            val offset = LockSetCmd.FACTORY.readShortBe(data, 2).toUShort() // 数组偏移
            val getType = data[4] // 获取类型
            val reserved = data[5] // 保留
            AppLog.logVerbose("setDeviceUserKeysList","total："+total+" offset："+offset+"getType："+getType+"reserved："+reserved)


            var i = 6
            val keyList = mutableListOf<LockUserKey>()
            val ids = LockServerDB2.getInstance().getLockMembers(
                ServerConfig.getServerId(),
                App.getCurrentUserId(),
                uid
            )
            val keyListOrigin: MutableList<LockUserKey>
            if(total.toInt()>0)
            {

                while (i >= 0 && i + 6  <= data.size){
                    //用户id
                    val userId = LockSetCmd.FACTORY.readShortBe(data,i).toUShort()
                    // 读取 ID
                    val keyId = LockSetCmd.FACTORY.readShortBe(data,i+2).toUShort()
                    // 读取类型
                    val type = data[i + 4]
                    // 读取权限
                    val permission = data[i + 5]
                    AppLog.logVerbose("setDeviceUserKeysList","userId："+userId.toUShort()+" keyId："+keyId.toUShort()+"type："+type+"perm："+permission)

                    val serverData = ids.find{it.eventUserId == userId.toString()}

                    val key = LockUserKey(userId, keyId, type, permission).also { it.serverData = serverData;it.fromLock=true }
                    keyList.add(key)
                    i+=6

                }

            }

            // getType 0 collects pages in allUserKeys and regroups them all each time. For
            // example, a page at offset 0 with 3 keys and then a page at offset 3 with 2 keys
            // gives 5 keys grouped by user. A total of 0 at offset 0 resets it to empty.
            if (getType.toInt() == 0) {
                // 按用户分组的数据
                keyListOrigin = if(offset.toUInt() == 0.toUInt()){
                    mutableListOf<LockUserKey>().apply { addAll(keyList) }
                }else{
                    val currentList = allUserKeys.toMutableList()
                    currentList.addAll(keyList)
                    currentList
                }
                allUserKeys = keyListOrigin

                val GroupList = groupByUser(allUserKeys)
                GroupList.forEach{vo->
                    val member = ids.find{it.eventUserId == vo.userId.toString()}
                    vo.serverData = member
                }

                lockUserVoList.value = GroupList.toMutableList()
                AppLog.logVerbose("mutableLockUserKeyList","list size"+lockUserVoList.value!!.size)
                // 只更新 Vo 分组面板数据的计数
                lockUserVoCountPair.value = Pair(total.toUShort(), offset.toUShort())
            } else {
                val newKeyList = if (offset.toUInt() == 0.toUInt()) {
                    keyList
                } else {
                    val currentList = pendingUserKeys.toMutableList()
                    currentList.addAll(keyList)
                    currentList
                }

                // pendingUserKeys and lockUserKeyList now hold the same list object, so a clear()
                // through the LiveData also empties this accumulator.
                pendingUserKeys = newKeyList
                lockUserKeyList.value = newKeyList
                lockUserKeyCountPair.value = Pair(total.toUShort(), offset.toUShort())
            }
        }
    }

    /**
     * Only the setting with type 11 is touched; if there is none, or no list yet, nothing happens.
     * curValue is set to index in every case. cmdData is rewritten only when it is non-empty and
     * index is between 0 and 30. That bound keeps 1 shl index positive.
     */
    fun updateLockSetFlag(index:Int){
        // 1. 获取当前列表
        val currentList = lockSetList.value ?: return
        // 2. 找到 Index 为 11 的那项
        val targetIndex = currentList.find { it.type.toInt() == 11 } ?: return
        // 2. 调用模型内部的修改逻辑
        targetIndex.curValue = index
        val currentData = targetIndex.cmdData
        if (currentData != null && currentData.isNotEmpty() && index >= 0 && index < 31) {
            // 3. 创建新数组并复制旧值
            val newData = currentData.copyOf()
            // 4. 更新索引位 (cmd_data[0])
            newData[0] = index.toByte()
            // 5. 更新标识位 (cmd_data[1,2,3,4])
            var flags = targetIndex.dataValue or (1 shl index)
            // 将 32 位更新回 byte 数组 (小端序)
            for (i in 1..minOf(4, newData.size - 1)) {
                newData[i] = (flags and 0xFF).toByte()
                flags = flags ushr 8
            }
            // This replaces the array on the item and leaves the old array unchanged.
            targetIndex.cmdData = newData
        }
        // 发送整个列表的新引用，强制触发 Adapter 更新
        lockSetList.value = currentList
    }

    /**
     * The payload is decoded as UTF-8 and parsed by Gson into LockInfo. A parse exception is not
     * caught here and goes to the caller.
     */
    fun handleLockInfo(recvData:LockSetCmd,uid: String){
        AppLog.logVerbose("setLockInfo","recvData"+recvData )
        /**
         * 锁信息 返回JSON格式数据
         */
        val data = recvData.data
        if(data!=null)
        {
            val json = data.decodeToString()
            val lockInfo: LockInfo = Gson().fromJson(json, LockInfoTypeToken().type)
            AppLog.logVerbose("setLockInfo","lockInfo"+lockInfo )
            lockInfoData.value = lockInfo
        }

    }


    /**
     * The branches are checked in order and the first match wins; unknown command codes are
     * dropped. Commands 0x05, 0x0A, 0x10, 0x12 and 0x14 have no length check here and depend on
     * the size checks inside their handlers. uid is used for the member lookups.
     */
    fun dispatchReceived(recvData: LockSetCmd, uid: String) {
        when {
            recvData.cmd.toInt() == 0x01 && recvData.len.toInt() > 0 -> {
                handleLockStatus(recvData)
            }
            recvData.cmd.toInt() == 0x02 && recvData.len.toInt() > 2 -> {
                updateLockSet(recvData)
            }
            recvData.cmd.toInt() == 0x04 && recvData.len.toInt() > 0 -> {
                handleKeyTypeList(recvData)
            }
            recvData.cmd.toInt() == 0x05 -> {
                handleLockKeys(recvData, uid)
            }
            recvData.cmd.toInt() == 0x0A -> {
                handleLockUserKeys(recvData, uid)
            }
            recvData.cmd.toInt() == 0x10 -> {
                handleLockInfo(recvData, uid)
            }
            recvData.cmd.toInt() == 0x12 ||
                    recvData.cmd.toInt() == 0x14 -> {
                handleEventRecord(recvData, uid)
            }
        }
    }


    /**
     * A subclass of TypeToken records the LockInfo type so that Gson can read it at runtime.
     */
    class LockInfoTypeToken : TypeToken<LockInfo>()

}
