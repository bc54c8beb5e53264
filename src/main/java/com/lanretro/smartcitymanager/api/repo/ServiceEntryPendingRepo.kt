package com.lanretro.smartcitymanager.api.repo

import android.os.Bundle

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceEntry

class ServiceEntryPendingRepo (session: Session) :
    ServiceEntryRepo<String>(session) {

    /**
     * Only mutations whose create mutation is still known belong to a pending item, keyed by that
     * create mutation's uuid. All others are ignored here.
     */
    private fun handleMutation(m: MutationQueue.Mutation) {
        val serviceEntryMutation = m as? ExistingServiceEntryMutation ?: return
        val uuid = serviceEntryMutation.createMutation?.uuid ?: return
        get(uuid).update()
    }

    override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
        handleMutation(mutation)
    }

    override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
        handleMutation(mutation)

        // In case that our own object was updated, update its item as well.
        val m = mutation as? CreateServiceEntryMutation ?: return
        get(m.uuid).update()
    }

    override fun factory(key: String): Item {
        return Item(this, key)
    }

    class Item(
        override val repo: ServiceEntryPendingRepo,
        private val uuid: String
    ) : ServiceEntryRepo.Item(repo) {
        /**
         * Resolved once, at construction. This throws unless a create mutation with this uuid is
         * queued, so get() must only be called while it is.
         */
        private val mutation = queue.items
            .firstOrNull { m -> (m as? CreateServiceEntryMutation)?.uuid == uuid } as? CreateServiceEntryMutation
            ?: throw RuntimeException("Unknown mutation " + uuid)

        /**
         * A pending entry exists only in the queue.
         */
        override fun fetchFromServer(): Nothing {
            throw RuntimeException("Cannot fetch a pending item from server")
        }

        /**
         * The create mutation's object is the base. The super call overlays later related
         * mutations on it.
         */
        override fun augmentLocal() {
            item = mutation.serviceEntryObject
            super.augmentLocal()
        }

        override val argumentsBundle: Bundle get() {
            return ServiceEntrySelector(ServiceEntrySelector.Type.PENDING, uuid).bundle
        }

        /**
         * The create mutation must come first so that modifications overlay its object in order.
         * Once it is sent, its dependents are detached and carry the identifier the server gave.
         */
        override fun getRelatedMutations(): List<MutationQueue.Mutation> {
            return listOf(mutation).plus(mutation.serviceEntryIdentifier?.let { id -> queue.items.filter { it is ExistingServiceEntryMutation && it.serviceEntryIdentifier == id } } ?: mutation.dependents)
        }

        override fun fetchFromCache(): ServiceEntry? {
            // A pending item is never retrieved from cache. There has to exist
            // a mutation for it to exist.
            return null
        }

        override fun storeInCache(item: ServiceEntry) {
            // A pending item is never cached.
        }
    }
}
