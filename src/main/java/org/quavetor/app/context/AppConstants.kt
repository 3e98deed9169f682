/*
 * Holds shared constants: a type code, GATT characteristic UUID strings, which are mutable vars,
 * and flag bits.
 */
package org.quavetor.app.context

object AppConstants {
    val TYPE = "0"
    val VCODE = "YOUR_VCODE"
    var GATT_CHARACTERISTIC_CONFIG = "00002a37-0000-1000-8000-00805f9b34fb"
    var GATT_CHARACTERISTIC_CONFIG_Cadence = "00002a5b-0000-1000-8000-00805f9b34fb"
    var GATT_CHARACTERISTIC_CONFIG_Power = "00002a63-0000-1000-8000-00805f9b34fb"
    /**
     * These are distinct single-bit masks, so each can be tested on one flags value with a bitwise
     * AND.
     */
    val WHEEL_REVOLUTIONS_DATA_PRESENT = 0x01
    val CRANK_REVOLUTION_DATA_PRESENT = 0x02
}
