/*
 * Shows one health archive record: hospital, department, date, title, content and up to three
 * images. showDetails fills the text views and splits the record's '#'-separated image string into
 * imageUrls, loading each piece into a thumbnail with ImageLoader. onClick reads the same
 * imageUrls to send a tapped thumbnail's URL to the host under result code 2; the back button
 * sends code 1. initData must run before showDetails, since it looks up all the views.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;

import java.util.List;

public class HealthDetailFragment extends BaseFrameView implements View.OnClickListener {

    /**
     * Shows the record title; setupTitleBar's local variable of the same name is the title bar, so
     * this field is set through this.titleView.
     */
    private TextView titleView;
    private TextView hospitalNameView;
    private TextView departmentView;
    private TextView dateView;
    private TextView contentView;

    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;

    /**
     * Pieces of the last shown image string, kept for onClick; null until showDetails runs.
     */
    private String[] imageUrls;

    public HealthDetailFragment(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_health_details, null);
    }

    @Override
    protected void initData() {
        setupTitleBar();
    }

    private void setupTitleBar() {
        TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
        titleView.setText("详细信息");
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        hospitalNameView = (TextView) view.findViewById(R.id.hosp_name);
        departmentView = (TextView) view.findViewById(R.id.depat);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        this.titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        image1View = (ImageView) view.findViewById(R.id.iv_img1);
        image2View = (ImageView) view.findViewById(R.id.iv_img2);
        image3View = (ImageView) view.findViewById(R.id.iv_img3);

        image1View.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image3View.setOnClickListener(this);
    }

    public void setDetailList(List<JkxQueryBrChildResponse> rs) {

    }

    /**
     * The record's image string must be non-null, since split is called on it.
     */
    public void showDetails(JkxQueryBrChildResponse rs) {
        hospitalNameView.setText(rs.getHospital());
        departmentView.setText(rs.getDepartment());
        dateView.setText(rs.getARCHIVES_DATE());
        titleView.setText(rs.getARCHIVES_NAME());
        contentView.setText(rs.getARCHIVES_CONTENT());

        // Splitting drops trailing empty pieces: "a#b" gives two URLs, "a#b#c#d" gives four of
        // which only the first three are shown, and an empty string gives one empty piece.
        imageUrls = rs.getARCHIVES_IMG().split("#");

        // An empty first piece means the record has no images, and the thumbnails are left as they
        // are.
        if (!imageUrls[0].equals("")) {
            //图片
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            if (imageUrls.length == 1) {
                image1View.setVisibility(View.VISIBLE);
                builder.cacheInMemory().cacheOnDisc()
                        .showImageForEmptyUri(R.drawable.ic_hospital_default)
                        .showStubImage(R.drawable.ic_hospital_default);
                ImageLoader.getInstance().displayImage(imageUrls[0], image1View, builder.build());
            }

            // The size blocks are not exclusive: with three or more URLs this block and the next
            // both run, the next one loading all three views.
            if (imageUrls.length > 1) {
                image1View.setVisibility(View.VISIBLE);
                image2View.setVisibility(View.VISIBLE);
                builder.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
                ImageLoader.getInstance().displayImage(imageUrls[0], image1View, builder.build());
                ImageLoader.getInstance().displayImage(imageUrls[1], image2View, builder.build());
            }

            if (imageUrls.length > 2) {
                image1View.setVisibility(View.VISIBLE);
                image2View.setVisibility(View.VISIBLE);
                image3View.setVisibility(View.VISIBLE);
                builder.cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.ic_hospital_default).showStubImage(R.drawable.ic_hospital_default);
                ImageLoader.getInstance().displayImage(imageUrls[0], image1View, builder.build());
                ImageLoader.getInstance().displayImage(imageUrls[1], image2View, builder.build());
                ImageLoader.getInstance().displayImage(imageUrls[2], image3View, builder.build());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            // Each thumbnail sends the URL at its own index.
            case R.id.iv_img1:
                callback.onPageResult(2, imageUrls[0]);
                break;
            case R.id.iv_img2:
                callback.onPageResult(2, imageUrls[1]);
                break;
            case R.id.iv_img3:
                callback.onPageResult(2, imageUrls[2]);
                break;
            default:
                break;
        }
    }

}
