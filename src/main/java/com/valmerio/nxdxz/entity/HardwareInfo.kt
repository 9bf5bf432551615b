/*
 * Groups four device identifiers as strings, each defaulting to an empty string.
 */
package com.valmerio.nxdxz.entity

data class HardwareInfo(
    var deviceId: String = "",
    var oaid: String = "",
    var androidId: String = "",
    var mac: String = "",
)
