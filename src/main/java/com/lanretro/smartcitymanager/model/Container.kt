package com.lanretro.smartcitymanager.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.Image
import com.here.android.mpa.mapping.MapMarker
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.util.DrawableHelper
import java.io.Serializable

/**
 * The smart container.
 */
interface Container: Parcelable, Serializable {
    /**
     * The name of the [Container].
     */
    val name: String?

    /**
     * The geographically relevant identifier, [Address].
     */
    val address: Address?

    /**
     * A relevant identifier, ID of the [Container].
     */
    val identifier: Int

    /**
     * The product of this container.
     */
    val product: Product?

    /**
     * The percentage values.
     */
    val currentData: ContainerCurrentDataFull

    /**
     * A description of the [Container].
     */
    val description: String?

    /**
     * The longitude of the position of the [Container].
     */
    val longitude: Double

    /**
     * The latitude of the position of the [Container].
     */
    val latitude: Double

    /**
     * A [GeoCoordinate] for calculation and representation purposes.
     */
    val geoCoordinate: GeoCoordinate
        get() = GeoCoordinate(latitude, longitude, 0.0)

    /**
     * A relevant identifier, serial of the [Container].
     */
    val serial: String?

    /**
     * The actual data required for presentation in the UI in Lists.
     */
    val summaryInfo: ContainerSummaryInfo
        get() = ContainerSummaryInfo(identifier, serial, name)

    /**
     * The status of a filling level.
     */
    class Status(
        context: Context? = null,
        iconDrawable: Drawable? = null,
        @SuppressLint("SupportAnnotationUsage") @DrawableRes iconResource: Int = 0,
        tintColor: Int = -1,
        @SuppressLint("SupportAnnotationUsage") @ColorRes tintResource: Int = 0,
        formattedString: String? = null,
        @SuppressLint("SupportAnnotationUsage")
        @StringRes formattedResource: Int = 0
    ) {
        /**
         * A drawable for displaying.
         */
        val icon = iconDrawable ?: context?.resources?.getDrawable(iconResource)

        /**
         * A color tint for representing the filling status.
         * A tint color of -1 means the tint is taken from the tint resource.
         */
        val tint = if (tintColor == -1) context?.resources?.getColor(tintResource) ?: 0 else tintColor

        /**
         * The filling percentage as a [String].
         */
        val formatted = formattedString ?: context?.getString(formattedResource)
    }

    /**
     * Provide a status object which can be used in various views to represent a container's filling level.
     * @param context required to access resources
     * @return a status, containing all related view properties
     */
    fun getFillingStatus(context: Context?): Status {
        // A null product is treated as ULTRA_FILL, so it gets the graded icons and threshold
        // tints.
        return when (product ?: Product.ULTRA_FILL) {
            // DATA_FILL always shows the lowest icon and a gray tint whatever the level. Only the
            // text carries the percentage.
            Product.DATA_FILL -> Status(
                    context = context,
                    iconResource = R.drawable.ic_info_filling_0_20,
                    tintResource = R.color.levelGray,
                    formattedString = context?.getString(R.string.container_info_percentage,
                        currentData.percentageFilled)
            )
            else -> {
                // Negative levels fall into the first bucket, and anything above 90, including
                // values over 100, uses the last. For example, 55 gives the 50_60 icon and 91
                // gives 90_100.
                Status(
                        context = context,
                        iconResource = when (currentData.percentageFilled) {
                            in Int.MIN_VALUE..20 -> R.drawable.ic_info_filling_0_20
                            in 21..30 -> R.drawable.ic_info_filling_20_30
                            in 31..40 -> R.drawable.ic_info_filling_30_40
                            in 41..50 -> R.drawable.ic_info_filling_40_50
                            in 51..60 -> R.drawable.ic_info_filling_50_60
                            in 61..70 -> R.drawable.ic_info_filling_60_70
                            in 71..80 -> R.drawable.ic_info_filling_70_80
                            in 81..90 -> R.drawable.ic_info_filling_80_90
                            else -> R.drawable.ic_info_filling_90_100
                        },
                        tintResource = when {
                            // The full check comes first, so a level meeting both thresholds is
                            // red. With fullPercentage 90 and almostFullPercentage 70, a level of
                            // 95 is red, 75 is orange and 50 is green.
                            currentData.percentageFilled >= currentData.fullPercentage -> R.color.levelRed
                            currentData.percentageFilled >= currentData.almostFullPercentage -> R.color.levelOrange
                            else -> R.color.levelGreen
                        },
                        formattedString = context?.getString(R.string.container_info_percentage,
                        currentData.percentageFilled)
                )
            }
        }
    }

    /**
     * The icon resource identifier for a map marker.
     * @return a resource identifier for a drawable
     */
    @DrawableRes
    fun mapMarkerIconResourceId(): Int {
        return when {
            // Same thresholds and order as the list tint, so map and list agree. Unlike
            // getFillingStatus, DATA_FILL is not special-cased here.
            currentData.percentageFilled >= currentData.fullPercentage -> R.drawable.ic_map_full_svg
            currentData.percentageFilled >= currentData.almostFullPercentage -> R.drawable.ic_map_half_svg
            else -> R.drawable.ic_map_empty_svg
        }
    }

    /**
     * The bitmap for a map marker.
     * @param context a context to access resources
     * @return a bitmap, can safely be used as map marker icon
     */
    fun mapMarkerBitmap(context: Context): Bitmap {
        // Throws if bitmapFromVector returns null for the chosen resource.
        return DrawableHelper.bitmapFromVector(mapMarkerIconResourceId(), context)!!
    }

    /**
     * A marker for representation on a map.
     * @param context a context to access resources
     * @return a [MapMarker] using an [Image] of the marker bitmap
     */
    fun getMapMarker(context: Context): MapMarker {
        // geoCoordinate builds a new coordinate on each access, with altitude fixed at 0.0.
        return MapMarker(geoCoordinate, Image().apply {
            setBitmap(mapMarkerBitmap(context))
        })
    }

    /**
     * Verify whether the search term provided matches with one of the properties.
     * @param text to be matched
     * @return true if there is a match
     */
    fun matches(text: String): Boolean {
        // Matching is a case-insensitive substring test, and a null property never matches. An
        // empty text matches any container that has a non-null name, serial or description.
        return name?.contains(text, true) == true
                || serial?.contains(text, true) == true
                || description?.contains(text, true) == true
                || address?.matches(text) == true
    }
}
