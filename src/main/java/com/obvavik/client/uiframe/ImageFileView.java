/*
 * Lists the albums found by the scanner as a grid of folders, each showing a cover thumbnail, name
 * and image count from PhotoSelection.buckets. FolderAdapter builds each cell and loads the first
 * image's thumbnail through BitmapCache, with FolderThumbnailCallback checking the view tag. Each
 * cell gets a click listener that points ShowAllPhotoView.selectedPhotos at the tapped bucket's
 * images and reports code 2 with the folder name. The cancel button reports code 1.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.tool.BitmapCache;
import com.obvavik.client.tool.LocalImage;
import com.obvavik.client.tool.PhotoSelection;

import java.util.ArrayList;

public class ImageFileView extends BaseFrameView {
    private FolderAdapter folderAdapter;
    private Button cancelButton;

    public ImageFileView(Context context, BaseFrameParams params) {
        super(context,params);
    }

    @Override
    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.plugin_camera_image_file, null);
    }

    @Override
    protected void initData() {
        cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new BackClickListener());
        GridView fileGridView = (GridView) view.findViewById(R.id.fileGridView);
        TextView headerTitle = (TextView) view.findViewById(R.id.headerTitle);
        headerTitle.setText(R.string.photo);
        // The adapter casts the context to Activity to read its intent and display metrics.
        folderAdapter = new FolderAdapter(context);
        fileGridView.setAdapter(folderAdapter);
    }

    public class FolderAdapter extends BaseAdapter {
        /**
         * Log tag used by FolderThumbnailCallback when a bitmap is missing or does not match.
         */
        final String tag = this.getClass().getSimpleName();
        //缩略图加载完成后的回调
        BitmapCache.ImageCallback thumbCallback = new FolderThumbnailCallback(this);

        /**
         * One cache per adapter instance, used for every folder thumbnail in this grid.
         */
        BitmapCache bitmapCache;

        private Intent intent;
        private DisplayMetrics metrics;

        public FolderAdapter(Context c) {
            holder = null;
            bitmapCache = new BitmapCache();
            // Runs after the cache is created.
            attachContext(c);
        }

        /**
         * Assigns c to context, the field used by getView for inflating. It caches the activity's
         * intent, which every folder click listener receives, and the display metrics used by
         * dipToPx.
         */
        public void attachContext(Context c) {
            context = c;
            intent = ((Activity) context).getIntent();
            metrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        //获取相册文件夹的个数
        @Override
        public int getCount() {
            // One cell per bucket; an empty bucket list gives an empty grid.
            return PhotoSelection.buckets.size();
        }

        //获取图片在库中的位置
        @Override
        public Object getItem(int position) {
            // Items are identified only by their position.
            return position;
        }

        //获取图片ID
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            String filePath = null;
            //如果缓存convertView为空，则需要创建View
            if (convertView == null) {
                // A new cell is inflated once and its child views are cached in a holder stored as
                // its tag; recycled cells reuse that holder.
                convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_folder, null);
                holder = new FolderViewHolder();
                holder.backView = (ImageView) convertView.findViewById(R.id.file_back);
                holder.imageView = (ImageView) convertView.findViewById(R.id.file_image);
                holder.chooseView = (ImageView) convertView.findViewById(R.id.choose_back);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.countText = (TextView) convertView.findViewById(R.id.filenum);
                holder.imageView.setAdjustViewBounds(true);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                convertView.setTag(holder);
            }else{
                holder = (FolderViewHolder) convertView.getTag();
            }

              LocalImage photo = null;
            //首先判断当前文件夹是否有图片
          if(PhotoSelection.buckets.get(position).imageList != null){
              filePath = PhotoSelection.buckets.get(position).imageList.get(0).imagePath;
                //设置当前文件夹的名称
                holder.nameText.setText(PhotoSelection.buckets.get(position).bucketName);
                 //设置当前文件夹的图片数量
                holder.countText.setText("" + PhotoSelection.buckets.get(position).count);
              
          }
            else {
                //当前文件夹中没有图片
                filePath = "android_hybrid_camera_default";
                holder.nameText.setText(PhotoSelection.buckets.get(position).bucketName);
                holder.countText.setText("" + PhotoSelection.buckets.get(position).count);
            }

            //设置显示照片
          if(filePath.contains("android_hybrid_camera_default")) {
              holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
          }else {
                photo = PhotoSelection.buckets.get(position).imageList.get(0);
              // The tag records which image this cell now expects, so the callback drops a late
              // thumbnail for a folder the recycled cell showed earlier.
              holder.imageView.setTag(photo.imagePath);
                //如果不是默认图片就加载缩略图
              bitmapCache.loadImage(holder.imageView,photo.thumbnailPath, photo.imagePath, thumbCallback);
            }
            //设置每个View的点击事件
              holder.imageView.setOnClickListener(new FolderClickListener(position,intent,holder.chooseView));

            // A new click listener is attached on every call, carrying this position and the
            // holder's chooseView, so a recycled cell always opens the bucket it now shows.
            return convertView;
        }

        public int dipToPx(int i) {
            // Converts dp to px, rounding to nearest: at density 1.5, 3 dp gives 4.5 + 0.5 = 5.0,
            // so 5 px.
            return (int) (i * metrics.density + 0.5F);
        }


        /**
         * Holder of the cell most recently bound. It is shared across getView calls, so it is
         * valid only within one call.
         */
        private FolderViewHolder holder = null; //缓存类，要在GridView中自定义一个
        private class FolderViewHolder {
            public ImageView backView;
            public ImageView imageView;
            public ImageView chooseView;
            public TextView nameText;
            public TextView countText;
        }

        //设置每个view的点击事件，要在里面定义点击事件的内置类
        private class FolderClickListener implements View.OnClickListener {
            private int position;
            private Intent intent;
            private ImageView thumb;
            public FolderClickListener(int pos, Intent in ,ImageView imageView){
                this.position = pos;
                this.intent = in;
                this.thumb = imageView;
            }
            @Override
            public void onClick(View v){
                // Assigns the bucket's own list, not a copy, and the cast requires it to be an
                // ArrayList. ShowAllPhotoView builds its grid on this list.
                ShowAllPhotoView.selectedPhotos = (ArrayList<LocalImage>) PhotoSelection.buckets.get(position).imageList;
                String title = PhotoSelection.buckets.get(position).bucketName;
                Bundle b = new Bundle();
                b.putString("folderName", title);
                // Reports code 2 with the folder name under folderName, then makes the cell's
                // choose overlay visible.
                callback.onPageResult(2,b);
                thumb.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 返回事件回调参数
     */
    private class BackClickListener  implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Cancel reports code 1 with no data.
            callback.onPageResult(1, null);
        }
    }
}
