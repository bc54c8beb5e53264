/*
 * Base for remark lists of one service entry, generic over the entry's key type. It lets a list be
 * rebuilt from Android arguments: the selector's type picks the remote or pending list repo from
 * the session.
 */
package com.lanretro.smartcitymanager.api.repo

import android.os.Bundle
import com.lanretro.smartcitymanager.api.ArgumentsUnbundler
import com.lanretro.smartcitymanager.api.ObjectRepo
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceRemark
import com.lanretro.smartcitymanager.util.ObjectCache

abstract class ServiceRemarkListRepo<KeyType: Any>(session: Session, cache: ObjectCache<ArrayList<ServiceRemark>, KeyType>? = null)
		: ObjectRepo<KeyType, ArrayList<ServiceRemark>, ServiceRemarkListRepo.Item>(session, cache),
			ArgumentsUnbundler<ServiceRemarkListRepo.Item> {

	abstract class Item(repo: Repo) : Repo.ListItem<ServiceRemark, ServiceRemarkRepo.Item>(repo) {
		/**
		 * Only subclasses replace the list, from their augmentLocal.
		 */
		override var items: ArrayList<ServiceRemarkRepo.Item> = ArrayList()
			protected set
	}

	/**
	 * Needs a non-null bundle that holds a ServiceEntrySelector, or the !! throws. A REMOTE id
	 * must parse as an Int, or toInt() throws. A PENDING id is used as the uuid string.
	 */
	override fun fromArgumentsBundle(arguments: Bundle?, shouldRefresh: Boolean): Item {
		return arguments!!.getParcelable<ServiceEntrySelector>(ServiceEntrySelector.ARGUMENT)!!
				.let {
					when(it.type) {
						ServiceEntrySelector.Type.REMOTE -> session.serviceRemarkListRemoteRepo.get(it.id.toInt(), shouldRefresh)
						ServiceEntrySelector.Type.PENDING -> session.serviceRemarkListPendingRepo.get(it.id, shouldRefresh)
					}
				}
	}
}
