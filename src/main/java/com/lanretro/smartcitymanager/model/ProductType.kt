/*
 * Gives each product type the same integer codes as Product, 0 to 4; JsonAdapter writes the code
 * and reads it back through fromInt, where an unmatched code such as 5 throws.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

enum class ProductType(val value: Int) {
  ULTRA_FILL(0),
  SENSOR_FULL(1),
  HEAVY_HARRY(2),
  SMART_ACCESS_CONTROL(3),
  DATA_FILL(4);

  companion object {
    private val map = values().associateBy(ProductType::value)
    fun fromInt(type: Int) = map[type]
  }

  class JsonAdapter {
    @ToJson fun toJson(c: ProductType): Int { return c.value }
    @FromJson fun fromJson(type: Int): ProductType { return ProductType.fromInt(type)!! }
  }
}
