/*
 * Hosts the main bottom-navigation tabs and sends the user to login whenever there is no session.
 * Each tab fragment is made once from the factory map and cached under its menu item id as a tag.
 * Switching tabs hides the current fragment and shows or adds the target one. When the session is
 * gone, lifecycle callbacks remove all fragments and reset the selection to the home tab. Other
 * screens call the show methods, which switch to the containers tab before passing the request on.
 */
package com.lanretro.smartcitymanager

import android.content.Intent
import android.os.Bundle
import android.view.Menu

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.util.NotificationHelper
import com.lanretro.smartcitymanager.util.OnBackPressedListener
import com.lanretro.smartcitymanager.util.OnNavigationReselectListener

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class RootActivity : AppCompatActivity() {
    private val api: Api get() = Api.getInstance(this)

    private val homeFragmentItemId = R.id.navigation_containers
    /**
     * Maps each tab's menu item id to a function that makes its fragment. selectTab calls one only
     * when no fragment with that tag exists yet.
     */
    private val fragmentFactoryMap = mapOf<Int, () -> Fragment>(
        R.id.navigation_containers to { ContainerFragment() },
        R.id.navigation_service to { ServiceFragment() },
        R.id.navigation_scan to { ScanFragment() },
        R.id.navigation_settings to { SettingsFragment() },
    )

    /**
     * The tab fragment now visible. selectTab keeps it up to date, and back presses are sent to it
     * first.
     */
    var activeFragment: Fragment? = null
    /**
     * When this is set, onCreatePanelMenu lets it build the options menu.
     */
    var actionBarFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root)

        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener {
            selectTab(it.itemId)
        }

        // Clearing these makes the next selectTab treat the current tab as a switch rather than a
        // reselect. Fragments restored by the system are hidden, or removed when there is no
        // session, so the tab is shown fresh.
        activeFragment = null
        actionBarFragment = null
        val transaction = supportFragmentManager.beginTransaction()
        if (Api.getInstance(this).session == null) {
            supportFragmentManager.fragments.forEach {
                transaction.remove(it)
            }
        } else {
            supportFragmentManager.fragments.forEach {
                transaction.hide(it)
            }
        }
        transaction.commit()

        if (savedInstanceState == null) {
            // Setting the id to its own value fires the selection listener, so the current tab's
            // fragment is shown on first creation.
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId =
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId
        }

        if (Api.getInstance(this).session == null)
            startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onResume() {
        super.onResume()

        NotificationHelper.checkToken(this)

        if (Api.getInstance(this).session != null) {
            // After a logout and login, onPause has cleared activeFragment. Reselecting the tab
            // here rebuilds its fragment.
            if (activeFragment == null)
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId =
                    findViewById<BottomNavigationView>(R.id.navigation).selectedItemId

            NotificationHelper.saveTokenIfNeeded(this)
            // Moves the check to a later pass on the main thread. It runs only if the activity is
            // still resumed by then, and the pending identifier is taken then.
            doAsync {
                uiThread {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        NotificationHelper.consumeContainerIdentifierToOpen()?.let { identifier ->
                            showContainerWithIdentifier(identifier)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Runs after a logout so the next session starts with no cached tabs. Setting the home id
        // only moves the highlight, because selectTab returns early without a session.
        if (Api.getInstance(this).session == null) {
            activeFragment = null
            actionBarFragment = null
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                transaction.remove(it)
            }
            transaction.commit()
            // set to default selected
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = homeFragmentItemId
        }

        super.onPause()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        if (actionBarFragment != null) {
            actionBarFragment!!.onCreateOptionsMenu(menu, menuInflater)
            return true
        }
        return false
    }

    /**
     * Back is handled in this order: the active fragment first, then a jump back to the home tab,
     * and only from the home tab does the activity close.
     */
    override fun onBackPressed() {
        (activeFragment as? OnBackPressedListener)?.let {
            if (it.onBackPressed())
                return
        }
        if (findViewById<BottomNavigationView>(R.id.navigation).selectedItemId != homeFragmentItemId) {
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = homeFragmentItemId
            return
        }
        super.onBackPressed()
    }

    /**
     * Returning true lets the navigation view mark the item as selected. With no session it
     * returns true but shows nothing. Reselecting the active tab forwards to
     * OnNavigationReselectListener and returns false.
     */
    private fun selectTab(menuItemId: Int): Boolean {
        if (Api.getInstance(this).session == null)
            return true
        if ((menuItemId == findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
            && (activeFragment != null)
        )
            (activeFragment as? OnNavigationReselectListener)?.onNavigationReselect()
        else {
            val transaction = supportFragmentManager.beginTransaction()
            activeFragment?.let {
                transaction.hide(it)
            }
            // The tag is the menu item id as a string, so each tab has at most one cached fragment
            // that later lookups find again.
            val tag = menuItemId.toString()
            activeFragment = supportFragmentManager.findFragmentByTag(tag)?.also {
                transaction.show(it)
            } ?: run {
                // Throws if the id has no entry in fragmentFactoryMap.
                val newFragment = fragmentFactoryMap[menuItemId]?.invoke()!!
                transaction.add(R.id.contentFrame, newFragment, tag)
                newFragment
            }
            transaction.commit()
            return true
        }
        return false
    }

    fun isTab(fragment: Fragment): Boolean {
        // True for any fragment in the support fragment manager. This includes dialogs shown
        // through it, such as the report dialog.
        return supportFragmentManager.fragments.contains(fragment)
    }

    private fun switchToContainerFragment(): ContainerFragment? {
        // Setting the id runs selectTab at once, which updates activeFragment. The cast gives null
        // if the tab did not switch, for example when there is no session.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId =
            R.id.navigation_containers
        return activeFragment as? ContainerFragment
    }

    internal fun showContainerWithIdentifier(identifier: Int, additionalArguments: Bundle? = null) {
        switchToContainerFragment()?.showContainerWithIdentifier(identifier, additionalArguments)
    }

    fun showContainerWithSerial(serial: String, additionalArguments: Bundle? = null) {
        switchToContainerFragment()?.showContainerWithSerial(serial, additionalArguments)
    }

    fun showReportEmptyingScreenIfPossible() {
        // Does nothing unless the containers tab is active and has a selected container. The same
        // arguments bundle goes to the dialog or to the standalone activity.
        if (activeFragment is ContainerFragment) {
            val fragment = activeFragment as ContainerFragment
            // Reports for the container selected in the containers tab, as a dialog or an activity.
            val bundle = fragment.selectedContainer?.argumentsBundle ?: return
            val reportFragment = ReportEmptyingFragment().apply { arguments = bundle }
            if (reportFragment.shouldShowDialog(window)) reportFragment.show(supportFragmentManager, null)
            else startActivity(Intent(this, ReportEmptyingFragment.Activity::class.java).putExtras(bundle))
        }
    }

    fun logout() {
        // After logout, onPause sees no session and clears the tabs while login is shown.
        Api.getInstance(this).logout()
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
