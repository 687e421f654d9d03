package com.renvovio.wxdoorbell.lockset.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.data.BleDeviceEventInfo
import app.lock.LoadMoreListener
import app.ota.EventUploadInfo
import app.ota.LockSetting
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.FragmentEventRecordListBinding
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.adapter.EventRecordListAdapter
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import app.media.AppLog
import resources.AppContext

/*
 * Title: EventRecordListFragment
 * package name:com.renvovio.wxdoorbell.lockset.fragment
 */

class  EventRecordListFragment  : BaseLockFragment() {

    val TAG: String = EventRecordListFragment::class.java.simpleName



    private lateinit var binding: FragmentEventRecordListBinding

    private lateinit var adapter: EventRecordListAdapter

    override fun getTagStr(): String = TAG

    //是否偏移
    private var isOffset = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    // 重写onCreateView方法，创建Fragment的视图
    override fun onCreateView(
        // 获取LayoutInflater对象，用于加载布局文件
        inflater: LayoutInflater,
        // 获取容器ViewGroup对象，用于包含该Fragment的视图
        container: ViewGroup?,
        // 获取保存的Fragment状态，用于恢复Fragment的状态
        savedInstanceState: Bundle?
    ): View {
        //记录回放 列表界面

        binding = FragmentEventRecordListBinding.inflate(inflater, container, false)

        //禁用下拉刷新
        binding.refreshLayout.setEnableLoadMore(false)

         //从ViewModel中获取是否按偏移量加载
        activityViewModel.getRecordStatusLive().observe(viewLifecycleOwner) { value: LockSetting ->
            isOffset = value.enable
        }
        activityViewModel.getRecordStatusLive().value?.let { isOffset = it.enable }

        // A refresh always restarts from the first page: offset 0, or the sentinel timestamp that
        // marks a first request.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->

            //如果是偏移量方式加载
            if (isOffset) {
                //加载第一页
                sendCommandGetEventRecordListByOffset(0)
            }
            else{
                //第一次请求使用初始时间戳
                sendCommandGetEventRecordList(LockDisplayHelper.SENTINEL_LONG)
            }

        }

        // The first request is sent only when the view model holds no records, so a recreated view
        // reuses the list already loaded.
        if (activityViewModel.getEventRecordsLive().value == null || activityViewModel.getEventRecordsLive().value.isNullOrEmpty()){
            //如果是偏移量方式加载
            if (isOffset) {
                //加载第一页
               sendCommandGetEventRecordListByOffset(0)
            }
            else {
                //第一次请求使用初始时间戳
                sendCommandGetEventRecordList(LockDisplayHelper.SENTINEL_LONG)
            }
        }


        adapter = EventRecordListAdapter()
        adapter.mListener = object : LoadMoreListener {
            override fun onLoadMore() {
                //如果是偏移量方式加载
                if (isOffset) {
                    sendCommandGetEventRecordListByOffset()
                }
                else {
                    sendCommandGetEventRecordList()
                }
            }
        }



        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        lockSetActivity?.showEventButton(false)

    }



    //定义viewModel，使用activityViewModels进行关联
    private val activityViewModel: LockSetViewModel by activityViewModels()


    // 用于处理视图创建后的初始化操作
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        //监听ViewModel中的值的改变,当列表数据请求回来后取更新
        activityViewModel.getRecordStateLive().observe(viewLifecycleOwner) { it: EventUploadInfo ->
            //判断是否有是否还有更多
            setAdapterData()

            // Keeps pulling pages while the device reports more records than the adapter holds and
            // the last reply returned some; a reply with count 0 stops the loop even if total is
            // larger. Example: total 30, adapter 20, count 10 requests offset 20. When the loop
            // stops, the reply still carries the sentinel timestamp and records are still missing,
            // loading starts again from the first page.
            if (it.total > adapter.size() && it.count > 0){
                AppLog.logVerbose(TAG, "offset" + it.offset + " count" + it.count + " adapter.getListSize()" + adapter.size() + "time" + it.timestamp)
                //判断是否偏移量
                if (isOffset) {
                    //去设备拉取更多数据
                    sendCommandGetEventRecordListByOffset(adapter.size())
                }
                else{
                    AppLog.logVerbose(TAG,"请求时间" + it.timestamp)
                    //去设备拉取更多数据 要加当前的时间点上去 往后 就是 更多的
                    //第二个时间戳就是上一次的 从上一次的时间点往后
                    sendCommandGetEventRecordList(it.timestamp)
                }
            }
            else{
                //请求全部划过一次了 还没有取到数据 就是空
                if (it.timestamp == LockDisplayHelper.SENTINEL_LONG && it.total > adapter.size()){
                    //判断是否偏移量
                    if (isOffset) {
                        //偏移量为0 再来一边
                        sendCommandGetEventRecordListByOffset(0)
                    }
                    else {
                        //全部当前的时间戳变量都没有取到数据，就再来第一次，获取全部
                        sendCommandGetEventRecordList(LockDisplayHelper.SENTINEL_LONG)
                    }

                }

            }
        }

        binding.recyclerView.adapter = adapter

        // Shown here and hidden in onDestroyView, so the event button follows the view's lifetime
        // rather than the fragment's.
        lockSetActivity?.showEventButton(true)


    }

    fun sendCommandGetEventRecordList(timestamp: Long){
        lockSetActivity?.getEventRecords(timestamp, 0x01, 0x01)
    }

    fun sendCommandGetEventRecordListByOffset(offset:Int){
        lockSetActivity?.getEventRecordsByOffset(offset, 0x01, 0x01)
    }

    //向设备请求 下一页列表
    private fun sendCommandGetEventRecordList() {
        // Without a previous reply there is no timestamp to continue from, so load-more is
        // ignored.
        val info = activityViewModel.getRecordStateLive().value
        if (info != null) {
            //请求更多的时候，用上一次回来的时间戳 去获取前面的更多数据。
            sendCommandGetEventRecordList(info.timestamp)
        }
    }

    //向设备请求 下一页列表
    private fun sendCommandGetEventRecordListByOffset() {
        // Load-more by offset continues from the adapter size, as the observer does. With no
        // reply yet, nothing is sent.
        val info = activityViewModel.getRecordStateLive().value
        if (info != null) {
            //请求更多的时候，要把当前的条数加上去。当前显示到第几条，
            //下一次才能往后面取
            sendCommandGetEventRecordListByOffset(adapter.size())
        }
    }

    private fun setAdapterData() {

        // Falls back to an empty uuid when the host is not a LockSetActivity.
        val uuid = lockSetActivity?.uuid?:""

        // A null record list is passed as empty, so the adapter is updated on every reply.
        val value = activityViewModel.getEventRecordsLive().value?: ArrayList<BleDeviceEventInfo>()
        //更新记录信息并设置列表
        adapter.updateData(value,activityViewModel.getRecordStateLive().value,uuid)

        binding.refreshLayout.finishRefresh(0, true, null)
    }



    // 获取当前Fragment的标题，以用来显示标题栏
    // 获取标题的实现方法
    override fun getFragmentTitle(): String {
            // 使用AppContext根据资源ID获取标题字符串
            return AppContext.getString(R.string.Replay_theater)
        }



}
