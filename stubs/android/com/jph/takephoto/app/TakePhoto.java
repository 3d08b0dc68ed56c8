// Stand-in for com.jph.takephoto.app.TakePhoto (TakePhoto): pick or capture a photo, crop it and compress it.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Picks a photo from the gallery and crops it into outUri (a file Uri). */
    void onPickFromGalleryWithCrop(Uri outUri, CropOptions options);

    /** Takes a photo with the camera and crops it into outUri (a file Uri). */
    void onPickFromCaptureWithCrop(Uri outUri, CropOptions options);

    /** Compresses the result with config (null: no compression), showing a wait dialog if asked. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** To be called from the host's onActivityResult; ignores other request codes. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        /** On the UI thread; the result holds one image. */
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
