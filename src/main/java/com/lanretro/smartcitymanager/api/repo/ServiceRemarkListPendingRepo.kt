/*
 * Lists the remarks of a service entry that exists only as a pending create mutation, keyed by
 * that mutation's uuid string. Items never reach the server or a cache. Instead, augmentLocal
 * rebuilds each list from the mutation queue and resolves every matching remark through the
 * session's serviceRemarkPendingRepo.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceRemark

class ServiceRemarkListPendingRepo(session: Session) : ServiceRemarkListRepo<String>(session) {

	class Item(
			override val repo: ServiceRemarkListPendingRepo,
			private val serviceEntryUuid: String
	) : ServiceRemarkListRepo.Item(repo) {

		override fun fetchFromServer(): Nothing {
			throw RuntimeException("Cannot fetch a pending item from server")
		}

		override fun fetchFromCache(): ArrayList<ServiceRemark>? {
			return null
		}

		override fun storeInCache(item: ArrayList<ServiceRemark>) {
		}

		/**
		 * Keeps only CreateServiceRemarkMutation entries that belong to this entry's mutation
		 * uuid, in queue order.
		 */
		@Synchronized override fun augmentLocal() {
			this.items = queue.items
					.mapNotNull { mutation ->
						(mutation as? CreateServiceRemarkMutation)
								?.takeIf { it.belongsToServiceEntryMutationUuid(serviceEntryUuid) }
								?.let { repo.session.serviceRemarkPendingRepo.get(it.uuid) }
					}
					.let { ArrayList(it) }
		}
	}

	override fun factory(key: String): Item {
		return Item(this, key)
	}

	override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
	}

	/**
	 * A new remark mutation updates the list keyed by its createMutation uuid. Remarks without one
	 * are ignored.
	 */
	override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
		(mutation as? CreateServiceRemarkMutation)
				?.createMutation?.uuid
				?.let { get(it).update() }
	}
}
