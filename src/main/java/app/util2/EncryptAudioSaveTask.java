/*
 * RxJava completion action for a song's image download: it encrypts the downloaded bytes with AES
 * into app-private storage, stores the file's URI, the Base64 key and the name through
 * updateImage, and deletes the plain download. An empty download skips encryption and the database
 * and only removes the file. run() may throw checked I/O and crypto exceptions, which RxJava
 * passes to the error path.
 */
package app.util2;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.app.vedicstudents.model.Song;
import com.app.vedicstudents.roomDB.AppDb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.db.SongDao2;
import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptAudioSaveTask implements Action {
    public final Context context;
    public final AppDb db;
    public final String filename;
    public final File file;
    public final SecretKey secretKey;
    public final Song song;

    public EncryptAudioSaveTask(Song song, Context context, File file, SecretKey secretKey, AppDb db, String str) {
        this.song = song;
        this.context = context;
        this.file = file;
        this.secretKey = secretKey;
        this.db = db;
        this.filename = str;
    }

    @Override
    public final void run() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Song song = this.song;
        final Context context = this.context;
        final File file = this.file;
        final SecretKey secretKey = this.secretKey;
        final AppDb db = this.db;
        final String str = this.filename;
        Intrinsics.checkNotNullParameter(song, "$playlistModel");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(str, "$filenm");
        Log.e("TAG", "saveAudioImageToDatabase: Download Complete");
        // The name is the song id followed by the current time in milliseconds; a null id gives
        // the text "null" as the prefix.
        String encryptedName = "" + song.getId() + System.currentTimeMillis();
        // Images go into the vedic_Idata folder, separate from the vedic_data folder used for
        // audio parts; mkdirs creates it when missing.
        File file2 = new File(context.getFilesDir().toString() + File.separator + "vedic_Idata", encryptedName);
        File parentFile = file2.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // A zero-length read skips encryption and leads straight to deleting the download below.
        byte[] c = AppUtils.readFileBytes(file);
        if (!(c.length == 0)) {
            // Store the downloaded image encrypted in app storage and record its key in the database
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
            // A null key throws at checkNotNull after the output file has already been opened.
            byte[] encoded = secretKey == null ? null : secretKey.getEncoded();
            Intrinsics.checkNotNull(encoded);
            SecretKeySpec secretKeySpec = new SecretKeySpec(encoded, 0, encoded.length, "AES");
            Cipher instance = Cipher.getInstance("AES");
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(algorithm)");
            // The IV array has the cipher's block length and is never filled; mode 1 is
            // Cipher.ENCRYPT_MODE.
            byte[] bArr = new byte[instance.getBlockSize()];
            instance.init(1, secretKeySpec, new IvParameterSpec(bArr));
            bufferedOutputStream.write(instance.doFinal(c));
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            Intrinsics.checkNotNull(secretKey);
            Intrinsics.checkNotNullParameter(secretKey, "secretKey");
            // Flag 0 is Base64.DEFAULT, so the stored key text may contain line breaks.
            String encodeToString = Base64.encodeToString(secretKey.getEncoded(), 0);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(secretKey\u2026roid.util.Base64.DEFAULT)");
            ((SongDao2) db.getSongDao()).updateImage(String.valueOf(song.getId()), app.util.AppUtils.uriStringOfFile(file2, "fromFile(\n              \u2026                        )", context), encodeToString, encryptedName);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "filename");
            Intrinsics.checkNotNullParameter(file, "file");
            // The plain download is removed only after the encrypted copy and its database row are
            // written.
            if (file.exists()) {
                file.delete();
                return;
            }
            return;
        }
        // Empty download: no encrypted file is written and the song row keeps its previous image
        // fields.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "filename");
        Intrinsics.checkNotNullParameter(file, "file");
        if (file.exists()) {
            file.delete();
        }
    }
}
