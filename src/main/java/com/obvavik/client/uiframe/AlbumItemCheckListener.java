/*
 * Handles a toggle in the album grid in three steps. It enforces a 10 MB cap per image and the
 * AppConfig.maxSelectCount limit. It then copies the change into the shared
 * PhotoSelection.selectedImages list and into the owning AlbumView's checkedPhotos, label and
 * buttons.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obvavik.client.R;
import com.obvavik.client.activity.PhotoGridAdapter;
import com.obvavik.client.tool.AppConfig;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.tool.ToastUtil;

class AlbumItemCheckListener implements PhotoGridAdapter.ItemCheckListener
{
    /**
     * The owning view. Its photos list is indexed by the adapter position, so the adapter must be
     * built on that same list, as AlbumView.initData does.
     */
    final AlbumView This;

    AlbumItemCheckListener(AlbumView albumView)
    {
        This = albumView;
    }

    @Override
    public void onItemChecked(ToggleButton button, final int position,boolean isChecked, Button cb) {
        // Any image whose getSizeInMb exceeds 10 is rejected and its toggle is reset, whatever the
        // current count.
        if (This.photos.get(position).getSizeInMb() > (float) 10) {
            button.setChecked(false);
            ToastUtil.show(This.context, "不允许选择超过10M的图片", 0);
        } else if (isChecked && PhotoSelection.selectedImages.size() >= AppConfig.maxSelectCount) {
            button.setChecked(false);
            cb.setVisibility(View.GONE);
            if (!This.unselectPhoto(This.photos.get(position))) {
                Toast.makeText(This.context, R.string.only_choose_num,200).show();
            }
        } else {
            if (isChecked) {
                cb.setVisibility(View.VISIBLE);
                PhotoSelection.selectedImages.add(This.photos.get(position));
                This.checkedPhotos.add(This.photos.get(position));
                This.okButton.setText("2131099908("+PhotoSelection.selectedImages.size()+ "/"+ AppConfig.maxSelectCount + ")");
            } else {
                PhotoSelection.selectedImages.remove(This.photos.get(position));
                This.checkedPhotos.remove(This.photos.get(position));
                // Unchecking an image also lowers the shared loadedCount by one.
                PhotoSelection.loadedCount--;
                cb.setVisibility(View.GONE);
                This.okButton.setText("2131099908("+PhotoSelection.selectedImages.size()+ "/"+ AppConfig.maxSelectCount + ")");
            }
            // updateButtons rewrites the ok label with the finish string, so the text set just
            // above is replaced at once.
            This.updateButtons();
        }
    }
}
