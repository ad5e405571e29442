// Stand-in for Android-Image-Cropper's CropImageActivity, as a plain activity with no cropping UI: it
// returns the source image it was started with as the crop result (RESULT_OK, a CropImage.ActivityResult
// whose uri is the source), or, without a source, CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Intent result = new Intent();
        if (source != null) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, null));
            setResult(RESULT_OK, result);
        } else {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                    new CropImage.ActivityResult(null, new IllegalArgumentException("No image to crop")));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        // Finishing in onCreate shows no screen and never returns RESULT_CANCELED; the library's
        // activity waits until the user crops or backs out.
        finish();
    }
}
