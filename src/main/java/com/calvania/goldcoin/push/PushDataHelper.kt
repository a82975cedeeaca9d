/*
 * Picks a notification text for the device language. The JSON comes from StringBuild, keyed by the
 * three-letter ISO language code; Gson parses it and one item is chosen at random.
 */
package com.calvania.goldcoin.push

import com.google.gson.Gson

import java.util.Locale

import kotlin.random.Random

class PushDataHelper {
    companion object {
        fun getPushData(): PushDataEntity {
            val lang = Locale.getDefault().isO3Language
            val string = StringBuild.getString(lang)
            val json = Gson().fromJson(string, PushData::class.java)
            // An empty items list throws here, because nextInt needs an upper bound greater than
            // 0.
            val random = Random.nextInt(0, json.items.size)
            return json.items[random]
        }
    }
}
