/*
 * Shows a row of images loaded from URL strings with Picasso, marking each view as holding a real
 * image or not. With haveAddButton set, one extra tile after the items acts as an add button. The
 * count, binding and click paths all rely on that extra last position. A decoration spaces the
 * tiles.
 */
package com.lanretro.smartcitymanager.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.databinding.ListContentImageBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class ImageListAdapter(private val context: Context, private val haveAddButton: Boolean = false) : BindingAdapter<String, ListContentImageBinding>() {
    override val shouldShowDividers: Boolean = false
    override val shouldAlternateRowBackground: Boolean = false
    override val shouldHighlightSelected: Boolean = false
    override val layoutId: Int = R.layout.list_content_image

    private var onItemClickListener: (String, Int) -> Unit = { _, _ ->}
    private var onAddButtonListener: () -> Unit = {}

    /**
     * Loaded once at construction; the non-null assertion throws if a drawable can't be resolved.
     */
    private val thumbnailBroken = context.getDrawable(R.drawable.thumbnail_broken)!!
    private val thumbnailLoading = context.getDrawable(R.drawable.thumbnail_loading)!!
    private val thumbnailAdd = context.getDrawable(R.drawable.thumbnail_add)!!

    fun setOnItemClickListener(listener: (String, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnAddButtonListener(listener: () -> Unit) {
        onAddButtonListener = listener
    }

    override fun onBindItem(binding: ListContentImageBinding, item: String) {
        super.onBindItem(binding, item)
        val view: RoundedImageView = binding.root.findViewById(R.id.image)
        // A blank URL is never loaded. Any pending request on this recycled view is cancelled so
        // it can't later overwrite the broken thumbnail.
        if (item.isBlank()) {
            Picasso.get().cancelRequest(view)
            view.setImageDrawable(context.getDrawable(R.drawable.thumbnail_broken))
            view.hasValidImage = false
        } else {
            Picasso.get()
                    .load(item)
                    .placeholder(thumbnailLoading)
                    .error(thumbnailBroken)
                    .into(view, object : Callback {
                        // hasValidImage reflects whether a real image, not a placeholder, is
                        // shown.
                        override fun onSuccess() {
                            view.hasValidImage = true
                        }

                        override fun onError(e: Exception) {
                            view.hasValidImage = false
                        }
                    })
        }
    }

    override fun onClickItem(item: String, position: Int) {
        onItemClickListener(item, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 URLs, itemCount is 4, so position 3 becomes the add tile and never reaches the
        // item binding.
        if (haveAddButton && position == itemCount - 1) {
            val view = holder.itemView as RoundedImageView
            // Cancels a load left from the view's earlier use so the add icon stays shown.
            Picasso.get().cancelRequest(view)
            view.findViewById<RoundedImageView>(R.id.image).setImageDrawable(thumbnailAdd)
            view.hasValidImage = false
            // This listener replaces the item click handling for this holder.
            holder.itemView.setOnClickListener {
                onAddButtonListener()
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * The extra 1 is the add tile, which has no entry in items.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (haveAddButton) 1 else 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each attach adds another decoration to the given RecyclerView.
        recyclerView.addItemDecoration(Decoration())
    }

    class Decoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The right gap is 16 raw pixels on every tile, not scaled by screen density.
            outRect.right = 16
        }
    }
}
