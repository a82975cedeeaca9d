// Stand-in for the phone's screen: runs the game in a 400x800 desktop window (libGDX LWJGL3), audio
// off. Mouse clicks are taps.
package com.calvania.goldcoin

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration

fun main() {
    val config = Lwjgl3ApplicationConfiguration()
    config.setTitle("Gold Coin")
    config.setWindowedMode(400, 800)
    config.disableAudio(true)
    Lwjgl3Application(MainGameClass(), config)
}
