/*
 * Holds the whole list of service categories as one object, fetched from the server and optionally
 * cached. Items load from the cache or from the server and store results into the cache. With a
 * null cache, loading gives null and storing does nothing. Queued mutations are ignored, so the
 * list only changes by fetching again.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.api.SingleObjectRepo
import com.lanretro.smartcitymanager.model.ServiceCategory
import com.lanretro.smartcitymanager.util.SingleObjectCache

class ServiceCategoryListRepo(
        session: Session,
        override val cache: SingleObjectCache<ArrayList<ServiceCategory>>?
) : SingleObjectRepo<ArrayList<ServiceCategory>, ServiceCategoryListRepo.Item>(session, cache) {

    open class Item(
            override val repo: ServiceCategoryListRepo
    ) : Repo.Item<ArrayList<ServiceCategory>>(repo) {

        /**
         * Copied into an ArrayList because the repo's value type is ArrayList, whatever list type
         * the api returns.
         */
        override fun fetchFromServer() = ArrayList(api.getServiceCategories())
        override fun fetchFromCache() = repo.cache?.load()
        override fun storeInCache(item: ArrayList<ServiceCategory>) {
            repo.cache?.store(item)
        }
    }

    override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
        // We don't update the list of service categories
    }
    override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
        // We don't update the list of service categories
    }

    /**
     * Each call builds a new Item bound to this repo.
     */
    override fun factory() = Item(this)
}
