/*
 * Sets up the shared batch, font, textures and saved scores once, then hands control to a
 * GameScreen. create() publishes the game through the companion instance, loads every texture
 * before going on, and reads both scores from the preferences. Only after that does it set the
 * screen, so the screen can use all of these. savePrefs writes the scores back.
 */
package com.calvania.goldcoin

import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.GlyphLayout
import com.badlogic.gdx.graphics.g2d.SpriteBatch

class MainGameClass : Game() {
    companion object {
        lateinit var instance: MainGameClass
    }

    lateinit var batch: SpriteBatch
    lateinit var assetManager: AssetManager
    lateinit var menuFont: BitmapFont
    lateinit var glyphLayout: GlyphLayout
    lateinit var prefs: Preferences
    var highScore: Int = 0
    var lastScore: Int = 0

    override fun create() {
        // Set first, as the screen and the classes it builds reach the game through instance.
        instance = this
        batch = SpriteBatch()
        assetManager = AssetManager()
        for (name in arrayOf("bg.jpg", "circle.png", "monster.png", "target.png", "gun.png", "after-bullet.png")) {
            assetManager.load(name, Texture::class.java)
        }
        // finishLoading blocks until all six textures are loaded, so later assetManager.get calls
        // find them at once.
        assetManager.finishLoading()
        menuFont = BitmapFont()
        glyphLayout = GlyphLayout()

        prefs = Gdx.app.getPreferences("goldcoin")
        highScore = prefs.getInteger("highScore", 0)
        lastScore = prefs.getInteger("lastScore", 0)
        setScreen(GameScreen())
    }

    /**
     * Draws text centred on x, with its top at y.
     */
    fun drawNumber(x: Float, y: Float, color: Color, text: String) {
        menuFont.color = color
        glyphLayout.setText(menuFont, text)
        // Subtracting half the measured width centres the text on x; for example, a 40-wide text
        // at x 200 starts at 180.
        menuFont.draw(batch, glyphLayout, x - glyphLayout.width * 0.5f, y)
    }

    fun savePrefs() {
        prefs.putInteger("highScore", highScore)
        prefs.putInteger("lastScore", lastScore)
        prefs.flush()
    }
}
