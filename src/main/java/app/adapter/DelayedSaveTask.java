/*
 * Encrypts a freshly downloaded audio file into app storage, records it for a song, then either
 * requests the next audio tier or finishes the download. It reads the cached file and writes an
 * AES-encrypted copy under a time-suffixed name. It then deletes the cache and stores the file
 * URI, Base64 key and local id through the song DAO for the tier flagged by downloadFull,
 * downloadHalf or downloadLesson. Full leads to half and half to lesson, skipping empty tiers. The
 * last tier decrements the shared DownloadCounter, refreshes the adapter's row from the database
 * and calls BackgroundApiCallsUtil.downloadMusic.
 */
package app.adapter;

import android.content.Context;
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

import app.download.DownloadCounter;
import app.db.SongDao2;
import app.db.SongEntity;
import app.util2.AppUtils;
import app.util2.BackgroundApiCallsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedSaveTask implements Runnable {
    public final AppDb db;
    public final Context context;
    /**
     * Index into the adapter's songEntityList for the row being updated.
     */
    public final int position;
    public final File file;
    public final String audioId;
    /**
     * A null key makes checkNotNull throw, and that exception escapes run.
     */
    public final SecretKey keyHolder;
    public final DownloadsAdapter adapter;
    /**
     * Either a Song or a SongEntity; any other type fails the SongEntity cast with a
     * ClassCastException.
     */
    public final Object playlistModel;
    /**
     * The three tier flags are checked in independent ifs, so each flag that is true runs its own
     * block.
     */
    public final boolean downloadFull;
    public final boolean downloadLesson;
    public final boolean downloadHalf;

    @Override
    public final void run() {
        try {
            String $audio_id = this.audioId;
            Context $context = this.context;
            File $file = this.file;
            SecretKey $yourKey = this.keyHolder;
            Object $playlistModel = this.playlistModel;
            boolean $downloadFull = this.downloadFull;
            AppDb $db = this.db;
            DownloadsAdapter this$0 = this.adapter;
            int $position = this.position;
            boolean $downloadHalf = this.downloadHalf;
            boolean $downloadLesson = this.downloadLesson;

            // For example, audioId "42" at 1000 ms gives "421000"; the time suffix gives repeated
            // downloads of one audio distinct file names.
            String local_audio_id = $audio_id + System.currentTimeMillis();
            // The target is named by local_audio_id inside a path built from getFilesDir() and
            // "vedic_data".
            File targetFile = new File(app.util.AppUtils.appendObjectStringAndString(new StringBuilder().append($context.getFilesDir().toString()), File.separator, "vedic_data"), local_audio_id);
            // Creates the directory so the FileOutputStream below can open the file the first
            // time.
            targetFile.getParentFile().mkdirs();
            byte[] origByte = AppUtils.readFileBytes($file);
            // An empty cached file skips encryption and goes to the else branch, which drops the
            // song row and the cache file.
            if (!((origByte.length == 0))) {
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
                SecretKey it1 = $yourKey;
                byte[] keyBytes1 = it1 == null ? null : it1.getEncoded();
                Intrinsics.checkNotNull(keyBytes1);
                // Rewraps the key's encoded bytes as an AES SecretKeySpec.
                SecretKey yourKey1 = (SecretKey)(new SecretKeySpec(keyBytes1, 0, keyBytes1.length, "AES"));
                String algorithm1 = "AES";
                Cipher cipher1 = Cipher.getInstance(algorithm1);
                Intrinsics.checkNotNullExpressionValue(cipher1, "getInstance(algorithm)");
                // Mode 1 is Cipher.ENCRYPT_MODE; the IV is a new byte array one cipher block long,
                // which reading the file back must match.
                cipher1.init(1, yourKey1, new IvParameterSpec(new byte[cipher1.getBlockSize()]));
                // The whole file is encrypted in memory by one doFinal call, so memory use grows
                // with the audio size.
                bufferedOutputStream.write(cipher1.doFinal(origByte));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                AppUtils appUtils = AppUtils.INSTANCE;
                Object keyObject = $yourKey;
                Intrinsics.checkNotNull(keyObject);
                // This Base64 form of the key is what gets stored next to each tier's URI below.
                String secretKey = AppUtils.encodeKeyToBase64((SecretKey)keyObject);
                // The plain cached download is removed once its encrypted copy has been written.
                AppUtils.deleteFile($context, Intrinsics.stringPlus($audio_id, "cache.mp3"), $file);
                String halfAudio = null;
                String quarterlyAudio = null;
                // Only the half and quarterly URLs are needed to choose the next tier; the full
                // URL read is discarded.
                if ($playlistModel instanceof Song) {
                    halfAudio = ((Song)$playlistModel).getHalf_audio();
                    quarterlyAudio = ((Song)$playlistModel).getQuarterly_audio();
                    ((Song)$playlistModel).getFull_audio();
                } else {
                    halfAudio = ((SongEntity)$playlistModel).halfAudio;
                    quarterlyAudio = ((SongEntity)$playlistModel).quarterlyAudio;
                }
                // After a full download, the next tier is half if its URL is non-empty, else
                // quarterly, else the chain ends here. For example, half "" with quarterly set
                // requests quarterly with flags (false, false, true).
                if ($downloadFull) {
                    ((SongDao2) $db.getSongDao()).updateFullAudio(audioId, app.util.AppUtils.uriStringOfFile(targetFile, "fromFile(\n              …                        )", $context), secretKey, local_audio_id);
                    if (!(halfAudio == null) && !Intrinsics.areEqual(halfAudio, "")) {
                        Toast.makeText($context, "Downloading About", Toast.LENGTH_SHORT).show();
                        this$0.downloadAudio($context, $audio_id, halfAudio, false, true, false, $playlistModel, $position);
                    } else if (!(quarterlyAudio == null) && !Intrinsics.areEqual(quarterlyAudio, "")) {
                        Toast.makeText($context, "Downloading Lesson", Toast.LENGTH_SHORT).show();
                        this$0.downloadAudio($context, $audio_id, quarterlyAudio, false, false, true, $playlistModel, $position);
                    } else {
                        // Pre-decrement: each finished chain lowers the counter by one, and
                        // reaching zero or below sends the back-press broadcast.
                        if (--DownloadCounter.count <= 0) {
                            AppUtils.sendBackPressBroadcast($context, true);
                            app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio : no of down: ", this$0.logTag, $context, false);
                        }
                        // The list entry is marked downloaded with progress stopped and redrawn
                        // before the database writes.
                        this$0.songEntityList.get($position).isDownload = true;
                        this$0.songEntityList.get($position).isDownloadProgressStart = Boolean.FALSE;
                        this$0.updateVisibleProgress($position);
                        ((SongDao2) $db.getSongDao()).updateDownload($audio_id, true);
                        // Re-reading the row puts the stored URIs and keys into the list entry,
                        // which notifyItemChanged then redraws.
                        SongEntity it = ((SongDao2) $db.getSongDao()).getSongByAudioId($audio_id);
                        this$0.songEntityList.set($position, it);
                        this$0.notifyItemChanged($position);
                        BackgroundApiCallsUtil backgroundApiCalls = BackgroundApiCallsUtil.INSTANCE;
                        backgroundApiCalls.downloadMusic($context, $audio_id);
                    }
                }
                // After a half download only the quarterly tier can follow; otherwise the chain
                // finishes as in the full branch.
                if ($downloadHalf) {
                    ((SongDao2) $db.getSongDao()).updateHalfAudio($audio_id, app.util.AppUtils.uriStringOfFile(targetFile, "fromFile(\n              …                        )", $context), secretKey, local_audio_id);
                    if (!(quarterlyAudio == null) && !Intrinsics.areEqual(quarterlyAudio, "")) {
                        Toast.makeText($context, "Downloading Lesson", Toast.LENGTH_SHORT).show();
                        this$0.downloadAudio($context, $audio_id, quarterlyAudio, false, false, true, $playlistModel, $position);
                    } else {
                        if (--DownloadCounter.count <= 0) {
                            AppUtils.sendBackPressBroadcast($context, true);
                            app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio: no of down: ", this$0.logTag, $context, false);
                        }
                        this$0.songEntityList.get($position).isDownload = true;
                        this$0.songEntityList.get($position).isDownloadProgressStart = Boolean.FALSE;
                        this$0.updateVisibleProgress($position);
                        ((SongDao2) $db.getSongDao()).updateDownload($audio_id, true);
                        SongEntity it = ((SongDao2) $db.getSongDao()).getSongByAudioId($audio_id);
                        this$0.songEntityList.set($position, it);
                        this$0.notifyItemChanged($position);
                        BackgroundApiCallsUtil backgroundApiCalls = BackgroundApiCallsUtil.INSTANCE;
                        backgroundApiCalls.downloadMusic($context, $audio_id);
                    }
                }
                // Lesson is always the last tier, so it finishes unconditionally, decrementing the
                // counter before its URI and key are saved.
                if ($downloadLesson) {
                    if (--DownloadCounter.count <= 0) {
                        AppUtils.sendBackPressBroadcast($context, true);
                        app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio : no of down: ", this$0.logTag, $context, false);
                    }
                    ((SongDao2) $db.getSongDao()).updateQuarterlyAudio($audio_id, app.util.AppUtils.uriStringOfFile(targetFile, "fromFile(\n              …                        )", $context), secretKey, local_audio_id);
                    this$0.songEntityList.get($position).isDownload = true;
                    this$0.songEntityList.get($position).isDownloadProgressStart = Boolean.FALSE;
                    this$0.updateVisibleProgress($position);
                    ((SongDao2) $db.getSongDao()).updateDownload($audio_id, true);
                    SongEntity it = ((SongDao2) $db.getSongDao()).getSongByAudioId($audio_id);
                    this$0.songEntityList.set($position, it);
                    this$0.notifyItemChanged($position);
                    BackgroundApiCallsUtil backgroundApiCalls = BackgroundApiCallsUtil.INSTANCE;
                    backgroundApiCalls.downloadMusic($context, $audio_id);
                }
            } else {
                // Nothing is recorded here; the song row is deleted, the cached file removed, and
                // the counter is left unchanged.
                Toast.makeText($context, "Cannot save this File", Toast.LENGTH_SHORT).show();
                this$0.updateVisibleProgress($position);
                ((SongDao2) $db.getSongDao()).deleteSong($audio_id);
                AppUtils appUtils = AppUtils.INSTANCE;
                AppUtils.deleteFile($context, Intrinsics.stringPlus($audio_id, "cache.mp3"), $file);
            }
        } catch (Exception e) {
            // Any exception from file I/O, the cipher or the DAO leaves run at once, skipping
            // later steps such as the counter decrement.
            throw sneakyThrow(e);
        }
    }

    /**
     * The argument order differs from the field order, so callers must follow this signature.
     */
    public DelayedSaveTask(String audioId, Context context, File file, SecretKey keyHolder, Object playlistModel, boolean downloadFull, AppDb db, DownloadsAdapter adapter, int position, boolean downloadHalf, boolean downloadLesson) {
        this.audioId = audioId;
        this.context = context;
        this.file = file;
        this.keyHolder = keyHolder;
        this.playlistModel = playlistModel;
        this.downloadFull = downloadFull;
        this.db = db;
        this.adapter = adapter;
        this.position = position;
        this.downloadHalf = downloadHalf;
        this.downloadLesson = downloadLesson;
    }

    // Rethrows checked exceptions from run() unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
