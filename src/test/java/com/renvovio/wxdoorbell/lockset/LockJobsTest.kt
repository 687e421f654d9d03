package com.renvovio.wxdoorbell.lockset

import com.renvovio.wxdoorbell.nfc.NfcCpLogo2Activity
import com.renvovio.wxdoorbell.quatanor.QuataNorGenerateActivity
import com.renvovio.wxdoorbell.quatanor.QuataNorListActivity
import com.renvovio.wxdoorbell.electronickey.KeyJobsTest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import stubs.cloud.KeyEndpoints
import java.net.URL
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvovio.wxdoorbell.AppLauncher
import com.renvovio.wxdoorbell.api.CloudRule
import com.renvovio.wxdoorbell.api.DoorbellAccount
import com.renvovio.wxdoorbell.lockset.fragment.EventRecordUpFragment
import com.renvovio.wxdoorbell.lockset.fragment.FirmwareUpdateFragment
import com.renvovio.wxdoorbell.lockset.fragment.OtaUpdateFragment
import com.renvovio.wxdoorbell.lockset.fragment.LockSetFragment
import com.renvovio.wxdoorbell.lockset.adapter.LockSetAdapter
import com.renvovio.wxdoorbell.lockset.dialog.LanguageSelectPopup
import com.renvovio.wxdoorbell.lockset.dialog.LanguageConfirmPopup
import com.renvovio.wxdoorbell.lockset.fragment.UserKeyDetailFragment
import com.renvovio.wxdoorbell.lockset.fragment.UserKeysFragment
import com.renvovio.wxdoorbell.lockset.dialog.UpdateUserNamePopupView
import com.renvovio.wxdoorbell.view.Waits
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import android.widget.TextView
import com.renvovio.wxdoorbell.R
import com.renvovio.wxdoorbell.lockset.fragment.BLELockManagerFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import com.renvovio.wxdoorbell.bleconfig.BleManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The lock page over Bluetooth against the lock stand-in: connect and log in with the
 * administrator password, unlock, add and delete a user's key, records, language, logo,
 * firmware and the offline passwords' set-up; each with the command the lock refuses (its
 * settings: LockSettingsTest).
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(shadows = [LockGattShadow::class])
class LockJobsTest {
    @get:Rule
    val cloud = CloudRule()
    private lateinit var rig: LockRig
    private lateinit var activity: LockSetActivity
    private lateinit var page: org.robolectric.android.controller.ActivityController<LockSetActivity>

