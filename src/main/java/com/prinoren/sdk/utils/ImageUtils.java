/*
 * Loads a remote image into an ImageView. Each call starts a new thread that reads the URL and
 * decodes the bytes, then posts the bitmap back through the view so setImageBitmap runs on the UI
 * thread.
 */
package com.prinoren.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prinoren.sdk.utils.log.LogU;

import java.io.InputStream;
import java.net.URL;

public class ImageUtils {
    /**
     * 子线程下载图片, 主线程显示
     */
    public static void loadImage(Context context, final String url, final ImageView view) {
        // A null or empty URL leaves the view unchanged and starts no thread.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream even when decoding fails.
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream yields null for data that is not an image, and that null then
                    // clears the view.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Network and decode errors are only logged, and the view keeps its old image.
                    LogU.getInstance("ImageUtils").e("load " + url + ": " + e);
                }
            }
        }).start();
    }
}
