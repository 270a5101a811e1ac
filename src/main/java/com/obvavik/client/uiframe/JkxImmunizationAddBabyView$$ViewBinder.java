/*
 * Wires the add-baby screen's widgets into the target's package-visible fields, and later releases
 * them. bind looks up each of the twenty views by resource id inside source, casts it to the
 * field's declared type and assigns it. unbind nulls the same twenty fields. The target's own code
 * reads these fields, so bind must run before that code and unbind only after the target stops
 * touching them.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import butterknife.ButterKnife;

import com.obvavik.client.R;

/**
 * The type parameter lets the same binder fill any subclass of the add-baby view, since it only
 * touches fields declared on that class.
 */
public class JkxImmunizationAddBabyView$$ViewBinder<T extends JkxImmunizationAddBabyView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is what
    // ButterKnife puts into that failure message, so every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_date_birth, "field 'tvDateBirth'");
    // castView converts the found view to the field's type, so a layout widget of a different
    // class fails here rather than later in the target.
    target.tvDateBirth = finder.castView(view, R.id.tv_date_birth, "field 'tvDateBirth'");
    view = finder.findRequiredView(source, R.id.ll_date_birth, "field 'llDateBirth'");
    target.llDateBirth = finder.castView(view, R.id.ll_date_birth, "field 'llDateBirth'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.ll_bind, "field 'llBind'");
    target.llBind = finder.castView(view, R.id.ll_bind, "field 'llBind'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view = finder.findRequiredView(source, R.id.hint_view, "field 'hintView'");
    // hintView is declared as a plain View, so the found view is assigned without a cast.
    target.hintView = view;
    view = finder.findRequiredView(source, R.id.tv_bind_way, "field 'tvBindWay'");
    target.tvBindWay = finder.castView(view, R.id.tv_bind_way, "field 'tvBindWay'");
    view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'ivBarCode'");
    target.ivBarCode = finder.castView(view, R.id.iv_bar_code, "field 'ivBarCode'");
    view = finder.findRequiredView(source, R.id.ll_bind_way, "field 'llBindWay'");
    target.llBindWay = finder.castView(view, R.id.ll_bind_way, "field 'llBindWay'");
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
    view = finder.findRequiredView(source, R.id.ll_baby_info, "field 'llBabyInfo'");
    target.llBabyInfo = finder.castView(view, R.id.ll_baby_info, "field 'llBabyInfo'");
    view = finder.findRequiredView(source, R.id.select_bind_way, "field 'selectBindWay'");
    target.selectBindWay = finder.castView(view, R.id.select_bind_way, "field 'selectBindWay'");
    view = finder.findRequiredView(source, R.id.fetal_times, "field 'fetalTimes'");
    // The target declares fetalTimes as an EditText, so the fetal_times widget in the layout must
    // be an editable text field for this cast to succeed.
    target.fetalTimes = finder.castView(view, R.id.fetal_times, "field 'fetalTimes'");
    view = finder.findRequiredView(source, R.id.ll_fetal_times, "field 'llFetalTimes'");
    target.llFetalTimes = finder.castView(view, R.id.ll_fetal_times, "field 'llFetalTimes'");
  }

  @Override
  public void unbind(T target) {
    target.tvDateBirth = null;
    target.llDateBirth = null;
    target.tvBind = null;
    target.llBind = null;
    target.btConfirm = null;
    target.hintView = null;
    target.tvBindWay = null;
    target.ivBarCode = null;
    target.llBindWay = null;
    target.tvBabyName = null;
    target.tvBabySex = null;
    target.tvBabyBirthday = null;
    target.tvBabySfcode = null;
    target.motherName = null;
    target.tvMotherPhone = null;
    target.tvMotherSfcode = null;
    target.llBabyInfo = null;
    target.selectBindWay = null;
    target.fetalTimes = null;
    target.llFetalTimes = null;
  }
}
