/*
 * Queries every external audio entry from MediaStore on a new thread. It posts the list to
 * songList, so observers receive it on the main thread.
 */
package com.evraria.module_main.model

import android.content.Context
import android.provider.MediaStore.Audio.Media
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evraria.module_main.entity.Song
import kotlin.concurrent.thread

class VoiceModel : ViewModel() {

    val songList = MutableLiveData<List<Song>>()

    fun getSong(context: Context) = thread {
        val songs = mutableListOf<Song>()
        val columns = arrayOf(Media.TITLE, Media.DATA, Media.SIZE, Media.DURATION, Media.DATE_ADDED)
        // If the query returns null, an empty list is posted.
        context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null)?.use {
            while (it.moveToNext()) {
                // Indexes follow columns. DATE_ADDED is in seconds, so 1700049600 becomes
                // 1700049600000 ms.
                songs += Song(it.getString(0), it.getString(1), it.getLong(4) * 1000, it.getLong(2), it.getLong(3))
            }
        }
        songList.postValue(songs)
    }
}
