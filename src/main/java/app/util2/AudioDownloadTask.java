/*
 * Takes one downloaded audio part of a song, encrypts it with AES into app-private storage,
 * records the new file's URI, key and name on the song's row, and deletes the plain download. Each
 * run handles one part, chosen by which of its three flags is set. After saving, it either starts
 * the next non-empty part through AppUtils.downloadAudio or marks the song downloaded. The static
 * DownloadCounter.count is shared with the failure consumer and is decremented once when a song's
 * chain ends, broadcasting when it reaches zero.
 */
package app.util2;

import android.view.View;
import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.vedicstudents.model.Song;
import com.app.vedicstudents.roomDB.AppDb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.db.SongDao2;
import app.db.SongEntity;
import app.download.DownloadCounter;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDownloadTask implements Runnable {
    /**
     * Song id; used as the database key and as the prefix of the encrypted file's name.
     */
    public final String audio_id;
    public final Button button;
    public final Context context;
    public final AppDb db;
    /**
     * downloadFull selects the full part, downloadLesson the half part and downloadAll the
     * quarterly part, as each branch's DAO update shows; if more than one is set, their branches
     * all run in that order.
     */
    public final boolean downloadAll;
    public final boolean downloadFull;
    public final boolean downloadLesson;
    /**
     * Plain downloaded file; its bytes are read and encrypted, and it is then deleted.
     */
    public final File file;
    /**
     * Either a Song or a SongEntity; any other type fails the cast in run().
     */
    public final Object playlistModel;
    public final ProgressBar progressBar;
    /**
     * AES key; it may be null here, but run() throws once a non-empty file needs it.
     */
    public final SecretKey secretKey;
    /**
     * Shown only when the downloaded file is empty, and must be non-null in that case.
     */
    public final Button saveFailedButton;

    /**
     * The arguments z, z2 and z3 become downloadFull, downloadLesson and downloadAll.
     */
    public AudioDownloadTask(String str, Context context, File file, SecretKey secretKey, Object playlistModel, boolean z, AppDb db, ProgressBar progressBar, Button button, Button saveFailedButton, boolean z2, boolean z3) {
        this.audio_id = str;
        this.context = context;
        this.file = file;
        this.secretKey = secretKey;
        this.playlistModel = playlistModel;
        this.downloadFull = z;
        this.db = db;
        this.progressBar = progressBar;
        this.button = button;
        this.saveFailedButton = saveFailedButton;
        this.downloadLesson = z2;
        this.downloadAll = z3;
    }

    @Override
    public final void run() {
        try {
            final String str = this.audio_id;
            final Context context = this.context;
            final File file = this.file;
            final SecretKey secretKey = this.secretKey;
            final Object playlistModel = this.playlistModel;
            final boolean z = this.downloadFull;
            final AppDb db = this.db;
            final ProgressBar progressBar = this.progressBar;
            final Button button = this.button;
            final Button saveFailedButton = this.saveFailedButton;
            final boolean z2 = this.downloadLesson;
            final boolean z3 = this.downloadAll;
            Intrinsics.checkNotNullParameter(str, "$audio_id");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(file, "$file");
            Intrinsics.checkNotNullParameter(playlistModel, "$playlistModel");
            Intrinsics.checkNotNullParameter(db, "$db");
            // Appending the current time in milliseconds keeps each saved part's name distinct for
            // the same id; for id "ab12" at 123 ms the name is "ab12123".
            String encryptedName = str + System.currentTimeMillis();
            // All parts go into the vedic_data folder under the app's internal files directory;
            // mkdirs below creates it on first use.
            File file2 = new File(context.getFilesDir().toString() + File.separator + "vedic_data", encryptedName);
            File parentFile = file2.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            byte[] c = AppUtils.readFileBytes(file);
            // A zero-length read is treated as a failed download and goes to the else branch at
            // the end.
            if (!(c.length == 0)) {
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
                // A null key makes checkNotNull throw here, after the output file has already been
                // opened.
                byte[] encoded = secretKey == null ? null : secretKey.getEncoded();
                Intrinsics.checkNotNull(encoded);
                SecretKeySpec secretKeySpec = new SecretKeySpec(encoded, 0, encoded.length, "AES");
                Cipher instance = Cipher.getInstance("AES");
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(algorithm)");
                // The IV array has the cipher's block length and is never filled; mode 1 is
                // Cipher.ENCRYPT_MODE.
                byte[] bArr = new byte[instance.getBlockSize()];
                instance.init(1, secretKeySpec, new IvParameterSpec(bArr));
                // doFinal encrypts the whole part in memory in one call, so memory use grows with
                // the part's size.
                bufferedOutputStream.write(instance.doFinal(c));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                // This Base64 form of the key is what the DAO stores beside each part's URI and
                // file name.
                String encodeKeyToBase64 = AppUtils.INSTANCE.encodeKeyToBase64(secretKey);
                // The plain download is removed only after the encrypted copy has been flushed and
                // closed.
                AppUtils.INSTANCE.deleteFile(context, Intrinsics.stringPlus(str, "cache.mp3"), file);
                String quarterly_audio;
                String half_audio;
                // Only the half and quarterly URLs are needed to choose the next part; the full
                // part is never chosen again.
                if (playlistModel instanceof Song) {
                    Song song = (Song) playlistModel;
                    song.getFull_audio();
                    half_audio = song.getHalf_audio();
                    quarterly_audio = song.getQuarterly_audio();
                } else {
                    half_audio = ((SongEntity) playlistModel).halfAudio;
                    quarterly_audio = ((SongEntity) playlistModel).quarterlyAudio;
                }
                // After each saved part, start the next available part or mark the song as downloaded
                if (z) {
                    ((SongDao2) db.getSongDao()).updateFullAudio(str, app.util.AppUtils.uriStringOfFile(file2, "fromFile(\n              \u2026                        )", context), encodeKeyToBase64, encryptedName);
                    // The order is full, then half, then quarterly: a blank half URL skips to
                    // quarterly, and with both blank the song is finished here. Null and the empty
                    // string both count as blank.
                    if (half_audio == null || Intrinsics.areEqual(half_audio, "")) {
                        if (quarterly_audio == null || Intrinsics.areEqual(quarterly_audio, "")) {
                            // Pre-decrement: the counter drops by one for this finished song, so a
                            // count of 1 becomes 0 and the broadcast and log run.
                            if (--DownloadCounter.count <= 0) {
                                AppUtils.sendBackPressBroadcast(context, true);
                                app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio : no of down: ", AppUtils.logTag, context, false);
                            }
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            if (button != null) {
                                button.setVisibility(View.VISIBLE);
                            }
                            ((SongDao2) db.getSongDao()).updateDownload(str, true);
                            BackgroundApiCallsUtil.INSTANCE.downloadMusic(context, str);
                        } else {
                            Toast.makeText(context, "Downloading Lesson", Toast.LENGTH_SHORT).show();
                            // The next part is the quarterly URL, passed with only the third
                            // boolean set.
                            AppUtils.downloadAudio(context, progressBar, button, saveFailedButton, str, quarterly_audio, false, false, true, playlistModel);
                        }
                    } else {
                        Toast.makeText(context, "Downloading Ardha", Toast.LENGTH_SHORT).show();
                        // The next part is the half URL, passed with only the second boolean set;
                        // the quarterly call sites set only the third.
                        AppUtils.downloadAudio(context, progressBar, button, saveFailedButton, str, half_audio, false, true, false, playlistModel);
                    }
                }
                // The half part checks only whether a quarterly part remains; it never looks at
                // the full URL.
                if (z2) {
                    ((SongDao2) db.getSongDao()).updateHalfAudio(str, app.util.AppUtils.uriStringOfFile(file2, "fromFile(\n              \u2026                        )", context), encodeKeyToBase64, encryptedName);
                    if (quarterly_audio == null || Intrinsics.areEqual(quarterly_audio, "")) {
                        if (--DownloadCounter.count <= 0) {
                            AppUtils.sendBackPressBroadcast(context, true);
                            app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio: no of down: ", AppUtils.logTag, context, false);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (button != null) {
                            button.setVisibility(View.VISIBLE);
                        }
                        ((SongDao2) db.getSongDao()).updateDownload(str, true);
                        BackgroundApiCallsUtil.INSTANCE.downloadMusic(context, str);
                    }
                    else{
                        Toast.makeText(context, "Downloading Lesson", Toast.LENGTH_SHORT).show();
                        AppUtils.downloadAudio(context, progressBar, button, saveFailedButton, str, quarterly_audio, false, false, true, playlistModel);
                    }
                }
                // The quarterly part is always last, so this branch always finishes the song and
                // decrements the counter, with no URL check.
                if (z3) {
                    // Unlike the other two branches, the counter drops here before the row's part
                    // update is written.
                    if (--DownloadCounter.count <= 0) {
                        AppUtils.sendBackPressBroadcast(context, true);
                        app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio : no of down: ", AppUtils.logTag, context, false);
                    }
                    ((SongDao2) db.getSongDao()).updateQuarterlyAudio(str, app.util.AppUtils.uriStringOfFile(file2, "fromFile(\n              \u2026                        )", context), encodeKeyToBase64, encryptedName);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (button != null) {
                        button.setVisibility(View.VISIBLE);
                    }
                    ((SongDao2) db.getSongDao()).updateDownload(str, true);
                    BackgroundApiCallsUtil.INSTANCE.downloadMusic(context, str);
                }
            } else {
                // Empty download: the song row is deleted and the cached file removed, while the
                // counter and progress bar are left unchanged on this path.
                Toast.makeText(context, "Cannot save this File", Toast.LENGTH_SHORT).show();
                Intrinsics.checkNotNull(saveFailedButton);
                saveFailedButton.setVisibility(View.VISIBLE);
                ((SongDao2) db.getSongDao()).deleteSong(str);
                AppUtils.INSTANCE.deleteFile(context, Intrinsics.stringPlus(str, "cache.mp3"), file);
            }
        } catch (Throwable thrown) {
            // Any failure, including the checked I/O and crypto exceptions, leaves run() as the
            // same Throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
