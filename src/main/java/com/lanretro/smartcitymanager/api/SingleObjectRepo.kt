/*
 * Holds one item per repo instance, made on demand by the subclass factory. The optional cache is
 * only kept here so that subclass items can read and write it.
 */
package com.lanretro.smartcitymanager.api

import com.lanretro.smartcitymanager.util.SingleObjectCache
import java.io.Serializable

abstract class SingleObjectRepo<ObjectType : Serializable, RepoItemType : Repo.Item<ObjectType>>(
    session: Session,
    open val cache: SingleObjectCache<ObjectType>? = null
) : Repo(session) {
    private var item: RepoItemType? = null

    fun get(shouldRefresh: Boolean = false): RepoItemType
    {
        // On the first call the item is created, updated once and stored. Later calls reuse it and
        // call refresh only when asked.
        val item = this.item ?: factory().also {item ->
            item.update()
            this.item = item
        }

        if (shouldRefresh) {
            item.refresh()
        }

        return item
    }

    fun refresh() {
        this.get(true)
    }

    protected abstract fun factory(): RepoItemType
}
