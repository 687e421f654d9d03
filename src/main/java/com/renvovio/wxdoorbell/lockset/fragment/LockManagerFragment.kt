package com.renvovio.wxdoorbell.lockset.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.click.ViewClicks
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.FragmentLockManagerBinding
import com.renvovio.wxdoorbell.lockset.LockSetActivity
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import resources.AppContext

/**
 * Lock settings menu. Each row opens a screen through the host activity, and most rows are hidden
 * until the shared view model reports support for them.
 */
class LockManagerFragment : BaseLockFragment(), View.OnClickListener {


    lateinit var binding: FragmentLockManagerBinding
    val TAG = LockManagerFragment::class.java.simpleName
    /**
     * Scoped to the activity, so flag state loaded by the host or by sibling fragments is shared
     * here.
     */
    private val activityViewModel by activityViewModels<LockSetViewModel>()

    override fun getFragmentTitle(): String {
        return AppContext.getString(R.string.NewUILanguage101)
    }

    override fun getTagStr(): String {
        return TAG
    }

    override fun onClick(v: View?) {
        // A null view or an unhandled id does nothing. If the host is not a LockSetActivity, the
        // call is skipped.
        when (v?.id) {
            R.id.first_item -> {
                getLockSetActivity()?.gotoLockSetFragment()
            }
            R.id.fifth_item -> {
                getLockSetActivity()?.gotoLockUserKeyFragment()
            }
            R.id.sixth_item -> {
                getLockSetActivity()?.gotoLogoSet()
            }
            R.id.third_item -> {
                getLockSetActivity()?.gotoEventRecordListFragment()
            }
            R.id.fourth_item -> {
                getLockSetActivity()?.gotoOtaUpdateFragment()
            }
            R.id.second_item -> {
                getLockSetActivity()?.gotoLockKeyFragment()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers use viewLifecycleOwner so they stop when the view is destroyed and never touch
        // an older binding.
        binding = FragmentLockManagerBinding.inflate(inflater, container, false)
        // Each menu entry is only shown while the lock reports the matching feature
        activityViewModel.flag1Status.observe(viewLifecycleOwner) {
            binding.firstItem.visibility = if (it.isEnable()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        activityViewModel.flag12Status.observe(viewLifecycleOwner) {
            binding.sixthItem.visibility = if (it.isEnable()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // This row depends on the list having entries, not on a feature flag.
        activityViewModel.lockSetList.observe(viewLifecycleOwner) {
            binding.fifthItem.visibility = if (it.isEmpty()){
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        activityViewModel.flag17Status.observe(viewLifecycleOwner) {
            binding.fourthItem.visibility = if (it.isEnable()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        activityViewModel.flag21Status.observe(viewLifecycleOwner) {
            binding.secondItem.visibility = if (it.isEnable()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already initialized. The third row's visibility
        // is not changed here.
        ViewClicks.clicks(binding.firstItem).subscribe { onClick(it) }
        ViewClicks.clicks(binding.fifthItem).subscribe { onClick(it) }
        ViewClicks.clicks(binding.sixthItem).subscribe { onClick(it) }
        ViewClicks.clicks(binding.thirdItem).subscribe { onClick(it) }
        ViewClicks.clicks(binding.fourthItem).subscribe { onClick(it) }
        ViewClicks.clicks(binding.secondItem).subscribe { onClick(it) }
    }


}
