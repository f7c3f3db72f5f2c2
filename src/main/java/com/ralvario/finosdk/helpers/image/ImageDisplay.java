/*
 * Callback contract for showing a bitmap in a given ImageView with accompanying text, a flag and
 * an index.
 */
package com.ralvario.finosdk.helpers.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract interface ImageDisplay {
    public abstract void display(ImageView imageView, Bitmap bitmap, String text, boolean flag, int index);
}
