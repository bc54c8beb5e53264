/*
 * Holds single service entries keyed by integer identifier. Each item fetches its entry from the
 * server through getServiceRequest, or from an optional cache under the same identifier. An item
 * turns itself into an arguments Bundle holding a ContainerSelector with its identifier, and
 * fromArgumentsBundle reads that selector back to reach the item again. Mutations are ignored.
 */
package com.lanretro.smartcitymanager.api.repo

import android.os.Bundle
import com.lanretro.smartcitymanager.api.ArgumentsBundler
import com.lanretro.smartcitymanager.api.ArgumentsUnbundler
import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.ObjectRepo
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.ObjectCache

class ServiceEntryFullRepo(
    session: Session,
    cache: ObjectCache<ServiceEntry, Int>? = null
) : ObjectRepo<Int, ServiceEntry, ServiceEntryFullRepo.Item>(session, cache), ArgumentsUnbundler<ServiceEntryFullRepo.Item> {

    class Item(
        override val repo: ServiceEntryFullRepo,
        protected val identifier: Int
    ) : Repo.Item<ServiceEntry>(repo), ArgumentsBundler {

        /**
         * Wraps the identifier in a ContainerSelector. For example, identifier 7 gives a bundle
         * that fromArgumentsBundle turns back into get(7, shouldRefresh).
         */
        override val argumentsBundle get() = ContainerSelector(identifier).bundle
        override fun fetchFromServer() = api.getServiceRequest(identifier)
        override fun fetchFromCache() = repo.cache?.load(identifier)
        override fun storeInCache(item: ServiceEntry) {
            repo.cache?.store(item, identifier)
        }
    }

    /**
     * Creates a new Item for the given identifier.
     */
    override fun factory(key: Int): Item = Item(this, key)

    /**
     * Throws if the arguments or their "containerSelector" entry are missing.
     */
    override fun fromArgumentsBundle(arguments: Bundle?, shouldRefresh: Boolean)
        = get(arguments!!.getParcelable<ContainerSelector>(ContainerSelector.ARGUMENT)!!.identifier, shouldRefresh)

    override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
        // Mutations don't change this repo
    }

    override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
        // Mutations don't change this repo
    }
}
