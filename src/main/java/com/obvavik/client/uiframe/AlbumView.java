/*
 * Shows every scanned device image in one grid, merging all buckets from ImageScanner, and lets
 * the user pick images into the shared PhotoSelection.selectedImages list. initViews inflates the
 * layout and registers the activity. initData then scans, fills the grid, wires the buttons and
 * sets their look. AlbumItemCheckListener edits the selection and calls back into unselectPhoto
 * and updateButtons. The buttons report through the inherited callback with codes 1 to 4. Cancel
 * and album first drop the images checked on this page.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.PhotoGridAdapter;
import com.obvavik.client.tool.AppConfig;
import com.obvavik.client.tool.ImageBucket;
import com.obvavik.client.tool.ImageScanner;
import com.obvavik.client.tool.LocalImage;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.tool.ResourceUtil;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class AlbumView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    public static List<ImageBucket> contentList;
    private GridView gridView;
    /**
     * Placeholder bitmap decoded in every initViews into a static field, so it is shared by all
     * instances and replaced each time one is built.
     */
    public static Bitmap bimap ;

    public AlbumView(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.plugin_camera_album, null);
        // Casts context to Activity, so this view only works when hosted by an activity.
        AppConfig.activities.add((Activity) context);
        bimap  = BitmapFactory.decodeResource(context.getResources(), ResourceUtil.getDrawableId("plugin_camera_no_pictures"));
    }

    @Override
    protected void initData() {
        photoCache = ImageScanner.getInstance();
         photoCache.init(context);
         // Stored globally because ImageFileView reads PhotoSelection.buckets to build its folder
         // list.
         PhotoSelection.buckets = photoCache.getImageBuckets(true);
         photos = new ArrayList<LocalImage>();
         // Flattens the buckets in order. For example, buckets of 3 and 5 images give 8 cells,
         // with indices 0 to 2 from the first bucket.
         for (int i = 0; i < PhotoSelection.buckets.size(); i++) {
             photos.addAll(PhotoSelection.buckets.get(i).imageList);
         }
        albumButton = (Button) view.findViewById(R.id.bt_album);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        previewButton = (Button)view.findViewById(R.id.preview);
        previewButton.setOnClickListener(this);
        
        gridView = (GridView) view.findViewById(R.id.myGrid);
        // The adapter receives the shared selection list, so images already picked on other pages
        // appear checked.
        photoAdapter = new PhotoGridAdapter(context, photos,PhotoSelection.selectedImages);
        gridView.setAdapter(photoAdapter);
        emptyText = (TextView) view.findViewById(R.id.myText);
        gridView.setEmptyView(emptyText);
        
        okButton = (Button) view.findViewById(R.id.ok_button);
        okButton.setText(ResourceUtil.getString("finish") + "(" + PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
        bindListeners();
        // Runs only after okButton and previewButton are both looked up, since updateButtons
        // touches both.
        updateButtons();
    }

    // 在此视图中选中的照片
    public ArrayList<LocalImage> checkedPhotos = new ArrayList<LocalImage>();
        
    public void refresh() {
        // Redraws the cells against the current shared selection and resets the button state.
        photoAdapter.notifyDataSetChanged();
        updateButtons();
    }

    private void bindListeners() {
        photoAdapter.setOnItemCheckListener(new AlbumItemCheckListener(this));
        okButton.setOnClickListener(this);
    }

    /**
     * Removes the image from the global selection and relabels the ok button. It returns false
     * when the image was not selected, which decides whether the check listener shows its toast.
     * checkedPhotos is left untouched.
     */
    final boolean unselectPhoto(LocalImage image) {
        boolean result = false;

        // 移除已选择取消的照片
        if (PhotoSelection.selectedImages.contains(image)) {
            PhotoSelection.selectedImages.remove(image);
            okButton.setText(ResourceUtil.getString("finish") + "(" + PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
            result = true;
        }

        return result;
    }

    /**
     * 取消所有选中的照片
     */
    private void uncheckAll() {
        // Images no longer in the selection are skipped by the contains check in unselectPhoto.
        for (int i = 0; i < checkedPhotos.size(); i++) {
            unselectPhoto(checkedPhotos.get(i));
        }
    }
    

    /**
     * 更新按钮状态
     */
    final void updateButtons() {

        // With at least one selection, both buttons look pressed, are clickable and are white.
        // With none, they are unclickable and drawn in #E1E0DE. The label shows count over limit,
        // for example (3/9).
        if (PhotoSelection.selectedImages.size() > 0) {
            okButton.setText(ResourceUtil.getString("finish") + "("+ PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
            previewButton.setPressed(true);
            okButton.setPressed(true);
            previewButton.setClickable(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.WHITE);
            previewButton.setTextColor(Color.WHITE);
        }else{
            okButton.setText(ResourceUtil.getString("finish")+ "("+ PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
            previewButton.setPressed(false);
            previewButton.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
            previewButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    private Button albumButton;
    /**
     * 取消按钮
     */
    private Button cancelButton;
    private TextView emptyText;
    private PhotoGridAdapter photoAdapter;

    ArrayList<LocalImage> photos;

    /** * 完成按钮 */
    Button okButton;
    private Button previewButton;

    private ImageScanner photoCache;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel:
            uncheckAll();
            // Cancel and album both clear this page's picks before reporting, cancel with code 3
            // and album with code 2.
            callback.onPageResult(3, null);
            break;
        case R.id.bt_album:
            uncheckAll();
            callback.onPageResult(2, null);
            break;
        case R.id.preview:
            // Code 4 is reported only when something is selected, a guard beside the button being
            // made unclickable.
            if(PhotoSelection.selectedImages.size()>0){
                callback.onPageResult(4, null);
            }
            break;
        case R.id.ok_button:
            ((Activity)context).overridePendingTransition(R.anim.activity_translate_in,
                            R.anim.activity_translate_out);
            // The transition is set on the activity before the result is reported. The selection
            // is kept.
            callback.onPageResult(1, null);
            break;
        default:
            break;
        }
    }

    /**
     * Grid item clicks and the refresh and load-more callbacks do nothing here; selection goes
     * through the adapter's check listener.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
