/*
 * Copies the views of an inflated layout into eleven package-private fields of a
 * JkxHealthyImmediatelyOpenedView, so that view can read them and listen to them directly.
 * ButterKnife calls bind once, with the inflated root as source. Each field is looked up by id and
 * cast to its declared widget type. unbind later clears the same eleven fields, so bind must come
 * before any use of them.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvavik.client.R;

public class JkxHealthyImmediatelyOpenedView$$ViewBinder<T extends JkxHealthyImmediatelyOpenedView> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout lacking any of these ids fails at bind time; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView fails if the found view is not an EditText, which exposes a mismatch between the
    // layout and the field type at bind time.
    target.tvName = (EditText) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (EditText) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_sfcode, "field 'tvSfcode'");
    target.tvSfcode = (EditText) finder.castView(view, R.id.tv_sfcode, "field 'tvSfcode'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.iv_zmzp, "");
    target.ivZmzp = (ImageView) finder.castView(view, R.id.iv_zmzp, "");
    view = finder.findRequiredView(source, R.id.iv_fmzp, "");
    target.ivFmzp = (ImageView) finder.castView(view, R.id.iv_fmzp, "");
    view = finder.findRequiredView(source, R.id.iv_yhk, "");
    target.ivYhk = (ImageView) finder.castView(view, R.id.iv_yhk, "");
    view = finder.findRequiredView(source, R.id.bt_dredge, "field 'btDredge'");
    target.btDredge = (Button) finder.castView(view, R.id.bt_dredge, "field 'btDredge'");
    view = finder.findRequiredView(source, R.id.reg_verification_code, "field 'regVerificationCode'");
    target.regVerificationCode = (EditText) finder.castView(view, R.id.reg_verification_code, "field 'regVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_getValidateCode, "field 'btnGetValidateCode'");
    target.btnGetValidateCode = (Button) finder.castView(view, R.id.btn_getValidateCode, "field 'btnGetValidateCode'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding the view tree; after this,
   * calling a method on any of these fields throws.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvSfcode = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivZmzp = null;
    target.ivFmzp = null;
    target.ivYhk = null;
    target.btDredge = null;
    target.regVerificationCode = null;
    target.btnGetValidateCode = null;
  }
}
