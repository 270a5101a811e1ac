/*
 * Binds the three annotated view fields of JkxDietHomeView. bind looks each view up by resource id
 * in the source through the Finder, requires it to be present and casts it to the field's type.
 * unbind sets the same three fields back to null.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obvavik.client.R;
import com.obvavik.client.view.ListViewForScrollView;

import me.grantland.widget.AutofitTextView;

public class JkxDietHomeView$$ViewBinder<T extends JkxDietHomeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field, so a missing or wrongly typed view fails
        // with a message that points at that field.
        view = finder.findRequiredView(source, R.id.tv_kcal, "field 'tvKcal'");
        target.tvKcal = (AutofitTextView) finder.castView(view, R.id.tv_kcal, "field 'tvKcal'");
        view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
        target.calendar = (LinearLayout) finder.castView(view, R.id.calendar, "field 'calendar'");
        view = finder.findRequiredView(source, R.id.drag_list, "field 'dragList'");
        target.dragList = (ListViewForScrollView) finder.castView(view, R.id.drag_list, "field 'dragList'");
    }

    @Override
    public void unbind(T target) {
        target.tvKcal = null;
        target.calendar = null;
        target.dragList = null;
    }
}
