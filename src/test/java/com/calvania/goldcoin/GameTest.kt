/*
 * Runs the app under Robolectric with deviceGL as its GL and checks play, scoring, saved scores,
 * the daily reminder and install-referrer logging. launch() builds StartActivity and drives the
 * surface callbacks so the game's create() runs. frame() then advances the game one render at a
 * time, and tap() touches the surface centre. Play is driven by stepping frames until the target
 * and monster do or do not overlap, then tapping.
 */
package com.calvania.goldcoin

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import com.appsflyer.AppsFlyerLib
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Mesh
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.math.Intersector
import com.calvania.goldcoin.push.PushData
import com.calvania.goldcoin.push.PushDataHelper
import com.calvania.goldcoin.push.StringBuild
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.Calendar
import java.util.Locale
import javax.microedition.khronos.opengles.GL10
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameTest {
    /** Starts StartActivity and plays the GL thread's part up to the game's create(). */
    private fun launch(): StartActivity {
        // setup() takes the activity through onCreate, so the alarm is scheduled and libGDX
        // initialised before the surface calls below.
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val graphics = activity.graphics as AndroidGraphics
        graphics.onSurfaceCreated(deviceGL as GL10, null)
        // Set between the two surface calls so that the GL calls that follow, the game's create()
        // among them, reach deviceGL.
        Gdx.graphics.setGL20(deviceGL as GL20)
        // 400x800 is the surface size, so (200, 400) in tap() is its centre and the texts checked
        // below are centred on x 200.
        graphics.onSurfaceChanged(deviceGL, 400, 800)
        return activity
    }

    /**
     * One render pass: libGDX handles the queued input, then the game renders.
     */
    private fun frame() = (Gdx.graphics as AndroidGraphics).onDrawFrame(deviceGL as GL10)

    private fun tap() {
        val view = (Gdx.graphics as AndroidGraphics).view
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 400f, 0))
        // Touches are queued and handed to the game during a frame, so a frame between down and up
        // lets the down be seen on its own; the up is handled by whichever frame comes next.
        frame()
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200f, 400f, 0))
    }

    /** Plays frames until the target does (or does not) cover the monster, then taps. */
    private fun tapWhen(covering: Boolean) {
        val screen = GameScreen.instance
        var frames = 0
        while (Intersector.overlapConvexPolygons(screen.playerClass.polygon, screen.monsterClass.polygon) != covering) {
            // frames++ compares before counting, so 400 frames are allowed and the 401st check
            // fails the test instead of looping forever.
            assertTrue(frames++ < 400)
            frame()
        }
        tap()
    }

    /**
     * Reads StringBuild's JSON for lang into PushData with Gson and returns its items, the title
     * and body pairs a reminder may show.
     */
    private fun texts(lang: String) = Gson().fromJson(StringBuild.getString(lang), PushData::class.java).items

    @Test
    fun launchRunsTheAppAndCreatesTheGame() {
        val activity = launch()
        // Expects launch to have initialised AppsFlyer with the key kept in the app's string
        // resources.
        assertEquals(activity.getString(R.string.AF_DEV_KEY), AppsFlyerLib.getInstance().devKey)
        assertSame(MainGameClass.instance, activity.applicationListener)
        assertSame(GameScreen.instance, MainGameClass.instance.screen)
    }

    @Test
    fun framesTurnTheTargetTheGunFollowsAndAHitScores() {
        launch()
        val screen = GameScreen.instance
        frame()
        frame()
        // Two frames from the start must leave the target turned by 2 degrees.
        assertEquals(2f, screen.playerClass.sprite.rotation, 0.001f)
        // The gun's middle line, as drawn, runs through the target's top.
        val gun = screen.gunClass.sprite.vertices
        val target = screen.playerClass.polygon.transformedVertices
        // Sprite vertices hold five floats a corner (x, y, colour, u, v) in the order bottom-left,
        // top-left, top-right, bottom-right. So indices 0/15 and 5/10 average to the middles of
        // the bottom and top edges. target[8], target[9] is the polygon's fifth point, which may
        // lie at most 0.5 off that line.
        assertEquals(0f, Intersector.distanceLinePoint((gun[0] + gun[15]) / 2, (gun[1] + gun[16]) / 2,
            (gun[5] + gun[10]) / 2, (gun[6] + gun[11]) / 2, target[8], target[9]), 0.5f)

        val monsterAngle = screen.monsterClass.sprite.rotation
        tapWhen(covering = true)
        assertEquals(1, screen.score)
        // The first hit must set the turn speed to -1.05, the value the miss test below relies on.
        assertEquals(-1.05f, screen.shootSpeed, 0.0001f)
        assertNotEquals(monsterAngle, screen.monsterClass.sprite.rotation)
        // The monster's polygon must turn with its sprite, or later overlap checks in tapWhen
        // would test the old position.
        assertEquals(screen.monsterClass.sprite.rotation, screen.monsterClass.polygon.rotation, 0f)
        assertTrue(screen.playerClass.canShoot)
    }

    @Test
    fun aMissLeavesAMarkerStopsShootingAndEndsTheRoundThreeSecondsLater() {
        launch()
        val screen = GameScreen.instance
        // Snapshot of libGDX's managed meshes, compared once the round restarts to catch meshes
        // left undisposed.
        val meshes = Mesh.getManagedStatus()
        // One hit first, so shootSpeed is -1.05 when the miss comes; the marker must then sit at
        // the target's rotation plus 1.05.
        tapWhen(covering = true)
        tapWhen(covering = false)
        val marker = screen.shootClass!!
        // The miss was taken before this frame turned the target once more.
        assertEquals(screen.playerClass.sprite.rotation - screen.shootSpeed, marker.sprite.rotation, 0.001f)
        assertFalse(screen.playerClass.canShoot)
        // A tap after the miss must change nothing: no new marker and no extra point.
        tap()
        assertSame(marker, screen.shootClass)
        assertEquals(1, screen.score)

        // Two seconds is too early for the round to end; the second sleep brings the wait to 3.1
        // seconds, so the frame after it must find a new GameScreen.
        Thread.sleep(2000)
        frame()
        assertSame(screen, GameScreen.instance)
        Thread.sleep(1100)
        frame()
        assertNotSame(screen, GameScreen.instance)
        assertEquals(0, GameScreen.instance.score)
        // The old screen's stage and shape renderer are released, not left beside the new ones.
        assertEquals(meshes, Mesh.getManagedStatus())
        // The ended round's one point must be saved as both the last score and the high score.
        val prefs = Gdx.app.getPreferences("goldcoin")
        assertEquals(1, prefs.getInteger("lastScore"))
        assertEquals(1, prefs.getInteger("highScore"))
    }

    /**
     * Records draws instead of sending them to GL. Plain texture draws keep the texture with its x
     * and y; vertex draws (sprites and text) keep a copy of the slice. The copy keeps later
     * changes to the caller's array out of the record.
     */
    class RecordingBatch : SpriteBatch() {
        val drawn = mutableListOf<Pair<Texture, FloatArray>>()

        override fun draw(texture: Texture, x: Float, y: Float, width: Float, height: Float) {
            drawn.add(texture to floatArrayOf(x, y))
        }

        override fun draw(texture: Texture, spriteVertices: FloatArray, offset: Int, count: Int) {
            drawn.add(texture to spriteVertices.copyOfRange(offset, offset + count))
        }
    }

    @Test
    fun theScoreIsCentredUnderTheHighScoreWhichFollowsItOnceItLeads() {
        launch()
        val game = MainGameClass.instance
        // A best of 1 with a score of 0 must survive a frame unchanged.
        game.highScore = 1
        val batch = RecordingBatch()
        game.batch = batch
        frame()
        assertEquals(1, game.highScore)
        // after-bullet.png is left out, as nothing has been missed yet; these five textures must
        // be drawn first, in this order.
        val textures = listOf("bg.jpg", "circle.png", "monster.png", "target.png", "gun.png").map { game.assetManager.get<Texture>(it) }
        assertEquals(textures, batch.drawn.take(5).map { it.first })
        // Each later entry is one text. Its vertices come five floats at a time, so i % 5 == 0
        // picks the x values and i % 5 == 1 the y values. The first text is the high score, the
        // second the score.
        val (highScoreText, scoreText) = batch.drawn.drop(5).map { (_, v) -> v.filterIndexed { i, _ -> i % 5 == 0 } to v.filterIndexed { i, _ -> i % 5 == 1 } }
        assertEquals(200f, (highScoreText.first.min() + highScoreText.first.max()) / 2, 2f)
        // The high score's top must lie near 780, 20 below the top of the 800-high surface.
        assertEquals(780f, highScoreText.second.max(), 5f)
        assertEquals(200f, (scoreText.first.min() + scoreText.first.max()) / 2, 2f)
        // The score is centred both ways: x 200 and y 400 on the 400x800 surface.
        assertEquals(400f, (scoreText.second.min() + scoreText.second.max()) / 2, 2f)

        // A score of 1 only ties the best of 1 and leaves it; the second hit makes 2, takes the
        // lead, and the high score follows.
        tapWhen(covering = true)
        assertEquals(1, game.highScore)
        tapWhen(covering = true)
        assertEquals(2, game.highScore)
    }

    @Test
    fun aNewLaunchReadsTheSavedHighScoreBack() {
        launch()
        // Written through savePrefs; the second launch's create() must read it back from the same
        // preferences.
        MainGameClass.instance.highScore = 7
        MainGameClass.instance.savePrefs()
        launch()
        assertEquals(7, MainGameClass.instance.highScore)
    }

    @Test
    fun theDailyAlarmPostsAReminderThatOpensTheGame() {
        val activity = launch()
        // Robolectric's shadow exposes the alarm set during launch. It must wake the device daily
        // at hour 19 local time and target AlarmReceiver.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(19, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }[Calendar.HOUR_OF_DAY])
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // Sending the alarm's PendingIntent delivers its broadcast, and idling the main looper
        // lets AlarmReceiver run; it must post exactly one notification.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("JungleMonkeyChannelId", notification.channelId)
        val title = notification.extras.getString(Notification.EXTRA_TITLE)
        val body = notification.extras.getString(Notification.EXTRA_TEXT)
        // Title and body must come from the same English pair, not mixed across pairs.
        assertTrue(texts("eng").any { it.title == title && it.body == body })
        assertEquals(StartActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun reminderTextsFollowTheDeviceLanguageWithEnglishForOthers() {
        // Spanish maps to the "spa" set; German has no set of its own and must fall back to
        // English.
        Locale.setDefault(Locale("es"))
        assertTrue(PushDataHelper.getPushData().title in texts("spa").map { it.title })
        Locale.setDefault(Locale.GERMAN)
        assertTrue(PushDataHelper.getPushData().title in texts("eng").map { it.title })
    }

    private fun sendReferrer(referrer: String?): MutableList<Pair<String, android.os.Bundle?>> {
        val context = RuntimeEnvironment.getApplication()
        val events = FirebaseAnalytics.getInstance(context).events
        // getInstance hands back one shared object whose events list outlives a single test, so it
        // is emptied before each broadcast.
        events.clear()
        context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer))
        // Idling the main looper lets the broadcast be delivered before the events are returned.
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun theInstallReferrerIsLogged() {
        // Exactly one install_app event must be logged, carrying the referrer string unchanged.
        val (name, params) = sendReferrer("utm_source=store").single()
        assertEquals("install_app", name)
        assertEquals("utm_source=store", params!!.getString("referrer"))
    }

    @Test
    fun nothingIsLoggedWithoutAReferrer() {
        // A broadcast whose referrer extra is null must log nothing.
        assertTrue(sendReferrer(null).isEmpty())
    }
}
