/*
 * Runs when an audio image download completes. It reads the downloaded file fully into memory,
 * encrypts it with the given AES key and writes the ciphertext to a new file in the app's private
 * storage. It then records that file's URI, the Base64 form of the key and the file name on the
 * song's database row, and finally schedules RefreshAdapterTask on the main thread. Any exception
 * from reading, encrypting, writing or the update ends run early and reaches the Rx chain, so none
 * of the later steps happen.
 */
package app.download.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.util2.AppUtils;
import app.util2.FileHelper;

import com.app.vedicstudents.model.Song;
import com.app.vedicstudents.roomDB.AppDb;
import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import app.db.SongDao2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.rxjava3.functions.Action;

public final class SaveAudioTask implements Action {
    public final File file;
    public final SecretKey key;
    public final Song song;
    public final Context context;
    public final AppDb db;
    public final DownlaodsFragment fragment;

    public SaveAudioTask(Song song, Context context, File file, SecretKey key, AppDb db, DownlaodsFragment fragment) {
        this.song = song;
        this.context = context;
        this.file = file;
        this.key = key;
        this.db = db;
        this.fragment = fragment;
    }

    @Override
    public final void run() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        int defaultValue = DownlaodsFragment.DEFAULT_VALUE;

        // audio download complete
        Log.e("TAG", "saveAudioImageToDatabase: Download Complete");
        // The stored name is the song id followed by the current time in milliseconds, e.g. id
        // "42" at 1000 ms gives "421000", so repeated downloads of one song get distinct files.
        String plainImgName = song.getId() + System.currentTimeMillis();

        File file2 = new File(context.getFilesDir().toString() + File.separator + "vedic_Idata", plainImgName);
        // Creates the vedic_Idata folder under getFilesDir when it is missing; the
        // FileOutputStream below would fail without it.
        file2.getParentFile().mkdirs();

        byte[] allBytes;


        // Load the data into a byte array
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri uri = Uri.fromFile(file);
            String filePath = FileHelper.getPath(context, uri);
            allBytes = Files.readAllBytes(
                    Paths.get(filePath)
            );
        } else {
            allBytes = Objects.requireNonNull(AppUtils.readFileBytes(file));
        }

        // Encrypt the byte array

        // Create an output stream to write the encrypted file
        BufferedOutputStream outputStream;
        outputStream =
                new BufferedOutputStream(
                        new FileOutputStream(file2)
                );

        // Init the cipher
        SecretKey secretKey = key; // Required to perform encryption on media/image data
        byte[] arr = Objects.requireNonNull(secretKey).getEncoded();

        Objects.requireNonNull(arr);
        SecretKeySpec secretKeySpec = new SecretKeySpec(arr, 0, arr.length, "AES");

        String algorithm = "AES";
        Cipher cipher = Cipher.getInstance(algorithm);

        // Initialize the cipher with the secret key
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

        // Encrypt the data
        byte[] encryptedBytes = cipher.doFinal(allBytes);

        // Write the encrypted bytes to the output stream
        outputStream.write(encryptedBytes);

        // Close the output stream
        outputStream.flush();
        outputStream.close();

        // store the encoded key with the image record
        AppUtils appUtils = AppUtils.INSTANCE;
        String encodedKey = AppUtils.encodeKeyToBase64(key);


        ((SongDao2) db.getSongDao()).updateImage(String.valueOf(song.getId()), app.util.AppUtils.uriStringOfFile(file2, "fromFile(\n" +
                        "              …                        )", context), encodedKey, plainImgName);


        // The adapter refresh is posted to the main looper, since views may only be touched from
        // the main thread, and it runs 500 ms after the database update above has returned.
        new Handler(Looper.getMainLooper()).postDelayed(
                new RefreshAdapterTask(db, song, fragment),
                500L
        );
    }
}
