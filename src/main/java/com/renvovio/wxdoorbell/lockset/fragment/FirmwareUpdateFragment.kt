/*
 * Drives a lock firmware update screen: it obtains version info through FirmwareUpdateModel, shows
 * the update button when the remote version is newer, then downloads the firmware image and
 * delivers it to the lock. Version info comes from the path in the lockInfoInfo argument or, when
 * no argument is given, from a server query by BLE name; the second case is a re-upgrade that
 * starts on its own. In app mode the fragment cuts the image into chunks of otaMax bytes and sends
 * them through lockSetActivity, one chunk per lock request. Otherwise it passes the saved file
 * path to bleOtaStart. Progress arrives either as model OTA status or as wifi-mode params, and
 * reaching completion calls updateSucceed.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.click.ViewClicks
import com.renvovio.wxdoorbell.R
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.databinding.FragmentFirmwareUpdateBinding
import com.renvovio.wxdoorbell.lockset.ByteUtils
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockInfoInfo
import com.renvovio.wxdoorbell.lockset.pojo.VerInfo
import com.renvovio.wxdoorbell.lockset.viewmodel.FirmwareUpdateModel
import com.trello.rxlifecycle3.android.FragmentEvent
import app.data.IntroResult
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import resources.AppContext
import app.media.AppLog
import app.media.MediaStorage

/**
 * @desc: 锁固件更新页面
 *
 */
class FirmwareUpdateFragment: BaseLockFragment(), View.OnClickListener {
    /**
     * Inflated in onCreateView, so it must not be touched before that call.
     */
    private lateinit var binding: FragmentFirmwareUpdateBinding
    /**
     * Stays null when the argument is missing or not a LockInfoInfo, which switches the screen
     * into re-upgrade mode.
     */
    private var lockInfoInfo : LockInfoInfo? = null
    private val TAG = FirmwareUpdateFragment::class.java.simpleName

    private val firmwareUpdateModel : FirmwareUpdateModel by activityViewModels()

    /**
     * When true, a downloaded image goes straight to bleOtaStart and the update button stays
     * hidden.
     */
    var isReUpgrade : Boolean = false
    var isUpdate : Boolean = false
    var userBle: Boolean = false
    private var verInfo: VerInfo? = null
    /**
     * Firmware image; it stays empty until binData emits a non-empty array, and every send is
     * skipped while it is empty.
     */
    private var binDatas: ByteArray = byteArrayOf()

    private var filePath: String = ""
    private val saveFileName = "ble_lock.bin"

    /**
     * Chunk size taken from the lock's mode 0 response; it stays 0 until a positive value arrives.
     */
    private var otaMax: Int = 0
    private var otaDev: Byte = 0
    /**
     * Ensures the first chunk is sent only once; update() clears it for each new attempt.
     */
    private var otaStarted: Boolean = false

