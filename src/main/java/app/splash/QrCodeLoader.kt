package app.splash

import app.ui.binding.QrCodeDialogBinding
import l.h.b.o.h_2
import l.h.b.o.i.i_2

internal class QrCodeLoader(
    private val content: h_2,
    private val size: Int,
    private val binding: QrCodeDialogBinding
) {
    fun load() {
        // The cast to i_2 throws ClassCastException if content is any other h_2 subtype.
        val url = "${(content as i_2).a}"
        val bitmap = QrCodeEncoder.encode(url, size, size)
        // A null bitmap leaves the image view unchanged.
        bitmap?.let {
            binding.ivQrCode.setImageBitmap(it)
        }
    }
}
