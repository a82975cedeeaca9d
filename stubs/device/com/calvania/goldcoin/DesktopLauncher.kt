// Stand-in for the phone's screen: runs the game in a 400x800 desktop window (libGDX LWJGL3), audio
// off, at a phone screen's 60 frames a second. Mouse clicks are taps.
package com.calvania.goldcoin

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration

fun main() {
    val config = Lwjgl3ApplicationConfiguration()
    config.setTitle("Gold Coin")
    config.setWindowedMode(400, 800)
    config.setForegroundFPS(60)
    config.disableAudio(true)
    Lwjgl3Application(MainGameClass(), config)
}
