/*
 * Shows Song rows with the name, the add date, the size and the mm:ss duration. It keeps one
 * selected row, which gets the play icon while every other row shows the stop icon. Tapping a row
 * passes its path to MediaPlayerUtils.audioPrepare and toggles that row's selection; the whole
 * list is then rebound so the icons change. Tapping a row's more icon goes to the list click
 * listener held by BaseRvAdapter.
 */
package com.evraria.module_main.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.R
import com.evraria.module_main.databinding.AdapterMainVoiceBinding
import com.evraria.module_main.entity.Song
import com.evraria.module_main.utils.MediaPlayerUtils
import java.text.SimpleDateFormat
import java.util.Locale

class MainVoiceAdapter(context: Context) :
    BaseRvAdapter<Song, AdapterMainVoiceBinding>(context) {

    /**
     * The index of the row showing the play icon, or -1 when no row is selected.
     */
    private var selectPosition = -1
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterMainVoiceBinding =
        AdapterMainVoiceBinding.inflate(from, parent, false)

    override fun bindView(
        binding: AdapterMainVoiceBinding,
        entity: Song,
        position: Int
    ) {
        binding.tvName.text = entity.name
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            .format(entity.addTime)
        binding.tvTime.text =
            "$format | ${formatSize(entity.size)} | ${timeParse(entity.duration)}"

        binding.ivSetMore.setOnClickListener {
            mItemClickListener.itemClick(it, position, entity)
        }

        binding.root.setOnClickListener {
            MediaPlayerUtils.audioPrepare(entity.path)
            // Tapping the selected row again clears the selection, so every icon returns to stop.
            // For example, tapping row 2 selects it, and tapping row 2 again sets the value back
            // to -1. audioPrepare is called on every tap either way.
            selectPosition = if (selectPosition == position) {
                -1
            } else {
                position
            }

            // Every row is rebound, because the row that was selected before also has to switch
            // back to the stop icon.
            notifyDataSetChanged()
        }

        if (selectPosition == position) {
            ImageGlideUtils.glideLoad(context, R.drawable.ic_audio_play, binding.ivAlbum)
        } else {
            ImageGlideUtils.glideLoad(context, R.drawable.ic_audio_stop, binding.ivAlbum)
        }
    }

    private fun formatSize(target_size: Long): String {
        return Formatter.formatFileSize(context, target_size)
    }

    /**
     * Rounds to the nearest second by adding 500 ms; for example, 599,600 ms becomes 600,100,
     * which gives 10 minutes and 0 seconds, shown as "10:00".
     */
    private fun timeParse(duration: Long): String {
        val minute = (duration + 500) / 60000
        val seconds = (duration + 500) % 60000 / 1000
        var time = ""
        time += if (minute < 10) {
            "0"
        } else {
            ""
        }
        time = "$time$minute:"
        if (seconds < 10) {
            time += 0
        }
        return time + seconds
    }

}
