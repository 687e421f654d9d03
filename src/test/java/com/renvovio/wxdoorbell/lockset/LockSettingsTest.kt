package com.renvovio.wxdoorbell.lockset

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvovio.wxdoorbell.AppLauncher
import com.renvovio.wxdoorbell.api.CloudRule
import com.renvovio.wxdoorbell.bleconfig.BleManager
import com.renvovio.wxdoorbell.databinding.ItemLockSetType1Binding
import com.renvovio.wxdoorbell.databinding.ItemLockSetType2Binding
import com.renvovio.wxdoorbell.databinding.ItemLockSetType3Binding
import com.renvovio.wxdoorbell.databinding.ItemLockSetType5Binding
import com.renvovio.wxdoorbell.lockset.adapter.BaseHolder
import com.renvovio.wxdoorbell.lockset.adapter.LockSetAdapter
import com.renvovio.wxdoorbell.lockset.dialog.LanguageSelectPopup
import com.renvovio.wxdoorbell.lockset.dialog.SelectItemPopup
import com.renvovio.wxdoorbell.lockset.fragment.BLELockManagerFragment
import com.renvovio.wxdoorbell.lockset.fragment.LockSetFragment
import com.renvovio.wxdoorbell.view.Waits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The lock settings list, opened from the lock page's "Lock Settings" menu after logging in: each
 * kind of row the lock's settings show (switches, option lists, sliders, the record step bar, the
 * language), changed as the user does, ends with the lock holding the new value and the row showing it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [LockGattShadow::class])
class LockSettingsTest {
    @get:Rule
    val cloud = CloudRule()
    private lateinit var rig: LockRig
    private lateinit var page: org.robolectric.android.controller.ActivityController<LockSetActivity>
    private lateinit var list: RecyclerView

    @Before
    fun openSettings() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        rig = LockRig()
        page = Robolectric.buildActivity(LockSetActivity::class.java, LockRig.lockPage()).setup()
        rig.advertise()
        rig.logIn("123456")
        val menu = page.get().supportFragmentManager.fragments.filterIsInstance<BLELockManagerFragment>().first().binding.lockList
        (0 until menu.adapter!!.itemCount).map { menu.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { Waits.find(it, TextView::class.java).text == "Lock Settings" }.performClick()
        rig.pump()
        val settings = page.get().supportFragmentManager.fragments.filterIsInstance<LockSetFragment>().first()
        list = Waits.find(settings.requireView(), RecyclerView::class.java)
    }

    @After
    fun close() {
        page.destroy()
        BleManager.getInstance().release()
    }

    private fun lockValue(type: Int) = rig.lock.settings[type]!![0]

    /** The row of a setting, scrolled into view and bound. */
    private fun <T> row(type: Int): T {
        val position = (list.adapter as LockSetAdapter).findFirstByType(type.toByte())!!.first
        list.scrollToPosition(position)
        rig.pump()
        @Suppress("UNCHECKED_CAST")
        return (list.findViewHolderForAdapterPosition(position) as BaseHolder).binding as T
    }

    /** A finger put on the bar's middle and lifted at its right end. */
    private fun dragToEnd(bar: View) {
        val t = SystemClock.uptimeMillis()
        for ((i, a) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, a, if (i == 0) bar.width / 2f else bar.width.toFloat(), bar.height / 2f, 0))
        rig.pump()
    }

    /** The rows of the popup of this kind shown last, once it shows. */
    private fun popupRows(kind: Class<out ViewGroup>): List<TextView> {
        val shown = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { Waits.find(it.window!!.decorView, kind) }.lastOrNull() }
        repeat(10) { if (shown() == null) rig.pump() }
        val card = shown()!!.getChildAt(0) as ViewGroup
        return (0 until card.childCount).map { card.getChildAt(it) as TextView }
    }

    @Test
    fun switchRowsTurnTheirSettingOnAndOff() {
        AppLauncher.save(page.get(), "lock-settings-list.png")
        for (type in listOf(1, 5, 7, 13, 14)) {
            val before = lockValue(type)
            row<ItemLockSetType1Binding>(type).switchView.performClick()
            rig.pump()
            assertEquals("setting $type", 1 - before, lockValue(type))
            assertEquals("setting $type", before == 0, row<ItemLockSetType1Binding>(type).switchView.isChecked)
        }
    }

    @Test
    fun optionRowsSetTheOptionPicked() {
        // unlock mode (the modes the lock offers), alarm, pairing
        for ((type, option) in listOf(6 to 4, 8 to 3, 15 to 1)) {
            row<ItemLockSetType2Binding>(type).root.performClick()
            val labels = LockDisplayHelper.getOptionsForSet((list.adapter as LockSetAdapter).findFirstByType(type.toByte())!!.second)
            val rows = popupRows(SelectItemPopup::class.java)
            if (type == 8) assertEquals(listOf("Low", "Medium-low", "Medium", "High"), rows.map { it.text.toString() }) // the alarm's levels, in order
            rows.first { it.text == labels[option] }.performClick()
            rig.pump()
            assertEquals("setting $type", option, lockValue(type))
            assertEquals(labels[option], row<ItemLockSetType2Binding>(type).titleView.text)
        }
    }

    @Test
    fun slidersSetTheirValueAndTheLockRefusesOneOutOfItsRange() {
        rig.lock.settings[3]!![2] = 8 // the lock now takes volumes up to 8 only
        dragToEnd(row<ItemLockSetType3Binding>(3).seekBar)
        assertEquals(5, lockValue(3))
        assertEquals(5f, row<ItemLockSetType3Binding>(3).seekBar.value)
        rig.lock.settings[3]!![2] = 10
        // volume, auto lock delay, stay detection, keypad light (shown in tens of ms)
        for ((type, shown) in listOf(3 to 10, 4 to 60, 9 to 60, 12 to 300)) {
            dragToEnd(row<ItemLockSetType3Binding>(type).seekBar)
            assertEquals("setting $type", rig.lock.settings[type]!![2], lockValue(type))
            assertEquals("setting $type", shown.toFloat(), row<ItemLockSetType3Binding>(type).seekBar.value)
        }
        row<ItemLockSetType3Binding>(4).switchView.performClick() // the delay switched off
        rig.pump()
        assertEquals(0, lockValue(4))
        assertEquals(View.GONE, row<ItemLockSetType3Binding>(4).sectionLayout.visibility)
    }

    @Test
    fun recordStepBarSetsTheLevelAndItsSwitchTurnsRecordingOff() {
        dragToEnd(row<ItemLockSetType5Binding>(2).stepSeekBar)
        assertEquals(3, lockValue(2))
        assertEquals("High", row<ItemLockSetType5Binding>(2).stepSeekBar.currentLabel)
        row<ItemLockSetType5Binding>(2).switchView.performClick()
        rig.pump()
        assertEquals(0, lockValue(2))
        assertEquals(false, row<ItemLockSetType5Binding>(2).switchView.isChecked)
    }

    @Test
    fun languageRowSwitchesToALanguageTheLockHolds() {
        row<ItemLockSetType2Binding>(11).root.performClick()
        popupRows(LanguageSelectPopup::class.java).first { it.text.startsWith("中文") }.performClick()
        rig.pump()
        assertEquals(0, lockValue(11))
        assertEquals("中文（简体）", row<ItemLockSetType2Binding>(11).titleView.text)
    }
}
