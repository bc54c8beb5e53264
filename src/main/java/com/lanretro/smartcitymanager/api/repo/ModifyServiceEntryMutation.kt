/*
 * A queued edit that saves a changed service entry through the Api under the identifier resolved
 * by ExistingServiceEntryMutation, then keeps the server's returned copy.
 */
package com.lanretro.smartcitymanager.api.repo

import android.content.Context
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.model.ServiceEntry

class ModifyServiceEntryMutation(
    serviceEntryObject: ServiceEntry,
    serviceEntry: ServiceEntryRepo.Item
) : ExistingServiceEntryMutation(serviceEntry) {

    /**
     * Replaced by the server's answer once execute succeeds.
     */
    var serviceEntryObject: ServiceEntry = serviceEntryObject
        private set

    override fun getDisplayTitle(context: Context) =
        context.getString(R.string.mutation_change_service_entry)

    /**
     * The !! throws if no identifier was ever resolved, for example if a creation dependency never
     * supplied one.
     */
    override fun execute(api: Api) {
        // Sets the identifier and clears the creation date
        serviceEntryObject = api.saveServiceEntry(
            serviceEntryObject.copy(identifier = serviceEntryIdentifier!!, partialCreationDateTime = null)
        )
    }
}
