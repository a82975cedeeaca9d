/*
 * Builds the monster's square hit box from the sprite's bounds, pivoting at the same point as the
 * sprite, and places it at a random angle around that pivot on creation and on every reset.
 */
package com.calvania.goldcoin.classes

import com.calvania.goldcoin.MainGameClass
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Polygon

class MonsterClass : BaseClass(
    MainGameClass.instance.assetManager.get<Texture>("monster.png")
) {
    init {
        polygon = Polygon(
            floatArrayOf(
                sprite.x,
                sprite.y,
                sprite.x + sprite.width,
                sprite.y,
                sprite.x + sprite.width,
                sprite.y + sprite.height,
                sprite.x,
                sprite.y + sprite.height
            )
        )
        polygon.setOrigin(sprite.x + sprite.width * 0.5f, sprite.y - 100)
        resetMonster()
    }

    public fun resetMonster() {
        sprite.rotation = MathUtils.random(0f, 360f)
        // The polygon has to follow the sprite so that the hit test matches what is drawn.
        polygon.rotation = sprite.rotation
    }
}
