/*
 * Draws a tall gun sprite anchored at the bottom centre of the screen and, on each update, turns
 * it to point at a vertex of the player's rotating polygon.
 */
package com.calvania.goldcoin.classes

import com.calvania.goldcoin.GameScreen
import com.calvania.goldcoin.MainGameClass
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2

class GunClass {
    public var sprite: Sprite

    init {
        sprite = Sprite(MainGameClass.instance.assetManager.get<Texture>("gun.png"))
        sprite.setSize(30f, 200f)
        sprite.setPosition(
            200f - sprite.width * .5f,
            -35f
        )
        // Pivots at the bottom centre, so rotation swings the barrel while the base stays fixed at
        // (200, -35).
        sprite.setOrigin(sprite.width * .5f, 0f)
    }

    fun draw() {
        sprite.draw(MainGameClass.instance.batch)
    }

    fun update() {
        // Neither position nor origin changes after init, so this is always (200, -35).
        val startX = sprite.x + sprite.originX
        val startY = sprite.y + sprite.originY
        // Aim at the top-middle vertex of the player's polygon
        val target = Vector2(
            GameScreen.instance.playerClass.polygon.transformedVertices[8],
            GameScreen.instance.playerClass.polygon.transformedVertices[9]
        )
        val angle = MathUtils.atan2(target.y - startY, target.x - startX) * MathUtils.radiansToDegrees
        // Maps atan2's -180..180 result to 0..360, then subtracts 90 because rotation 0 points the
        // barrel up; a target straight above gives 90, so rotation 0.
        sprite.rotation = (if (angle < 0) angle + 360 else angle) - 90
    }
}
