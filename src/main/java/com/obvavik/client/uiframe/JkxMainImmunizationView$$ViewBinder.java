/*
 * Binds the views of JkxMainImmunizationView's layout to its seventeen annotated fields and clears
 * them again: bind looks each id up in the given source, casts it to the field's declared type and
 * stores it on the target, while unbind sets the same seventeen fields back to null.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvavik.client.R;

/**
 * Generic over the target type, so it also serves subclasses of JkxMainImmunizationView that
 * inherit these package-visible fields.
 */
public class JkxMainImmunizationView$$ViewBinder<T extends JkxMainImmunizationView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps, a required lookup by id and then a cast to the widget type; the
     * quoted "field '...'" text is what the finder puts in its error if the id is missing or the
     * view has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, since each view is needed only until it
        // has been cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre'");
        // The cast has to match the field's declared type, here ImageButton; changing a widget's
        // type in the layout without changing the field makes this step fail at bind time.
        target.btPre = (ImageButton) finder.castView(view, R.id.bt_pre, "field 'btPre'");
        view = finder.findRequiredView(source, R.id.swi_img, "field 'swiImg'");
        target.swiImg = (ImageSwitcher) finder.castView(view, R.id.swi_img, "field 'swiImg'");
        view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext'");
        target.btNext = (ImageButton) finder.castView(view, R.id.bt_next, "field 'btNext'");
        view = finder.findRequiredView(source, R.id.iv_vaccination_record, "field 'ivVaccinationRecord'");
        target.ivVaccinationRecord = (ImageView) finder.castView(view, R.id.iv_vaccination_record, "field 'ivVaccinationRecord'");
        view = finder.findRequiredView(source, R.id.iv_my_baby, "field 'ivMyBaby'");
        target.ivMyBaby = (ImageView) finder.castView(view, R.id.iv_my_baby, "field 'ivMyBaby'");
        view = finder.findRequiredView(source, R.id.iv_vaccination_records, "field 'ivVaccinationRecords'");
        target.ivVaccinationRecords = (ImageView) finder.castView(view, R.id.iv_vaccination_records, "field 'ivVaccinationRecords'");
        view = finder.findRequiredView(source, R.id.iv_vaccination_encyclopedia, "field 'ivVaccinationEncyclopedia'");
        target.ivVaccinationEncyclopedia = (ImageView) finder.castView(view, R.id.iv_vaccination_encyclopedia, "field 'ivVaccinationEncyclopedia'");
        view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'tvBabyName'");
        target.tvBabyName = (TextView) finder.castView(view, R.id.tv_baby_name, "field 'tvBabyName'");
        view = finder.findRequiredView(source, R.id.tv_months_age, "field 'tvMonthsAge'");
        target.tvMonthsAge = (TextView) finder.castView(view, R.id.tv_months_age, "field 'tvMonthsAge'");
        view = finder.findRequiredView(source, R.id.iv_yuyue, "field 'ivYuyue'");
        target.ivYuyue = (ImageView) finder.castView(view, R.id.iv_yuyue, "field 'ivYuyue'");
        view = finder.findRequiredView(source, R.id.ll_baby_info, "field 'llBabyInfo'");
        target.llBabyInfo = (LinearLayout) finder.castView(view, R.id.ll_baby_info, "field 'llBabyInfo'");
        view = finder.findRequiredView(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'");
        target.tvYuyueTime = (TextView) finder.castView(view, R.id.tv_yuyue_time, "field 'tvYuyueTime'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
        target.tvHospitalName = (TextView) finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
        view = finder.findRequiredView(source, R.id.tv_hospital_address, "field 'tvHospitalAddress'");
        target.tvHospitalAddress = (TextView) finder.castView(view, R.id.tv_hospital_address, "field 'tvHospitalAddress'");
        view = finder.findRequiredView(source, R.id.yuyue_again, "field 'yuyueAgain'");
        target.yuyueAgain = (TextView) finder.castView(view, R.id.yuyue_again, "field 'yuyueAgain'");
        view = finder.findRequiredView(source, R.id.ll_yuyue_record, "field 'llYuyueRecord'");
        target.llYuyueRecord = (LinearLayout) finder.castView(view, R.id.ll_yuyue_record, "field 'llYuyueRecord'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order, so the target holds no view
     * references once this has run; any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        // After this, code on the target that touches these fields before the next bind would get
        // a NullPointerException.
        target.btPre = null;
        target.swiImg = null;
        target.btNext = null;
        target.ivVaccinationRecord = null;
        target.ivMyBaby = null;
        target.ivVaccinationRecords = null;
        target.ivVaccinationEncyclopedia = null;
        target.tvBabyName = null;
        target.tvMonthsAge = null;
        target.ivYuyue = null;
        target.llBabyInfo = null;
        target.tvYuyueTime = null;
        target.tvMore = null;
        target.tvHospitalName = null;
        target.tvHospitalAddress = null;
        target.yuyueAgain = null;
        target.llYuyueRecord = null;
    }
}
