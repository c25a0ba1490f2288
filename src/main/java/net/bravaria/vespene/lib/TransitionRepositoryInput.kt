/*
 * JSON payload of staged repository ids, where an absent autoDropAfterRelease key becomes true and
 * an explicit null stays null.
 */
package net.bravaria.vespene.lib

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransitionRepositoryInput(
    val stagedRepositoryIds: List<String>,
    val autoDropAfterRelease: Boolean? = true
)
