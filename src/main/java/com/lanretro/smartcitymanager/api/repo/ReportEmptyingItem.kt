/*
 * A queued mutation that reports a container emptying: execute sends the fill level and date to
 * the Api as an Emptying for the given container. It can be written to and rebuilt from a Parcel,
 * and the two ints and the date must be read back in the same order they were written. Its display
 * title and subtitle are empty strings.
 */
package com.lanretro.smartcitymanager.api.repo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.MutationQueue
import java.util.Date

data class ReportEmptyingItem(
        val containerIdentifier: Int,
        val fillLevel: Int,
        val date: Date
) : MutationQueue.Mutation(), Parcelable {

    override fun execute(api: Api) {
        api.saveEmptying(containerIdentifier, Emptying(fillLevel, date))
    }
    override fun getDisplayTitle(context: Context) = ""
    override fun getDisplaySubTitle(context: Context) = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(containerIdentifier)
        dest.writeInt(fillLevel)
        // Date is stored as a Serializable and cast back on reading.
        dest.writeSerializable(date)
    }
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReportEmptyingItem> {
        /**
         * Reads must follow writeToParcel's order: container identifier, then fill level, then
         * date.
         */
        override fun createFromParcel(parcel: Parcel) = ReportEmptyingItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date
        )

        override fun newArray(size: Int): Array<ReportEmptyingItem?> {
            return arrayOfNulls(size)
        }
    }
}
