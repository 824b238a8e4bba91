/*
 * Hand-written view binding for the phone-audio screen. It finds the title bar, audio list and ad
 * container once, at construction, and exposes the inflated root.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R
import com.hjq.bar.TitleBar

class ActivityImportPhoneVoiceBinding(private val rootView: View) : ViewBinding {

    val titleBar: TitleBar = rootView.findViewById(R.id.titleBar)
    val rvVoice: RecyclerView = rootView.findViewById(R.id.rvVoice)
    val flAd: FrameLayout = rootView.findViewById(R.id.flAd)

    override fun getRoot() = rootView

    companion object {
        /**
         * With a null parent, the root's layout_ attributes are not applied. A layout lacking one
         * of the ids makes construction throw.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityImportPhoneVoiceBinding(inflater.inflate(R.layout.activity_import_phone_voice, null))
    }
}
