/*
 * Displays one image full size and reports code 1 when it is tapped. loadImage needs initData to
 * have found the image view first.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;

public class ImageShowView extends BaseFrameView  implements View.OnClickListener {

    private ImageView bigImageView;


    public ImageShowView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_img_show, null);
    }

    @Override
    protected void initData() {
        bigImageView = (ImageView) view.findViewById(R.id.iv_show_big);
        bigImageView.setOnClickListener(this);
    }

    public void loadImage(String imgUrl){
        DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
        // The default drawable shows while loading and when the URL is empty. The image is cached
        // in memory and on disk.
        build.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
        // ImageLoader.getInstance() must have been initialized with a configuration beforehand, or
        // displayImage throws.
        ImageLoader.getInstance().displayImage(imgUrl, bigImageView, build.build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_show_big:
                callback.onPageResult(1, null);
                break;
            default:
                break;
        }
    }

}
