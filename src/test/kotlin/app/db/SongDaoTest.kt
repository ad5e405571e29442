/*
 * Robolectric tests of the song table through AppDb's DAO cast to SongDao2, all keyed by audio id.
 * One test checks the download flag and reading rows back; the other checks the half-audio update
 * and that deleting one song leaves another intact. Rows come from song(), which leaves id null
 * and derives title and full audio from the audio id.
 */
package app.db

import com.app.vedicstudents.roomDB.AppDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SongDaoTest {

    /**
     * The cast throws when the test class is built if getSongDao does not return a SongDao2.
     */
    private val songDao = AppDb.getInstance(RuntimeEnvironment.getApplication()).getSongDao() as SongDao2

    /**
     * For a1 this gives title Song a1 and full audio full-a1, which the assertions expect back.
     */
    private fun song(audioId: String) = SongEntity().apply {
        id = null
        this.audioId = audioId
        title = "Song $audioId"
        fullAudio = "full-$audioId"
    }

    @Test
    fun insertedSongIsMarkedDownloadedAndReadBackByAudioId() {
        songDao.insertSong(song("a1"))
        // A fresh insert is not marked downloaded until updateDownload sets the flag.
        assertFalse(songDao.isDownloaded("a1"))

        songDao.updateDownload("a1", true)

        val stored = songDao.getSongByAudioId("a1")!!
        assertTrue(stored.isDownload)
        assertEquals("Song a1", stored.title)
        assertEquals("full-a1", stored.fullAudio)
        // getAudioId returns the id itself when such a row exists.
        assertEquals("a1", songDao.getAudioId("a1"))
    }

    @Test
    fun audioFilesAreStoredPerSongAndDeleteRemovesOnlyThatSong() {
        songDao.insertSong(song("a1"))
        songDao.insertSong(song("b2"))

        songDao.updateHalfAudio("b2", "file:///half.mp3", "key", "half.enc")
        // Deleting a1 after updating b2 checks that both calls touch only the audio id they name.
        songDao.deleteSong("a1")

        assertNull(songDao.getSongByAudioId("a1"))
        val kept = songDao.getSongByAudioId("b2")!!
        assertEquals("file:///half.mp3", kept.halfAudio)
        assertEquals("key", kept.halfAudioKey)
        assertEquals("full-b2", kept.fullAudio)
    }
}
