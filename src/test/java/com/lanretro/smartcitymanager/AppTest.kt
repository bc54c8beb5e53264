/*
 * Drives the app's activities under Robolectric: the path from launch to RootActivity, login, the
 * tabs, and the settings screens for the outbox, notifications, legal text and logout. Robolectric
 * does not start activities on its own, so the helpers read the next started intent from the
 * current activity's shadow, check its class, and build that activity with the same intent. A
 * backend outage is simulated by pointing the smartcity.api property at an unreachable address and
 * restoring it afterwards. Results that arrive asynchronously are awaited with Harness.waitFor.
 */
package com.lanretro.smartcitymanager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.MutationQueue.Mutation.Status
import com.lanretro.smartcitymanager.api.repo.ReportEmptyingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** The start, the login screen, the tabs and the settings screens. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * This is looked up on each use rather than stored, so every call goes through getInstance
     * again, even after a Harness.start.
     */
    private val api get() = Api.getInstance(Harness.context)

    @Before
    fun setUp() = Harness.start()

    @After
    fun tearDown() = Harness.stop()

    /** LaunchActivity as the launcher starts it, and the RootActivity it hands on to. */
    private fun launch(): ActivityController<RootActivity> {
        // The test requires LaunchActivity's next started intent to name RootActivity, and
        // RootActivity is then built from that same intent.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val intent = shadowOf(launch).nextStartedActivity
        assertEquals(RootActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RootActivity::class.java, intent).setup()
    }

    /**
     * Asserts that from started an activity of type, then builds and sets up that activity with
     * the same intent.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Fills both fields and taps the button the way a user would. The outcome comes later, so
     * callers wait for a toast or for the screen to finish.
     */
    private fun loginAs(login: Activity, user: String, password: String) {
        login.findViewById<EditText>(R.id.username).setText(user)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<Button>(R.id.loginButton).performClick()
    }

    /**
     * Returns true once text appears among the activity's visible texts, and false if it never
     * shows within the wait.
     */
    private fun showsText(activity: Activity, text: String) = Harness.waitFor { Harness.visibleTexts(activity).contains(text) }

    @Test
    fun startWithoutSessionLogsInToContainers() {
        val root = launch()
        // With no stored session, RootActivity starts the login screen.
        val login = next(root.get(), LoginActivity::class.java).get()
        // RootActivity is paused while login covers it and resumed after login finishes.
        root.pause()
        val failed = login.getString(R.string.login_failed)
        // An empty password and a wrong one must both show the login_failed toast. Resetting the
        // toast in between keeps the second check from passing on the first toast.
        loginAs(login, "jansen", "")
        assertTrue(Harness.waitFor { ShadowToast.getTextOfLatestToast() == failed })
        ShadowToast.reset()
        loginAs(login, "jansen", "wrong")
        assertTrue(Harness.waitFor { ShadowToast.getTextOfLatestToast() == failed })
        // A failed login must leave the login screen open.
        assertFalse(login.isFinishing)

        loginAs(login, "jansen", "Afval-2024")
        assertTrue(Harness.waitFor { login.isFinishing })
        root.resume()
        // DF-2001 is a container serial, so seeing it shows the containers tab has loaded.
        assertTrue(showsText(root.get(), "DF-2001"))
    }

    @Test
    fun storedUserStartsStraightInTabsAndBackReturnsToContainers() {
        api.login("jansen", "Afval-2024")
        Harness.start() // a new process: the Api logs in again from what it stored
        val root = launch()
        // No started activity means RootActivity skipped the login screen.
        assertNull(shadowOf(root.get()).nextStartedActivity)
        val navigation = root.get().findViewById<BottomNavigationView>(R.id.navigation)
        // Visits the service tab and then settings, giving each one time to load.
        for (tab in listOf(R.id.navigation_service, R.id.navigation_settings)) {
            navigation.selectedItemId = tab
            // The condition never holds, so this only lets pending work run for 500 ms.
            Harness.waitFor(500) { false }
        }
        // The user's full name appears on the settings tab.
        assertTrue(showsText(root.get(), "Pieter Jansen"))
        // Back from another tab must return to the containers tab instead of leaving the activity.
        root.get().onBackPressed()
        assertEquals(R.id.navigation_containers, navigation.selectedItemId)
        assertTrue(showsText(root.get(), "DF-2001"))
    }

    /**
     * Logs in, launches the app and switches to the settings tab, which holds the buttons the
     * following tests tap.
     */
    private fun settings(): ActivityController<RootActivity> {
        api.login("jansen", "Afval-2024")
        val root = launch()
        root.get().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_settings
        Harness.waitFor(500) { false }
        return root
    }

    /**
     * Taps the button, then builds whatever activity it started, using the class named in the
     * intent.
     */
    private fun open(root: RootActivity, button: Int): Activity {
        root.findViewById<Button>(button).performClick()
        return shadowOf(root).nextStartedActivity.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<out Activity>, it).setup().get()
        }
    }

    /**
     * Runs a toolbar menu action directly, without opening any menu.
     */
    private fun menu(activity: Activity, item: Int) {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
    }

    @Test
    fun outboxListsUnsentChangesAndRetries() {
        val root = settings().get()
        val backend = System.getProperty("smartcity.api")
        // Sends to this address fail, so the report ends FAILED and stays in the outbox.
        System.setProperty("smartcity.api", "http://127.0.0.1:9/api/")
        val report = ReportEmptyingItem(101, 75, Date())
        api.session!!.mutations.queue(report)
        assertTrue(Harness.waitFor { report.status == Status.FAILED })

        val outbox = open(root, R.id.mutationsButton)
        val list = outbox.findViewById<RecyclerView>(R.id.mutationListView)
        // The outbox lists exactly one item, the failed report.
        assertTrue(Harness.waitFor { list.adapter!!.itemCount == 1 })
        System.setProperty("smartcity.api", backend)
        // Retry from the outbox menu sends the report. Once it succeeds, the list empties and the
        // empty message becomes visible.
        menu(outbox, R.id.action_retry)
        assertTrue(Harness.waitFor { report.status == Status.SUCCEEDED && list.adapter!!.itemCount == 0 })
        assertEquals(View.VISIBLE, outbox.findViewById<View>(R.id.emptyMessage).visibility)
    }

    @Test
    fun notificationSettingsAreSavedToTheBackend() {
        val root = settings().get()
        val screen = open(root, R.id.notificationsButton)
        val toggles = mutableListOf<SwitchCompat>()
        // Walks the view tree depth first, so the list holds switches in layout order and the
        // first three can be addressed by index.
        fun collect(view: View) {
            if (view is SwitchCompat) toggles += view
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen.window.decorView)
        // The screen has eleven switches, and only the first three are checked against the user's
        // stored settings.
        assertEquals(11, toggles.size)
        // The user's own settings: bin full and almost full on, emptied off.
        assertEquals(listOf(true, true, false), toggles.take(3).map { it.isChecked })
        // Turns the first switch off and the third on, so the expected saved values become false,
        // true, true.
        toggles[0].performClick()
        toggles[2].performClick()
        menu(screen, R.id.action_save)
        assertTrue(Harness.waitFor { screen.isFinishing })

        // The settings are read again through a new login rather than from the screen, so they
        // must have been saved with the backend.
        api.logout()
        api.login("jansen", "Afval-2024")
        val saved = api.session!!.userInfo.pushNotificationSettings!!
        assertEquals(listOf(false, true, true), listOf(saved.binIsFull, saved.binIsAlmostFull, saved.binEmptied))
    }

    @Test
    fun legalTextShowsAndLogoutReturnsToLoginWithUsername() {
        val root = settings()
        val legal = open(root.get(), R.id.legalButton)
        // Only requires that some visible text contains the phrase, not that a text matches it
        // exactly.
        assertTrue(Harness.visibleTexts(legal).any { it.contains("terms of use") })

        // Logout must clear the session and open the login screen with the stored username already
        // filled in.
        root.get().findViewById<Button>(R.id.logoutButton).performClick()
        val login = next(root.get(), LoginActivity::class.java).get()
        assertNull(api.session)
        assertEquals("jansen", login.findViewById<EditText>(R.id.username).text.toString())
    }
}
