/*
 * One notification's title and body, filled in by Gson.
 */
package com.calvania.goldcoin.push

class PushDataEntity(val title: String, val body: String)