    @Before
    fun openLockPage() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        rig = LockRig()
        page = Robolectric.buildActivity(LockSetActivity::class.java, LockRig.lockPage()).setup()
        activity = page.get()
        rig.advertise()
    }

    /** The page is left as the app leaves it (disconnect), and the shared manager freed for the next test. */
    @After
    fun closeLockPage() {
        page.destroy()
        BleManager.getInstance().release()
    }

    private fun logIn(password: String) = rig.logIn(password)

    @Test
    fun connectsAndLogsInWithTheAdminPassword() {
        assertEquals(1, BleManager.getInstance().linkState)
        assertFalse(rig.lock.loggedIn)
        logIn("123456")
        assertTrue(rig.lock.loggedIn)
    }

    @Test
    fun wrongPasswordIsRefused() {
        logIn("654321")
        assertFalse(rig.lock.loggedIn)
    }

    @Test
    fun slidingUnlocksAfterTheSafePasswordAndSaysSo() {
        cloud.server.safePasswords.put(bindToAnAccount().user.id, "2468")
        logIn("123456")
        AppLauncher.save(activity, "lock-page.png")
        slide(600f)
        assertTrue(rig.lock.unlocked)
        assertEquals("Unlocked successfully", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv)!!.text.toString())
    }

    /** Slides the knob this far (right unlocks, after the safe password 2468 it asks for; left locks) and waits for the lock. */
    private fun slide(dx: Float) {
        val knob = activity.findViewById<View>(R.id.slider)!!
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, if (action == MotionEvent.ACTION_DOWN) 0f else dx, 0f, 0))
        rig.pump()
        if (dx > 0) {
            val ask = ShadowDialog.getLatestDialog() as AlertDialog
            Waits.find(ask.window!!.decorView, EditText::class.java).setText("2468")
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        repeat(5) { if (rig.lock.unlocked != dx > 0) rig.pump() }
    }

    /** Taps the lock menu's row of this title (the nth of that title). */
    private fun menu(title: String, nth: Int = 0) {
        val grid = activity.supportFragmentManager.fragments.filterIsInstance<BLELockManagerFragment>().first().binding.lockList
        (0 until grid.adapter!!.itemCount).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
            .filter { Waits.find(it, TextView::class.java).text == title }[nth].let { Waits.tap(it) }
        rig.pump()
    }

    /** Taps the view of this id on the page shown (or the title bar's). */
    private fun tap(id: Int) {
        (top().view?.findViewById(id) ?: activity.findViewById<View>(id))!!.performClick()
        rig.pump()
    }

    private fun top() = activity.supportFragmentManager.fragments.filterIsInstance<com.renvovio.wxdoorbell.lockset.fragment.BaseLockFragment>().last()

    private fun type(id: Int, text: String) = top().requireView().findViewById<EditText>(id)!!.setText(text)

    /** Picks the row of this text in the key type / permission list shown, which shows each of its rows whole, on one line. */
    private fun pick(text: String) {
        rig.pump()
        val list = Waits.find(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView, RecyclerView::class.java)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView }
        assertTrue(rows.all { it != null && it.bottom <= list.height && Waits.find(it, TextView::class.java).lineCount == 1 })
        rows.filterNotNull().first { Waits.find(it, TextView::class.java).text == text }.performClick()
        rig.pump()
    }

    /** Adds a user with a password key on the users' Keys page, as the user does. */
    private fun addUser(name: String, password: String) {
        menu("Keys") // the users' keys
        tap(R.id.add_key_btn)
        type(R.id.et_key, name)
        tap(R.id.layout_header)
        pick("Password")
        tap(R.id.layout_keyset_content)
        pick("Administrator")
        tap(R.id.submitButton)
        type(R.id.edit_input_key, password)
        confirmKey()
    }

    /** Confirms the key's password; the page's button comes back (Done) once the lock and the cloud have answered. */
    private fun confirmKey() {
        tap(R.id.btn_confirm)
        repeat(20) { if (top().requireView().findViewById<View>(R.id.btn_confirm)!!.visibility != View.VISIBLE) rig.pump() }
    }

    @Test
    fun addsAndDeletesAUserPasswordKeyAndRefusesAShortPassword() {
        logIn("123456")
        addUser("Grandpa", "12")
        assertTrue(rig.lock.userKeys.isEmpty())
        type(R.id.edit_input_key, "246810")
        Thread.sleep(800) // the button takes one tap in 800 ms
        confirmKey()
        AppLauncher.save(activity, "lock-user-key-added.png")
        assertEquals(1, rig.lock.userKeys.size)
        tap(R.id.back_button) // back to the users
        Waits.find(top().requireView(), RecyclerView::class.java).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rig.pump()
        AppLauncher.save(activity, "lock-user-detail.png")
        tap(R.id.tv_title) // delete
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        rig.pump()
        assertTrue(rig.lock.userKeys.isEmpty())
    }

    @Test
    fun addsALockPasswordKey() {
        logIn("123456")
        menu("Keys", 1) // the lock's own keys
        tap(R.id.btn_confirm)
        type(R.id.et_key, "Front door")
        tap(R.id.img_find)
        pick("Password")
        tap(R.id.img_title)
        pick("Administrator")
        AppLauncher.save(activity, "lock-add-key-set.png")
        tap(R.id.submitButton)
        type(R.id.edit_input_key, "246810")
        tap(R.id.btn_confirm)
        AppLauncher.save(activity, "lock-add-key.png")
        assertEquals(1, rig.lock.adminKeys.size)
    }

    /** The lock bound to an account in the cloud replacement, logged in on the phone unless told not to be. */
    private fun bindToAnAccount(loggedIn: Boolean = true): DoorbellAccount {
        val account = DoorbellAccount(cloud.server, loggedIn)
        cloud.server.devices.add(JsonObject().apply {
            addProperty("id", cloud.server.newId()); addProperty("owner", account.user.id)
            addProperty("uid", "LOCK01"); addProperty("name", "Lock"); addProperty("device", "17") // a Bluetooth lock
            addProperty("blename", LockRig.NAME); addProperty("iviews_func", 64 or 1024) // it uploads records, takes offline passwords
        })
        return account
    }

    /**
     * A touch on the lock's card of the home list opens the lock page the app starts; the home page
     * is paused and stopped behind it, as the system does, and the lock answers the page's scan.
     */
    private fun lockPageFromHome(main: com.renvovio.wxdoorbell.MainActivity) {
        assertTrue(Waits.until { main.findViewById<RecyclerView>(R.id.deviceRecyclerView)?.childCount == 2 // the home list has loaded ...
            && main.findViewById<SmartRefreshLayout>(R.id.listRefreshLayout)!!.state == RefreshState.None }) // ... and settled
        val list = main.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        AppLauncher.save(main, "home-with-lock.png")
        val card = (0 until 2).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.time_text)!!.text == "Lock" }
        Waits.tap(card.findViewById(R.id.signalIcon)!!)
        val next = shadowOf(main).nextStartedActivity
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnStop(main) }
        page = Robolectric.buildActivity(LockSetActivity::class.java, next).setup()
        activity = page.get()
        rig.advertise()
        AppLauncher.save(activity, "lock-page-from-home.png")
    }

    @Test
    fun readsTheEventRecordsAndUploadsThem() {
        cloud.server.safePasswords.put(bindToAnAccount().user.id, "2468")
        logIn("123456")
        addUser("Grandpa", "246810") // the lock logs the key added
        tap(R.id.back_button) // back to the users
        Thread.sleep(800) // the button takes one tap in 800 ms
        tap(R.id.back_button) // back to the lock menu
        slide(600f) // the app unlocks, then locks
        slide(-600f)
        rig.lock.addEvent(0x15, 1, 1) // at the lock: user 1 unlocks with a password, user 2 with a card
        rig.lock.addEvent(0x15, 2, 2)
        menu("Event Records")
        val records = activity.findViewById<RecyclerView>(R.id.rv_event_records)!!
        AppLauncher.save(activity, "lock-event-records.png")
        assertEquals("the five records and the list's foot", 6, records.childCount)
        assertEquals(listOf("Password added - Grandpa", "Unlocked via Bluetooth", "User000 - locked via Bluetooth",
            "Grandpa - unlocked with password", "User002 - unlocked with card"),
            (0 until 5).map { records.getChildAt(it).findViewById<TextView>(R.id.title_view)!!.text.toString() })
        tap(R.id.button4)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.layout_second3)!!.performClick()
        rig.pump()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventRecordUpFragment>().first()
        page.binding.button.performClick()
        val uploaded = { synchronized(cloud.server.events) { cloud.server.events.count { it.get("uid").asString == "LOCK01" } } }
        repeat(20) { if (uploaded() < 5) rig.pump() }
        assertEquals(5, uploaded())
        AppLauncher.save(activity, "lock-event-upload.png")
    }

    @Test
    fun listsTheUsersAndRenamesOne() {
        bindToAnAccount()
        logIn("123456")
        addUser("Grandpa", "246810")
        tap(R.id.back_button) // back to the users
        val users = activity.supportFragmentManager.fragments.filterIsInstance<UserKeysFragment>().first()
        val list = Waits.find(users.requireView(), RecyclerView::class.java)
        AppLauncher.save(activity, "lock-users.png")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rig.pump()
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<UserKeyDetailFragment>().first()
        detail.requireView().findViewById<View>(2131298160)!!.performClick()
        rig.pump()
        val popup = Waits.find(ShadowDialog.getLatestDialog().window!!.decorView, UpdateUserNamePopupView::class.java)
        popup.input.setText("Grandma")
        val buttons = (popup.input.parent as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup
        buttons.getChildAt(1).performClick()
        repeat(10) { if (!renamed()) rig.pump() }
        assertTrue(renamed())
    }

    /** The lock's members kept by the cloud replacement name the user so (read as the server thread writes them). */
    private fun renamed(): Boolean = members().let { synchronized(it) { it.toString().contains("Grandma") } }

    @Suppress("UNCHECKED_CAST")
    private fun members() = Class.forName("stubs.cloud.LockEndpoints").getDeclaredField("members").apply { isAccessible = true }.get(null) as MutableList<JsonObject>

    /**
     * A new phone logs in to an account whose lock and doorbell already have named members and a temporary
     * password on the cloud (left by another phone): the lock's records and a pushed unlock by that password name them.
     */
    @Test
    fun aNewPhoneNamesTheCloudsMembersInRecordsAndPushes() {
        closeLockPage() // the lock page is opened once the phone has logged in
        val account = bindToAnAccount(false)
        account.doorbell.addProperty("iviews_func", 1) // the doorbell takes temporary passwords
        for ((user, name) in listOf("1" to "Grandpa", "2" to "Nanny")) members().add(JsonParser.parseString(
            "{owner:${account.user.id},memberId:${cloud.server.newId()},uuid:'LOCK01',event_user_id:'$user',remarks:'$name'}").asJsonObject)
        stubs.cloud.KeyEndpoints.of(cloud.server).temporary.add(JsonParser.parseString("{iviews_auth_id:7,"
            + "uuid:'DOORBELL000000000001',user_id:1,name:'Cleaner',status:1,data:'135790',begin_time:0,end_time:4102444800}").asJsonObject)
        lockPageFromHome(account.startAndLogIn())
        logIn("123456")
        rig.lock.addEvent(0x15, 1, 1) // at the lock: user 1 unlocks with a password, user 2 with a card
        rig.lock.addEvent(0x15, 2, 2)
        menu("Event Records")
        val records = activity.findViewById<RecyclerView>(R.id.rv_event_records)!!
        AppLauncher.save(activity, "lock-event-records-new-phone.png")
        assertEquals(listOf("Grandpa - unlocked with password", "Nanny - unlocked with card"),
            (0 until 2).map { records.getChildAt(it).findViewById<TextView>(R.id.title_view)!!.text.toString() })
        // the doorbell reports an unlock with the temporary password (user 1); the push channel hands it on
        val push = JsonObject().apply {
            for ((k, v) in listOf("uid" to "DOORBELL000000000001", "device" to "1", "type" to "5", "action" to "notification",
                "guid" to "g", "other" to "", "aps" to "{alert:'Unlocked',sound:'',message:'Unlocked',name:'Front door'}",
                "info" to "{user_id:'1',event_type:'15',event_device:'LOCK_PUSH',content:'0C'}", "func" to "{ts:${System.currentTimeMillis() / 1000}}"))
                addProperty(k, if (k == "info" || k == "func") android.util.Base64.encodeToString(v.toByteArray(), 0) else v)
        }
        com.renvovio.libpush.PushManager.eventListener.onReceivePush(com.renvovio.libpush.PushManager.parsePushInfo(push.toString()))
        val manager = activity.getSystemService(android.app.NotificationManager::class.java)
        assertTrue(Waits.until { shadowOf(manager).allNotifications.isNotEmpty() })
        assertEquals("Cleaner " + activity.getString(R.string.NewLanguage148),
            shadowOf(manager).allNotifications.last().extras.getString(android.app.Notification.EXTRA_TEXT))
    }

    /**
     * A lock whose offline key was never set up: Generate resets it over Bluetooth, then two passwords are made and listed;
     * a second reset leaves neither listed, and a new one is made.
     */
    @Test
    fun setsUpOfflinePasswordsAndMakesTwo() {
        closeLockPage() // the lock page is opened from the home list once the phone has logged in
        lockPageFromHome(bindToAnAccount(false).startAndLogIn())
        logIn("123456")
        menu("Offline Password")
        val offline = Robolectric.buildActivity(QuataNorListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val label = offline.findViewById<TextView>(R.id.first_label)!!
        val settled = { offline.findViewById<SmartRefreshLayout>(R.id.srl_access)!!.state == RefreshState.None }
        assertTrue(Waits.until { label.isShown && label.text == offline.getString(R.string.NewUILanguage530) && settled() })
        AppLauncher.save(offline, "offline-password-set-up.png")
        val reset = { // the title bar's Generate asks to reset; OK resets the lock over Bluetooth and the cloud's base
            Waits.tap(offline.findViewById(R.id.tv_confirm)!!)
            rig.pump() // the question is laid out on the next frames
            ShadowToast.reset()
            val ask = ShadowDialog.getLatestDialog()
            AppLauncher.save("offline-password-reset-question.png", offline.window, ask.window!!) // a white box over the list
            assertTrue(AppLauncher.seeThrough(ask) < 0.01)
            Waits.tap(ask.findViewById(R.id.tv_confirm)!!) // Reset offline passwords? OK
            repeat(10) { if (KeyJobsTest.toast() != offline.getString(R.string.NewUILanguage532)) rig.pump() }
            assertEquals(offline.getString(R.string.NewUILanguage532), KeyJobsTest.toast())
            assertEquals(java.util.Base64.getEncoder().encodeToString(rig.lock.offlineKey), KeyEndpoints.of(cloud.server).offlineBase["LOCK01"])
        }
        val make = { name: String ->
            assertTrue(Waits.until { offline.findViewById<View>(R.id.iv_add)!!.isEnabled && settled() }) // a refreshing list takes no touch
            Waits.tap(offline.findViewById(R.id.iv_add)!!)
            val gen = KeyJobsTest.next(offline, QuataNorGenerateActivity::class.java)
            rig.pump() // laid out on the next frames
            AppLauncher.save(gen, "offline-password-generate.png") // drawn as the screen shows it, which ends the tab row's opening scroll
            Waits.tap(gen.findViewById(R.id.tab_forever)!!)
            gen.findViewById<EditText>(R.id.et_name)!!.setText(name)
            Waits.tap(gen.findViewById(R.id.tv_action)!!)
            assertTrue(Waits.until { gen.isFinishing })
            shadowOf(offline).receiveResult(gen.intent, shadowOf(gen).resultCode, shadowOf(gen).resultIntent) // its result, as the system hands it back
        }
        reset()
        make("Guest")
        make("Cleaner")
        val rows = offline.findViewById<RecyclerView>(R.id.rv_list)!!
        val names = { if (!rows.isShown) listOf() else (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.remark)?.text?.toString() } }
        assertTrue(Waits.until { names() == listOf("Cleaner", "Guest") && settled() })
        AppLauncher.save(offline, "offline-password-list.png")
        reset() // a second reset: the passwords made before it are no longer listed, and a new one can be made
        assertTrue(Waits.until { names().isEmpty() && settled() })
        AppLauncher.save(offline, "offline-password-after-reset.png")
        make("Visitor")
        assertTrue(Waits.until { names() == listOf("Visitor") && settled() })
        AppLauncher.save(offline, "offline-password-after-reset-new.png")
    }

    @Test
    fun sendsALanguagePackTheLockCanTake() {
        bindToAnAccount()
        logIn("123456")
        rig.lock.langConfig = "{\"path\":\"${cloud.server.baseUrl()}lock/lans.json\",\"mode\":2,\"max\":128,\"rese\":\"0\",\"resc\":\"3\",\"cur\":1}"
        menu("Lock Settings")
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<LockSetFragment>().first()
        val list = Waits.find(settings.requireView(), RecyclerView::class.java)
        val language = (list.adapter as LockSetAdapter).findFirstByType(11)!!.first
        list.scrollToPosition(language)
        rig.pump()
        AppLauncher.save(activity, "lock-settings.png")
        list.findViewHolderForAdapterPosition(language)!!.itemView.performClick()
        repeat(10) { if (ShadowDialog.getShownDialogs().none { Waits.find(it.window!!.decorView, LanguageSelectPopup::class.java) != null }) rig.pump() }
        val popup = ShadowDialog.getShownDialogs().mapNotNull { Waits.find(it.window!!.decorView, LanguageSelectPopup::class.java) }.first()
        assertEquals("the two languages it holds and the pack offered", 3, (popup!!.getChildAt(0) as android.view.ViewGroup).childCount)
        AppLauncher.save(activity, "lock-language.png")
        (popup.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick() // the pack offered comes first
        val confirm = ShadowDialog.getShownDialogs().mapNotNull { Waits.find(it.window!!.decorView, LanguageConfirmPopup::class.java) }.first()
        ((confirm.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup).getChildAt(1).performClick()
        repeat(20) { if (activity.languageOtaSession) rig.pump() }
        assertEquals("language pack 2: 中文（繁體）", rig.lock.langPack.toString("UTF-8"))
    }

    /** The lock asks for a colour logo in 256-byte packets; the user picks the second one of the list and sends it. */
    @Test
    fun sendsALogoPickedFromTheList() {
        bindToAnAccount()
        logIn("123456")
        menu("Lock Screen Logo")
        val logo = Robolectric.buildActivity(NfcCpLogo2Activity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val pictures = logo.findViewById<RecyclerView>(R.id.rv_pic)!!
        assertTrue(Waits.until { pictures.childCount >= 2 && pictures.adapter!!.itemCount == 3 })
        pictures.getChildAt(1).performClick()
        Waits.until({ false }, 1000)
        AppLauncher.save(logo, "logo-pick.png")
        logo.findViewById<View>(R.id.progressButton)!!.performClick()
        rig.pump()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        repeat(10) { if (rig.lock.logo.size() < 600) rig.pump() }
        val file = URL(cloud.server.baseUrl() + "v1/api/device/logo/1-2.bin").readBytes()
        assertArrayEquals(file, rig.lock.logo.toByteArray())
        assertEquals(logo.getString(R.string.NewUILanguage315), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv)!!.text.toString())
    }

    @Test
    fun updatesTheFirmware() {
        bindToAnAccount()
        rig.lock.otaPath = cloud.server.baseUrl() + "lock/ota.json"
        logIn("123456")
        menu("Firmware Update")
        val modules = Waits.find(activity.supportFragmentManager.fragments.filterIsInstance<OtaUpdateFragment>().first().requireView(), RecyclerView::class.java)
        AppLauncher.save(activity, "lock-ota.png")
        modules.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the lock's firmware module
        repeat(10) { if (updateButton()?.visibility != View.VISIBLE) rig.pump() }
        AppLauncher.save(activity, "lock-firmware.png")
        updateButton()!!.performClick()
        repeat(20) { if (rig.lock.received.size() == 0) rig.pump() }
        assertEquals("firmware image 1.0.1", rig.lock.received.toString())
    }

    private fun updateButton() = activity.supportFragmentManager.fragments.filterIsInstance<FirmwareUpdateFragment>()
        .firstOrNull()?.view?.findViewById<View>(com.renvovio.wxdoorbell.R.id.button)
}
