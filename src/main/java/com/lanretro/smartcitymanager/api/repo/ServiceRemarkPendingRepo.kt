/*
 * Exposes one queued, unsent remark as a repo item, keyed by its create mutation's uuid. Its data
 * always comes from that mutation's serviceRemarkObject, never from the server or a cache. It is
 * updated whenever the mutation changes in the queue.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceRemark

class ServiceRemarkPendingRepo(session: Session) : ServiceRemarkRepo<String>(session) {

	class Item(override val repo: ServiceRemarkPendingRepo, private val uuid: String) : ServiceRemarkRepo.Item(repo) {

		/**
		 * Looked up once when the item is built. An unknown uuid makes construction, and so get(),
		 * throw. Later queue changes don't rebind it.
		 */
		private val mutation = queue.items.firstNotNullOfOrNull {
			when (it) {
				is CreateServiceRemarkMutation -> it.takeIf { it.uuid == uuid }
				else -> null
			}
		} ?: throw RuntimeException("Unknown mutation ${uuid}")

		override fun fetchFromServer(): Nothing {
			throw RuntimeException("Cannot fetch a pending item from server")
		}

		override fun fetchFromCache(): ServiceRemark? {
			return null
		}

		/**
		 * Takes the item first so the superclass augmentation sees the current remark.
		 */
		override fun augmentLocal() {
			this.item = mutation.serviceRemarkObject
			super.augmentLocal()
		}

		override fun storeInCache(item: ServiceRemark) {
		}
	}

	override fun factory(key: String): Item {
		return Item(this, key)
	}

	override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
		(mutation as? CreateServiceRemarkMutation)
				?.uuid
				?.let { get(it).update() }
	}

	override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
	}
}
