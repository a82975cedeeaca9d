// Stand-in for AppsFlyer's conversion listener (no registry here serves the AppsFlyer SDK).
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>)
    fun onConversionDataFail(errorMessage: String)
    fun onAppOpenAttribution(conversionDataMap: MutableMap<String, String>)
    fun onAttributionFailure(errorMessage: String)
}
