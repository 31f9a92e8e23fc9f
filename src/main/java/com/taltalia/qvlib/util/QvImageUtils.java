/*
 * Decodes an image file shrunk by a power of two to save memory.
 */
package com.taltalia.qvlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class QvImageUtils {

    /** The picture, decoded no larger than needed for width x height (a size <= 0: any). */
    public static Bitmap getBitmap(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still covers both targets: a 4000x3000
        // file for 1000x700 stops at 4 (1000x750), since 8 would give only 500 wide.
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
