// Plain stand-in for the ad SDK (not served): loads no ad, logs the request.
package com.pangolin.lib_gromore_ad.config

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

object CSJAdMangeHolder {

    fun getInstance() = this

    fun loadInformationFlowAd(activity: Activity, container: ViewGroup, adSwitch: Boolean) {
        Log.i("CSJAdMangeHolder", "feed ad asked for in ${container.id}, adSwitch=$adSwitch")
    }
}
