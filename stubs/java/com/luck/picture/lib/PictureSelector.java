// Stand-in for PictureSelector 2.x: com.luck.picture.lib.PictureSelector. The gallery is the system's
// own picker (see PictureSelectionModel.forResult); obtainMultipleResult turns what it returns into
// LocalMedia entries with file paths (and compressed copies where compression was asked); previews
// open PictureExternalPreviewActivity or the system's viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * Application context and settings of the last forResult, read back by obtainMultipleResult
     * (the system picker's result Intent does not carry the request's extras).
     */
    static Context sAppContext;
    static PictureSelectionModel sLastRequest;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /** The theme of the preview screen; the plain preview has one look. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Opens a plain screen that pages through the images, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
        Intent intent = new Intent(mActivity, PictureExternalPreviewActivity.class);
        intent.putStringArrayListExtra(PictureExternalPreviewActivity.EXTRA_PATHS, paths);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        mActivity.startActivity(intent);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picked media: in MULTIPLE mode the selection handed to selectionMedia comes first, then
     * each returned item (getClipData, else getData), up to maxSelectNum. Content URIs are copied
     * into the picker's cache folder so that every path is a file path. Where compress(true) was
     * asked, each entry is marked compressed; files above minimumCompressSize KB get a JPEG copy
     * as compressPath, smaller ones keep their own file as compressPath.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel request = sLastRequest;
        List<LocalMedia> result = new ArrayList<>();
        if (request != null && request.selectionMode == PictureConfig.MULTIPLE && request.selectionMedia != null) {
            result.addAll(request.selectionMedia);
        }
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = request != null && request.selectionMode == PictureConfig.MULTIPLE ? request.maxSelectNum : 1;
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            result.add(toMedia(uri, request));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, PictureSelectionModel request) {
        Context context = sAppContext;
        String path = uri.toString();
        String type = null;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else if (context != null) {
            type = context.getContentResolver().getType(uri);
            File copy = newCacheFile(context, ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                path = copy.getPath();
            } catch (Exception e) {
                copy.delete();
            }
        }
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(type != null ? type : "image/jpeg");
        if (request != null && request.compress) {
            media.setCompressed(true);
            media.setCompressPath(compress(context, path, request.minimumCompressSize));
        }
        return media;
    }

    private static String compress(Context context, String path, int minimumCompressSizeKb) {
        if (context == null || new File(path).length() <= minimumCompressSizeKb * 1024L) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File out = newCacheFile(context, "_compress.jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (Exception e) {
            return path;
        }
    }

    private static File newCacheFile(Context context, String suffix) {
        File dir = PictureFileUtils.getCacheDir(context);
        dir.mkdirs();
        return new File(dir, System.nanoTime() + suffix);
    }
}