    private fun keepScreenOn(on: Boolean) {
        activity?.window?.let { window ->
            if (on) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Sends the chunk starting at offset, then reports progress; the lock asks for later offsets
     * through req 1 params. With a 1000-byte image and otaMax 256, offset 256 sends bytes 256 to
     * 511 and reports 25%, and offset 768 sends the last 232 bytes and reports 100.
     */
    private fun sendOtaDataPacket(offset: Int) {
        if (binDatas.isEmpty() || otaMax <= 0) {
            AppLog.logVerbose(TAG, "OTA 分包数据未就绪 bin=${binDatas.size} max=$otaMax")
            return
        }

        // An offset at or past the end sends nothing and only reports completion.
        if (offset >= binDatas.size) {
            firmwareUpdateModel.setOtaStatus(100, true)
            return
        }

        val endOffset = minOf(offset + otaMax, binDatas.size)
        val subArray = binDatas.copyOfRange(offset, endOffset)
        val realSend = endOffset >= binDatas.size
        lockSetActivity?.otaUpdateSendData(1, otaDev, subArray, offset, binDatas.size)

        // The final chunk marks the activity's firmwareUpDone and reports 100, which makes the
        // status observer call updateSucceed.
        if (realSend) {
            lockSetActivity?.firmwareUpDone = true
            firmwareUpdateModel.setOtaStatus(100, true)
            return
        }

        // Progress counts only the bytes before this chunk, so it stays below 100 until the final
        // chunk.
        val progress = ((offset.toDouble() / binDatas.size.toDouble()) * 100.0).toInt()
        firmwareUpdateModel.setOtaStatus(progress, true)
    }

    /**
     * Called both when the image arrives and when the lock answers req 0; whichever happens second
     * finds both ready and sends offset 0.
     */
    private fun tryStartOtaPacket() {
        if (otaStarted) {
            return
        }
        if (binDatas.isEmpty() || otaMax <= 0) {
            AppLog.logVerbose(TAG, "OTA 等待就绪 bin=${binDatas.size} max=$otaMax")
            return
        }
        otaStarted = true
        sendOtaDataPacket(0)
    }

    /**
     * Reports the path together with the device uuid (empty when unknown); the result is only
     * logged, and the request is bound to fragment destruction.
     */
    fun bleOadPathUp(path: String){
        val uuid = lockSetActivity?.uuid ?: ""

        DoorbellApi2.getInstance().updateAddress(uuid, path, bindUntilEvent<Any>(FragmentEvent.DESTROY), object : DoorbellApi2.ValueCallback2<String> {
            override fun onResult(result: String?) {
                AppLog.logVerbose(TAG, "bleOadPathUp $result")
            }
        })
    }

    /**
     * Queries the server by BLE name; on success the returned introduction becomes the
     * version-info path, which triggers the verInfo observer below.
     */
    fun getBleOadPath(){
        val name = lockSetActivity?.bleName ?: ""

        DoorbellApi2.getInstance().queryBleDevice(name, bindUntilEvent<Any>(FragmentEvent.DESTROY),object: DoorbellApi2.ResultCallback<IntroResult, String>() {
            override fun onFailure3(code: String?) {
                AppLog.logVerbose(TAG,"getBleOadPath msg" + code.toString())
                // In re-upgrade mode the progress views were shown up front, so a failure hides
                // them and releases the screen.
                if (isReUpgrade) {
                    keepScreenOn(false)
                    binding.apply {
                        progressBar.visibility = View.GONE
                        sizeText.visibility = View.GONE
                        panel.visibility = View.GONE
                    }
                }
            }

            override fun onSuccess(bleOadPath: IntroResult) {
                firmwareUpdateModel.fetchVerInfo(bleOadPath.introduction)
            }
        })
    }

    override fun getFragmentTitle(): String {
        return AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage5)
    }

    override fun getTagStr(): String {
        return TAG
    }

    /**
     * Compares dotted versions part by part and treats non-numeric or missing parts as 0. "1.2"
     * against "1.10" gives [1,2] and [1,10], so it returns true; "1.2" against "1.2.0" is equal
     * and returns false.
     */
    fun isUpdateAble(local: String?, remote: String?): Boolean {
        if (local.isNullOrEmpty() || remote.isNullOrEmpty()) {
            return false
        }

        val localParts = local.split(".").map { it.toIntOrNull() ?: 0 }
        val remoteParts = remote.split(".").map { it.toIntOrNull() ?: 0 }
        val max = maxOf(localParts.size, remoteParts.size)

        for (i in 0 until max) {
            val l = localParts.getOrElse(i) { 0 }
            val r = remoteParts.getOrElse(i) { 0 }
            if (r > l) return true
            if (r < l) return false
        }
        return false
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.button) {
            update()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Reads the argument here, so lockInfoInfo is set before onViewCreated branches on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        binding = FragmentFirmwareUpdateBinding.inflate(inflater, container, false)

        val argData = requireArguments().getSerializable("lockInfoInfo")
        lockInfoInfo = if (argData is LockInfoInfo) argData else null

        return binding.root
    }

    /**
     * Clears the keep-screen-on flag even if the update never finished.
     */
    override fun onDestroyView() {
        keepScreenOn(false)
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lockSetActivity?.apply {
            if (this.useBle) {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // Resets the completion flag each time the view is created; only the last app-mode chunk
        // sets it again.
        lockSetActivity?.firmwareUpDone = false

        // Click events go through onClick, which only reacts to the button id.
        ViewClicks.clicks(binding.button).subscribe(::onClick)

        userBle = lockSetActivity?.useBle ?: false

        lockSetActivity?.let {
            it.deviceInfo?.let { info ->
                binding.detailText.text = info.name
            }
        }

        // No lock info: the progress UI is shown at once and version info is fetched from the
        // server instead of the argument.
        if (lockInfoInfo == null) {
            binding.apply {
                stepLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                sizeText.visibility = View.VISIBLE
                panel.visibility = View.VISIBLE
            }
            isReUpgrade = true
            keepScreenOn(true)
            //查询升级信息
            getBleOadPath()
        }else{
            binding.titleText.text = lockInfoInfo?.ver
            LockDisplayHelper.setFirmwareImage(lockInfoInfo, binding.icon, lockInfoInfo?.dev)

            lockInfoInfo?.path?.let(firmwareUpdateModel::fetchVerInfo)
        }

        // isUpdate is a field that outlives the view, so an update still in progress keeps the
        // screen on after the view is recreated.
        if (isUpdate) {
            keepScreenOn(true)
        }

        //升级进度
        firmwareUpdateModel.getOtaStatus().observe(viewLifecycleOwner) {
            // The first element of the status pair is the percentage.
            binding.progressBar.progress = it.first
            binding.progressText.text = "${it.first}%"
            if (it.first == 100) {
                updateSucceed()
            }
        }
        //用户点击升级，包括自动升级，此处会获取到升级数据
        firmwareUpdateModel.getVerInfo().observe(viewLifecycleOwner) { verInfo ->
            this.verInfo = verInfo

            // In re-upgrade mode the local version is null, so this hides the button; the check
            // below also hides it.
            if(isUpdateAble(lockInfoInfo?.ver, verInfo?.ver)){
                binding.button.visibility = View.VISIBLE
            }else{
                binding.button.visibility = View.GONE
            }

            verInfo?.let {
                binding.versionText.text=verInfo.ver
                // The lock's own device number takes priority over the one in the version info.
                val dev : Int?  = lockInfoInfo?.dev ?: verInfo.dev?.toIntOrNull()
                LockDisplayHelper.setFirmwareImage(lockInfoInfo, binding.icon, dev)
                if(isReUpgrade){
                    binding.button.visibility = View.GONE
                    // A re-upgrade downloads the image without waiting for a click.
                    firmwareUpdateModel.downloadBin(verInfo.bin)
                }
            }
        }

        // Collects only while the view is at least STARTED; each emission replaces the image, and
        // an empty emission clears it.
        viewLifecycleOwner.lifecycleScope.launch { // 拉取固件bin
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                firmwareUpdateModel.binData.collect { values ->
                    val bytes = values ?: byteArrayOf()
                    binDatas = bytes
                    AppLog.logVerbose(TAG, "binDatas ${ByteUtils.toHexString(binDatas)}")
                    if (binDatas.isNotEmpty()) {
                        // The saved path is reused later by mode 1 params; it is empty if the
                        // write returns null.
                        val file = MediaStorage.writeToFilesDir(context,saveFileName,bytes)
                        filePath = file?.path ?: ""
                        AppLog.logVerbose(TAG, "Saved file: $filePath")

                        if (isReUpgrade) {
                            lockSetActivity?.bleOtaStart(filePath)
                            isUpdate = true
                        } else {
                            tryStartOtaPacket()
                        }
                    }
                }
            }
        }

        // Handles the lock's replies: mode 0 is app-driven chunking, mode 1 hands the file to BLE
        // OTA, and mode 2 reports wifi progress.
        viewLifecycleOwner.lifecycleScope.launch { // 接收到锁发送过来的信息模式
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                firmwareUpdateModel.params.filterNotNull().collect { otaParams ->
                    val req = otaParams.req
                    val device = otaParams.device
                    val mode = otaParams.mode
                    val total = otaParams.total
                    val offset = otaParams.offset
                    val max = otaParams.max
                    AppLog.logVerbose(TAG, "total" + total + ",offset" + offset + ",max" + max)
                    when (mode.toByte()) {
                        0.toByte() -> {
                            // Only req 0 (start) and req 1 (send from offset) are handled in app
                            // mode.
                            if (req != 0 && req != 1) {
                                return@collect
                            }
                            // Ignoring a non-positive max keeps otaMax usable, so
                            // sendOtaDataPacket never builds an empty chunk.
                            if (max <= 0L) {
                                AppLog.logVerbose(TAG, "OTA 响应无效 max=$max，忽略")
                                return@collect
                            }
                            AppLog.logVerbose("FirmwareUpdateModel", "model: LOCK_OTA_MODE_APP")
                            otaMax = max.toInt()
                            otaDev = device.toByte()
                            if (req == 0) {
                                tryStartOtaPacket()
                            } else {
                                sendOtaDataPacket(offset.toInt())
                            }
                        }
                        1.toByte() -> {
                            AppLog.logVerbose("FirmwareUpdateModel", "model: LOCK_OTA_MODE_TIBLE_ONCHIP")
                            // Does nothing if the image has not been saved yet.
                            if(filePath.isNotEmpty()){
                                lockSetActivity?.bleOtaStart(filePath)
                            }
                        }
                        2.toByte() -> { // wifi升级模式
                            AppLog.logVerbose("FirmwareUpdateModel", "model: LOCK_OTA_MODE_WIFI")
                            // A total of zero is skipped to avoid dividing by zero. With total
                            // 1000, offset 500 and max 250, progress is 75% and the update is not
                            // done yet.
                            if (total.toInt() != 0) {
                                val progress = ((offset + max) / total.toDouble() * 100).toInt()
                                    binding.progressBar.progress = progress
                                    binding.progressText.text = "$progress%"
                                val isUpdateDone = total <= (offset + max)
                                if (isUpdateDone) {
                                    updateSucceed()
                                }
                            }
                        }
                        else -> {}
                    }

                }
            }
        }
    }

    /**
     * In BLE mode it reports the path, resets otaStarted, sends mode 3 with the version and crc
     * JSON, then mode 0, and downloads the image. The image arriving and the lock's req 0 reply
     * both race into tryStartOtaPacket.
     */
    fun update() {
            isUpdate = true
            keepScreenOn(true)
            binding.apply {
                panel.visibility = View.VISIBLE
                button.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                sizeText.visibility = View.VISIBLE
            }
            if (userBle) {
                lockInfoInfo?.path?.let(this::bleOadPathUp)
                otaStarted = false
                val ver = verInfo?.ver.orEmpty()
                val crc = verInfo?.crc.orEmpty()

                val jsonString = "{\"ver\":\"$ver\",\"crc\":\"$crc\"}"
                // Falls back to -1 when dev is missing or not a number.
                val dev: Byte = verInfo?.dev?.toByteOrNull() ?: -1
                lockSetActivity?.otaUpdate(3,dev,jsonString)
                lockSetActivity?.otaUpdate(0,dev)

                verInfo?.bin?.let(firmwareUpdateModel::downloadBin)
            } else {
                // Outside BLE mode only mode 0 is requested, and progress then comes back as mode
                // 2 params.
                lockSetActivity?.apply {
                    val dev: Byte = verInfo?.dev?.toByteOrNull() ?: -1
                    this.otaUpdate(0,dev)
                }
            }
    }

    /**
     * Runs from both the status observer and wifi mode. It hides the progress UI, shows the time
     * text, and sets the title to the new version.
     */
    fun updateSucceed() {
        isUpdate = false
        keepScreenOn(false)
        binding.apply {
            button.visibility = View.GONE
            progressBar.visibility = View.GONE
            sizeText.visibility = View.GONE
            panel.visibility = View.GONE
            timeText.visibility = View.VISIBLE
            titleText.text = verInfo?.ver
        }
    }
}
