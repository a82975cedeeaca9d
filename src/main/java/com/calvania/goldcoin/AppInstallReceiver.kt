/*
 * Broadcast receiver that reads a string extra named referrer from an incoming intent and, when
 * that value is non-empty and a context is present, logs it to Firebase Analytics as an
 * install_app event with the value stored under the referrer key.
 */
package com.calvania.goldcoin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

const val REFERRER_ANALYTIC_KEY = "referrer"
const val APP_ONINSTALL_EVENT_ANALYTIC_KEY = "install_app"

class AppInstallReceiver  : BroadcastReceiver() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var analyticsBundle: Bundle

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // A missing extra makes the non-null assertion throw; the catch turns that into an
            // empty string, which skips logging below.
            val referrer = try {
                intent.getStringExtra("referrer")!!
            } catch (e: Throwable) {
                println(e)
                ""
            }

            if (referrer.length > 0 && context != null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context)

                analyticsBundle = Bundle()
                analyticsBundle.apply {
                    putString(REFERRER_ANALYTIC_KEY, referrer)
                }
                firebaseAnalytics.logEvent(APP_ONINSTALL_EVENT_ANALYTIC_KEY, analyticsBundle)
            }
        }
    }
}
