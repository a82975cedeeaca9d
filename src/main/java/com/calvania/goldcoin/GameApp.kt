/*
 * Application subclass that, on process start, publishes itself through a companion instance,
 * starts the AppsFlyer SDK with a dev key from string resources and a listener whose callbacks do
 * nothing, then initializes Firebase.
 */
package com.calvania.goldcoin

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp

class GameApp : Application() {
    companion object {
        lateinit var instance: GameApp
    }

    var isOpenedFromPush = false
    override fun onCreate() {
        super.onCreate()
        // Set first so other code can reach the application through GameApp.instance once onCreate
        // has run.
        instance = this

        val conversionListener: AppsFlyerConversionListener? = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>) {}
            override fun onConversionDataFail(errorMessage: String) {}
            override fun onAppOpenAttribution(conversionDataMap: MutableMap<String, String>) {}
            override fun onAttributionFailure(errorMessage: String) {}
        }
        AppsFlyerLib.getInstance().init(this.getString(R.string.AF_DEV_KEY), conversionListener, getApplicationContext())

        FirebaseApp.initializeApp(this)
    }
}
