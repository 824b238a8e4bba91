/*
 * Robolectric tests for the phone-audio screen and two list adapters. A provider registered under
 * the MediaStore authority supplies two songs. Helpers pump the main looper until rows or icon
 * colors reach an expected state. Each test clicks views, then checks row text, icon pixels,
 * dialogs, player state or log lines from the editor and ad managers. The shared player is
 * released after every test.
 */
package com.evraria.module_main

import android.content.*
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.*
import com.evraria.lib_base.widget.BaseRvAdapter
import com.evraria.module_main.activity.PhoneVoiceActivity
import com.evraria.module_main.adapter.*
import com.evraria.module_main.entity.Song
import com.evraria.module_main.utils.MediaPlayerUtils
import com.hjq.bar.TitleBar
import com.huawei.hms.audioeditor.ui.api.DraftInfo
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.TimeZone

/**
 * Pixel colors expected at (20,20) of a row's album icon while its song plays or is stopped.
 */
const val PLAY = 0xFF2E7D32.toInt()
const val STOP = 0xFF9E9E9E.toInt()
/**
 * Expected rows show size in decimal kB with two places (2048 gives 2.05 kB, 4096 gives 4.10 kB).
 * Duration shows as mm:ss (61000 ms gives 01:01, 754000 ms gives 12:34).
 */
val songs = listOf(Song("A", "/a", 1700049600000, 2048, 61000), Song("B", "/b", 1700049600000, 4096, 754000))
val songRows = listOf("A 2023-11-15 | 2.05 kB | 01:01", "B 2023-11-15 | 4.10 kB | 12:34")

/**
 * Answers any query with one row per song, in the order of the requested columns. The caller must
 * name the columns, as VoiceModel does. DATE_ADDED is given in seconds (addTime / 1000), which
 * VoiceModel multiplies back to milliseconds.
 */
class AudioProvider : ContentProvider() {
    override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
        MatrixCursor(columns).apply {
            for (s in songs) addRow(columns!!.map {
                mapOf(Media.TITLE to s.name, Media.DATA to s.path, Media.SIZE to s.size,
                    Media.DURATION to s.duration, Media.DATE_ADDED to s.addTime / 1000)[it]
            })
        }

