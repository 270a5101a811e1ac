/*
 * Shows the images of one album folder in a selectable grid, editing the same
 * PhotoSelection.selectedImages list and limit that AlbumView uses. The static selectedPhotos list
 * and title must be set before initData; ImageFileView's folder click sets the list. initData sets
 * the title, wires the buttons, builds the grid and then sets the button state. Back and cancel
 * first drop the images checked on this page, then report codes 1 and 2. Preview reports 4 only
 * when something is selected.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.activity.PhotoGridAdapter;
import com.obvavik.client.tool.AppConfig;
import com.obvavik.client.tool.LocalImage;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.tool.ResourceUtil;

import java.util.ArrayList;

public class ShowAllPhotoView extends BaseFrameView{
    
    
    private com.obvavik.client.activity.PhotoGridAdapter adapter;
    private Button backButton;
    private Button cancelButton;
    private Button previewButton;
    Button finishButton;
    /**
     * Images checked on this page, so back and cancel remove only these from the global selection.
     */
    public ArrayList<LocalImage> checkedPhotos = new ArrayList<LocalImage>();
    private GridView gridView;

    private ProgressBar progressBar;
    private TextView titleText;
    /**
     * Folder title shared statically; it must be non-null when initData runs, or length() fails.
     */
    public static String title;


    /**
     * Images of the current folder, static so the folder page can hand over a bucket's list before
     * this view exists.
     */
    public static ArrayList<LocalImage> selectedPhotos = new ArrayList<LocalImage>();



    public ShowAllPhotoView(Context context, BaseFrameParams params) {
        super(context,params);
        
    }

    @Override
    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.plugin_camera_show_all_photo, null);
    }

    @Override
    protected void initData() {
        backButton = (Button)view.findViewById(R.id.showallphoto_back);
        cancelButton = (Button)view.findViewById(R.id.showallphoto_cancel);
        previewButton = (Button)view.findViewById(R.id.showallphoto_preview);
        finishButton = (Button)view.findViewById(R.id.showallphoto_ok_button);
        titleText = (TextView)view.findViewById(R.id.showallphoto_headtitle);
        // Titles longer than 8 characters keep their first 9 and gain "...": abcdefghijk becomes
        // abcdefghi.... Because the static field is overwritten, running this again on the
        // shortened title gives the same result.
        if(title.length()>8){
            title = title.substring(0, 9)+"...";
        }
        titleText.setText(title);
        cancelButton.setOnClickListener(new CancelClickListener());
        backButton.setOnClickListener(new BackClickListener());
        previewButton.setOnClickListener(new PreviewClickListener());
        // initGrid must run before bindListeners, which needs the adapter. Both must run before
        // updateButtons.
        initGrid();
        bindListeners();
        updateButtons();
    }

    /**
     * Redraws the cells against the shared selection and resets the buttons.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    /**
     * Removes the image from the global selection and relabels the finish button. It returns false
     * when the image was not selected.
     */
    private boolean unselectPhoto(LocalImage image) {
        boolean result = false;
        // 移除已选择取消的照片
        if (PhotoSelection.selectedImages.contains(image)) {
            PhotoSelection.selectedImages.remove(image);
            finishButton.setText(ResourceUtil.getString("finish") + "(" + PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
            result = true;
        }
        return result;
    }
    /**
     * 取消所有选中的照片
     */
    private void uncheckAll() {
        // Images already removed from the selection are skipped by the contains check in
        // unselectPhoto.
        for (int i = 0; i < checkedPhotos.size(); i++) {
            unselectPhoto(checkedPhotos.get(i));
        }
    }
    private void initGrid() {
        IntentFilter mFilter = new IntentFilter("data.broadcast.action");
        
        //初始化进度条
        progressBar = (ProgressBar)view.findViewById(R.id.showallphoto_progressbar);
        progressBar.setVisibility(View.GONE);
        //初始化GridView
        gridView = (GridView) view.findViewById(R.id.showallphoto_myGrid);
        // The grid shows the folder's images and marks those in the global selection as checked.
        adapter = new PhotoGridAdapter(context, selectedPhotos,com.obvavik.client.tool.PhotoSelection.selectedImages);
        //初始化适配器
        gridView.setAdapter(adapter);
        finishButton.setText(ResourceUtil.getString("finish") +"("+com.obvavik.client.tool.PhotoSelection.selectedImages.size()+ "/"+ AppConfig.maxSelectCount + ")");
    }    

    private void bindListeners() {
        adapter.setOnItemCheckListener(new PhotoToggleListener(this));
        // Uses the package-level BackClickListener class, not this class's inner one of the same
        // name.
        finishButton.setOnClickListener(new com.obvavik.client.uiframe.BackClickListener(this));
    }
    /**
     * Same rules as AlbumView.updateButtons, applied to the finish and preview buttons.
     */
    public void updateButtons() {
        if (PhotoSelection.selectedImages.size() > 0) {
            finishButton.setText(ResourceUtil.getString("finish") + "("+ PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
            previewButton.setPressed(true);
            finishButton.setPressed(true);
            previewButton.setClickable(true);
            finishButton.setClickable(true);
            finishButton.setTextColor(Color.WHITE);
            previewButton.setTextColor(Color.WHITE);
        }else{
            finishButton.setText(ResourceUtil.getString("finish")+ "("+ PhotoSelection.selectedImages.size() + "/"+ AppConfig.maxSelectCount + ")");
            previewButton.setPressed(false);
            previewButton.setClickable(false);
            finishButton.setPressed(false);
            finishButton.setClickable(false);
            finishButton.setTextColor(Color.parseColor("#E1E0DE"));
            previewButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    /**
     * 取消按键事件
     */
    private class CancelClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Cancel drops this page's checks and reports code 2.
            ShowAllPhotoView.this.uncheckAll();
            callback.onPageResult(2, null);
        }
    }
    /**
     * 返回按键事件
     */
    private class BackClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Back drops them too but reports code 1.
            ShowAllPhotoView.this.uncheckAll();
            callback.onPageResult(1, null);
        }
    }
    /**
     * 预览按键事件
     */
    private class PreviewClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Preview reports code 4 only when at least one image is selected.
            if(PhotoSelection.selectedImages.size()>0){
                callback.onPageResult(4, null);
            }
        }
    }

}
