/*
 * Supplies the reminder texts as JSON strings chosen by language code.
 */
package com.calvania.goldcoin.push

/**
 * The reminder texts as the JSON that PushData reads, one set a language (ISO 639-2 code).
 */
class StringBuild {
    companion object {
        /**
         * Only "spa" picks Spanish; any other code, "eng" included, gets the English JSON. Both
         * sets hold three title and body pairs under items.
         */
        fun getString(lang: String): String = when (lang) {
            "spa" -> """{"items":[
                {"title":"¡Monedas de oro!","body":"El monstruo te espera. ¿Superas tu récord hoy?"},
                {"title":"¡Hora de jugar!","body":"Un disparo certero y sumas un punto."},
                {"title":"¿Listo para apuntar?","body":"Vuelve y bate tu mejor puntuación."}]}"""
            else -> """{"items":[
                {"title":"Gold coins await!","body":"The monster is waiting. Can you beat your high score today?"},
                {"title":"Time to play!","body":"One good shot, one more point."},
                {"title":"Ready to aim?","body":"Come back and beat your best score."}]}"""
        }
    }
}
