/*
 * Reacts to a tap on the share board. The copy-text and copy-link buttons only show a toast. Any
 * other platform gets a web link built with the app logo as thumbnail, a title and a description.
 * That link is shared to the chosen platform, and the outcome is reported through the activity's
 * shareListener.
 */
package com.obvavik.client.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.obvavik.client.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareMenuBoardListener implements ShareBoardlistener {
    final ShareMenuActivity activity;


    ShareMenuBoardListener(final ShareMenuActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onclick(com.umeng.socialize.shareboard.SnsPlatform snsPlatform, com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        // Custom buttons are told apart by their keyword string. Only the two copy keywords are
        // special-cased; anything else is treated as a real share target.
        if (snsPlatform.mKeyword.equals("umeng_sharebutton_copy")) {
            Toast.makeText(activity, "复制文本按钮", Toast.LENGTH_LONG).show();
        } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_copyurl")) {
            Toast.makeText(activity, "复制链接按钮", Toast.LENGTH_LONG).show();
        } else {
            // The logo is decoded from resources on every tap and wrapped as the thumbnail image
            // for the shared web page.
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_app1);
            com.umeng.socialize.media.UMImage localThumb = new com.umeng.socialize.media.UMImage(activity.getApplicationContext(), bmp);
            com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.obvavik.client");
            web.setTitle("安徽医疗便民");
            web.setThumb(localThumb);
            web.setDescription("您身边的健康管家，赶快来下载吧！");
            // The platform passed into onclick picks the target, so one board serves every
            // platform. The result callbacks go to the activity's listener.
            new ShareAction(activity).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(activity.shareListener)
                    .share();
        }
    }
}
