/*
 * Builds the lock management menu screen, showing only the rows whose features the lock reports
 * and sending row clicks to the hosting lock-set activity for navigation. The visibility observers
 * are registered in onCreateView against viewLifecycleOwner, so they stop when the view is
 * destroyed. Click streams are subscribed in onViewCreated, once the binding exists, and all of
 * them route through onClick. The view model is scoped to the activity, so its LiveData state is
 * shared with the other lock-set fragments.
 */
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

class LockManagerFragment : BaseLockFragment(), View.OnClickListener {


    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLockManagerBinding
    val TAG = LockManagerFragment::class.java.simpleName
    /**
     * activityViewModels returns the activity's instance, so flag and list updates made elsewhere
     * in the activity reach this screen too.
     */
    private val activityViewModel by activityViewModels<LockSetViewModel>()

    override fun getFragmentTitle(): String {
        return AppContext.getString(R.string.NewUILanguage101)
    }

    override fun getTagStr(): String {
        return TAG
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, and a null id or an unlisted id matches no branch, so
        // nothing happens. The safe calls also skip navigation when lockSetActivity is null.
        when (v?.id) {
            R.id.layout_first2 -> {
                lockSetActivity?.gotoLockSetFragment()
            }
            R.id.layout_five -> {
                lockSetActivity?.gotoLockUserKeyFragment()
            }
            R.id.sixth_item -> {
                lockSetActivity?.gotoLogoSet()
            }
            R.id.layout_third3 -> {
                lockSetActivity?.gotoEventRecordListFragment()
            }
            R.id.fourth_item -> {
                lockSetActivity?.gotoOtaUpdateFragment()
            }
            R.id.layout_second4 -> {
                lockSetActivity?.gotoLockKeyFragment()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentLockManagerBinding.inflate(inflater, container, false)
        // Each menu entry is only shown while the lock reports the matching feature
        activityViewModel.getFlag1Status().observe(viewLifecycleOwner) {
            binding.layoutFirst.visibility = if (it.enable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        activityViewModel.getFlag12Status().observe(viewLifecycleOwner) {
            binding.layoutSix.visibility = if (it.enable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // This row depends on whether the list has entries, not on a flag. An empty list hides it,
        // and a list with one entry shows it.
        activityViewModel.getLockSetList().observe(viewLifecycleOwner) {
            binding.layoutFive.visibility = if (it.isEmpty()){
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        activityViewModel.getFlag17Status().observe(viewLifecycleOwner) {
            binding.layoutFour.visibility = if (it.enable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        activityViewModel.getFlag21Status().observe(viewLifecycleOwner) {
            binding.layoutSecond.visibility = if (it.enable) {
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

    /**
     * The disposables returned by subscribe are not kept, so the unused-result lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every row's click stream passes the clicked view to the shared onClick dispatcher.
        ViewClicks.clicks(binding.layoutFirst).subscribe { onClick(it) }
        ViewClicks.clicks(binding.layoutFive).subscribe { onClick(it) }
        ViewClicks.clicks(binding.layoutSix).subscribe { onClick(it) }
        ViewClicks.clicks(binding.layoutThird).subscribe { onClick(it) }
        ViewClicks.clicks(binding.layoutFour).subscribe { onClick(it) }
        ViewClicks.clicks(binding.layoutSecond).subscribe { onClick(it) }
    }


}
