/*
 * Queued mutation that sets an existing service entry's status on the server to newStatus, and
 * shows that status as its title.
 */
package com.lanretro.smartcitymanager.api.repo

import android.content.Context
import com.lanretro.smartcitymanager.api.Api

class ChangeServiceEntryStateMutation(
    val newStatus: String,
    serviceEntry: ServiceEntryRepo.Item
) : ExistingServiceEntryMutation(serviceEntry) {
    override fun getDisplayTitle(context: Context): String {
        return newStatus
    }

    override fun execute(api: Api) {
        api.saveServiceState(serviceEntryIdentifier!!, newStatus)
    }
}
