/*
 * Common base for mutations tied to one service entry, matched by identifier, which may be null.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue

abstract class ServiceEntryMutation(): MutationQueue.Mutation() {
    abstract val serviceEntryIdentifier: Int?
}
