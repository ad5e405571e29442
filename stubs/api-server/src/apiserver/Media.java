// Stand-in for the app's backend (api-server): generates the media bytes it serves, a short WAV tone
// for audio and video streams and a small PNG for images.
package apiserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Media {
    private Media() {}

    /** Two seconds of a sine tone, 8 kHz mono 16-bit PCM; the pitch follows the name. */
    static byte[] wav(String name) {
        int rate = 8000, samples = rate * 2, dataLen = samples * 2;
        double freq = 220 + Math.floorMod(name.hashCode(), 440);
        byte[] b = new byte[44 + dataLen];
        put(b, 0, "RIFF");
        le(b, 4, 36 + dataLen, 4);
        put(b, 8, "WAVEfmt ");
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);            // PCM
        le(b, 22, 1, 2);            // mono
        le(b, 24, rate, 4);
        le(b, 28, rate * 2, 4);     // byte rate
        le(b, 32, 2, 2);            // block align
        le(b, 34, 16, 2);           // bits per sample
        put(b, 36, "data");
        le(b, 40, dataLen, 4);
        for (int i = 0; i < samples; i++) {
            le(b, 44 + 2 * i, (int) (Math.sin(2 * Math.PI * freq * i / rate) * 12000), 2);
        }
        return b;
    }

    /** A 64x64 PNG in a colour taken from the name, with a lighter square in the middle. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.setColor(c.brighter());
        g.fillRect(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static boolean isImage(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") || k.endsWith(".jpg") || k.endsWith(".jpeg") || k.endsWith(".webp")
                || k.endsWith(".gif") || k.startsWith("images/");
    }

    static String contentType(String key, byte[] body) {
        if (body.length > 4 && body[1] == 'P' && body[2] == 'N' && body[3] == 'G') return "image/png";
        if (body.length > 3 && (body[0] & 0xFF) == 0xFF && (body[1] & 0xFF) == 0xD8) return "image/jpeg";
        if (body.length > 12 && body[0] == 'R' && body[8] == 'W') return "audio/wav";
        String k = key.toLowerCase();
        if (k.endsWith(".mp3")) return "audio/mpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void le(byte[] b, int at, int v, int n) {
        for (int i = 0; i < n; i++) b[at + i] = (byte) (v >> (8 * i));
    }
}
