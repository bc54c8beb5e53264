/*
 * ContainerFull holds one container as parsed from JSON by Moshi, using the capitalised keys in
 * the annotations, and implements Container. It turns its current data and settings into
 * Container.Status values (lock, battery, solar, signal) built from Android resources. It is also
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must always be changed together. Each nullable address
 * or product is preceded by an int flag of 0 or 1 that tells the reader whether the value follows.
 */
package com.lanretro.smartcitymanager.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.lanretro.smartcitymanager.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.DecimalFormat
import java.util.Date

@JsonClass(generateAdapter = true)
data class ContainerFull(
    @Json(name = "ID") override var identifier: Int,
    @Json(name = "Serial") override var serial: String?,
    @Json(name = "Name") override var name: String?,
    @Json(name = "Latitude") override var latitude: Double,
    @Json(name = "Longitude") override var longitude: Double,
    @Json(name = "ContainerCurrentData") override var currentData: ContainerCurrentDataFull,
    @Json(name = "ContainerSettings") var settings: ContainerSettings,
    @Json(name = "Address") override var address: Address?,
    @Json(name = "District") var district: District,
    @Json(name = "Description") override var description: String?,
    @Json(name = "ChangeInstallationDate") var installationDate: Date?,
    @Json(name = "Product") override var product: Product?
) : Container {

    /**
     * Text and tint check only whether isLocked equals true, so a null isLocked is shown as
     * unlocked. The icon also separates a lock the user set, taken from settings.userHasSetLocked,
     * from any other lock.
     */
    fun getStateStatus(context: Context): Container.Status = Container.Status(
        context,
        formattedResource = if (currentData.isLocked == true) R.string.container_state_locked else R.string.container_state_unlocked,
        tintResource = if (currentData.isLocked == true) R.color.levelRed else R.color.levelGreen,
        iconResource = when {
            currentData.isLocked != true -> R.drawable.ic_info_state_open
            settings.userHasSetLocked -> R.drawable.ic_info_state_user_closed
            else -> R.drawable.ic_info_state_closed
        }
    )

    /**
     * Tint and icon use accuPercentageWithFallback, while the text shows accuPercentage. For
     * example, a fallback value of 28 gives the orange tint and the 50 icon, and any value of 0 or
     * below gives the empty icon.
     */
    fun getBatteryStatus(context: Context): Container.Status = Container.Status(
        context,
        tintResource = when {
            currentData.accuPercentageWithFallback <= 25 -> R.color.levelRed
            currentData.accuPercentageWithFallback <= 30 -> R.color.levelOrange
            else -> R.color.levelGreen
        },
        formattedString = "${currentData.accuPercentage}%",
        iconResource = when (currentData.accuPercentageWithFallback) {
            in Int.MIN_VALUE..0 -> R.drawable.ic_info_battery_0
            in 1..25 -> R.drawable.ic_info_battery_25
            in 26..50 -> R.drawable.ic_info_battery_50
            in 51..75 -> R.drawable.ic_info_battery_75
            else -> R.drawable.ic_info_battery_100
        }
    )

    /**
     * The "#.#" pattern keeps at most one decimal, so 12.34 becomes "12.3 mAh". Any positive
     * current picks the solar_4 icon.
     */
    fun getSolarStatus(context: Context): Container.Status = Container.Status(
        context,
        formattedString = DecimalFormat("#.#").format(currentData.solarCurrent) + " mAh",
        tintResource = R.color.levelGreen,
        iconResource = if (currentData.solarCurrent > 0) R.drawable.ic_info_solar_4 else R.drawable.ic_info_solar_1
    )

    fun getSignalStatus(context: Context): Container.Status = Container.Status(
        context,
        formattedString = "? dBm",
        tintResource = R.color.levelGreen,
        iconResource = R.drawable.ic_info_signal_2
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
        parcel.writeString(serial)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        currentData.writeToParcel(parcel, flags)
        settings.writeToParcel(parcel, flags)
        // createFromParcel reads this flag before it decides whether to call Address.CREATOR.
        parcel.writeInt(if (address == null) 0 else 1)
        address?.run { writeToParcel(parcel, flags) }
        district.writeToParcel(parcel, flags)
        parcel.writeString(description)
        // The date is written as a Serializable, so null is allowed, and the reader casts it back
        // to Date?.
        parcel.writeSerializable(installationDate)
        parcel.writeInt(if (product == null) 0 else 1)
        // Only the product's name is written. The reader rebuilds the value with Product.valueOf,
        // so the name must match a Product constant.
        product?.run { parcel.writeString(product!!.name) }
    }

    companion object CREATOR : Parcelable.Creator<ContainerFull> {
        override fun createFromParcel(parcel: Parcel): ContainerFull {
            // The arguments are read in exactly the order writeToParcel wrote them.
            return ContainerFull(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                ContainerCurrentDataFull.CREATOR.createFromParcel(parcel),
                ContainerSettings.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                District.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else Product.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ContainerFull?> {
            return arrayOfNulls(size)
        }
    }
}
