package app.util2

import app.download.FileDownloader
import u.d0

/**
 * Both factories build an identical downloader on each call.
 */
val ServiceClientFactory: () -> Any = {
    FileDownloader(d0(d0.a()))
}

val BackupServiceClientFactory: () -> Any = {
    FileDownloader(d0(d0.a()))
}

val NonEmptyStringFilter: (String) -> Boolean = { it.isNotEmpty() }
