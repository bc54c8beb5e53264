/*
 * Keeps an unfiltered master list and republishes a filtered, sorted copy through the parent
 * adapter's items. Any change to the query or the list, including add and insert, re-runs
 * filterAndSort. Subclasses supply the filter rule and the ordering.
 */
package com.lanretro.smartcitymanager.util

import androidx.databinding.ViewDataBinding

abstract class FilterAdapter<ItemType, DataBindingType : ViewDataBinding> : BindingAdapter<ItemType, DataBindingType>() {
    /**
     * Holds every item ever set or added; super.items holds only the filtered, sorted view of it.
     */
    private var unfilteredItems: MutableList<ItemType> = mutableListOf()
    var filterQuery: String? = null
        set(value) {
            field = value
            filterAndSort()
        }

    override var items: List<ItemType>
        get() = super.items
        set(value) {
            unfilteredItems = value.toMutableList()
            filterAndSort()
        }

    /**
     * Every item compares equal by default, and sortedWith is stable, so input order is kept.
     */
    protected open val sortComparator: Comparator<ItemType> = compareBy { null }

    /**
     * The default keeps every item; subclasses return false to hide one for the current query,
     * which may be null.
     */
    protected open fun onFilterItem(item: ItemType, query: String?): Boolean = true

    fun filterAndSort() {
        super.items = unfilteredItems.filter { onFilterItem(it, filterQuery) }.sortedWith(sortComparator)
    }

    override fun add(item: ItemType) {
        unfilteredItems.add(item)
        filterAndSort()
    }

    override fun insert(item: ItemType, position: Int) {
        unfilteredItems.add(item)
        filterAndSort()
    }
}
