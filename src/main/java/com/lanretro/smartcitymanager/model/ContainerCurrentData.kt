package com.lanretro.smartcitymanager.model

import android.os.Parcelable
import java.io.Serializable

/**
 * Implementations must work with both Parcel and Java serialization.
 */
interface ContainerCurrentData : Parcelable, Serializable
{
    fun getFullPercentage(): Int

    fun getAlmostFullPercentage(): Int

    fun getPercentageFilled(): Int
}
