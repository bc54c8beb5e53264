/*
 * Holds one snapshot of a container's current readings, decoded from JSON by Moshi and passed
 * between Android components through a Parcel. writeToParcel stores each nullable field as a flag
 * int, 0 for null or 1 for present, followed by the value when present. The private Parcel
 * constructor reads the fields back in the same order. The two must therefore change together,
 * because any shift misaligns every later field. Booleans travel as ints, and version relies on
 * writeString and readString handling null themselves.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Container2CurrentData(
    @Json(name = "version")
    var version: String?,

    @Json(name = "fillRate")
    var fillRate: Int?,

    @Json(name = "battery")
    var battery: Int?,

    @Json(name = "solar")
    var solar: Double?,

    @Json(name = "lock")
    var lock: Boolean?,

    @Json(name = "lockByUser")
    var lockByUser: Boolean?,

    @Json(name = "isRecentlyEmptied")
    var isRecentlyEmptied: Boolean?,

    @Json(name = "pressings")
    var pressings: Int?,

    @Json(name = "throwins")
    var throwins: Int?
) : Parcelable, Serializable
{
    // Computed once at construction; later setter calls do not change these.
    val fillRateWithFallback: Int = fillRate ?: 0

    // As with fill rate, a null battery becomes 0, so a reading of 0 and a missing reading look
    // the same here.
    val batteryWithFallback: Int = battery ?: 0

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(version)

        // Example: fillRate 42 writes 1 then 42, while null writes only 0, so a null field takes
        // one int fewer in the stream.
        if(fillRate == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeInt(fillRate!!)
        }

        if(battery == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeInt(battery!!)
        }

        if(solar == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeDouble(solar!!)
        }

        if(lock == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            // Example: true writes 1,1 and false writes 1,0, so the flag and the value must not be
            // confused when reading back.
            dest.writeInt((if (lock!!) 1 else 0))
        }

        if(lockByUser == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeInt((if (lockByUser!!) 1 else 0))
        }

        if(isRecentlyEmptied == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeInt((if (isRecentlyEmptied!!) 1 else 0))
        }

        if(pressings == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeInt(pressings!!)
        }

        if(throwins == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeInt(throwins!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Container2CurrentData> {

            override fun createFromParcel(parcel: Parcel): Container2CurrentData {
                return Container2CurrentData(parcel)
            }

            // Used by the platform to size arrays of this type when a typed array is unparcelled.
            override fun newArray(size: Int) = arrayOfNulls<Container2CurrentData>(size)
        }
    }

    // Because this delegates to the primary constructor, the fallback values are recomputed from
    // the unparcelled fields.
    private constructor(parcel: Parcel): this(
        version = parcel.readString(),
        fillRate = parcel.run {
            // A flag of 0 means writeToParcel wrote no value, so nothing more is read, and
            // return@run leaves only this lambda with null.
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                parcel.readInt()
            }
        },
        battery = parcel.run {
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                parcel.readInt()
            }
        },
        solar = parcel.run {
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                parcel.readDouble()
            }
        },
        lock = parcel.run {
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel
                // writes.
                parcel.readInt() != 0
            }
        },
        lockByUser = parcel.run {
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                parcel.readInt() != 0
            }
        },
        isRecentlyEmptied = parcel.run {
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                parcel.readInt() != 0
            }
        },
        pressings = parcel.run {
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                parcel.readInt()
            }
        },
        throwins = parcel.run {
            if(parcel.readInt() == 0)
            {
                return@run null
            }
            else
            {
                parcel.readInt()
            }
        }
    )
}
