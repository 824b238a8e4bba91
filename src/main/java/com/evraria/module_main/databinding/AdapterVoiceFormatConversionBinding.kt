/*
 * Reuses the four audio-row fields for a second row layout. That layout must define the same ids,
 * or construction throws.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evraria.module_main.R

class AdapterVoiceFormatConversionBinding(rootView: View) : AdapterMainVoiceBinding(rootView) {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterVoiceFormatConversionBinding(inflater.inflate(R.layout.adapter_voice_format_conversion, parent, attachToParent))
    }
}
