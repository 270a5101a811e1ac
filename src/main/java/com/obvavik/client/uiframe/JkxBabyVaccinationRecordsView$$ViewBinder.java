/*
 * Wires the record view's widget fields to the views of an inflated layout, and clears them again.
 * bind looks up each id in source through the finder, casts the view to the field's declared type
 * and stores it on target. unbind sets the same fields back to null. The layout holding these ids
 * must exist before bind runs, and after unbind any setText on target hits a null field.
 */
package com.obvavik.client.uiframe;

import android.view.View;

import butterknife.ButterKnife;

import com.obvavik.client.R;

/**
 * Generic on T so the same binder serves the view class or any subclass, while keeping each field
 * write type-checked against the field's declared type.
 */
public class JkxBabyVaccinationRecordsView$$ViewBinder<T extends JkxBabyVaccinationRecordsView> implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever the finder searches; JkxBabyVaccinationRecordsView.initViews passes its
     * inflated layout through ButterKnife.bind(this, view). findRequiredView fails with an error
     * naming the quoted field when an id is absent from that layout, so a layout edit that drops
     * any of these ids breaks binding right after inflation rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch local is reused for every lookup, and each value is used by the castView
        // call right after it, so each find and cast pair must stay together and in that order.
        View view;
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        // castView casts to the type of the field being assigned. tvCode is a TextView, so if the
        // layout used an incompatible widget class for tv_code, the cast fails here and the
        // message carries the same field description.
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.tv_nati, "field 'tvNati'");
        target.tvNati = finder.castView(view, R.id.tv_nati, "field 'tvNati'");
        view = finder.findRequiredView(source, R.id.tv_sfcode, "field 'tvSfcode'");
        target.tvSfcode = finder.castView(view, R.id.tv_sfcode, "field 'tvSfcode'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        // ivSex is the only ImageView among these fields; all the others are TextViews.
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = finder.findRequiredView(source, R.id.tv_sensitivity, "field 'tvSensitivity'");
        target.tvSensitivity = finder.castView(view, R.id.tv_sensitivity, "field 'tvSensitivity'");
        view = finder.findRequiredView(source, R.id.tv_birthweight, "field 'tvBirthweight'");
        target.tvBirthweight = finder.castView(view, R.id.tv_birthweight, "field 'tvBirthweight'");
        view = finder.findRequiredView(source, R.id.tv_tabu, "field 'tvTabu'");
        target.tvTabu = finder.castView(view, R.id.tv_tabu, "field 'tvTabu'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_birthhospitalname, "field 'tvBirthhospitalname'");
        target.tvBirthhospitalname = finder.castView(view, R.id.tv_birthhospitalname, "field 'tvBirthhospitalname'");
        view = finder.findRequiredView(source, R.id.tv_curdepartment, "field 'tvCurdepartment'");
        target.tvCurdepartment = finder.castView(view, R.id.tv_curdepartment, "field 'tvCurdepartment'");
        view = finder.findRequiredView(source, R.id.tv_createdate, "field 'tvCreatedate'");
        target.tvCreatedate = finder.castView(view, R.id.tv_createdate, "field 'tvCreatedate'");
        view = finder.findRequiredView(source, R.id.tv_createman, "field 'tvCreateman'");
        target.tvCreateman = finder.castView(view, R.id.tv_createman, "field 'tvCreateman'");
        view = finder.findRequiredView(source, R.id.tv_cardno, "field 'tvCardno'");
        target.tvCardno = finder.castView(view, R.id.tv_cardno, "field 'tvCardno'");
        view = finder.findRequiredView(source, R.id.tv_carddate, "field 'tvCarddate'");
        target.tvCarddate = finder.castView(view, R.id.tv_carddate, "field 'tvCarddate'");
        view = finder.findRequiredView(source, R.id.tv_mother, "field 'tvMother'");
        target.tvMother = finder.castView(view, R.id.tv_mother, "field 'tvMother'");
        view = finder.findRequiredView(source, R.id.tv_motherhb, "field 'tvMotherhb'");
        target.tvMotherhb = finder.castView(view, R.id.tv_motherhb, "field 'tvMotherhb'");
        view = finder.findRequiredView(source, R.id.tv_mother_mobile, "field 'tvMotherMobile'");
        target.tvMotherMobile = finder.castView(view, R.id.tv_mother_mobile, "field 'tvMotherMobile'");
        view = finder.findRequiredView(source, R.id.tv_mother_corp, "field 'tvMotherCorp'");
        target.tvMotherCorp = finder.castView(view, R.id.tv_mother_corp, "field 'tvMotherCorp'");
        view = finder.findRequiredView(source, R.id.tv_father, "field 'tvFather'");
        target.tvFather = finder.castView(view, R.id.tv_father, "field 'tvFather'");
        view = finder.findRequiredView(source, R.id.tv_father_mobile, "field 'tvFatherMobile'");
        target.tvFatherMobile = finder.castView(view, R.id.tv_father_mobile, "field 'tvFatherMobile'");
        view = finder.findRequiredView(source, R.id.tv_father_corp, "field 'tvFatherCorp'");
        target.tvFatherCorp = finder.castView(view, R.id.tv_father_corp, "field 'tvFatherCorp'");
        view = finder.findRequiredView(source, R.id.tv_habi_address, "field 'tvHabiAddress'");
        target.tvHabiAddress = finder.castView(view, R.id.tv_habi_address, "field 'tvHabiAddress'");
        view = finder.findRequiredView(source, R.id.tv_habi_id, "field 'tvHabiId'");
        // A field added to the view class with @Bind needs a find and cast pair here and a
        // matching null assignment in unbind, or it stays null and keeps its reference.
        target.tvHabiId = finder.castView(view, R.id.tv_habi_id, "field 'tvHabiId'");
    }

    /**
     * Drops every widget reference that bind stored, so the target no longer holds the layout's
     * views. titleText and babyId are left alone because bind never sets them.
     */
    @Override
    public void unbind(T target) {
        target.tvCode = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvNati = null;
        target.tvSfcode = null;
        target.ivSex = null;
        target.tvSensitivity = null;
        target.tvBirthweight = null;
        target.tvTabu = null;
        target.tvAccount = null;
        target.tvAddress = null;
        target.tvBirthhospitalname = null;
        target.tvCurdepartment = null;
        target.tvCreatedate = null;
        target.tvCreateman = null;
        target.tvCardno = null;
        target.tvCarddate = null;
        target.tvMother = null;
        target.tvMotherhb = null;
        target.tvMotherMobile = null;
        target.tvMotherCorp = null;
        target.tvFather = null;
        target.tvFatherMobile = null;
        target.tvFatherCorp = null;
        target.tvHabiAddress = null;
        target.tvHabiId = null;
    }
}
