/*
 * Binds Song rows for the format-conversion list, showing the name, the add date, the size and the
 * mm:ss duration. One selected row shows the play icon and the rest show the stop icon. A row tap
 * passes the song's path to MediaPlayerUtils.audioPrepare and moves the selection to that row,
 * then rebinds the list. Taps on the more icon go to the list click listener held by
 * BaseRvAdapter.
 */
package com.evraria.module_main.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.R
import com.evraria.module_main.databinding.AdapterVoiceFormatConversionBinding
import com.evraria.module_main.entity.Song
import com.evraria.module_main.utils.MediaPlayerUtils
import java.text.SimpleDateFormat
import java.util.Locale

class MainVoiceFormatAdapter(context: Context) :
    BaseRvAdapter<Song, AdapterVoiceFormatConversionBinding>(context) {

    /**
     * Starts at -1, so no row shows the play icon until the first tap.
     */
    private var selectPosition = -1
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterVoiceFormatConversionBinding =
        AdapterVoiceFormatConversionBinding.inflate(from, parent, false)

    override fun bindView(
        binding: AdapterVoiceFormatConversionBinding,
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
            // The selection only moves here: tapping the row that is already selected keeps it
            // selected. Once any row has been tapped, exactly one row shows the play icon.
            selectPosition = position
            // The full rebind updates both the row that was selected before and the newly selected
            // row.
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
     * The 500 ms offset rounds the total to the nearest second; for example, 9,400 ms becomes
     * 9,900, which gives 0 minutes and 9 seconds, shown as "00:09". Minutes are not capped, so 125
     * minutes prints as "125:".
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
