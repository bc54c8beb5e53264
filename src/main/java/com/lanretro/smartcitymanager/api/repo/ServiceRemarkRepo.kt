/*
 * Base for single-remark repos, generic over key type, whose shared Item type lets one list hold
 * remote and pending remarks together.
 */
package com.lanretro.smartcitymanager.api.repo

import com.lanretro.smartcitymanager.api.ObjectRepo
import com.lanretro.smartcitymanager.api.Repo
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.model.ServiceRemark

abstract class ServiceRemarkRepo<KeyType: Any>(session: Session) : ObjectRepo<KeyType, ServiceRemark, ServiceRemarkRepo.Item>(session) {

	abstract class Item(repo: Repo) : Repo.Item<ServiceRemark>(repo)

}
