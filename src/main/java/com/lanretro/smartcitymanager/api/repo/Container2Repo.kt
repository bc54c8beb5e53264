/*
 * Repo of single Container2 objects keyed by integer identifier; each item loads from the server
 * or from the optional cache. Screens pass a container as a ContainerSelector inside a Bundle:
 * argumentsBundle writes it, and fromArgumentsBundle reads it back and looks up the item.
 * addServiceEntry queues a creation mutation and returns the pending item for it.
 */
package com.lanretro.smartcitymanager.api.repo

import android.os.Bundle
import com.lanretro.smartcitymanager.api.ArgumentsBundler
import com.lanretro.smartcitymanager.api.ArgumentsUnbundler
import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.ObjectRepo
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.Container2
import com.lanretro.smartcitymanager.model.ServiceEntry
import com.lanretro.smartcitymanager.util.ObjectCache
import java.util.Date

class Container2Repo(
    session: Session,
    cache: ObjectCache<Container2, Int>? = null
) : ObjectRepo<Int, Container2, Container2Repo.Item>(session, cache), ArgumentsUnbundler<Container2Repo.Item> {

    override fun factory(key: Int): Item
    {
        return Item(this, key)
    }

    override fun fromArgumentsBundle(arguments: Bundle?, shouldRefresh: Boolean): Item {
        // Both the bundle and the selector must be present; the !! calls throw if either is
        // missing.
        val selector: ContainerSelector? = arguments!!.getParcelable(ContainerSelector.ARGUMENT)

        return get(selector!!.identifier, shouldRefresh)
    }

    override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
    }

    override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
    }

    class Item(override val repo: Container2Repo, protected val identifier: Int)
        : Repo.Item<Container2>(repo), ArgumentsBundler {

        override val argumentsBundle: Bundle
            get() = ContainerSelector(identifier).bundle

        override fun fetchFromServer(): Container2
        {
            return api.getContainer2(identifier)
        }

        override fun fetchFromCache(): Container2?
        {
            return repo.cache?.load(identifier)
        }

        override fun storeInCache(item: Container2)
        {
            repo.cache?.store(item, identifier)
        }

        fun addServiceEntry(serviceEntryObject: ServiceEntry): ServiceEntryRepo.Item {
            // The new entry has no server identifier yet and belongs to this container
            val mutation = CreateServiceEntryMutation(serviceEntryObject.copy(
                identifier = 0, fullCreationDateTime = Date(), status = "new", fullContainerIdentifier = identifier
            ))

            repo.session.mutations.queue(mutation)

            // Until the mutation runs, the entry exists only on the device. The caller therefore
            // gets the pending repo item found by the mutation's uuid.
            return repo.session.serviceEntryPendingRepo.get(mutation.uuid)
        }
    }
}
