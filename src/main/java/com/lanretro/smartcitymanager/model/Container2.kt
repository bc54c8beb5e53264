/*
 * Holds one container as decoded from JSON and turns its readings into map markers, status icons,
 * tints and text for the UI. The fill, battery, solar, signal and lock getters each build a
 * Container.Status from the `current` readings and the `settings` thresholds. Missing values fall
 * back to zero or false, so every getter still returns a result when those objects are null. The
 * object also travels between Android components through a hand-written Parcelable format.
 * `createFromParcel` must read the fields in exactly the order `writeToParcel` writes them.
 */
package com.lanretro.smartcitymanager.model

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.Image
import com.here.android.mpa.mapping.MapMarker
import com.lanretro.smartcitymanager.R
import com.lanretro.smartcitymanager.util.DrawableHelper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Date

@JsonClass(generateAdapter = true)
data class Container2(
    @Json(name = "id") var identifier: Int,
    @Json(name = "serial") var serial: String?,
    @Json(name = "name") var name: String?,
    @Json(name = "description") var description: String?,
    @Json(name = "street") var street: List<TextWithLanguage>?,
    @Json(name = "city") var city: List<TextWithLanguage>?,
    @Json(name = "zipcode") var zipcode: String?,
    @Json(name = "country") var country: String?,
    @Json(name = "gps_location") var gpsLocation: GpsLocation?,
    @Json(name = "district") var district: District2?,
    @Json(name = "domainId") var domainId: Int?,
    @Json(name = "containerTypeId") var containerTypeId: ProductType?,
    @Json(name = "typeId") var typeId: Int?,
    @Json(name = "lastContact") var lastContact: Date?,
    @Json(name = "installationDate") var installationDate: Date?,
    @Json(name = "lastEmptied") var lastEmptied: Date?,
    @Json(name = "current") var current: Container2CurrentData?,
    @Json(name = "settings") var settings: Settings2?
) : Parcelable, Serializable {

    /**
     * Case-insensitive substring search. A null name or serial never matches, while an empty query
     * matches any container with a non-null name or serial.
     */
    fun matches(text: String): Boolean {
        return name?.contains(text, ignoreCase = true) == true ||
                serial?.contains(text, ignoreCase = true) == true
    }

    /**
     * Computed once when the object is constructed, so a later change to `gpsLocation` does not
     * update `latitude` or `longitude`; a missing location gives 0.0.
     */
    val latitude: Double = gpsLocation?.latitude ?: 0.0
    val longitude: Double = gpsLocation?.longitude ?: 0.0
    /**
     * With no type given, the container counts as ULTRA_FILL, the same default `getFillingStatus`
     * uses.
     */
    val product: ProductType = containerTypeId ?: ProductType.ULTRA_FILL

    /**
     * The full threshold is checked first, so it takes priority. With fill 65, full 80 and
     * almost-full 60, the result is the half icon. With no settings both thresholds are 0, so any
     * non-negative fill shows as full.
     */
    fun mapMarkerIconResourceId(): Int {
        val fillRate = current?.fillRate ?: 0
        val fullThreshold = settings?.fullPercentage ?: 0
        val almostFullThreshold = settings?.almostFullPercentage ?: 0
        return when {
            fillRate >= fullThreshold -> R.drawable.ic_map_full_svg
            fillRate >= almostFullThreshold -> R.drawable.ic_map_half_svg
            else -> R.drawable.ic_map_empty_svg
        }
    }

    /**
     * The `!!` throws if DrawableHelper cannot produce a bitmap for the chosen icon.
     */
    fun mapMarkerBitmap(context: Context): Bitmap =
        DrawableHelper.bitmapFromVector(mapMarkerIconResourceId(), context)!!

    fun getGeoCoordinate() = GeoCoordinate(latitude, longitude, 0.0)

    /**
     * Builds a marker at the container's position with the fill-based icon, so it shows 0,0 when
     * there is no GPS location.
     */
    fun getMapMarker(context: Context): MapMarker {
        val image = Image()
        image.bitmap = mapMarkerBitmap(context)
        return MapMarker(getGeoCoordinate(), image)
    }

    fun getFillingStatus(context: Context?): Container.Status {
        val fillRate = current?.fillRate ?: 0
        val fullThreshold = settings?.fullPercentage ?: 0
        val almostFullThreshold = settings?.almostFullPercentage ?: 0

        // DATA_FILL containers bypass the threshold colouring and always get the gray tint and the
        // lowest fill icon. The percentage text is still shown.
        if ((containerTypeId ?: ProductType.ULTRA_FILL) == ProductType.DATA_FILL) {
            return Container.Status(
                context,
                iconResource = R.drawable.ic_info_filling_0_20,
                tintResource = R.color.levelGray,
                formattedString = context?.getString(R.string.container_info_percentage, fillRate)
            )
        }

        // Picks an icon in ten-point bands, where any value up to 20, including negatives, uses
        // the lowest band and anything above 90 uses the top one. A fill of 35 selects the 30–40
        // icon.
        val iconRes = when (current?.fillRate ?: 0) {
            in Int.MIN_VALUE..20 -> R.drawable.ic_info_filling_0_20
            in 21..30 -> R.drawable.ic_info_filling_20_30
            in 31..40 -> R.drawable.ic_info_filling_30_40
            in 41..50 -> R.drawable.ic_info_filling_40_50
            in 51..60 -> R.drawable.ic_info_filling_50_60
            in 61..70 -> R.drawable.ic_info_filling_60_70
            in 71..80 -> R.drawable.ic_info_filling_70_80
            in 81..90 -> R.drawable.ic_info_filling_80_90
            else -> R.drawable.ic_info_filling_90_100
        }
        // The tint follows the same threshold order as the map icon. With full 90 and almost-full
        // 70, a fill of 35 is green and 75 is orange.
        val colorRes = when {
            fillRate >= fullThreshold -> R.color.levelRed
            fillRate >= almostFullThreshold -> R.color.levelOrange
            else -> R.color.levelGreen
        }
        // With a null context, `formattedString` is null because no string resource can be
        // resolved.
        return Container.Status(
            context,
            iconResource = iconRes,
            tintResource = colorRes,
            formattedString = context?.getString(R.string.container_info_percentage, fillRate)
        )
    }

    fun getBatteryStatus(context: Context?): Container.Status {
        // Icon bands are 76 and up, 51–75, 26–50, 1–25, and zero or below.
        val iconRes = when (current?.batteryWithFallback ?: 0) {
            in 76..Int.MAX_VALUE -> R.drawable.ic_info_battery_100
            in 51..75 -> R.drawable.ic_info_battery_75
            in 26..50 -> R.drawable.ic_info_battery_50
            in 1..25 -> R.drawable.ic_info_battery_25
            else /* <=0 */ -> R.drawable.ic_info_battery_0
        }
        // The tint bands do not line up with the icon bands. A battery of 28 shows the 50 icon
        // with an orange tint, and 25 or less is red.
        val colorRes = when {
            (current?.batteryWithFallback ?: 0) <= 25 -> R.color.levelRed
            (current?.batteryWithFallback ?: 0) <= 30 -> R.color.levelOrange
            else -> R.color.levelGreen
        }

        return Container.Status(
            context,
            iconResource = iconRes,
            tintResource = colorRes,
            formattedString = "${current?.batteryWithFallback ?: 0}%"
        )
    }

    fun getSolarStatus(context: Context?): Container.Status {
        // Only two icons are used: any positive solar reading gives the fullest one.
        val iconRes = when {
            (current?.solar ?: 0.0) > 0 -> R.drawable.ic_info_solar_4
            else -> R.drawable.ic_info_solar_1
        }
        // The "#.#" pattern keeps at most one decimal, so 12.34 becomes "12.3 mAh". A null reading
        // formats the integer 0 as "0 mAh".
        return Container.Status(
            context,
            iconResource = iconRes,
            tintResource = R.color.levelGreen,
            formattedString = "${DecimalFormat("#.#").format(current?.solar ?: 0)} mAh"
        )
    }

    fun getSignalStatus(context: Context?): Container.Status {
        // Returns fixed values with no dependence on the container's readings.
        return Container.Status(
            context,
            iconResource = R.drawable.ic_info_signal_2,
            tintResource = R.color.levelGreen,
            formattedString = "? dBm"
        )
    }

    fun getStateStatus(context: Context?): Container.Status {
        // `lockByUser` only matters when `lock` is true. An unlocked container shows the open icon
        // whatever `lockByUser` says.
        val iconRes = when {
            (current?.lock ?: false) -> when {
                (current?.lockByUser ?: false) -> R.drawable.ic_info_state_user_closed
                else -> R.drawable.ic_info_state_closed
            }
            else -> R.drawable.ic_info_state_open
        }
        val colorRes = when {
            (current?.lock ?: false) -> R.color.levelRed
            else -> R.color.levelGreen
        }
        // This status passes a string resource instead of preformatted text, so it does not need
        // the context to build the label.
        val textRes = if (current?.lock ?: false) R.string.container_state_locked
        else R.string.container_state_unlocked
        return Container.Status(
            context,
            iconResource = iconRes,
            tintResource = colorRes,
            formattedResource = textRes
        )
    }

    /** Joins the first street and the first city entry. */
    fun addressText(): String {
        // Each list contributes at most its first entry, and null text becomes empty. A street
        // with no city yields just the street text with no comma, and two missing lists give an
        // empty string.
        return (street ?: emptyList()).take(1)
            .map { it.text.orEmpty() }
            .plus(
                (city ?: emptyList()).take(1)
                    .map { it.text.orEmpty() }
            )
            .joinToString(", ")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Container2> = object : Parcelable.Creator<Container2> {
            // Each nullable field is preceded by an int flag, where 0 means null and anything else
            // means a value follows. Lists also carry their size before their elements.
            override fun createFromParcel(parcel: Parcel): Container2 {
                return Container2(
                    identifier = parcel.readInt(),
                    serial = parcel.readString(),
                    name = parcel.readString(),
                    description = parcel.readString(),
                    street = if (parcel.readInt() == 0) null else {
                        // The size written by `writeToParcel` sets both the list capacity and how
                        // many elements are read back.
                        val size = parcel.readInt()
                        ArrayList<TextWithLanguage>(size).apply {
                            repeat(size) { add(TextWithLanguage.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    city = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<TextWithLanguage>(size).apply {
                            repeat(size) { add(TextWithLanguage.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    zipcode = parcel.readString(),
                    country = parcel.readString(),
                    gpsLocation = if (parcel.readInt() == 0) null else GpsLocation.CREATOR.createFromParcel(
                            parcel),
                    district = if (parcel.readInt() == 0) null else District2.CREATOR.createFromParcel(
                            parcel),
                    domainId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    containerTypeId = if (parcel.readInt() == 0) null else ProductType.valueOf(
                            parcel.readString()!!),
                    typeId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    lastContact = parcel.readSerializable() as Date?,
                    installationDate = parcel.readSerializable() as Date?,
                    lastEmptied = parcel.readSerializable() as Date?,
                    current = if (parcel.readInt() == 0) null else Container2CurrentData.CREATOR.createFromParcel(
                            parcel),
                    settings = if (parcel.readInt() == 0) null else Settings2.CREATOR.createFromParcel(
                            parcel)
                )
            }

            // The framework uses this to allocate arrays for parcelled collections, so the slots
            // start out null.
            override fun newArray(size: Int): Array<Container2?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must mirror `createFromParcel` field for field, or every later read is
     * misaligned. The `!!` after each null check is needed because these are mutable properties,
     * which Kotlin cannot smart-cast.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(identifier)
        writeString(serial)
        writeString(name)
        writeString(description)
        if (street == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size must be written before the elements so the reader knows how many
            // TextWithLanguage entries to read.
            writeInt(street!!.size)
            street!!.forEach { it.writeToParcel(this, flags) }
        }
        if (city == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(city!!.size)
            city!!.forEach { it.writeToParcel(this, flags) }
        }
        writeString(zipcode)
        writeString(country)
        if (gpsLocation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            gpsLocation!!.writeToParcel(this, flags)
        }
        if (district == null) {
            writeInt(0)
        } else {
            writeInt(1)
            district!!.writeToParcel(this, flags)
        }
        if (domainId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(domainId!!)
        }
        if (containerTypeId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The enum is written as its name, which `createFromParcel` turns back into the
            // constant with `ProductType.valueOf`.
            writeString(containerTypeId!!.name)
        }
        if (typeId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(typeId!!)
        }
        writeSerializable(lastContact)
        writeSerializable(installationDate)
        writeSerializable(lastEmptied)
        if (current == null) {
            writeInt(0)
        } else {
            writeInt(1)
            current!!.writeToParcel(this, flags)
        }
        if (settings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            settings!!.writeToParcel(this, flags)
        }
    }
}
