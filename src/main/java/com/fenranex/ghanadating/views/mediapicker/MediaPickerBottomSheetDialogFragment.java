/*
 * Shows a bottom sheet with camera and gallery buttons, each enabled through the Builder's
 * arguments, and hands the resulting images over as files copied into the app cache. A button tap
 * records the host activity, starts the camera or gallery intent from it (asking for camera
 * permissions first when needed) and closes the sheet at once. The forwarded permission and
 * activity results come back here and are matched by request code. pendingPhotoUri carries the
 * camera's output location from startCamera to onCameraResult. Copies that fail are dropped, and
 * the callback hears nothing when no file survives.
 */
package com.fenranex.ghanadating.views.mediapicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenranex.ghanadating.databinding.SheetDialogFragmentMediaPickerBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lets the user take a photo with the camera or pick an image from the gallery.
 * The chosen image is copied to a file in the app's cache and handed to the MediaPickerCallback.
 *
 * The camera and the gallery are started from the host activity, so the host must forward its
 * onActivityResult and onRequestPermissionsResult to this fragment (the sheet is already closed
 * when they arrive).
 */
public class MediaPickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Gallery results call onSingleImageSelected or onMultipleImageSelected depending on how many
     * files were copied, a camera shot calls onPhotoShot, and closing the sheet calls
     * onMediaPickerDismiss.
     */
    public interface MediaPickerCallback {
        void onMultipleImageSelected(List<File> files);

        void onSingleImageSelected(File file);

        void onVideoCapture(File file);

        void onPhotoShot(File file);

        void onMediaPickerDismiss();
    }

    public static class Builder {
        /**
         * Both buttons default to hidden, so a Builder with no calls builds a sheet that shows no
         * button.
         */
        private boolean photoCameraButton = false;
        private boolean galleryButton = false;

        public Builder enablePhotoCameraButton(boolean enable) {
            photoCameraButton = enable;
            return this;
        }

        public Builder enableGalleryButton(boolean enable) {
            galleryButton = enable;
            return this;
        }

        public MediaPickerBottomSheetDialogFragment build() {
            // The flags travel in the fragment arguments, which survive recreation, while the
            // callback is a plain field and is null on a new instance until set again.
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARG_PHOTO_CAMERA_BUTTON, photoCameraButton);
            arguments.putBoolean(ARG_GALLERY_BUTTON, galleryButton);
            MediaPickerBottomSheetDialogFragment fragment = new MediaPickerBottomSheetDialogFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    private static final String ARG_PHOTO_CAMERA_BUTTON = "photoCameraButton";
    private static final String ARG_GALLERY_BUTTON = "galleryButton";

    /**
     * These codes tell onActivityResult and onRequestPermissionsResult which flow a result belongs
     * to, and any other code is ignored.
     */
    private static final int REQUEST_CODE_GALLERY = 4060;
    private static final int REQUEST_CODE_CAMERA = 4061;
    private static final int REQUEST_CODE_CAMERA_PERMISSIONS = 4062;

    private static final String CACHE_FOLDER = "media_picker";

    private MediaPickerCallback mediaPickerCallback;

    /**
     * The activity that started the camera or the gallery; results are read through it.
     */
    private Activity hostActivity;

    /**
     * Where the camera writes the photo (a MediaStore row, removed once copied); null when the
     * camera was started without one and returns only a small bitmap.
     */
    private Uri pendingPhotoUri;

    public MediaPickerCallback getMediaPickerCallback() {
        return mediaPickerCallback;
    }

    public void setMediaPickerCallback(MediaPickerCallback mediaPickerCallback) {
        this.mediaPickerCallback = mediaPickerCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SheetDialogFragmentMediaPickerBinding binding = SheetDialogFragmentMediaPickerBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        // Missing arguments, as for an instance not made by the Builder, hide both buttons.
        boolean photoCameraButton = arguments != null && arguments.getBoolean(ARG_PHOTO_CAMERA_BUTTON);
        boolean galleryButton = arguments != null && arguments.getBoolean(ARG_GALLERY_BUTTON);

        binding.cameraButtonLinearLayout.setVisibility(photoCameraButton ? View.VISIBLE : View.GONE);
        binding.galleryButtonLinearLayout.setVisibility(galleryButton ? View.VISIBLE : View.GONE);
        // The video button stays hidden whatever the arguments say.
        binding.videoButtonLinearLayout.setVisibility(View.GONE);

        binding.cameraButtonLinearLayout.setOnClickListener(view -> onCameraClicked());
        binding.galleryButtonLinearLayout.setOnClickListener(view -> onGalleryClicked());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each button tap dismisses the sheet and lands here too, so onMediaPickerDismiss arrives
        // before the camera or gallery result.
        if (mediaPickerCallback != null) {
            mediaPickerCallback.onMediaPickerDismiss();
        }
    }

    private void onGalleryClicked() {
        // This is set before starting anything, and while it is null every result reaching this
        // instance is ignored.
        hostActivity = requireActivity();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        hostActivity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
        dismissAllowingStateLoss();
    }

    private void onCameraClicked() {
        hostActivity = requireActivity();
        String[] permissions = cameraPermissions();
        // With the permissions already held, the camera starts at once. Otherwise
        // onRequestPermissionsResult starts it after a grant, and a denial ends the flow with no
        // callback.
        if (hasPermissions(hostActivity, permissions)) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(hostActivity, permissions, REQUEST_CODE_CAMERA_PERMISSIONS);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Writing the photo into the shared MediaStore needs the storage permission before Android 10.
     */
    private static String[] cameraPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Returns true only when every listed permission is granted, and false at the first one that
     * is missing.
     */
    private static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void startCamera() {
        // The field is cleared first so that a failed insert leaves it null, and then the camera
        // returns a small bitmap in the result's data extra instead of writing to a URI.
        pendingPhotoUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            pendingPhotoUri = hostActivity.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (Exception e) {
            pendingPhotoUri = null;
        }
        if (pendingPhotoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri);
        }
        hostActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_CAMERA_PERMISSIONS || hostActivity == null) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied. Otherwise
        // every permission must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            startCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // hostActivity is only set by a button tap on this instance, so a null value means the
        // result is not one this instance started.
        if (hostActivity == null || (requestCode != REQUEST_CODE_GALLERY && requestCode != REQUEST_CODE_CAMERA)) {
            return;
        }
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onGalleryResult(data);
            }
        } else {
            // Camera results are handled whatever the result code, so the MediaStore row is
            // removed even when the shot is cancelled.
            onCameraResult(resultCode, data);
        }
    }

    private void onGalleryResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // ClipData, when present, takes precedence over getData and may hold several images.
        if (data.getClipData() != null) {
            for (int index = 0; index < data.getClipData().getItemCount(); index++) {
                uris.add(data.getClipData().getItemAt(index).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        List<File> files = new ArrayList<>();
        for (Uri uri : uris) {
            File file = copyToCache(uri);
            if (file != null) {
                files.add(file);
            }
        }
        // Example: three URIs where one copy fails give two files and onMultipleImageSelected. Two
        // URIs where one fails give onSingleImageSelected, and when all fail nothing is called.
        if (files.isEmpty() || mediaPickerCallback == null) {
            return;
        }
        if (files.size() == 1) {
            mediaPickerCallback.onSingleImageSelected(files.get(0));
        } else {
            mediaPickerCallback.onMultipleImageSelected(files);
        }
    }

    private void onCameraResult(int resultCode, @Nullable Intent data) {
        Uri photoUri = pendingPhotoUri;
        // The field is cleared before use so that a repeated camera result cannot copy or delete
        // the same row twice.
        pendingPhotoUri = null;
        File file = null;
        if (resultCode == Activity.RESULT_OK) {
            if (photoUri != null) {
                file = copyToCache(photoUri);
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                file = saveToCache((Bitmap) data.getExtras().get("data"));
            }
        }
        // The MediaStore row only carried the photo to this screen.
        if (photoUri != null) {
            try {
                // A failed delete is ignored, because the photo has already been copied or
                // dropped.
                hostActivity.getContentResolver().delete(photoUri, null, null);
            } catch (Exception ignored) {
            }
        }
        if (file != null && mediaPickerCallback != null) {
            mediaPickerCallback.onPhotoShot(file);
        }
    }

    private File newCacheFile() {
        File folder = new File(hostActivity.getCacheDir(), CACHE_FOLDER);
        // A folder that is missing and cannot be created yields null, which both copy methods pass
        // on.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // Each name is IMG_, then the current time in milliseconds, then .jpg.
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Returns null when the content cannot be read or written.
     */
    @Nullable
    private File copyToCache(Uri uri) {
        File file = newCacheFile();
        if (file == null) {
            return null;
        }
        try (InputStream input = hostActivity.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            // openInputStream can return null, and that case, like an IOException or a
            // SecurityException from an unreadable URI, makes the method return null.
            if (input == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    @Nullable
    private File saveToCache(Bitmap bitmap) {
        File file = newCacheFile();
        if (file == null) {
            return null;
        }
        try (OutputStream output = new FileOutputStream(file)) {
            // The bitmap is always written as JPEG at quality 95 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
