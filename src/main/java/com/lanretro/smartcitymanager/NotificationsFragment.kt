/*
 * Lets the user edit push-notification settings in a data-bound layout and save them from a save
 * menu action. onBind takes the settings object from the session's user info and hands that same
 * instance to the binding. save() later sends that instance through the Api while a progress
 * dialog is shown.
 */
package com.lanretro.smartcitymanager

import android.view.MenuItem
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.databinding.FragmentNotificationsBinding
import com.lanretro.smartcitymanager.model.NotificationSettingsPush
import com.lanretro.smartcitymanager.util.PowerFragment
import com.lanretro.smartcitymanager.util.applicationToast
import com.lanretro.smartcitymanager.util.doWithProgressDialog
import com.lanretro.smartcitymanager.util.session
import com.lanretro.smartcitymanager.util.toast

class NotificationsFragment : PowerFragment<FragmentNotificationsBinding>() {
    override val layoutId = R.layout.fragment_notifications
    override val menuId = R.menu.save

    class Activity : PowerFragment.Activity<NotificationsFragment>(NotificationsFragment::class)

    /**
     * This is lateinit and is set only in onBind. save() reads it, so saving before any bind would
     * throw.
     */
    private lateinit var settings: NotificationSettingsPush

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_save -> { save(); true }
        else             -> super.onOptionsItemSelected(item)
    }

    /**
     * The trailing lambda receives the action's result once the progress dialog finishes.
     */
    private fun save() = doWithProgressDialog(message = getString(R.string.title_saving), action = {
        Api.getInstance(context!!).savePushNotificationSettings(settings)
    }) {
        // A null result counts as success: the screen closes, and the confirmation uses an
        // application-level toast because finish() has already run. Any other result keeps the
        // screen open with a local toast so the user can try again.
        if (it == null) {
            finish()
            applicationToast(getString(R.string.notifications_saving_succeeded))
        }
        else {
            toast(getString(R.string.notifications_saving_failed))
        }
    }

    override fun onBind() {
        // When the user info holds no settings, a new default object is used, so the binding never
        // gets null.
        settings = session.userInfo.pushNotificationSettings ?: NotificationSettingsPush()
        binding.context = binding.root.context
        binding.settings = settings
    }
}
