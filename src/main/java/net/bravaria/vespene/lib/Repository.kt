/*
 * Repository record mapped to and from JSON by Moshi's generated adapter, where only description
 * may be absent or null.
 */
package net.bravaria.vespene.lib

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Repository(
    val repositoryId: String,
    val transitioning: Boolean,
    val type: String,
    val description: String?
)
