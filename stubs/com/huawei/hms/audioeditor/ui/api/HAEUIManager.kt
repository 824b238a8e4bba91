// Plain stand-in for the audio editor kit (not served): opens no editor, logs the request.
package com.huawei.hms.audioeditor.ui.api

import android.content.Context
import android.util.Log

object HAEUIManager {

    fun getInstance() = this

    fun launchEditorActivity(context: Context, option: AudioEditorLaunchOption) {
        Log.i("HAEUIManager", "editor asked to open $option")
    }
}
