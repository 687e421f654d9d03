/*
 * Shows the lock's keys in a pull-to-refresh list backed by the LockSetViewModel shared with the
 * host activity, and asks lockSetActivity to fetch keys from the lock. onCreateView builds the
 * binding and adapter and may start the first fetch. onViewCreated depends on both, because it
 * attaches the adapter and the observers. The adapter is refilled each time the user-count pair
 * changes, reading the key list as it stands then. Tapping a key opens the edit screen, and
 * add-button clicks go through onClick.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.click.ViewClicks
import app.lock.LockKeyListener
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.FragmentLockKeysBinding
import com.renvovio.wxdoorbell.lockset.adapter.LockKeysAdapter
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import resources.AppContext

class LockKeyFragment : BaseLockFragment(), View.OnClickListener {
    val TAG = LockKeyFragment::class.java.simpleName

    private val activityViewModel by activityViewModels<LockSetViewModel>()
    private lateinit var adapter: LockKeysAdapter
    private lateinit var binding: FragmentLockKeysBinding

    private fun setAdapterData() {
        // Uses an empty list when no key list has loaded yet, and passes the user-count pair
        // through even if it is null. It then ends any running refresh animation.
        adapter.updateKeys(activityViewModel.getLockKeyList().value ?: mutableListOf(), activityViewModel.getUserCountPair().value)
        binding.refreshLayout.finishRefresh(0, true, null)
    }

    /**
     * Stops the refresh indicator with zero delay without touching the list, so a fetch that never
     * answers does not leave it spinning.
     */
    fun setRefreshTimeout() {
        binding.refreshLayout.finishRefresh(0, true, null)
    }

    /**
     * The subscription returned by subscribe is not kept, so the lint warning about the unused
     * result is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityViewModel.getKeyTypeList().observe(this@LockKeyFragment.viewLifecycleOwner) {
            // 没有秘钥类型时隐藏添加按钮
            binding.btnAdd.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        // The list is redrawn only from this observer, so a change to the key list alone does not
        // refresh it until the count pair is posted.
        activityViewModel.getUserCountPair().observe(this@LockKeyFragment.viewLifecycleOwner) {
            setAdapterData()
        }

        binding.recyclerView.adapter = adapter

        // Every click on the add button is forwarded to onClick.
        ViewClicks.clicks(binding.btnAdd)
            .subscribe {
                onClick(it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLockKeysBinding.inflate(inflater, container, false)
        adapter = LockKeysAdapter()
        // When a key is picked, its edit screen opens. When an action is cancelled, the list is
        // requested again using the count the adapter already holds.
        adapter.mListener = object : LockKeyListener {
            override fun onKeyResult(position: Int, key: LockKey) {
                gotoEditFragmnet(key)
            }

            override fun onCancelled() {
                sendGetKeysListCommand()
            }
        }

        binding.refreshLayout.setEnableLoadMore(false)
        // A manual pull always asks for the list with a count of zero.
        binding.refreshLayout.setOnRefreshListener { sendGetKeysListCommand(0u) }

        // The list is fetched on creation only when no fetch is busy and nothing is cached yet, so
        // coming back to this screen reuses the loaded keys.
        if (activityViewModel.getKeyBusy().value == null && activityViewModel.getLockKeyList().value.isNullOrEmpty())
            sendGetKeysListCommand(0u)

        return binding.root
    }

    override fun getFragmentTitle(): String {
        return AppContext.getString(R.string.NewUILanguage102)
    }

    override fun getTagStr(): String {
        return TAG
    }

    override fun onClick(v: View?) {
        // Only a view whose id is R.id.btn_confirm leads to the add screen. Any other id, or a
        // null view, does nothing.
        when (v?.id) {
            R.id.btn_confirm -> {
                lockSetActivity?.gotoAddKeySetFragment(
                    AddKeySetFragment.getViewAddType(),
                    null
                )
            }
        }
    }

    private fun gotoEditFragmnet(key: LockKey) {
        lockSetActivity?.gotoAddKeySetFragment(
            AddKeySetFragment.getViewEditType(), key
        )
    }

    private fun sendGetKeysListCommand() {
        // Uses zero until a user-count pair exists. After that it uses the adapter's count,
        // narrowed to 16 bits.
        sendGetKeysListCommand(
            if (activityViewModel.getUserCountPair().value == null) 0.toShort().toUShort()
            else adapter.countFromLock().toShort().toUShort()
        )
    }

    private fun sendGetKeysListCommand(keycount: UShort) {
        lockSetActivity?.getGetKeysList(keycount)
    }
}
