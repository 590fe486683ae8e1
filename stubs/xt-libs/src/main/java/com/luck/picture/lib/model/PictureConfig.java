// Stand-in for PictureSelector 1.x model.PictureConfig: picks local images/videos through the system picker and returns them as LocalMedia.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionOptions options = new FunctionOptions();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    /**
     * This stub does not open PictureSelector's own album screen with its camera, preview and crop
     * steps. It sends the request to the system content picker through a headless fragment and
     * copies each picked item into the cache directory. If the context is not a FragmentActivity,
     * nothing happens.
     */
    public void openPhoto(Context mContext, OnSelectResultCallback resultCall) {
        if (!(mContext instanceof FragmentActivity)) return;
        PickFragment fragment = new PickFragment();
        fragment.options = options;
        fragment.callback = resultCall;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().add(fragment, "picture_config_pick").commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        FunctionOptions options;
        OnSelectResultCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (options == null) {
                remove();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(options.type == 2 ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.selectMode != 2 && options.maxSelectNum > 1);
            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            List<LocalMedia> result = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    if (result.size() >= options.maxSelectNum) break;
                    LocalMedia media = toMedia(uri);
                    if (media != null) result.add(media);
                }
            }
            remove();
            if (!result.isEmpty() && callback != null) callback.onSelectSuccess(result);
        }

        private void remove() {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private LocalMedia toMedia(Uri uri) {
            Context context = getActivity();
            if (context == null) return null;
            try {
                File file;
                if ("file".equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                } else {
                    file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
                    try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    }
                }
                LocalMedia media = new LocalMedia(file.getAbsolutePath(), options.type);
                if (options.compress) media.setCompressPath(compress(context, file));
                return media;
            } catch (Exception e) {
                return null;
            }
        }

        private String compress(Context context, File file) {
            if (options.type == 2 || file.length() <= options.maxB) return file.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) return file.getAbsolutePath();
            File out = new File(context.getCacheDir(), "compress_" + file.getName() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
                return out.getAbsolutePath();
            } catch (Exception e) {
                return file.getAbsolutePath();
            }
        }
    }
}
