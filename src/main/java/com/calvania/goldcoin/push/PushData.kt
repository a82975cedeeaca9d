/*
 * Holds the list of notification texts that Gson parses from JSON.
 */
package com.calvania.goldcoin.push

data class PushData(val items: List<PushDataEntity>)
