/*
 * Reacts to a photo's toggle in ShowAllPhotoView, keeping the shared PhotoSelection.selectedImages
 * list and the page's checkedPhotos list in step. A photo over 10 MB is unchecked with a toast. A
 * new check at the AppConfig.maxSelectCount limit is undone. Otherwise the photo is added to or
 * removed from both lists, the finish label shows the count, and page.updateButtons runs.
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
import com.obvavik.client.tool.ResourceUtil;
import com.obvavik.client.tool.ToastUtil;

class PhotoToggleListener implements PhotoGridAdapter.ItemCheckListener
{

    final ShowAllPhotoView page;

    PhotoToggleListener(ShowAllPhotoView page)
    {
        this.page = page;
    }

    @Override
    public void onItemChecked(ToggleButton view, int position, boolean isChecked,
            Button showCheckBtn)
    {

        // 超过10MB不能被选
        if (ShowAllPhotoView.selectedPhotos.get(position).getSizeInMb() > 10)
        {
            // Reverts the toggle and leaves both lists unchanged; this branch is taken on unchecks
            // too, since it ignores isChecked.
            view.setChecked(false);
            ToastUtil.show(page.context, "不允许选择超过10M的图片",
                    Toast.LENGTH_SHORT);
        }
        // 取消
        else if (PhotoSelection.selectedImages.size() >= AppConfig.maxSelectCount
                && isChecked)
        {
            // This blocks only new checks once the shared list reaches AppConfig.maxSelectCount;
            // unchecking still falls through to removal below.
            showCheckBtn.setVisibility(View.GONE);
            view.setChecked(false);
            Toast.makeText(page.context,
                    R.string.only_choose_num,
                    200).show();
        }
        else
        {

            // 加入集合
            if (isChecked)
            {
                showCheckBtn.setVisibility(View.VISIBLE);
                // The same object from ShowAllPhotoView.selectedPhotos goes into both lists, so
                // the later remove calls find it.
                PhotoSelection.selectedImages.add(ShowAllPhotoView.selectedPhotos
                        .get(position));

                page.checkedPhotos.add(ShowAllPhotoView.selectedPhotos
                        .get(position));
                // For example, the second check with a limit of 6 shows the "finish" string
                // followed by "(2/6)".
                page.finishButton
                        .setText(ResourceUtil.getString("finish")
                                + "("
                                + PhotoSelection.selectedImages.size() + "/"
                                + AppConfig.maxSelectCount + ")");

            }
            // 去除集合
            else
            {
                showCheckBtn.setVisibility(View.GONE);
                // remove(Object) drops the first equal element and does nothing if the photo is
                // absent.
                PhotoSelection.selectedImages
                        .remove(ShowAllPhotoView.selectedPhotos
                                .get(position));
                page.checkedPhotos.remove(ShowAllPhotoView.selectedPhotos
                        .get(position));
                page.finishButton
                        .setText(ResourceUtil.getString("finish")
                                + "("
                                + PhotoSelection.selectedImages.size() + "/"
                                + AppConfig.maxSelectCount + ")");

            }

            page.updateButtons();
        }
    }
}
