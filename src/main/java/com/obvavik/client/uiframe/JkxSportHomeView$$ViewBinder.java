/*
 * Binds the JkxSportHomeView fields marked with @Bind. bind looks up each view by id in the source
 * and stores it, cast, in the matching field of the target. unbind clears those same fields again.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import butterknife.ButterKnife;

import com.obvavik.client.R;

public class JkxSportHomeView$$ViewBinder<T extends JkxSportHomeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the field when the id is absent, and castView
        // converts the view to the field's declared type.
        target.tvKcal = finder.castView((View) finder.findRequiredView(source, R.id.tv_kcal, "field 'tvKcal'"), R.id.tv_kcal, "field 'tvKcal'");
        target.hintView = (View) finder.findRequiredView(source, R.id.hint_view, "field 'hintView'");
        target.JkxDragListview = finder.castView((View) finder.findRequiredView(source, R.id.Jkx_drag_listview, "field 'JkxDragListview'"), R.id.Jkx_drag_listview, "field 'JkxDragListview'");
        target.btAddSport = finder.castView((View) finder.findRequiredView(source, R.id.bt_add_sport, "field 'btAddSport'"), R.id.bt_add_sport, "field 'btAddSport'");
        target.llDefaultPrompt = finder.castView((View) finder.findRequiredView(source, R.id.ll_default_prompt, "field 'llDefaultPrompt'"), R.id.ll_default_prompt, "field 'llDefaultPrompt'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the view tree be released once the target is unbound.
        target.tvKcal = null;
        target.hintView = null;
        target.JkxDragListview = null;
        target.btAddSport = null;
        target.llDefaultPrompt = null;
    }
}
