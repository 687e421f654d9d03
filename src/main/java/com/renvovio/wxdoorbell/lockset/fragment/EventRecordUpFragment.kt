/*
 * Uploads the lock's event records to the server when the user taps the button, and shows progress
 * while it does. A click sets isUp and asks the host activity for record time. Each page state
 * from the view model's record-state flow then starts a timed progress display (once per click)
 * and posts the loaded records in batches of MAX_COUNT, advancing upOffset after each accepted
 * reply. When the local list is used up, it either asks the lock for the next page or deletes
 * older local messages and shows 100%. A failure or an empty page resets the view to the no-data
 * state.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.click.ViewClicks
import app.data.BleDeviceEvent
import app.data.NetResult
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.api.ServerConfig
import com.renvovio.wxdoorbell.databinding.FragmentEventRecordUpBinding
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.renvovio.wxdoorbell.sqlcipher.message.MessageDB
import com.trello.rxlifecycle3.android.FragmentEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.media.AppLog
import app.media.DateUtils
import resources.AppContext

class EventRecordUpFragment : BaseLockFragment(), View.OnClickListener {
    lateinit var binding: FragmentEventRecordUpBinding
    /**
     * Gates the state-flow collector, so record pages that arrive before the button is pressed are
     * ignored.
     */
    var isUp = false
    /**
     * Index into the view model's event list of the first record not yet accepted by the server;
     * it only grows, by the size of each accepted batch.
     */
    var upOffset:Int =0
    /**
     * Makes startUploading run once per click, even though the flow emits once for every page.
     */
    var uploadingStarted = false
    private val activityViewModel: LockSetViewModel by activityViewModels()
    /**
     * Main-looper handler that carries the progress ticks; removeCallbacksAndMessages(null) stops
     * the animation.
     */
    private val handler = Handler(Looper.getMainLooper())
    val TAG = EventRecordUpFragment::class.java.simpleName
    var uid = ""

    override fun getTagStr(): String {
        return TAG
    }
    override fun getFragmentTitle(): String {

        return AppContext.getString(R.string.NewUILanguage261)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventRecordUpBinding.inflate( inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uid =    lockSetActivity?.uuid?:""
        initEvent()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-null emission describes one page read from the lock: its total, offset,
                // timestamp and count.
                activityViewModel.getRecordStateFlow().filterNotNull().collect { info ->
                    val total =info.total
                    val offset = info.offset
                    val timestamp = info.timestamp
                    val count = info.count
                    if (total > 0 && count > 0 && isUp) {
                        if (!uploadingStarted) {
                            startUploading()
                            uploadingStarted = true
                        }
                        eventUp()
                    } else if (count == 0 && isUp) {

                        // An empty page after earlier batches were sent means the upload finished,
                        // so it is reported as success rather than as no data.
                        if(upOffset>0){
                            binding.text.setText("100%");
                            App.showToast(AppContext.getString(R.string.NewUILanguage266))
                        }else{
                            noNewData()
                        }
                    }
                }
            }
        }
    }
    var progress = 10
    val MAX_COUNT=10
    fun eventUp() {
        val bleDeviceEvents=      activityViewModel.getEventRecordsFlow().value
        // Worked example: with 25 records and upOffset 20, drop(20).take(10) yields the last 5.
        val sentEvents = bleDeviceEvents?.drop(upOffset)?.take(MAX_COUNT)
        val sn=lockSetActivity?.uuid?:""
        if (!sentEvents.isNullOrEmpty()) {
            val bleDeviceEvent=BleDeviceEvent(sn,sentEvents)
            AppLog.logVerbose(TAG,"bleDeviceEvent"+bleDeviceEvent)
            DoorbellApi2.getInstance().submitEntity(bleDeviceEvent, bindUntilEvent<Any>(FragmentEvent.DESTROY),object :
                DoorbellApi2.ResultCallback<NetResult, String>() {
                override fun onSuccess(netResult: NetResult?) {
                    // Only a message equal to "success" counts; any other reply leaves upOffset
                    // unchanged and ends the chain without updating the view.
                    if(netResult?.message.equals("success")){
                        val info = activityViewModel.getRecordStateFlow().value
                        if (info != null) {
                            upOffset+=sentEvents.size
                            // Sends the next batch of the same list, e.g. 25 records go as 0–9,
                            // 10–19 and 20–24, and the chain stops once upOffset reaches 25.
                            if (upOffset<activityViewModel.getEventRecordsFlow().value?.size?:0){
                                eventUp()
                            }else{
                                // the lock still holds records that were not read yet
                                if ((info.offset  + info.count) <info.total){
                                    // The new page comes back through the record-state flow, and
                                    // the collector sends it on via eventUp.
                                    sendCommandGetEventRecordList(info.timestamp)
                                }else{
                                    deleteLocalMessage()
                                    handler.removeCallbacksAndMessages(null)
                                    // UI updates here go through the view's lifecycle scope.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        binding.text.setText("100%");
                                        App.showToast(AppContext.getString(R.string.NewUILanguage266))
                                    }

                                }
                            }

                        }
                    }
                }

                // On a network failure the view returns to the no-data state.
                override fun onFailure3(msg: String) {
                    AppLog.logVerbose(TAG,"msg"+msg)
                    noNewData()
                }
            });
        }
    }
    fun sendCommandGetEventRecordList(info: Long){
        lockSetActivity?.getEventRecords(info, 0x00, 0x02)
    }
    fun startUploading(){
        binding.button.visibility= View.GONE
        binding.image.setImageResource(R.drawable.img_event_up)
        binding.text.visibility= View.VISIBLE
        progress=10
        updateProgress()
    }
    /**
     * progress starts at 10 and is shown as 10%, 20% … 90%, one step every 200 ms; it stops after
     * 90, so 100% appears only when the upload completes.
     */
    private fun updateProgress() {
        if (progress <= 90) {
            binding.text.setText(progress.toString() + "%");
            progress += 10;
            handler.postDelayed({
                updateProgress()
            }, 200)
        }
    }
    fun deleteLocalMessage(){
        // Uses the oldest timestamp among the loaded records; an empty list gives null and skips
        // the deletion.
        val minTime = activityViewModel.getEventRecordsFlow().value.map { it.timeStamp }.minOrNull()
        if(minTime!=null){
            // Current time is converted to seconds, the same scale the record timestamps are
            // compared on, and both are truncated to whole days.
            val today = DateUtils.truncateToDay(System.currentTimeMillis() / 1000)
            val eventDay = DateUtils.truncateToDay(minTime)
            // Deletes only when the oldest record falls on an earlier day than today; the range
            // starts at 0, ends at the clamped time, and is limited to this server id and the
            // current user.
            if (today != eventDay) {
                    val endTime=DateUtils.clampStartTime(eventDay, today)
                    val deleteNum= MessageDB.getDatabase().messageDao.deleteBetween(0, endTime,
                        ServerConfig.getServerId(),
                        App.getCurrentUserId()
                    )
                AppLog.logVerbose(TAG,"deleteNum"+deleteNum)
            }
        }
    }
    @SuppressLint("CheckResult")
    fun initEvent(){
        // Clicks on the button are routed through ViewClicks to onClick.
        ViewClicks.clicks(binding.button).subscribe {
            onClick(it)
        }
    }
    fun noNewData(){
        handler.removeCallbacksAndMessages(null)
        binding.button.visibility= View.VISIBLE
        binding.image.setImageResource(R.drawable.img_event_nodata)
        binding.text.visibility= View.GONE
        App.showToast(AppContext.getString(R.string.NewUILanguage273))
    }
    override fun onClick(v: View?) {
        when(v){
            binding.button -> {
                // Resetting both flags lets the next page emission start a fresh progress run.
                isUp = true
                uploadingStarted = false
                lockSetActivity?.getBleDeviceRecordTime()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        // Clears the loaded records when the view is destroyed.
        activityViewModel.clearEventRecords()
    }
}
