/*
 * Keeps the whole Container2 list as one repo item, fetched from the server or from the optional
 * cache. augmentLocal turns each container in the list into the shared Container2Repo item and
 * updates that item from the list data. Mutation events are ignored.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.api.SingleObjectRepo
import com.lanretro.smartcitymanager.model.Container2
import com.lanretro.smartcitymanager.util.SingleObjectCache

class Container2ListRepo(session: Session, override val cache: SingleObjectCache<ArrayList<Container2>>?)
    : SingleObjectRepo<ArrayList<Container2>, Container2ListRepo.Item>(session, cache) {

    class Item(override val repo: Container2ListRepo)
        : Repo.ListItem<Container2, Container2Repo.Item>(repo) {

        override var items = ArrayList<Container2Repo.Item>()

        override fun fetchFromServer(): ArrayList<Container2> {
            return api.getContainers2()
        }

        override fun fetchFromCache(): ArrayList<Container2>? {
            return this.repo.cache?.load()
        }

        override fun storeInCache(item: ArrayList<Container2>) {
            this.repo.cache?.store(item)
        }

        @Synchronized override fun augmentLocal() {
            // Items come from session.container2Repo, so a container in this list and the same
            // container opened alone share one item. A null list gives an empty list.
            items = ArrayList(this.item?.map {container ->
                repo.session.container2Repo.get(container.identifier).apply {
                    updateFromObject(container)
                }
            } ?: emptyList())
        }
    }

    override fun factory() = Item(this)

    override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
    }

    override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
    }
}
