/*
 * Copies views out of an inflated layout into the five @Bind fields of a JkxSleepRecordDetailView,
 * and clears them again. bind looks up each id as a required view and casts it to the field's
 * type, so a layout without any one of these ids fails at bind time. unbind nulls the same five
 * fields so the target stops holding the views.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvavik.client.R;

public class JkxSleepRecordDetailView$$ViewBinder<T extends JkxSleepRecordDetailView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.mpchart, "field 'mpchart'");
    target.mpchart = finder.castView(view, R.id.mpchart, "field 'mpchart'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.time = null;
    target.mpchart = null;
    target.left = null;
    target.right = null;
  }
}
