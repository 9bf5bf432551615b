/*
 * Stores a channel and version string pair that can be passed between Android components as a
 * Parcelable. The Parcelize plugin generates the write and create code for the two constructor
 * properties, while equals, hashCode and toString are written by hand over both fields.
 */
package com.valmerio.nxdxz.entity

import decoder.StringDecoder
import android.os.Parcelable
import com.dreamlin.data_core.model.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelConf(
    var channel: String = "",
    var version: String = ""
) : BaseBean(), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelConf) return false
        if (channel != other.channel) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        // The combine is order-sensitive, so swapping the channel and version values generally
        // changes the hash.
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(StringDecoder.decode("", ""))
            .append(channel)
            .append(StringDecoder.decode("", ""))
            .append(version)
            .append(")")
            .toString()
    }

    /**
     * Returning 0 reports that the parcel holds no special contents such as file descriptors, only
     * plain data.
     */
    override fun describeContents(): Int {
        return 0
    }
}
