/*
 * Creates a trail sprite locked to the player's current angle, marking where a missed shot
 * pointed.
 */
package com.calvania.goldcoin.classes

import com.calvania.goldcoin.GameScreen
import com.calvania.goldcoin.MainGameClass
import com.badlogic.gdx.graphics.Texture

class ShootClass : BaseClass(
    MainGameClass.instance.assetManager.get<Texture>("after-bullet.png")
) {
    init {
        sprite.rotation = GameScreen.instance.playerClass.sprite.rotation
    }
}
