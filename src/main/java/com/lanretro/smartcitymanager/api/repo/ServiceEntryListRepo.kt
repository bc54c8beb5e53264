/*
 * Keeps one list of all service entries, built from the server list plus any create mutations that
 * have not yet succeeded. The list item fetches through the API and uses the single-object cache.
 * augmentLocal turns each server object into the shared remote repo item for its identifier, then
 * adds the pending repo item for each unsent create. The mutation handlers react only to create
 * mutations. A newly queued create calls update on the list. A succeeded create calls refresh, so
 * the server's copy can replace the pending one.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.api.SingleObjectRepo
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.SingleObjectCache

class ServiceEntryListRepo(session: Session, override val cache: SingleObjectCache<ArrayList<ServiceEntry>>?):
    SingleObjectRepo<ArrayList<ServiceEntry>, ServiceEntryListRepo.Item>(session, cache) {

    /**
     * Only create mutations change which entries the list holds; modifications to single entries
     * are handled by the per-entry repos.
     */
    override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
        if (mutation is CreateServiceEntryMutation) {
            this.get().update()
        }
    }

    /**
     * Once a create mutation is sent, the list is fetched again so the server's entry takes the
     * place of the pending one.
     */
    override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
        if (mutation is CreateServiceEntryMutation && mutation.status == MutationQueue.Mutation.Status.SUCCEEDED) {
            this.get().refresh()
        }
    }

    override fun factory(): Item {
        return Item(this)
    }

    class Item(override val repo: ServiceEntryListRepo):
        Repo.ListItem<ServiceEntry, ServiceEntryRepo.Item>(
            repo
        ) {
        /**
         * Holds repo items rather than raw objects: server entries first, then pending ones in
         * queue order.
         */
        override var items = ArrayList<ServiceEntryRepo.Item>()
            protected set

        override fun fetchFromServer(): ArrayList<ServiceEntry> {
            return api.getServiceRequests()
        }

        override fun fetchFromCache(): ArrayList<ServiceEntry>? {
            return repo.cache?.load()
        }

        override fun storeInCache(item: ArrayList<ServiceEntry>) {
            repo.cache?.store(item)
        }

        @Synchronized override fun augmentLocal() {
            val list = item
            if (list != null) {
                // Each server object is written into the shared remote item for its identifier.
                // The remote item's fetchFromServer depends on this, since it returns that item's
                // value after the list is fetched.
                val fromServer = list.map { obj -> repo.session.serviceEntryRemoteRepo.get(obj.identifier).apply {
                    updateFromObject(obj)
                } }
                // Pending items are looked up by the create mutation's uuid, the key the pending
                // repo uses.
                val fromQueue = getPendingServiceEntryMutations().map { m -> repo.session.serviceEntryPendingRepo.get(m.uuid) }
                items = ArrayList(fromServer + fromQueue)
            } else {
                // With no list loaded, items is empty even if create mutations are queued.
                items = ArrayList()
            }
        }

        protected fun getPendingServiceEntryMutations(): List<CreateServiceEntryMutation> {
            // Succeeded creates are left out so an entry does not appear twice once the refreshed
            // server list holds it. For example, with two queued creates, one SUCCEEDED, one
            // pending item is listed.
            return queue.items.mapNotNull { m -> (m as? CreateServiceEntryMutation)?.takeIf { it.status != MutationQueue.Mutation.Status.SUCCEEDED } }
        }
    }
}
