/*
 * Encodes the short link of a Firebase dynamic link as a square QR bitmap, size pixels on each
 * side, and places it in the dialog's image view.
 */
package app.splash

import app.ui.binding.QrCodeDialogBinding
import app.qr.QrCodeEncoder
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl

internal class QrCodeLoader(
    private val content: ShortDynamicLink,
    private val size: Int,
    private val binding: QrCodeDialogBinding
) {
    fun load() {
        // The cast throws ClassCastException if content is any other ShortDynamicLink.
        val url = "${(content as ShortDynamicLinkImpl).shortLink}"
        val bitmap = QrCodeEncoder.generateQrCode(url, size, size)
        // A null bitmap leaves the image view as it was.
        bitmap?.let {
            binding.ivQrCode.setImageBitmap(it)
        }
    }
}
