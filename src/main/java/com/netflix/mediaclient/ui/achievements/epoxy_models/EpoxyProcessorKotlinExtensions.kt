/*
 * Supplies DSL helpers that create generated Epoxy models, configure them through a builder lambda
 * and add them to a ModelCollector. It also provides decodeString, which XORs a string with a
 * lazily built shared key table.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import com.airbnb.epoxy.ModelCollector

@JvmField
var keyTable: CharArray? = null

private var collectorParamName: String? = null

private var modelInitializerParamName: String? = null

/**
 * The model is configured before add, so the collector receives it fully set up.
 */
fun ModelCollector.achievementCard(modelInitializer: AchievementCardModelBuilder.() -> Unit) {
    val model_ = AchievementCardModel_()
    model_.modelInitializer()
    add(model_)
}

fun ModelCollector.offline(modelInitializer: OfflineModelBuilder.() -> Unit) {
    val model_ = OfflineModel_()
    model_.modelInitializer()
    add(model_)
}

/**
 * Evaluated when the file-level class loads, which runs initStrings once.
 */
private val stringsInitialized: Unit = initStrings(initialized = false)

fun initStrings(initialized: Boolean) {
    if (initialized) {
        initStrings(false)
    }
    collectorParamName = "".decodeString()
    modelInitializerParamName = "".decodeString()
}

/**
 * Builds the 32767-entry table into keyTable on the first call, then XORs each char with the table
 * entry at its index. Applying it twice returns the input, and inputs longer than the table index
 * past its end.
 */
fun String.decodeString(): String {
    // Builds the key table on first use, then XORs each char with the key at its index
    if (keyTable == null) {
        var seed = 3
        val table = CharArray(32767)
        for (index in 0 until 32767) {
            // The sum is never negative, so modulo 63 keeps seed within 0..62.
            seed = (seed + (seed xor index) + 7) % 63
            table[index] = seed.toChar()
        }
        keyTable = table
    }
    val table = keyTable!!
    val decodeString = this
    return decodeString.toCharArray().mapIndexed { charInd, decodedChar -> (decodedChar.code xor table[charInd].code).toChar() }.joinToString("")
}
