/*
 * Lists the device's songs, loaded through VoiceModel, in a vertical RecyclerView backed by
 * MainVoiceAdapter. getSong is started right after the loading dialog appears, and the songList
 * observer hides the dialog and refreshes the adapter each time the list emits. Tapping a row's
 * more icon opens a bottom dialog for that song's file path. A feed ad is loaded into flAd on each
 * resume, and the shared MediaPlayerUtils player is released when the activity is destroyed.
 */
package com.evraria.module_main.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.result.adSwitch
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.adapter.MainVoiceAdapter
import com.evraria.module_main.databinding.ActivityImportPhoneVoiceBinding
import com.evraria.module_main.dialog.showBottomDialog
import com.evraria.module_main.entity.Song
import com.evraria.module_main.model.VoiceModel
import com.evraria.module_main.utils.MediaPlayerUtils
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

/**
 * 导入手机音乐
 */
class PhoneVoiceActivity :
    BaseViewModelActivity<ActivityImportPhoneVoiceBinding, VoiceModel>() {

    private val songAdapter: MainVoiceAdapter by lazy { MainVoiceAdapter(this) }

    override fun createViewModel(): VoiceModel {
        return VoiceModel()
    }

    override fun createViewBinding(): ActivityImportPhoneVoiceBinding {
        return ActivityImportPhoneVoiceBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
        // The dialog is only hidden inside the songList observer, so it stays up until the first
        // list emission arrives.
        showLoadingDialog()
        model.getSong(this)
        binding.rvVoice.adapter = songAdapter
        binding.rvVoice.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        model.songList.observe(this) {
            hideLoadingDialog()
            songAdapter.refreshData(it)
        }

        // MainVoiceAdapter reports itemClick only from a row's more icon; tapping the row itself
        // plays the song instead.
        songAdapter.setOnListClickListener(object : BaseRvAdapter.OnListClickListener<Song> {
            override fun itemClick(view: View, position: Int, data: Song) {
                showBottomDialog(this@PhoneVoiceActivity, data.path)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Row taps in the adapter prepare audio through MediaPlayerUtils, so it is torn down here
        // with the screen.
        MediaPlayerUtils.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The ad loads in onResume rather than initView, so it is requested again every time the
        // screen returns to the foreground.
        CSJAdMangeHolder.getInstance().loadInformationFlowAd(
            this,
            binding.flAd,
            adSwitch
        )
    }

}
