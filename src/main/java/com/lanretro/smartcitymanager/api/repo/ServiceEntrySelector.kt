/*
 * Names one service entry as either a remote one by identifier or a pending one by mutation uuid,
 * in a form that fits a Parcel or Bundle. writeToParcel writes the type name, then the id, and
 * Creator reads them back in that same order.
 */
package com.lanretro.smartcitymanager.api.repo

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ServiceEntrySelector(val type: Type, val id: String) : Parcelable {
    enum class Type {
        REMOTE,
        PENDING
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<ServiceEntrySelector> {
        override fun createFromParcel(parcel: Parcel): ServiceEntrySelector {
            return ServiceEntrySelector(
                Type.valueOf(parcel.readString()!!),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ServiceEntrySelector?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val ARGUMENT = "serviceEntrySelector"

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ServiceEntrySelector> = Creator()
    }

    /**
     * Stores this selector under ARGUMENT, the key fromArgumentsBundle reads.
     */
    val bundle
    get() = Bundle().apply {
        putParcelable(ARGUMENT, this@ServiceEntrySelector)
    }
}
