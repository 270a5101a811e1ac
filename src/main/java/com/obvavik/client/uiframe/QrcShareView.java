/*
 * Shows a share page made of three fixed QR images in a swipeable ViewPager, each with a title,
 * plus a row of indicator dots and a share button. initData sets up the title bar first and then
 * the pager. initPager builds pages and dots in one loop, so index i of pageViews and index i of
 * pointViews belong to the same image. QrcPageChangeListener reads the package-visible pointViews
 * to move the enabled dot. The back button reports code 1 to the PageCallback, and the share
 * button opens ShareMenuActivity.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.ShareMenuActivity;

import java.util.ArrayList;
import java.util.List;

public class QrcShareView extends BaseFrameView implements View.OnClickListener {

    
    private ViewPager pager;
    private List<View> pageViews; 
    /**
     * Holds one dot per page, filled in initPager, and is package-visible so QrcPageChangeListener
     * can toggle the dots.
     */
    ImageView[] pointViews;

    
    public QrcShareView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_qrc_share_view, null);
    }

    @Override
    protected void initData() {
        initTitle();
        initPager();
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                {
                    callback.onPageResult(1, null);
                }
                break;
                
            case R.id.bt_qrc_share:
            {
                onShareClick();
                onShareComplete();
            }
            break;
            
            default:
                break;
        }
    }
    
    
    public void initTitle() {
        TextView titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
        titleCenter.setText(R.string.qrc_share_title);
        
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
    }
    
    public void initPager() {
        Button shareButton = (Button) view.findViewById(R.id.bt_qrc_share);
        shareButton.setOnClickListener(this);
        
        // titles and images are parallel arrays: entry i of each makes page i, and titles.length
        // sets how many pages and dots are built.
        String[] titles = new String[]{
                "安徽医疗便民服务平台手机客户端下载",
                "安徽医疗便民服务平台易信公众号",
                "安徽医疗便民服务平台微信公众号"
                };
        
        int[] images = new int[]{
                R.drawable.qrc_for_android_ios,
                R.drawable.qrc_for_yx,
                R.drawable.qrc_for_wx
                };
        
        
        pager = (ViewPager) view.findViewById(R.id.qrc_share_pager);
        LinearLayout layoutPoint = (LinearLayout) view.findViewById(R.id.qrc_share_point);
        
        pageViews = new ArrayList<View>();
        pointViews = new ImageView[titles.length];
        
        for (int i = 0; i < titles.length; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.jkx_qrc_share_item, null);
            
            TextView title = (TextView) item.findViewById(R.id.qrc_title);
            ImageView qrc = (ImageView) item.findViewById(R.id.qrc_image);
            
            title.setText(titles[i]);
            qrc.setImageResource(images[i]);
            
            pageViews.add(item);
            
            // This local view hides the inherited page root of the same name, so inside the loop
            // view means the new dot. Each dot starts disabled and is tagged with its page index.
            ImageView view = new ImageView(context);
            view.setEnabled(false);
            view.setTag(i);
            view.setPadding(5, 0, 5, 0);
            view.setImageResource(R.drawable.ic_guide_dot_true_false);
            layoutPoint.addView(view);
            pointViews[i] = view;
            
        }
        // Page 0 is shown first, so its dot is enabled here to match before any page change
        // happens.
        pointViews[0].setEnabled(true);
        
        
        pager.setAdapter(new QrcPagerAdapter());
        pager.setOnPageChangeListener(new QrcPageChangeListener(this));
    }
    
    /**
     * Serves the prebuilt pages. instantiateItem adds the page for position to the container and
     * returns that same View as its key, which isViewFromObject matches by identity. destroyItem
     * removes the page from the container but keeps it in pageViews, so it can be added again when
     * the user swipes back.
     */
    class QrcPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
        
    }
    
    /**
     * Starts ShareMenuActivity using this view's context.
     */
    private void onShareClick() {
        context.startActivity(new Intent(context, ShareMenuActivity.class));
    }
    
    private void onShareComplete() {
        
    }
}
