/*
 * Gives each game object a 50x50 sprite and a hit polygon that both rotate around one shared pivot
 * below the sprite; subclasses replace the placeholder triangle with their own shape.
 */
package com.calvania.goldcoin.classes

import com.calvania.goldcoin.MainGameClass
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.math.Polygon

abstract class BaseClass(texture: Texture) {
    public var sprite: Sprite
    public var polygon: Polygon

    init {
        sprite = Sprite(texture)

        sprite.setSize(50f, 50f)
        sprite.setPosition(
            200f - sprite.width * 0.5f,
            500f
        )
        // The origin is relative to the sprite, so with the sprite at (175, 500) the pivot sits at
        // (200, 400), the same point given to the polygon.
        sprite.setOrigin(25f, -100f)

        polygon = Polygon(floatArrayOf(0f, 0f, 1f, 1f, 2f, 2f))
        polygon.setOrigin(sprite.x + sprite.width * 0.5f, sprite.y - 100)
    }

    fun draw() {
        sprite.draw(MainGameClass.instance.batch)
    }
}
