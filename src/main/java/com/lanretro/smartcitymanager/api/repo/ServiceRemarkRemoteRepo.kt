/*
 * Serves single server remarks by integer identifier. It has no per-remark fetch: both paths
 * reload the whole service entry list from the session and then return whatever this item holds.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.MutationQueue
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceRemark

class ServiceRemarkRemoteRepo(session: Session) : ServiceRemarkRepo<Int>(session) {

	class Item(override val repo: ServiceRemarkRemoteRepo, private val identifier: Int) : ServiceRemarkRepo.Item(repo) {

		override fun fetchFromServer(): ServiceRemark {
			repo.session.serviceEntryListRepo.get().updateFromServer()
			// Throws if the list reload left this item empty.
			return item!!
		}

		override fun fetchFromCache(): ServiceRemark? {
			repo.session.serviceEntryListRepo.get().updateFromCache()
			return item
		}

		override fun storeInCache(item: ServiceRemark) {
		}
	}

	override fun factory(key: Int): Item {
		return Item(this, key)
	}

	override fun handleMutationUpdated(mutation: MutationQueue.Mutation) {
	}

	override fun handleMutationAdded(mutation: MutationQueue.Mutation) {
	}
}
