/*
 * Encodes text into a ZXing bit matrix of the requested size and copies it pixel by pixel into an
 * ARGB bitmap. Set modules become black and the rest white. An encoding failure returns null
 * instead of throwing.
 */
package app.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws text as a QR code bitmap (black modules on white) with ZXing; null when it cannot be
 * encoded.
 */
object QrCodeEncoder {
    @JvmStatic
    fun generateQrCode(content: String, width: Int, height: Int): Bitmap? {
        return try {
            // The matrix size is taken from the result, not from the requested width and height.
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height)
            // Row-major index: with width 3, index 4 maps to x 1 and y 1.
            val pixels = IntArray(matrix.width * matrix.height) { index ->
                if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
            }
            // The pixel array's length matches the matrix width times height, as createBitmap
            // needs.
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        }
    }
}
