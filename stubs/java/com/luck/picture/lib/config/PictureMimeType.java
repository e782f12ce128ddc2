// Stand-in for PictureSelector 2.x: com.luck.picture.lib.config.PictureMimeType (ofImage, pictureToVideo).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The media kind "images" handed to openGallery. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** Maps a MIME type ("image/jpeg", "video/mp4", "audio/mpeg") to TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
