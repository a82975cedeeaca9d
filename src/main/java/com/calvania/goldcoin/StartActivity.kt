/*
 * Android entry point: schedules the daily reminder alarm, then starts libGDX with a new
 * MainGameClass under the default configuration.
 */
package com.calvania.goldcoin

import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.calvania.goldcoin.push.schedulePushNotification

class StartActivity : AndroidApplication() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        schedulePushNotification(this)
        initialize(MainGameClass(), AndroidApplicationConfiguration())
    }
}
