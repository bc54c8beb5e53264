/*
 * Gives access to service entries that exist on the server, keyed by their integer identifier.
 * Items never load themselves alone: fetching one fetches or loads the whole list, and the list's
 * augmentLocal fills this item through updateFromObject. Queued mutations that carry an identifier
 * update the matching item. Related mutations are every queued service entry mutation with that
 * identifier, which the base augmentLocal then replays.
 */
package com.lanretro.smartcitymanager.api.repo

import android.os.Bundle

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceEntry

class ServiceEntryRemoteRepo(session: Session):
    ServiceEntryRepo<Int>(session) {

    override fun factory(key: Int): Item {
        return Item(this, key)
    }

    private fun handleMutation(m: MutationQueue.Mutation) {
        val serviceEntryMutation = m as? ExistingServiceEntryMutation ?: return
        // Mutations without an identifier belong to pending entries and are skipped here.
        val identifier = serviceEntryMutation.serviceEntryIdentifier ?: return
        get(identifier).update()
    }

    override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
        handleMutation(mutation)
    }

    override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
        handleMutation(mutation)
    }

    class Item(
        override val repo: ServiceEntryRemoteRepo,
        override val identifier: Int): ServiceEntryRepo.Item(repo) {

        override fun fetchFromServer(): ServiceEntry {
            // item!! throws if the fetched list holds no entry with this identifier.
            repo.session.serviceEntryListRepo.get().updateFromServer()
            return item!!
        }

        override fun fetchFromCache(): ServiceEntry? {
            repo.session.serviceEntryListRepo.get().updateFromCache()
            return item
        }

        /**
         * Nothing is stored per item, because the list repo caches every entry.
         */
        override fun storeInCache(item: ServiceEntry) {
            // We keep the full list of service entries in cache.
        }

        override val argumentsBundle: Bundle get() {
            return ServiceEntrySelector(
                ServiceEntrySelector.Type.REMOTE, identifier.toString()).bundle
        }

        /**
         * Any ServiceEntryMutation subtype passes this filter; the base augmentLocal throws on
         * subtypes it does not handle.
         */
        override fun getRelatedMutations(): List<MutationQueue.Mutation> {
            return queue.items
                .filter { m -> m is ServiceEntryMutation && m.serviceEntryIdentifier == identifier }
        }
    }
}
