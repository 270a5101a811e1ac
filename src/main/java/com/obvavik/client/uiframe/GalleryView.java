/*
 * Previews the selected images as full-screen pages in a swipeable pager and lets the user delete
 * them one at a time. initData builds one PhotoView per entry of PhotoSelection.selectedImages in
 * list order, so page index and selection index match. GalleryPageChangeListener keeps
 * currentIndex in step. The delete listener removes that index from both lists and rebuilds the
 * pager. Back and send both report code 1 through the inherited callback.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.tool.AppConfig;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.tool.PhotoView;
import com.obvavik.client.tool.ResourceUtil;
import com.obvavik.client.tool.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends BaseFrameView {
    private Button backButton;
    private Button sendButton;
    private Button deleteButton;
    private ViewPagerFixed viewPager;
    private GalleryPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;

    private Intent intent;
    private TextView titleText;
    private TextView countText;
    private int pendingIndex;

    /**
     * Index of the page on screen, written by GalleryPageChangeListener and showPage; it starts at
     * 0.
     */
    int currentIndex;

    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<String> paths = new ArrayList<String>();
    public List<String> selectedPaths = new ArrayList<String>();
    RelativeLayout galleryRoot;


    public GalleryView(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.plugin_camera_gallery,null);
    }

    @Override
    protected void initData() {
        backButton = (Button) view.findViewById(R.id.gallery_back);
        sendButton = (Button) view.findViewById(R.id.send_button);
        deleteButton = (Button) view.findViewById(R.id.gallery_del);
        countText = (TextView) view.findViewById(R.id.myText);
        //返回按钮添加的监听器
        backButton.setOnClickListener(new BackClickListener());
        //发送按钮添加的监听器
        sendButton.setOnClickListener(new SendClickListener());
        //删除按钮添加的监听器
        deleteButton.setOnClickListener(new DeleteClickListener());
        // Runs before the pager is built; it reads only the shared selection and the send button.
        updateSendButton();
        viewPager = (ViewPagerFixed) view.findViewById(R.id.gallery01);
        viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this));
        // When nothing is selected, pageViews stays null and the adapter reports zero pages.
        for (int i = 0; i < PhotoSelection.selectedImages.size(); i++) {
            addPageBitmap(PhotoSelection.selectedImages.get(i).getBitmap());
        }
        pagerAdapter = new GalleryPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(view.getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
    }

    /**
     * Sets currentIndex directly as well as moving the pager, so a delete right after uses this
     * index.
     */
    public void showPage(int index){
        currentIndex = index;
        viewPager.setCurrentItem(index);

    }

    private void addPageBitmap(Bitmap bm) {
        if (pageViews == null ) {
            pageViews = new ArrayList<View>();
        }
        PhotoView iv = new PhotoView(context);
        iv.setBackgroundColor(0xff000000);
        iv.setImageBitmap(bm);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        pageViews.add(iv);
    }

    /**
     * 返回按钮点击事件
     */
    private class BackClickListener  implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            callback.onPageResult(1,null);
        }
    }

    /**
     * 发送按钮点击事件
     */
    private class SendClickListener  implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            callback.onPageResult(1, null);
        }
    }
    /**
     * Only a non-empty selection updates the label and enables the button. An empty selection just
     * greys the button and makes it unclickable, leaving its text as it was.
     */
    public void updateSendButton() {

        if (PhotoSelection.selectedImages.size() > 0) {
            sendButton.setText(ResourceUtil.getString("finish") + "("+ PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
            sendButton.setPressed(true);
            sendButton.setClickable(true);
            sendButton.setTextColor(Color.WHITE);
        }else{
            sendButton.setPressed(false);
            sendButton.setClickable(false);
            sendButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }
    /**
     * 删除按钮点击事件
     */
    private class DeleteClickListener  implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Deleting the last page empties the whole selection, resets loadedCount to 0 and
            // leaves with code 1 instead of showing an empty pager.
            if(pageViews == null || pageViews.size()==1){
                PhotoSelection.selectedImages.clear();
                PhotoSelection.loadedCount=0;
                sendButton.setText(ResourceUtil.getString("finish") + "("+PhotoSelection.selectedImages.size()+ "/"+ AppConfig.maxSelectCount + ")");
                callback.onPageResult(1, null);
            }else{
                // Removes the same index from the selection and the page list, which stay aligned
                // because the pages were built in selection order. With three images and page 1
                // showing, the middle image and its page go.
                PhotoSelection.selectedImages.remove(currentIndex);
                PhotoSelection.loadedCount--;
                // Detaches every page view first so none stays attached to the pager after its
                // entry is dropped.
                viewPager.removeAllViews();
                pageViews.remove(currentIndex);
                // Refreshes the cached count, since getCount returns count and not the list size.
                pagerAdapter.setViews(pageViews);
                sendButton.setText(ResourceUtil.getString("finish")+ "(" + PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Serves the prepared page views by position. count is cached at construction and in setViews,
     * so later list changes are seen only after setViews.
     */
    class GalleryPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;
        private int count;

        public GalleryPagerAdapter(ArrayList<View> list){
            views = list;
            count = list == null ? 0 : list.size();
        }

        public void setViews(ArrayList<View> list){
            views = list;
            count = list == null ? 0 : list.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * POSITION_NONE for every object makes notifyDataSetChanged rebuild all pages, which is
         * needed once a deletion shifts positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Positions are taken modulo count: with three pages, position 4 maps to view 1.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(views.get(position % count));
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * Inserts the page view at child index 0 and returns the view itself, which
         * isViewFromObject matches by identity. Any exception while adding is ignored, and the
         * view is still returned.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try{
                ((ViewPagerFixed) container).addView(views.get(position % count), 0);
            }catch(Exception e){
            }
            return views.get(position % count);
        }
    }
}
