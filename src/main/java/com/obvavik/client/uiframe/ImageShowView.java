package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.obvavik.client.R;

/**
 * Page with one large image; a tap on it reports result 1 with no data.
 */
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
        // loadImage uses bigImageView, which is only assigned here.
        bigImageView = (ImageView) view.findViewById(R.id.iv_show_big);
        bigImageView.setOnClickListener(this);
    }

    /**
     * Call only after initData has run, since bigImageView is set there.
     */
    public void loadImage(String imgUrl){
        c_2.a_2 build = new c_2.a_2();
        build.b().c().c(R.drawable.ic_hospital_default).a(R.drawable.ic_hospital_default);
        d_2.a().a(imgUrl, bigImageView, build.d());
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
