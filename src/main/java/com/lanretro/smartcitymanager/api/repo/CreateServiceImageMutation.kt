/*
 * Queued mutation that uploads the file at uri as a photo of an existing service entry.
 */
package com.lanretro.smartcitymanager.api.repo

import android.content.Context
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.api.Api
import java.io.File

class CreateServiceImageMutation(val uri: String, serviceEntry: ServiceEntryRepo.Item)
    : ExistingServiceEntryMutation(serviceEntry) {
    override fun getDisplayTitle(context: Context): String {
        return context.getString(R.string.mutation_add_service_photo)
    }

    override val displayIconResource: Int
        get() = R.drawable.ic_menu_photo

    override fun execute(api: Api) {
        // uri is used as a file path. The !! throws while the entry has no server identifier yet.
        api.saveServiceEntryFile(serviceEntryIdentifier!!, File(uri))
    }

}
