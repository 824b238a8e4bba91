/*
 * Shows a one-button dialog pinned to the bottom of the window. Tapping the button asks the audio
 * editor to open the single given file path and then closes the dialog.
 */
package com.evraria.module_main.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.Button
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption
import com.huawei.hms.audioeditor.ui.api.HAEUIManager

fun showBottomDialog(activity: Activity, path: String) {
    val dialog = Dialog(activity)
    dialog.setContentView(Button(activity).apply {
        text = "编辑"
        setOnClickListener {
            // The editor gets a one-element path list built from path.
            HAEUIManager.getInstance()
                .launchEditorActivity(activity, AudioEditorLaunchOption.Builder().setFilePaths(listOf(path)).build())
            dialog.dismiss()
        }
    })
    dialog.window?.setGravity(Gravity.BOTTOM)
    dialog.show()
}
