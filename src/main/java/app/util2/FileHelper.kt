/*
 * Converts a Uri to a path in one order: file scheme, then document Uris, then other content Uris.
 * Document Uris from the media provider are looked up in the matching MediaStore table by row id.
 * Download documents give a path only in their "raw:" form. Every lookup reads the DATA column
 * through getDataColumn, and anything that cannot be resolved gives null.
 */
package app.util2

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Resolves a Uri to a file-system path: a file Uri gives its own path, a media or document Uri the
 * data column of its row. Null when the provider keeps no path for it.
 */
object FileHelper {

    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        // The scheme is compared ignoring case.
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        // This is checked before the generic content case, because document Uris also use the
        // content scheme.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.authority) {
                // A media document id reads "<type>:<row id>", for example "audio:42".
                val split = docId.split(":")
                // Types other than image, video and audio give null, and no query is made.
                val contentUri = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> return null
                }
                // The row id after the colon is matched against _id in the chosen MediaStore
                // table.
                return getDataColumn(context, contentUri, "_id=?", arrayOf(split.getOrElse(1) { "" }))
            }
            // A raw download id already contains the path, so no query is needed.
            if ("com.android.providers.downloads.documents" == uri.authority && docId.startsWith("raw:")) {
                return docId.removePrefix("raw:")
            }
            // Documents from any other provider give null.
            return null
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Plain content Uris are queried directly, with no selection.
            return getDataColumn(context, uri, null, null)
        }
        return null
    }

    /**
     * Returns the first row's DATA value, or null when the query gives no cursor or no rows, or
     * the column is missing. use closes the cursor on every path, including the early return.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val column = MediaStore.MediaColumns.DATA
        context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(column)
                // getColumnIndex gives -1 when the provider has no such column, and that case
                // falls through to null.
                if (index >= 0) return cursor.getString(index)
            }
        }
        return null
    }
}
