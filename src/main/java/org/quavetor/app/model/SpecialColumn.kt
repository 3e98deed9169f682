/*
 * Holds one column's settings as read-only properties, and implementing Serializable lets a whole
 * instance pass through Java serialization.
 */
package org.quavetor.app.model

import java.io.Serializable

/**
 * Every property is non-null and has no default, so each value must be supplied; equality,
 * hashCode and copy cover all of them.
 */
data class SpecialColumn(
    val create_time: String,
    val delete_time: String,
    val id: Int,
    val intro: String,
    val is_enabled: Int,
    val logo: String,
    val rank: Int,
    val short_title: String,
    val title: String,
    val update_time: String,
    val android_endpoint: String,

    val name_as: String,

    val icon: String,

    val hot_palte_as: String,

    val new_plate_as: String,

    val dynamic_plate_as: String,

    val dynamic_icon: String,

    val send_button_logo: String,

    val button_position: String,

    val desc: String,

    val button_desc: String,

    val data_type: Int,

    val is_share: Int,

    val share_url: String

) : Serializable
