// Stand-in for com.jph.takephoto.app.TakePhotoImpl (TakePhoto): gallery or camera through Android's intents, then crop and compress, result through the listener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    public static final int REQUEST_PICK = 1201;
    public static final int REQUEST_CAPTURE = 1202;
    public static final int REQUEST_CROP = 1203;

    private static final String KEY_OUT_URI = "takephoto.outUri";
    private static final String KEY_CAPTURE_URI = "takephoto.captureUri";
    private static final String KEY_CROP = "takephoto.cropOptions";
    private static final String KEY_COMPRESS = "takephoto.compressConfig";
    private static final String KEY_DIALOG = "takephoto.showCompressDialog";
    /** Photos are decoded no larger than this on either side before cropping. */
    private static final int MAX_DECODE = 2048;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Uri outUri;
    /** Where the camera writes; removed once cropped. */
    private Uri captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
        showCompressDialog = savedInstanceState.getBoolean(KEY_DIALOG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outUri);
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putSerializable(KEY_COMPRESS, compressConfig);
        outState.putBoolean(KEY_DIALOG, showCompressDialog);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outUri, CropOptions options) {
        this.outUri = outUri;
        this.cropOptions = options;
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        if (!start(pick, REQUEST_PICK)) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            if (!start(content, REQUEST_PICK)) {
                fail("没有可以选择照片的应用");
            }
        }
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outUri, CropOptions options) {
        this.outUri = outUri;
        this.cropOptions = options;
        captureUri = newCaptureUri();
        if (captureUri == null) {
            fail("无法保存照片");
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!start(capture, REQUEST_CAPTURE)) {
            removeCapture();
            fail("没有可以拍照的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            removeCapture();
            listener.takeCancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK:
                if (data == null || data.getData() == null) {
                    fail("没有选中照片");
                } else {
                    crop(data.getData());
                }
                break;
            case REQUEST_CAPTURE:
                crop(captureUri);
                break;
            default: // REQUEST_CROP
                removeCapture();
                File cropped = new File(outUri.getPath());
                if (!cropped.isFile() || cropped.length() == 0) {
                    fail("裁剪照片失败");
                } else {
                    compress(null, cropped);
                }
                break;
        }
    }

    /** The system's crop screen writes outUri; without one (or with own crop) the photo is cropped here. */
    private void crop(Uri source) {
        // When the options ask for own crop, this stub writes a fixed centre crop with no screen
        // shown (cropInto), unlike TakePhoto, whose own crop opens its built-in crop screen for
        // the user.
        if (cropOptions != null && !cropOptions.isWithOwnCrop()) {
            Intent crop = new Intent("com.android.camera.action.CROP");
            crop.setDataAndType(source, "image/*");
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            crop.putExtra("crop", "true");
            crop.putExtra("aspectX", cropOptions.getAspectX());
            crop.putExtra("aspectY", cropOptions.getAspectY());
            crop.putExtra("scale", true);
            crop.putExtra("return-data", false);
            crop.putExtra("output", outUri);
            crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            if (start(crop, REQUEST_CROP)) {
                return;
            }
        }
        compress(source, new File(outUri.getPath()));
    }

    /**
     * Off the UI thread: crops source (if given) into file, then compresses file into a new file
     * in the cache, and hands the result to the listener on the UI thread.
     */
    private void compress(final Uri source, final File file) {
        final Activity activity = contextWrap.getActivity();
        if (activity == null) {
            fail("处理照片失败");
            return;
        }
        final ProgressDialog dialog = showCompressDialog && compressConfig != null
                ? ProgressDialog.show(activity, null, "正在压缩照片...", true, false) : null;
        final CropOptions crop = cropOptions;
        final CompressConfig config = compressConfig;
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                TImage image = null;
                String error = null;
                try {
                    if (source != null) {
                        cropInto(context.getContentResolver(), source, crop, file);
                        removeCapture();
                    }
                    image = TImage.of(file.getAbsolutePath());
                    if (config != null) {
                        image.setCompressPath(compressInto(file, config, cacheDir(context)).getAbsolutePath());
                    }
                } catch (IOException | RuntimeException e) {
                    error = "处理照片失败";
                }
                final TImage result = image;
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (message != null) {
                            fail(message);
                        } else {
                            listener.takeSuccess(TResult.of(result));
                        }
                    }
                });
            }
        }).start();
    }

    /** Centre crop of the photo at source to the options' aspect, written to file as JPEG. */
    private static void cropInto(ContentResolver resolver, Uri source, CropOptions crop, File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, MAX_DECODE);
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (crop != null && crop.getAspectX() > 0 && crop.getAspectY() > 0) {
            float aspect = crop.getAspectX() / (float) crop.getAspectY();
            int cw = Math.min(w, Math.round(h * aspect));
            int ch = Math.min(h, Math.round(cw / aspect));
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
            if (cropped != bitmap) {
                bitmap.recycle();
                bitmap = cropped;
            }
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        bitmap.recycle();
    }

    /** Scales file down to maxPixel on its longer side and lowers the JPEG quality until it fits maxSize. */
    private static File compressInto(File file, CompressConfig config, File dir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, config.getMaxPixel());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longer > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        dir.mkdirs();
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out;
    }

    private static int sampleSize(int width, int height, int max) {
        int sample = 1;
        if (max > 0) {
            while (Math.max(width, height) / (sample * 2) >= max) {
                sample *= 2;
            }
        }
        return sample;
    }

    private static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return new File(dir != null ? dir : context.getCacheDir(), "takephoto");
    }

    /** A MediaStore entry for the camera to write (no file Uri leaves the app); a cache file if that fails. */
    private Uri newCaptureUri() {
        Activity activity = contextWrap.getActivity();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "capture_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                return uri;
            }
        } catch (RuntimeException ignored) {
            // no media store here: fall back to a file
        }
        File dir = cacheDir(activity);
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "capture_" + System.currentTimeMillis() + ".jpg"));
    }

    private void removeCapture() {
        Uri uri = captureUri;
        captureUri = null;
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        } else {
            Activity activity = contextWrap.getActivity();
            if (activity != null) {
                try {
                    activity.getContentResolver().delete(uri, null, null);
                } catch (RuntimeException ignored) {
                    // already gone
                }
            }
        }
    }

    private boolean start(Intent intent, int requestCode) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private void fail(String msg) {
        listener.takeFail(TResult.of(null), msg);
    }
}
