/*
 * Spins the player and its hit shape around the shared pivot on each update and resolves shots. A
 * hit on the monster reverses and speeds up the spin, adds a point and moves the monster; a miss
 * creates a trail sprite and sets canShoot false, which blocks later shots.
 */
package com.calvania.goldcoin.classes

import com.calvania.goldcoin.GameScreen
import com.calvania.goldcoin.MainGameClass
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Intersector
import com.badlogic.gdx.math.Polygon

class PlayerClass : BaseClass(
    MainGameClass.instance.assetManager.get<Texture>("target.png")
) {
    public var canShoot: Boolean = true

    init {
        // The second vertex is the pivot (200, 400), so the shape is a narrow wedge from the pivot
        // up through the sprite, reaching from x 190 to 210 and up to y 550.
        polygon = Polygon(
            floatArrayOf(
                sprite.x + 15f,
                sprite.y,
                sprite.x + sprite.width * .5f,
                sprite.y - 100f,
                sprite.x + sprite.width - 15f,
                sprite.y,
                sprite.x + sprite.width - 15f,
                sprite.y + sprite.height,
                sprite.x + sprite.width * .5f,
                sprite.y + sprite.height,
                sprite.x + 15f,
                sprite.y + sprite.height
            )
        )
        polygon.setOrigin(sprite.x + sprite.width * .5f, sprite.y - 100f)
    }

    fun update() {
        sprite.rotate(GameScreen.instance.shootSpeed)
        // Keeping polygon rotation equal to sprite rotation makes transformedVertices, used by the
        // overlap test and the gun, match the drawn sprite.
        polygon.rotation = sprite.rotation
    }

    fun shoot() {
        if (canShoot) {
            if (Intersector.overlapConvexPolygons(polygon, GameScreen.instance.monsterClass.polygon)) {
                // Multiplying by -1.05 flips direction and grows speed by 5%: 2 becomes -2.1, then
                // 2.205.
                GameScreen.instance.shootSpeed *= -1.05f
                GameScreen.instance.score++
                GameScreen.instance.monsterClass.resetMonster()
            } else {
                GameScreen.instance.shootClass = ShootClass()
                canShoot = false
            }
        }
    }
}
