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
    public void a(com.umeng.socialize.shareboard.h snsPlatform, com.umeng.socialize.b.f share_media) {
        if (snsPlatform.b.equals("umeng_sharebutton_copy")) {
            Toast.makeText(activity, "复制文本按钮", Toast.LENGTH_LONG).show();
        } else if (snsPlatform.b.equals("umeng_sharebutton_copyurl")) {
            Toast.makeText(activity, "复制链接按钮", Toast.LENGTH_LONG).show();
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_app1);
            com.umeng.socialize.media.g localThumb = new com.umeng.socialize.media.g(activity.getApplicationContext(), bmp);
            com.umeng.socialize.media.i web = new com.umeng.socialize.media.i("http://a.app.qq.com/o/simple.jsp?pkgname=com.obvavik.client");
            web.b("安徽医疗便民");
            web.a(localThumb);
            web.a("您身边的健康管家，赶快来下载吧！");
            new ShareAction(activity).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(activity.shareListener)
                    .share();
        }
    }
}
