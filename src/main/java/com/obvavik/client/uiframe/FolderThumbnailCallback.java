/*
 * Receives thumbnails loaded by BitmapCache for the folder grid. It shows a bitmap only when the
 * ImageView's tag still equals the path passed back as the first extra argument, so a recycled
 * cell never shows another folder's cover.
 */
package com.obvavik.client.uiframe;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.obvavik.client.tool.BitmapCache;

class FolderThumbnailCallback implements BitmapCache.ImageCallback
{
    final ImageFileView.FolderAdapter This;
    
    FolderThumbnailCallback(ImageFileView.FolderAdapter v) {
        This = v;
    }
    
   
    @Override
    public void onBitmapLoaded(ImageView imageView, Bitmap bm,
            Object... objs) {
        if (imageView == null || bm == null) {
          Log.e(This.tag,"callback, bmp null");
        } else {
            // Expects objs to hold at least one String. FolderAdapter.getView sets the tag to the
            // image path before loading.
            String path = (String) objs[0];
            // 只在路径与控件标记一致时显示，防止列表复用导致错位
            if (path != null && path.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bm);
            } else {
                Log.e(This.tag,"callback, bmp not match");
            }
        }
    }
}
