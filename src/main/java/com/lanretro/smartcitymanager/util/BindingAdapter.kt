/*
 * Generic RecyclerView adapter that inflates a data-binding layout for each row, hands binding and
 * clicks to subclasses, and tracks one selected row. The item list, selectedIndex and highlight
 * state stay in step: replacing the list reselects the previous item by equality, and insert and
 * remove shift the selection so it follows the same item. A row's colour is chosen at each bind
 * from the selection, the row's parity and the subclass flags.
 */
package com.lanretro.smartcitymanager.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.smartcitymanager.R

abstract class BindingAdapter<ItemType, DataBindingType : ViewDataBinding>
    : RecyclerView.Adapter<BindingAdapter<ItemType, DataBindingType>.ViewHolder>() {

    inner class ViewHolder(val binding: DataBindingType) : RecyclerView.ViewHolder(binding.root) {
        var item: ItemType? = null
        fun bind(item: ItemType, position: Int, onClickListener: (ItemType, Int) -> Unit) {
            this.item = item
            onBindItem(binding, item)
            // Applies bindings now instead of on the next frame, so a recycled row never briefly
            // shows its previous item.
            binding.executePendingBindings()
            // The position is read at click time, as an insert or remove can shift the row.
            itemView.setOnClickListener { onClickListener(item, bindingAdapterPosition) }
            when {
                // Highlight wins over the stripe. With both flags on, a selected row 3 is
                // highlighted, an unselected row 3 is striped, and row 2 is plain.
                selectedIndex != null && selectedIndex!! == position && shouldHighlightSelected -> {
                    itemView.setBackgroundColor(itemView.resources.getColor(rowBackgroundHighlighted))
                }
                position % 2 == 1 && shouldAlternateRowBackground -> {
                    itemView.setBackgroundColor(itemView.resources.getColor(rowBackgroundAlternate))
                }
                else -> {
                    itemView.setBackgroundColor(itemView.resources.getColor(rowBackground))
                }
            }
        }
    }

    protected open val shouldAlternateRowBackground = false
    protected open val shouldHighlightSelected = false
    protected open val shouldShowDividers = false

    @ColorRes protected open val rowBackground = R.color.rowBackground
    @ColorRes protected open val rowBackgroundAlternate = R.color.rowBackgroundAlternate
    @ColorRes protected open val rowBackgroundHighlighted = R.color.rowBackgroundHighlighted

    private var internalItems: MutableList<ItemType> = mutableListOf()
        set(value) {
            val itemCount = internalItems.size
            // Captured before the list changes, since selectedItem resolves its index through the
            // current list. For example, "b" selected at index 1 with a new list [x, a, b] becomes
            // index 2, or null if b is absent.
            val selectedItem = selectedItem
            field = value
            this.selectedItem = selectedItem
            notifyDataSetChanged()
            // Fires only when the size differs, not on every replacement.
            if (internalItems.size != itemCount) onItemCountChanged(internalItems.size)
        }

    open var items: List<ItemType>
        get() = internalItems
        set(value) {
            // Copies the caller's list, so insert and remove never change it.
            internalItems = value.toMutableList()
        }

    var selectedIndex: Int? = null
        set(value) {
            // Both the old and new rows are notified so the highlight moves between them. With
            // highlighting off, only the value changes.
            val oldValue = field
            field = null
            oldValue?.let { index ->
                if (shouldHighlightSelected) notifyItemChanged(index)
            }
            value?.let { index ->
                field = index
                if (shouldHighlightSelected) notifyItemChanged(index)
            }
        }

    var selectedItem
        get() = selectedIndex?.let { index -> internalItems[index] }
        set(value) {
            if (value == null) {
                selectedIndex = null
                return
            }
            // indexOf matches by equals and returns -1 for an absent item, which clears the
            // selection.
            val index = internalItems.indexOf(value)
            selectedIndex = if (index >= 0) index else null
        }

    @get:LayoutRes protected abstract val layoutId: Int

    protected open fun onBindItem(binding: DataBindingType, item: ItemType) {}

    protected open fun onClickItem(item: ItemType, position: Int) {}

    protected open fun onItemCountChanged(itemCount: Int) {}

    open fun add(item: ItemType) = insert(item, internalItems.size)

    open fun insert(item: ItemType, position: Int) {
        internalItems.add(position, item)
        // Inserting at or above the selected row pushes it down one, keeping the selection on the
        // same item.
        selectedIndex?.let { if (it >= position) selectedIndex = it + 1 }
        notifyItemInserted(position)
    }

    open fun remove(position: Int) {
        internalItems.removeAt(position)
        selectedIndex?.let {
            when {
                // Removing the selected row clears the selection. Removing an earlier row moves it
                // up one.
                it == position -> selectedIndex = null
                it >= position -> selectedIndex = it - 1
            }
        }
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        ))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A click selects the row before onClickItem runs.
        holder.bind(internalItems[position], position) { item, index ->
            selectedIndex = index
            onClickItem(item, index)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (shouldShowDividers) {
            recyclerView.addItemDecoration(
                DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            )
        }
    }

    override fun getItemCount() = internalItems.size

}
