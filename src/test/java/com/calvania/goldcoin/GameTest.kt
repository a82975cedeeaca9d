package com.calvania.goldcoin

import com.appsflyer.AppsFlyerLib
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.graphics.GL20
import javax.microedition.khronos.opengles.GL10
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameTest {
    /** Starts StartActivity and plays the GL thread's part up to the game's create(). */
    private fun launch(): StartActivity {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val graphics = activity.graphics as AndroidGraphics
        graphics.onSurfaceCreated(deviceGL as GL10, null)
        Gdx.graphics.setGL20(deviceGL as GL20)
        graphics.onSurfaceChanged(deviceGL, 400, 800)
        return activity
    }

    private fun frame() = (Gdx.graphics as AndroidGraphics).onDrawFrame(deviceGL as GL10)

    @Test
    fun launchRunsTheAppAndCreatesTheGame() {
        val activity = launch()
        assertEquals(activity.getString(R.string.AF_DEV_KEY), AppsFlyerLib.getInstance().devKey)
        assertSame(MainGameClass.instance, activity.applicationListener)
        assertSame(GameScreen.instance, MainGameClass.instance.screen)
        frame()
    }
}
