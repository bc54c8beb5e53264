/*
 * Queued mutation that saves a remark on an existing service entry and has its own uuid. The two
 * belongs checks match the remark to an entry in one of two ways: by the entry's server
 * identifier, or, while the entry is still pending, by the uuid of createMutation.
 */
package com.lanretro.smartcitymanager.api.repo

import android.content.Context
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.model.ServiceRemark
import java.util.UUID

class CreateServiceRemarkMutation(
    val serviceRemarkObject: ServiceRemark,
    serviceEntry: ServiceEntryRepo.Item
) : ExistingServiceEntryMutation(serviceEntry) {
    val uuid = UUID.randomUUID().toString()

    override fun getDisplayTitle(context: Context): String {
        return context.getString(R.string.mutation_add_service_remark)
    }

    override val displayIconResource: Int
        get() = R.drawable.ic_menu_remark

    override fun execute(api: Api) {
        api.saveServiceRemark(serviceEntryIdentifier!!, serviceRemarkObject)
    }

    fun belongsToServiceEntryIdentifier(serviceEntryIdentifier: Int): Boolean {
        return (serviceEntryIdentifier == this.serviceEntryIdentifier)
    }

    fun belongsToServiceEntryMutationUuid(uuid: String): Boolean {
        val createMutation = this.createMutation

        // This is false when there is no creation mutation, such as for entries that already exist
        // on the server.
        return (createMutation != null && createMutation.uuid == uuid)
    }
}
