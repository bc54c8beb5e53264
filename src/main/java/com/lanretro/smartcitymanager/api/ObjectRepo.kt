/*
 * Repository keeping one item per key in memory, built through the subclass's factory and reused
 * on later calls; refresh forces a refresh of the stored item.
 */
package com.lanretro.smartcitymanager.api

import com.lanretro.smartcitymanager.util.ObjectCache

import java.io.Serializable

abstract class ObjectRepo<KeyType: Any, ObjectType: Serializable, RepoItemType: Repo.Item<ObjectType>>
  (session: Session, open val cache: ObjectCache<ObjectType, KeyType>? = null)
  : Repo(session)
{
    private val items: MutableMap<KeyType, RepoItemType> = mutableMapOf()

    protected abstract fun factory(key: KeyType): RepoItemType

    fun get(key: KeyType, shouldRefresh: Boolean = false): RepoItemType {
        // A newly built item gets update() once; with shouldRefresh it also gets refresh() in the
        // same call.
        val item = items.getOrPut(key, { factory(key).also { it.update() } })
        if (shouldRefresh) {
            item.refresh()
        }
        return item
    }

    fun refresh(key: KeyType) {
        get(key, true)
    }
}
