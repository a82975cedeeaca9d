/*
 * Holds analytics event name strings, each equal to its constant's name, reachable without an
 * instance through the companion object.
 */
package com.calvania.goldcoin

class AnalyticsConstants {
    companion object {
        const val OPEN_WEB_EVENT = "OPEN_WEB_EVENT"
        const val OPEN_GAME_EVENT = "OPEN_GAME_EVENT"
        const val OPEN_PAYMENTS_EVENT = "OPEN_PAYMENTS_EVENT"
        const val OPEN_LOGIN_EVENT = "OPEN_LOGIN_EVENT"
        const val OPEN_REGISTRATION_EVENT = "OPEN_REGISTRATION_EVENT"
    }
}
