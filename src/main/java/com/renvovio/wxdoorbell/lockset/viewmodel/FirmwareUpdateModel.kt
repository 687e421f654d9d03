/*
 * Loads a JSON version descriptor and a firmware binary over HTTP, and decodes device replies into
 * FirmwareUpdateInfo. fetchVerInfo raises loading, clears the error, reads off the main thread,
 * publishes the result or an error, and then always lowers loading. downloadBin publishes the
 * downloaded bytes through binData. onReceive replaces params when a qualifying 0x11 reply
 * arrives. _ota_status only holds the pair most recently passed to setOtaStatus.
 */
package com.renvovio.wxdoorbell.lockset.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ota.FirmwareUpdateInfo
import app.ota.LockSetCmd
import app.ota.LockSetCmd.Companion.readUInt
import app.ota.LockSetCmd.Companion.toUnsigned
import com.google.gson.Gson
import com.renvovio.wxdoorbell.lockset.pojo.VerInfo
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.media.AppLog

class FirmwareUpdateModel : ViewModel() {
    //版本信息
    private val _verInfo = MutableLiveData<VerInfo?>()
    private val _loading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<String?>()
    //二进制文件缓存
    private val _binData = MutableStateFlow<ByteArray?>(null)
    val binData = _binData.asStateFlow()
    //ota设置
    private val _ota_setting = MutableLiveData<String>()
    //ota参数
    private val _params = MutableStateFlow(FirmwareUpdateInfo(0, 0, 0, 0, 0, 0))
    val params: StateFlow<FirmwareUpdateInfo> = _params
    //升级状态
    private val _ota_status = MutableLiveData<Pair<Int, Boolean>>()


    /**
     * A failed download is stored as an empty array, so observers see null only before the first
     * download finishes and an empty array after a failure.
     */
    fun downloadBin(url: String) {
        viewModelScope.launch {
            val bytes = fetchBin(url)
            _binData.value = bytes ?: ByteArray(0)
        }
    }
    /**
     * Runs on the IO dispatcher with 8000 ms connect and read timeouts. Any non-200 status or any
     * exception yields null, and finally disconnects the connection on every path.
     */
    suspend fun fetchBin(url: String): ByteArray? = withContext(Dispatchers.IO) {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 8000
            conn.readTimeout = 8000
            conn.requestMethod = "GET"

            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                return@withContext null
            }

            // use closes the stream, and readBytes loads the whole body into memory.
            conn.inputStream.use { input ->
                return@withContext input.readBytes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            conn?.disconnect()
        }
    }
    fun fetchVerInfo(path: String) {
        // 构建完整 URL
        val otaUrl = if (path.startsWith("http")) {
            path
        } else {
            "http://ota.vendor.example/OTA/$path"
        }

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setValue is called on the main
            // thread; only the download and parse move to IO.
            _loading.setValue(true)
            _error.setValue(null)

            try {
                // 从 URL 读取 fileInfo
                val fileInfo = withContext(Dispatchers.IO) {
                    val url = URL(otaUrl)
                    val content = url.readText()
                    // 解析 JSON
                    val gson = Gson()
                    gson.fromJson(content, VerInfo::class.java)
                }
                AppLog.logVerbose("fetchVerInfoFromUrl", fileInfo.toString());
                _verInfo.setValue(fileInfo)

            } catch (e: Exception) {
                e.printStackTrace()
                // Resets verInfo to null so that observers stop showing a descriptor from an
                // earlier successful load.
                _error.setValue("加载失败：${e.message}")
                _verInfo.setValue(null)
            } finally {
                _loading.setValue(false)
            }
        }
    }

    fun getOtaStatus(): LiveData<Pair<Int, Boolean>> {
        return _ota_status
    }

    fun setOtaStatus(ota:Int,restart:Boolean) {
        _ota_status.setValue(Pair(ota,restart))
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    fun getVerInfo(): MutableLiveData<VerInfo?> {
        return _verInfo
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return _loading
    }

    fun getError(): MutableLiveData<String?> {
        return _error
    }
    fun onReceive(recvData: LockSetCmd, uid: String) {
        AppLog.logVerbose("recvData", "recvData"+ recvData);
        // Only command 0x11 with a positive len is decoded, and the payload must be at least 15
        // bytes. Bytes 0–2 are read as unsigned values, then three 4-byte values are read with
        // bigEndian = false at indexes 3, 7 and 11, the last ending at index 14. Shorter payloads
        // leave params unchanged.
        if (recvData.cmd.toInt() == 0x11&&recvData.len>0) {
            var data=recvData.data
            if (data != null && data.size > 14) {
                _params.value = FirmwareUpdateInfo(
                    (data[0].toUnsigned()),
                    (data[1].toUnsigned() ),
                    (data[2].toUnsigned() ),
                    // 从索引3开始读取4字节
                    data.readUInt(3, bigEndian = false),
                    // 从索引7开始读取4字节
                    data.readUInt(7, bigEndian = false),
                    // 从索引11开始读取4字节
                    data.readUInt(11, bigEndian = false)
                    )
            }
        }
    }
}
