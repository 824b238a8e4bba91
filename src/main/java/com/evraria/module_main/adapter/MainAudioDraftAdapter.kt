/*
 * Fills rows of the shared voice-item layout with DraftInfo entries: the draft name, then "update
 * time | size | mm:ss". Tapping a row opens the audio editor on that draft by its id in SAVE_DRAFT
 * mode. Tapping the more icon passes the view and draft to the AudioDraftClick callback. That
 * callback is a lateinit field, so setAudioDraftClick must be called before any more icon is
 * tapped, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.evraria.module_main.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption
import com.huawei.hms.audioeditor.ui.api.DraftInfo
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.databinding.AdapterMainVoiceBinding
import java.text.SimpleDateFormat
import java.util.Locale

class MainAudioDraftAdapter(context: Context) :
    BaseRvAdapter<DraftInfo, AdapterMainVoiceBinding>(context) {

    private lateinit var mAudioDraftClick: AudioDraftClick
    private var selectPosition = -1
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterMainVoiceBinding =
        AdapterMainVoiceBinding.inflate(from, parent, false)

    override fun bindView(
        binding: AdapterMainVoiceBinding,
        entity: DraftInfo,
        position: Int
    ) {
        binding.tvName.text = entity.draftName
        val size = formatSize(entity.draftSize)
        // A new SimpleDateFormat is built on each bind with a fixed Chinese locale, so the pattern
        // output does not change with the device language.
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(
            entity.draftUpdateTime
        )
        binding.tvTime.text = "$format | $size | ${timeParse(entity.draftDuration)}"

        binding.root.setOnClickListener {
            //启动音频草稿箱界面
            val options: AudioEditorLaunchOption = AudioEditorLaunchOption.Builder()
                .setDraftId(entity.draftId) //填充参数
                .setDraftMode(AudioEditorLaunchOption.DraftMode.SAVE_DRAFT)
                .build()
            // The row's own context is used to start the editor, which opens as a separate
            // activity.
            HAEUIManager.getInstance().launchEditorActivity(context, options)
        }
        binding.ivSetMore.setOnClickListener {
            mAudioDraftClick.audioDraftClick(it, entity)
        }
    }

    fun setAudioDraftClick(audioDraftClick: AudioDraftClick) {
        this.mAudioDraftClick = audioDraftClick
    }

    /**
     * Formatter picks the unit (B, kB, MB and so on) and the number format from the given
     * context's locale.
     */
    private fun formatSize(target_size: Long): String {
        return Formatter.formatFileSize(context, target_size)
    }

    /**
     * Adds 500 ms so the total rounds to the nearest second, then pads minutes and seconds to two
     * digits; for example, 65,700 ms becomes 66,200, which gives 1 minute and 6 seconds, shown as
     * "01:06".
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
            // Adding an Int to a String appends the digit, so this pads single-digit seconds with
            // a leading "0".
            time += 0
        }
        return time + seconds
    }

    /**
     * Implemented by the screen that owns the list, to act on the more icon of a draft row.
     */
    interface AudioDraftClick {
        fun audioDraftClick(view: View, entity: DraftInfo)
    }
}
