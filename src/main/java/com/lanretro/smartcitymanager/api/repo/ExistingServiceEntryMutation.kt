/*
 * Base for mutations that act on a service entry which may already exist on the server or may
 * still be waiting on a queued creation. On construction it takes the entry's identifier, or falls
 * back to the identifier from its creation mutation. If that creation has not succeeded yet, it
 * becomes a dependency, and when it succeeds its identifier is copied over before the base
 * handling runs.
 */
package com.lanretro.smartcitymanager.api.repo

import android.content.Context
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.api.MutationQueue

abstract class ExistingServiceEntryMutation(
    serviceEntry: ServiceEntryRepo.Item
) : ServiceEntryMutation() {

    /**
     * Stays null while the entry only exists through a creation that has not yet succeeded.
     */
    override var serviceEntryIdentifier: Int? = null
        protected set

    val createMutation: CreateServiceEntryMutation?
        get() = dependency as? CreateServiceEntryMutation

    /**
     * Captured once at construction, so the subtitle keeps these values even if the entry changes
     * later.
     */
    private val serviceEntryDisplayTitle = serviceEntry.item?.getDisplayTitle()
    private val containerSerial = serviceEntry.item?.serial

    override fun getDisplaySubTitle(context: Context) = "$serviceEntryDisplayTitle, $containerSerial"
    override val displayIconResource: Int get() = R.drawable.ic_menu_service

    init {
        serviceEntryIdentifier = serviceEntry.identifier
            ?: serviceEntry.createMutation?.serviceEntryIdentifier

        serviceEntry.createMutation?.let {
            // An unfinished creation is waited on. A finished one with no identifier yet supplies
            // it from the object it returned.
            if (it.status != MutationQueue.Mutation.Status.SUCCEEDED) {
                dependsOn(it)
            } else if (serviceEntryIdentifier == null) {
                serviceEntryIdentifier = serviceEntry.createMutation?.serviceEntryObject?.identifier
            }
        }
    }

    override fun onDependencySucceeded() {
        (dependency as? ServiceEntryMutation)?.let {
            serviceEntryIdentifier = it.serviceEntryIdentifier
        }

        super.onDependencySucceeded()
    }
}
