/*
 * Keeps one shared player. audioPrepare toggles playback of a path. onDestroy releases the player
 * and forgets the path, so the next call builds a fresh player.
 */
package com.evraria.module_main.utils

import android.media.MediaPlayer

object MediaPlayerUtils {

    var mediaPlayer: MediaPlayer? = null
    private var playingPath: String? = null

    /** Plays path; called again with the same path, it stops. */
    fun audioPrepare(path: String) {
        val player = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        // reset runs in both branches, so a repeated path stops playback and a new path replaces
        // the old one.
        player.reset()
        if (path == playingPath) {
            playingPath = null
            return
        }
        player.setDataSource(path)
        player.prepare()
        player.start()
        playingPath = path
    }

    fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        playingPath = null
    }
}
