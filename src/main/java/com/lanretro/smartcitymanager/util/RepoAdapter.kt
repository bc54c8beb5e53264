/*
 * Base RecyclerView adapter that mirrors a Repo.ListItem. While attached to a RecyclerView, it
 * listens to the list and replaces the adapter's items whenever the list updates. Each row on
 * screen also listens to its own item: when that item changes, the row is rebound and
 * filterAndSort runs again. Listeners are added on attach and removed on detach, so only attached
 * adapters and visible rows receive updates.
 */
package com.lanretro.smartcitymanager.util

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.smartcitymanager.api.Repo
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class RepoAdapter<ObjectType, SpecializedItemType : Repo.Item<ObjectType>, DataBindingType : ViewDataBinding>(private val list: Repo.ListItem<ObjectType, SpecializedItemType>) :
    FilterAdapter<SpecializedItemType, DataBindingType>(), Repo.Item.OnUpdateListener<ArrayList<ObjectType>> {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        list.registerUpdateListener(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        list.unregisterUpdateListener(this)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onItemUpdated(item: Repo.Item<ArrayList<ObjectType>>) {
        items = (item as Repo.ListItem<ObjectType, SpecializedItemType>).items
    }
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The row's listener is kept in the view's tag so that onViewDetachedFromWindow can
        // unregister the same instance.
        holder.itemView.tag = object : Repo.Item.OnUpdateListener<ObjectType> {
            override fun onItemUpdated(item: Repo.Item<ObjectType>) {
                onBindItem(holder.binding, item as SpecializedItemType)
                holder.binding.executePendingBindings()
                // filterAndSort is not called inside this callback; it runs on the UI thread after
                // a round trip through a background task.
                doAsync {
                    uiThread {
                        filterAndSort()
                    }
                }
            }
        }.also { holder.item?.registerUpdateListener(it, false)}
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        @Suppress("UNCHECKED_CAST") holder.item?.unregisterUpdateListener(holder.itemView.tag as Repo.Item.OnUpdateListener<ObjectType>)
        super.onViewDetachedFromWindow(holder)
    }
 }
