/*
 * Shows a lock's user keys in a pull-to-refresh list fed by the activity-scoped LockSetViewModel,
 * which sibling fragments share. Key lists are requested through lockSetActivity.getUserKeyList
 * with an offset, and the results land in the view model. Its count-pair observer then rebinds the
 * adapter and asks for the next page while fewer keys are shown than the lock reports. A deletion
 * reply passed to delUserCommandResult updates the view model, reports the removal to the server
 * and, on server success, deletes the matching local database row.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.api.ServerConfig
import com.renvovio.wxdoorbell.databinding.FragmentUserKeyBinding
import com.renvovio.wxdoorbell.lockset.adapter.LockUserKeysAdapter
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserVo
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.functions.Consumer
import app.click.ViewClicks
import app.lock.LockUserListener
import app.media.AppLog
import resources.AppContext

class UserKeysFragment : BaseLockFragment(), View.OnClickListener {
    private lateinit var binding: FragmentUserKeyBinding
    private val activityViewModel: LockSetViewModel by activityViewModels()
    private lateinit var adapter:LockUserKeysAdapter
    val TAG: String = UserKeysFragment::class.java.simpleName

    override fun getTagStr(): String {
        return TAG
    }

    override fun getFragmentTitle(): String{
        return AppContext.getString(R.string.NewUILanguage117)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.add_key_btn -> {
                    lockSetActivity?.gotoAddUserKeySetFragment(AddUserKeySetFragment.VIEW_ADD, null)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserKeyBinding.inflate(inflater, container, false)
        // Delete taps open the activity's confirmation popup, and info taps open the key detail
        // screen.
        adapter = LockUserKeysAdapter().apply{listener = object : LockUserListener{
            override fun onUserResult(itemPosition: Int, userId: Short, userName: String) {
                // toUShort keeps the bits of the 16-bit id, so a negative Short such as -1 becomes
                // 65535.
                lockSetActivity?.deleteUserPopup(userId.toUShort(), userName)
            }

            override fun onUserInfo(
                itemPosition: Int,
                userVo :LockUserVo,
                userName: String
            ) {
                gotoUserKeyDetails(userVo, userName)
            }
        }}

        binding.refreshLayout.setEnableLoadMore(false) // 禁用上拉加载更多
        // A pull-down always restarts the listing from offset 0.
        binding.refreshLayout.setOnRefreshListener() { _ ->
            sendGetUserKeysListCommand(0x0000u)
        }
        // The lock is queried on creation only when no user-busy value is set and the cached list
        // is empty, so returning to this screen reuses the list already held.
        val value = activityViewModel.getUserBusy().value
        if (value == null) {
            if (activityViewModel.getLockUserVoList().value.isNullOrEmpty()) sendGetUserKeysListCommand(0x0000u)
        }
        return binding.root
    }

    private fun gotoUserKeyDetails(userVo :LockUserVo, userName: String) {
        lockSetActivity?.gotoUserKeyDetailsFragment(userVo, userName)
    }

    private fun deleteDBUser(keyId:String) //删除数据库对应用户
    {
        // The row is matched on server id, current app user, the given id and the lock uuid. When
        // lockSetActivity is null, null is passed as the uuid.
        LockServerDB2.lockUserDao().deleteByEventUser(ServerConfig.getServerId(), App.getCurrentUserId(), keyId, lockSetActivity?.uuid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The add-key button is hidden while the key type list is empty.
        activityViewModel.getKeyTypeList().observe(viewLifecycleOwner) { value ->
            when(value.isEmpty())
            {
                true-> binding.button.isVisible=false
                else->binding.button.isVisible=true
            }
        }
        // first is the total the lock reports. With a total of 25 and 10 keys in the adapter,
        // another request goes out at offset 10. Paging stops once the two counts match.
        activityViewModel.getLockUserVoCountPair().observe(viewLifecycleOwner) {value ->
            setAdapterData()
            if(value.first.toUInt() > adapter.countKeys().toUInt())
                sendGetUserKeysListCommand()
        }
        binding.recyclerView.adapter = adapter
        // onClick acts only when the clicked view's id is add_key_btn.
        ViewClicks.clicks(binding.button).subscribe { onClick(it) }
        lockSetActivity?.showDeleteButton(false)
    }

    private fun setAdapterData()
    {
        val value=activityViewModel.getLockUserVoList().value?: mutableListOf()
        adapter.setData(value.toMutableList(), activityViewModel.getLockUserVoCountPair().value)
        // The refresh spinner is closed after every data update, including later pages.
        binding.refreshLayout.finishRefresh(0,true,null)
    }

    private fun sendGetUserKeysListCommand() //向锁发送数据
    {
        // The offset stays 0 until a count pair exists, then equals the number of keys already
        // shown.
        var offset:UShort = 0x0000u
        activityViewModel.getLockUserVoCountPair().value?.let{
            offset=adapter.countKeys().toUShort()
            AppLog.logVerbose(TAG, "sendGetUserKeysListCommand offset"+offset)
        }
        sendGetUserKeysListCommand(offset)
    }

    private fun sendGetUserKeysListCommand(offset : UShort) //向锁发送数据
    {
        lockSetActivity?.getUserKeyList(offset)
    }

    /**
     * Public so that the caller of the key request can stop the spinner when no reply arrives.
     */
    fun setRefreshTimeout() {
        binding.refreshLayout.finishRefresh(0,true,null)
    }

    fun delUserCommandResult(ret: LockUserKey) { //删除用户
        // Codes 0 and 1 are both handled as a completed deletion. 2 and every other code show
        // different messages, and both close the loading dialog.
        when (ret.err.toInt()) {
            0, 1 -> {
                // toInt sign-extends a negative 16-bit value, and masking keeps the low 16 bits,
                // so -2 becomes 65534 before it is sent to the server.
                val id = ret.keyId.toInt() and 0x0000ffff //恢复成原始数据
                val userId = ret.userId.toInt() and 0x0000ffff //恢复成原始数据
                activityViewModel.changeUserKey(ret, UserKeyDetailFragment.DEL_All_KEY)
                updateLockUser("", "", UserKeyDetailFragment.DEL_All_KEY, id,userId)
                AppLog.logVerbose(TAG, "删除成功" + ret)
            }
            2 -> {
                App.showToast(AppContext.getString(R.string.NewUILanguage159))
                dismissLoading()
            }
            else -> {
                App.showToast(AppContext.getString(R.string.NewLanguage92))
                dismissLoading()
            }
        }
    }

    fun updateLockUser(url: String, nickName: String, lockKeyType: Int, userKeyId: Int, userId:Int) {
        val uuid: String? = lockSetActivity?.uuid
        // The request is disposed on fragment DESTROY. Only DEL_All_KEY outcomes get feedback. The
        // local row is deleted, keyed by the user id as a string, only after the server answers
        // "success".
        DoorbellApi2.instance.addKeyDevice(
            uuid, nickName, url, 0,userId,0, lockKeyType,userKeyId, bindUntilEvent<Any>(
                FragmentEvent.DESTROY
            ), Consumer { successOrNot ->
                    if ("success" == successOrNot
                        && lockKeyType == UserKeyDetailFragment.DEL_All_KEY
                    ) {
                        App.showToast(AppContext.getString(R.string.NewLanguage91))
                        dismissLoading()
                        deleteDBUser(userId.toString())
                    } else if (lockKeyType == UserKeyDetailFragment.DEL_All_KEY) {
                        App.showToast(AppContext.getString(R.string.NewLanguage92))
                        dismissLoading()
                    }
            })
    }

}
