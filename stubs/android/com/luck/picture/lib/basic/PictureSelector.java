/*
 * Keeps only the mime type and selection limit out of the library's many options.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for PictureSelector: opens the system picker (ACTION_GET_CONTENT) for the chosen mime
 * type, copies each picked file into the app's cache and hands the copies to the listener; a cancel
 * goes to onCancel.
 */
public class PictureSelector {
    private final Activity activity;
    private int mimeType;
    private int maxSelectNum = 1;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * Ignores the engine, which the library uses to load images in its own gallery.
     */
    public PictureSelector setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelector setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        ResultFragment fragment = new ResultFragment();
        fragment.intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType == SelectMimeType.ofVideo() ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        fragment.maxSelectNum = maxSelectNum;
        fragment.listener = listener;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "picture_selector").commit();
        manager.executePendingTransactions();
    }

    /**
     * Receives the picker's result for the activity, which does not forward it.
     */
    public static class ResultFragment extends Fragment {
        Intent intent;
        int maxSelectNum;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    // Picks beyond maxSelectNum are dropped here, while the library's gallery
                    // stops selection at the limit.
                    for (int i = 0; i < data.getClipData().getItemCount() && i < maxSelectNum; i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            try {
                for (Uri uri : uris) {
                    File file = new File(getActivity().getCacheDir(), "picked_" + System.nanoTime());
                    try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    result.add(new LocalMedia(file.getPath()));
                }
            } catch (Exception e) {
                result.clear();
            }
            if (result.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        }
    }
}
