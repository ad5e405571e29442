package app.model

import android.app.Application
import android.os.Handler
import android.provider.MediaStore

/**
 * Loads the audio files from 'MediaStore.Audio.Media.EXTERNAL_CONTENT_URI' into
 * [MediaStoreAudioViewModel.audios] and registers an observer that reloads them on changes.
 */
internal suspend fun MediaStoreAudioViewModel.loadAudios() {
    val audios = queryImages()
    this.audios.value = audios
    // The observer is registered only on the first load. Reloads triggered by the observer only
    // refresh the list.
    if (observer == null) {
        val contentObserver = ViewModelCallback(this).let {
            // Handler() binds to the calling thread's Looper, and it throws if that thread has
            // none.
            MediaChangeObserver(
                it,
                Handler()
            )
        }
        // Passing true also reports changes to individual item URIs under the collection.
        getApplication<Application>().contentResolver
            .registerContentObserver(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                true,
                contentObserver
            )
        // Stored so that onCleared can unregister it.
        observer = contentObserver
    }
}