    override fun onCreate() = true
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class JobsTest {

    private val phone = Robolectric.buildActivity(PhoneVoiceActivity::class.java)
    private val rv by lazy {
        // Registered before setup, so a MediaStore audio query made while the activity starts gets
        // the two songs. The list is then awaited until both rows exist.
        Robolectric.setupContentProvider(AudioProvider::class.java, MediaStore.AUTHORITY)
        phone.setup().get().findViewById<RecyclerView>(R.id.rvVoice).also { idleUntil { it.childCount == 2 } }
    }
    /**
     * Throws until something has created the shared player.
     */
    private val player get() = MediaPlayerUtils.mediaPlayer!!

    private fun idleUntil(done: () -> Boolean) {
        // Each round advances the main looper by 20 ms and sleeps 10 ms of real time, so
        // background threads can post results. After 500 rounds it fails.
        repeat(500) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Replaces the activity's content with a list using adapter, then waits for two laid-out rows.
     */
    private fun show(adapter: BaseRvAdapter<*, *>) = RecyclerView(phone.get()).also {
        it.layoutManager = LinearLayoutManager(phone.get())
        it.adapter = adapter
        phone.setup().get().setContentView(it)
        idleUntil { it.childCount == 2 }
    }

    /**
     * Throws if row i is not laid out.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Each entry joins name and time text with a space, the form of songRows.
     */
    private fun RecyclerView.rows() = (0..1).map {
        "${row(it).findViewById<TextView>(R.id.tvName).text} ${row(it).findViewById<TextView>(R.id.tvTime).text}"
    }

    /**
     * Waits until rows 0 to icons.size - 1 show the given icon colors. A drawable that is not a
     * bitmap never matches, so that wait times out.
     */
    private fun RecyclerView.tap(i: Int, vararg icons: Int) {
        row(i).performClick()
        idleUntil {
            icons.indices.all {
                val icon = row(it).findViewById<ImageView>(R.id.ivAlbum).drawable as? BitmapDrawable
                icon?.bitmap?.getPixel(20, 20) == icons[it]
            }
        }
    }

    @Before
    fun playableSongs() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    @After
    fun releasePlayer() = MediaPlayerUtils.onDestroy()

    @Test
    fun job1_importsPhoneMusic() {
        Robolectric.buildActivity(PhoneVoiceActivity::class.java).setup() // on a phone without audio
        // The latest dialog must close even when no songs are found.
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(songRows, rv.rows())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun job2_backClosesScreen() {
        rv.rootView.findViewById<TitleBar>(R.id.titleBar).leftView.performClick()
        assertTrue(phone.get().isFinishing)
    }

    @Test
    fun job3_tapPlaysAndMarksRow() {
        // A tap on row 0 marks it as playing, and a tap on row 1 moves the mark. A second tap on
        // row 1 stops both, since audioPrepare stops on a repeated path.
        rv.tap(0, PLAY, STOP)
        rv.tap(1, STOP, PLAY)
        assertTrue(player.isPlaying)
        assertEquals(DataSource.toDataSource("/b"), shadowOf(player).dataSource)
        rv.tap(1, STOP, STOP)
        assertFalse(player.isPlaying)
    }

    @Test
    fun job4_moreOpensBottomDialog() {
        rv.row(1).findViewById<View>(R.id.ivSetMore).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
        // The dialog's only content view is the edit button.
        dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(ShadowLog.getLogsForTag("HAEUIManager")[0].msg.endsWith("filePaths=[/b])"))
    }

    @Test
    fun job5_eachResumeAsksForFeedAd() {
        // setup resumes once and resume runs again, so two identical ad requests are expected.
        phone.setup().pause().resume()
        assertEquals(List(2) { "feed ad asked for in ${R.id.flAd}, adSwitch=true" }, ShadowLog.getLogsForTag("CSJAdMangeHolder").map { it.msg })
    }

    @Test
    fun job6_closingReleasesPlayer() {
        rv.row(0).performClick()
        // Kept because onDestroy nulls mediaPlayer. The END state shows that release was called.
        val released = player
        phone.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(released).state)
    }

    @Test
    fun job7_formatListMarksWithoutToggle() {
        val clicks = mutableListOf<Any>()
        val list = show(MainVoiceFormatAdapter(phone.get()).apply {
            setOnListClickListener { view, position, data -> clicks.addAll(listOf(view.id, position, data)) }
            refreshData(songs)
        })
        assertEquals(songRows, list.rows())
        // Unlike the phone list, a second tap on the same row keeps it marked.
        list.tap(1, STOP, PLAY)
        list.tap(1, STOP, PLAY)
        list.row(0).findViewById<View>(R.id.ivSetMore).performClick()
        // Row taps add nothing, so only the more icon reaches the listener.
        assertEquals(listOf(R.id.ivSetMore, 0, songs[0]), clicks)
    }

    @Test
    fun job8_draftListOpensEditor() {
        // Fixes the zone the draft times are formatted in, so the expected strings hold on any
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val drafts = listOf(DraftInfo("d1", "D1", 1000, 1704191400000, 125400), DraftInfo("d2", "D2", 2000, 0, 3900000))
        val clicks = mutableListOf<DraftInfo>()
        val list = show(MainAudioDraftAdapter(phone.get()).apply {
            setAudioDraftClick(object : MainAudioDraftAdapter.AudioDraftClick {
                override fun audioDraftClick(view: View, entity: DraftInfo) {
                    clicks += entity
                }
            })
            refreshData(drafts)
        })
        // 1000 bytes shows as 1.00 kB. 125400 ms shows as 02:05, and 3900000 ms as 65:00, so
        // minutes do not roll over into hours.
        assertEquals(listOf("D1 2024.01.02 10:30 | 1.00 kB | 02:05", "D2 1970.01.01 00:00 | 2.00 kB | 65:00"), list.rows())
        list.row(1).performClick()
        // A draft row opens the editor by draft id in SAVE_DRAFT mode, with no file paths.
        assertTrue(ShadowLog.getLogsForTag("HAEUIManager")[0].msg.endsWith("(draftId=d2, draftMode=SAVE_DRAFT, filePaths=null)"))
        list.row(0).findViewById<View>(R.id.ivSetMore).performClick()
        // Only row 0's more icon reached the callback; the row tap did not.
        assertEquals(drafts.take(1), clicks)
    }
}
