/*
 * Wires the baby-detail screen's nine widgets into the target's fields and nulls them again on
 * unbind. bind finds each required view by id in source and casts it to the field's type, so a
 * missing id or a mismatched widget class fails at bind time. The target's fillBabyInfo and click
 * handling read these fields, so bind must come first.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import butterknife.ButterKnife;

import com.obvavik.client.R;

public class JkxImmunizationBabyDetailView$$ViewBinder<T extends JkxImmunizationBabyDetailView> implements ButterKnife.ViewBinder<T> {
  /**
   * In the target, source is the layout inflated in initViews.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'tvBabyName'");
    target.tvBabyName = finder.castView(view, R.id.tv_baby_name, "field 'tvBabyName'");
    view = finder.findRequiredView(source, R.id.tv_baby_sex, "field 'tvBabySex'");
    target.tvBabySex = finder.castView(view, R.id.tv_baby_sex, "field 'tvBabySex'");
    view = finder.findRequiredView(source, R.id.tv_baby_birthday, "field 'tvBabyBirthday'");
    target.tvBabyBirthday = finder.castView(view, R.id.tv_baby_birthday, "field 'tvBabyBirthday'");
    view = finder.findRequiredView(source, R.id.tv_baby_sfcode, "field 'tvBabySfcode'");
    target.tvBabySfcode = finder.castView(view, R.id.tv_baby_sfcode, "field 'tvBabySfcode'");
    view = finder.findRequiredView(source, R.id.mother_name, "field 'motherName'");
    target.motherName = finder.castView(view, R.id.mother_name, "field 'motherName'");
    view = finder.findRequiredView(source, R.id.tv_mother_phone, "field 'tvMotherPhone'");
    target.tvMotherPhone = finder.castView(view, R.id.tv_mother_phone, "field 'tvMotherPhone'");
    view = finder.findRequiredView(source, R.id.tv_mother_sfcode, "field 'tvMotherSfcode'");
    target.tvMotherSfcode = finder.castView(view, R.id.tv_mother_sfcode, "field 'tvMotherSfcode'");
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete'");
    // btDelete must be a Button in the layout, because the target registers its click listener on
    // it.
    target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
    // tvBabyAge is bound last here, though the target fills it from the birthday alongside the
    // other fields.
    view = finder.findRequiredView(source, R.id.tv_baby_age, "field 'tvBabyAge'");
    target.tvBabyAge = finder.castView(view, R.id.tv_baby_age, "field 'tvBabyAge'");
  }

  @Override
  public void unbind(T target) {
    target.tvBabyName = null;
    target.tvBabySex = null;
    target.tvBabyBirthday = null;
    target.tvBabySfcode = null;
    target.motherName = null;
    target.tvMotherPhone = null;
    target.tvMotherSfcode = null;
    target.btDelete = null;
    target.tvBabyAge = null;
  }
}
