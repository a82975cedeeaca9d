/*
 * libGDX screen that runs one round on a 400 by 800 virtual area. The constructor builds a camera,
 * a stretched stage that becomes the input processor, and the player, monster and gun objects.
 * Each frame shoots on a fresh touch, updates objects and draws everything in one sprite batch
 * pass through MainGameClass.instance. Once the player can no longer shoot, a three-second timer
 * runs down and gameOver saves scores and swaps in a new screen.
 */
package com.calvania.goldcoin

import com.calvania.goldcoin.classes.GunClass
import com.calvania.goldcoin.classes.MonsterClass
import com.calvania.goldcoin.classes.PlayerClass
import com.calvania.goldcoin.classes.ShootClass
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.Scaling
import com.badlogic.gdx.utils.viewport.ScalingViewport

const val debug: Boolean = false
/**
 * Virtual world size; Scaling.stretch maps it onto any window, so all drawing coordinates below
 * are in these units whatever the device resolution.
 */
const val VIEWPORT_WIDTH = 400.0f
const val VIEWPORT_HEIGHT = 800.0f

class GameScreen : Screen {
    companion object {
        /**
         * Set in init to the newest screen, so after gameOver it points at the replacement.
         */
        lateinit var instance: GameScreen
    }

    var camera: OrthographicCamera
    var gameStage: Stage
    var shapeRenderer: ShapeRenderer
    var playerClass: PlayerClass
    var monsterClass: MonsterClass
    var gunClass: GunClass
    var shootClass: ShootClass? = null
    var score: Int = 0
    var shootSpeed: Float
    /**
     * Seconds left before gameOver once playerClass.canShoot is false, counted down by frame time.
     */
    var gameOverTimer: Float = 3f

    init {
        instance = this  //let instance properties value = this (the newely constructed object)
        camera = OrthographicCamera()
        camera.setToOrtho(false, VIEWPORT_WIDTH, VIEWPORT_HEIGHT)
        camera.update()

        gameStage = Stage(ScalingViewport(Scaling.stretch, camera.viewportWidth, camera.viewportHeight, camera))
        shapeRenderer = ShapeRenderer()
        playerClass = PlayerClass()
        monsterClass = MonsterClass()
        gunClass = GunClass()
        shootSpeed = 1f
        Gdx.input.inputProcessor = gameStage
    }


    override fun show() {
    }

    override fun render(deltaTime: Float) {
        //We first clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        //actualiza la camara
        camera.update()

        gameStage.act()

        if (Gdx.input.isTouched()) {
            val touchPos = Vector3(Gdx.input.x.toFloat(), Gdx.input.y.toFloat(), 0f)
            camera.unproject(touchPos) // this will change the supplied vector based on the input touch coordinates
        }

        if (Gdx.input.justTouched()) {
            playerClass.shoot()
        }

        if (!playerClass.canShoot) {
            // At 60 frames per second the 3 seconds run out after about 180 frames.
            gameOverTimer -= Gdx.graphics.deltaTime
            if (gameOverTimer <= 0) {
                gameOver()
            }
        }

        playerClass.update()
        gunClass.update()

        // Keeps highScore updated during play, so the HighScore label tracks the score as soon as
        // it ties or passes the old best.
        if (score >= MainGameClass.instance.highScore) {
            MainGameClass.instance.highScore = score
        }


        MainGameClass.instance.batch.begin()       //(we begin the spritebatch so we can start drawing our sprites)
        MainGameClass.instance.batch.projectionMatrix = camera.combined   //(we set the spritebatch's projection matrix according to the cameras combined matrix)
        MainGameClass.instance.batch.draw((MainGameClass.instance.assetManager.get<Texture>("bg.jpg")), 0f, 0f, VIEWPORT_WIDTH, VIEWPORT_HEIGHT)
        MainGameClass.instance.batch.draw((MainGameClass.instance.assetManager.get<Texture>("circle.png")), 50f, 250f, 300f, 300f)

        // Draw order sets layering: background and circle first, then monsters, shot, player and
        // gun, with text last on top.
        monsterClass.draw()
        shootClass?.draw()
        playerClass.draw()
        gunClass.draw()

        MainGameClass.instance.drawNumber(200f, 780f, Color.WHITE, "HighScore: " + MainGameClass.instance.highScore)

        MainGameClass.instance.menuFont.color = Color.WHITE
        MainGameClass.instance.glyphLayout.setText(MainGameClass.instance.menuFont, score.toString())
        // Centers the score: x moves left by half the measured width, y moves up by half the
        // height because the font draws downward from the given y.
        MainGameClass.instance.menuFont.draw(MainGameClass.instance.batch, MainGameClass.instance.glyphLayout,
                (VIEWPORT_WIDTH / 2) - (MainGameClass.instance.glyphLayout.width * 0.5f), ((VIEWPORT_HEIGHT / 2) + (MainGameClass.instance.glyphLayout.height * 0.5f)))

        MainGameClass.instance.batch.end()
    }

    /**
     * Records lastScore, repeats the high score check and persists prefs before switching screens,
     * so the values survive the restart.
     */
    fun gameOver(){
        MainGameClass.instance.lastScore = score
        if (score >= MainGameClass.instance.highScore) {
            MainGameClass.instance.highScore = score
        }
        MainGameClass.instance.savePrefs()
        // Restarting swaps in a fresh screen, so score is back at 0 and the timer at 3 seconds;
        // this one's stage and shape renderer are released.
        MainGameClass.instance.setScreen(GameScreen())
        dispose()
    }

    override fun resize(width: Int, height: Int) {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun hide() {
    }

    override fun dispose() {
        gameStage.dispose()
        shapeRenderer.dispose()
    }
}
