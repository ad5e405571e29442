/*
 * Decrypts one image file kept under the app's files directory and shows it in the full player and
 * mini player image views held as statics on BaseActivity. run() derives a key from imageKey,
 * reads the file named imageName, decrypts it with AES, writes the plain bytes to a temporary file
 * in the cache directory, decodes that file into a Drawable and hands the Drawable to Glide twice.
 * The current activity comes from BaseActivity.Companion.getContext(), which must be non-null
 * whenever this runs, or the null checks throw. Checked exceptions leave run() through rethrow.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.util2.AppUtils;
import app.util2.FileHelper;
import com.app.vedicstudents.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/*
 * Decrypts a stored song image and shows it in the player views.
 */
public final class CachedImageLoader implements Runnable {

    /**
     * Key material passed to AppUtils.buildSecretKey; a null value is caught only when run()
     * starts, not at construction.
     */
    public final String imageKey;
    /**
     * File name inside the encrypted image folder; like imageKey, it is checked for null only in
     * run().
     */
    public final String imageName;

    public CachedImageLoader(String imageKey, String imageName) {
        this.imageKey = imageKey;
        this.imageName = imageName;
    }

    @Override
    public final void run() {
        try {
            String imgKey = this.imageKey;
            String imgName = this.imageName;
            Intrinsics.checkNotNullParameter(imgKey, "$imgKey");
            Intrinsics.checkNotNullParameter(imgName, "$imgName");
            AppUtils companion = AppUtils.INSTANCE;
            SecretKey secretKey = AppUtils.buildSecretKey(imgKey);

            StringBuilder filePathBuilder = new StringBuilder();
            BaseActivity.Companion companion2 = BaseActivity.Companion;
            Activity context = companion2.getContext();
            Intrinsics.checkNotNull(context);
            // The folder path is the files directory followed by the platform separator and a
            // fixed subfolder name.
            filePathBuilder.append(context.getFilesDir().toString());

            String strAppendObjectAndString = app.util.AppUtils.appendObjectStringAndString(
                    filePathBuilder, File.separator, "vedic_Idata");

            File encryptedFile = new File(strAppendObjectAndString, imgName);
            byte[] fileBytes = AppUtils.readFileBytes(encryptedFile);

            byte[] decryptedBytes = null;
            try {
                Cipher cipher = Cipher.getInstance("AES");
                Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(algorithm)");
                byte[] ivBytes = new byte[cipher.getBlockSize()];
                // Mode 2 is Cipher.DECRYPT_MODE, and the IV is sized to the cipher's block size,
                // which is 16 bytes for AES.
                cipher.init(2, secretKey, new IvParameterSpec(ivBytes));
                decryptedBytes = cipher.doFinal(fileBytes);
            } catch (Exception unused) {
            }

            Activity context2 = companion2.getContext();
            Intrinsics.checkNotNull(context2);
            // The decrypted bytes go to a uniquely named temp file in the cache directory because
            // Drawable.createFromPath decodes from a file path, not from a byte array.
            File tempMp3 = File.createTempFile("cache_image", ".png", context2.getCacheDir());
            Intrinsics.checkNotNullExpressionValue(tempMp3, "createTempFile(\"cache_im\u2026ng\", mContext!!.cacheDir)");
            // deleteOnExit covers the case where run() throws before the explicit delete at the
            // end is reached.
            tempMp3.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(tempMp3);
            fos.write(decryptedBytes);
            fos.close();

            Activity context3 = companion2.getContext();
            Intrinsics.checkNotNull(context3);
            Uri fileUri = Uri.fromFile(tempMp3);
            Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(tempMp3)");
            // The file Uri is turned back into a path through FileHelper.getPath, and
            // createFromPath decodes the image into memory right away.
            Drawable drawable = Drawable.createFromPath(FileHelper.getPath(context3, fileUri));

            // Each Glide load is skipped while the activity is finishing, so no request is started
            // for an activity that is closing.
            if (!companion2.getContext().isFinishing()) {
                Activity context4 = companion2.getContext();
                Intrinsics.checkNotNull(context4);
                // This request is bound to the activity's lifecycle, while the mini player load
                // below uses the application context, so that one is not cancelled when the
                // activity stops.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context4).load(drawable);
                ImageView imageView = BaseActivity.playSongImage;
                requestBuilder.into(imageView);
            }
            if (!companion2.getContext().isFinishing()) {
                Context applicationContext = companion2.getContext().getApplicationContext();
                Intrinsics.checkNotNull(applicationContext);
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(applicationContext).load(drawable);
                ImageView imageView2 = BaseActivity.miniPlayerPicture;
                requestBuilder2.into(imageView2);
            }
            // Deleting now is possible because both Glide loads were given the already decoded
            // Drawable, not the file.
            tempMp3.delete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, since run() cannot.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
