/*
 * Lists the remarks of a server-known service entry, keyed by its integer identifier. It fetches
 * them from the api and can cache them. augmentLocal merges the server list with queued remark
 * creations that are not yet sent. Each server remark goes through the session's
 * serviceRemarkRemoteRepo, so the list and the single-remark repo share item objects. Added
 * mutations trigger a local update, and a succeeded one triggers a full refresh.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceRemark
import com.lanretro.smartcitymanager.util.ObjectCache

/**
 * The cache may be null. Loading then yields null and storing does nothing.
 */
class ServiceRemarkListRemoteRepo(session: Session, override val cache: ObjectCache<ArrayList<ServiceRemark>, Int>?) : ServiceRemarkListRepo<Int>(session, cache) {

	class Item(
			override val repo: ServiceRemarkListRemoteRepo,
			private val serviceEntryIdentifier: Int
	) : ServiceRemarkListRepo.Item(repo) {

		override fun fetchFromServer(): ArrayList<ServiceRemark> {
			return api.getServiceRemarks(serviceEntryIdentifier)
		}

		override fun fetchFromCache(): ArrayList<ServiceRemark>? {
			return repo.cache?.load(serviceEntryIdentifier)
		}

		/**
		 * For example, 3 server remarks and 1 unsent queued remark give 4 items, with server items
		 * first.
		 */
		@Synchronized override fun augmentLocal() {
			val serverItems = this.item
					?.map { serverItem ->
						repo.session.serviceRemarkRemoteRepo
								.get(serverItem.identifier)
								.also { it.updateFromObject(serverItem) }
					}

			// Without server items the list stays empty, pending items included
			if (serverItems == null) {
				this.items = ArrayList()
				return
			}

			// Succeeded mutations are skipped because their remark arrives with the refreshed
			// server list. Keeping them would list it twice.
			val pendingItems = queue.items
					.mapNotNull { mutation ->
						(mutation as? CreateServiceRemarkMutation)
								?.takeIf { it.belongsToServiceEntryIdentifier(serviceEntryIdentifier) && it.status != MutationQueue.Mutation.Status.SUCCEEDED }
								?.let { repo.session.serviceRemarkPendingRepo.get(it.uuid) }
					}

			this.items = ArrayList(serverItems + pendingItems)
		}

		override fun storeInCache(item: ArrayList<ServiceRemark>) {
			repo.cache?.store(item, serviceEntryIdentifier)
		}
	}

	override fun factory(key: Int): Item {
		return Item(this, key)
	}

	/**
	 * A sent remark is fetched again with the list, as it is no longer listed as pending.
	 */
	override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
		(mutation as? CreateServiceRemarkMutation)
				?.takeIf { it.status == MutationQueue.Mutation.Status.SUCCEEDED }
				?.serviceEntryIdentifier
				?.let { get(it).refresh() }
	}

	/**
	 * A local update() is enough here because the new remark is only queued, not on the server.
	 */
	override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
		(mutation as? CreateServiceRemarkMutation)
				?.serviceEntryIdentifier
				?.let { get(it).update() }
	}
}
