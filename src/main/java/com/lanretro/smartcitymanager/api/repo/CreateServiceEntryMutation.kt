/*
 * Queued mutation that creates a new service entry on the server. The constructor rejects entries
 * without a container. execute replaces the held object with the one the server returns, so
 * serviceEntryIdentifier is null until the save succeeds and then holds the server's identifier.
 */
package com.lanretro.smartcitymanager.api.repo

import android.content.Context
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.model.ServiceEntry
import java.util.UUID

class CreateServiceEntryMutation(serviceEntryObject: ServiceEntry)
    : ServiceEntryMutation() {
    val uuid = UUID.randomUUID().toString()

    override val serviceEntryIdentifier: Int?
        get() = if (serviceEntryObject.identifier == 0)
            null
        else
            serviceEntryObject.identifier

    var serviceEntryObject = serviceEntryObject
        private set

    init {
        val containerIdentifier = serviceEntryObject.containerIdentifier

        if (containerIdentifier == 0)
            throw RuntimeException("Need a container identifier to create a service request")
    }

    override fun getDisplayTitle(context: Context): String {
        return context.getString(R.string.mutation_add_service_entry)
    }

    override fun getDisplaySubTitle(context: Context): String {
        return serviceEntryObject.getDisplayTitle() + ", " + (serviceEntryObject.serial ?: "")
    }

    override fun execute(api: Api) {
        // The queued copy may hold a local creation time and status. The server still receives
        // identifier 0, no creation time and status "new".
        serviceEntryObject = api.saveServiceEntry(
            serviceEntryObject.copy(identifier = 0, fullCreationDateTime = null, status = "new")
        )
    }

    override val displayIconResource: Int
        get() = R.drawable.ic_menu_service
}
