package app.listeners

import app.qr.QrCodeEncoder
import app.ui.binding.QrCodeDialogBinding
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl

/**
 * Generates a square QR code bitmap and shows it in the dialog's image view.
 */
class QrCodeBitmapTask(private val qrData: ShortDynamicLink, private val size: Int, private val qrBinding: QrCodeDialogBinding
) {
    fun run() {
        // The cast throws unless qrData is a ShortDynamicLinkImpl. Width and height are both size.
        val qrImage = QrCodeEncoder.generateQrCode(
            (qrData as ShortDynamicLinkImpl).shortLink.toString(), size, size
        )
        // A null result leaves the image view unchanged.
        if (qrImage != null) {
            qrBinding.ivQrCode.setImageBitmap(qrImage)
        }
    }
}
