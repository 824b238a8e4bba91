/*
 * View binding for one audio row: a name, a time line, an album icon and a more-options icon, all
 * found by id in the inflated root. It is open so another row layout with the same ids can reuse
 * these fields.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R

open class AdapterMainVoiceBinding(private val rootView: View) : ViewBinding {

    val tvName: TextView = rootView.findViewById(R.id.tvName)
    val tvTime: TextView = rootView.findViewById(R.id.tvTime)
    val ivAlbum: ImageView = rootView.findViewById(R.id.ivAlbum)
    val ivSetMore: ImageView = rootView.findViewById(R.id.ivSetMore)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterMainVoiceBinding(inflater.inflate(R.layout.adapter_main_voice, parent, attachToParent))
    }
}
