/*
 * Runs the immunization page: it shows one baby at a time from a list the caller supplies, lets
 * the user step between babies with the previous and next buttons, and turns each tap into a
 * numbered callback.onPageResult request, usually with a Bundle built from the selected baby.
 * initViews inflates the layout and fills the annotated fields, then initData wires up the title
 * bar and the click handlers. setBabyList replaces the list, resets the selection to the first
 * baby and switches the panels on or off. babyList, currentIndex and hasBaby are shared by every
 * handler, and the actions that open a vaccination site or answer a record lookup first store the
 * selected baby in AppPreferences.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvavik.client.R;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.storage.VersionInfo;
import com.obvavik.client.request.obj.AppointmentRequest;
import com.obvavik.client.rsp.obj.JkxImmunizationMyBabyResponse;
import com.obvavik.client.rsp.obj.JkxMainImmunizationResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationAreaSelectResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationCurrentBabyData;
import com.obvavik.client.rsp.obj.JkxVaccinationRecordResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.Mask2PopupWindow;
import com.obvavik.client.view.VaccinationTipWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for every button and as the receiver of the mask popup's
 * TransmitDatass callback.
 */
public class JkxMainImmunizationView extends BaseFrameView implements View.OnClickListener,
		Mask2PopupWindow.TransmitDatass{
    
    @Bind(R.id.bt_pre) ImageButton btPre;
    @Bind(R.id.swi_img) ImageSwitcher swiImg;
    @Bind(R.id.bt_next) ImageButton btNext;
    @Bind(R.id.iv_vaccination_record) ImageView ivVaccinationRecord;
    @Bind(R.id.iv_my_baby) ImageView ivMyBaby;
    @Bind(R.id.iv_vaccination_records) ImageView ivVaccinationRecords;
    @Bind(R.id.iv_vaccination_encyclopedia) ImageView ivVaccinationEncyclopedia;
    @Bind(R.id.tv_baby_name) TextView tvBabyName;
    @Bind(R.id.tv_months_age) TextView tvMonthsAge;
    @Bind(R.id.iv_yuyue) ImageView ivYuyue;
    @Bind(R.id.ll_baby_info) LinearLayout llBabyInfo;
    @Bind(R.id.tv_yuyue_time) TextView tvYuyueTime;
    @Bind(R.id.tv_more) TextView tvMore;
    @Bind(R.id.tv_hospital_name) TextView tvHospitalName;
    @Bind(R.id.tv_hospital_address) TextView tvHospitalAddress;
    @Bind(R.id.yuyue_again) TextView yuyueAgain;
    @Bind(R.id.ll_yuyue_record) LinearLayout llYuyueRecord;
    
    /**
     * Stays null until the first setBabyList call; after that the same list object is cleared and
     * refilled.
     */
    private ArrayList<JkxMainImmunizationResponse> babyList;

    private Mask2PopupWindow maskPopup;
    private VaccinationTipWindow tipWindow;
    private Button titleRightButton;

    private JkxVaccinationRecordResponse vaccinationRecord;

    /**
     * Only the getter and setter touch this value; it is a string flag whose default is "false".
     */
    private String stateFlag = "false";

    /**
     * Written only by setBabyInfoVisible; the record, records and encyclopedia taps, and the
     * meaning of a tap on the image, depend on it.
     */
    private boolean hasBaby;

    /**
     * Index of the shown baby. The previous and next handlers keep it between 0 and size - 1, and
     * setBabyList resets it to 0.
     */
    private int currentIndex = 0;

    public JkxMainImmunizationView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        // Inflated without a parent, so the root becomes the page's view and all later
        // findViewById calls look inside it.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_main_immunization_view, null);
        // Fills every @Bind field from the inflated tree; the listener and title code below depend
        // on these fields being set.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // Sets titleRightButton, which setBabyInfoVisible later shows or hides, so this has to run
        // before any setBabyList call.
        setupTitleBar();
        setListeners();
    }

    public void setStateFlag(String stateFlag) {
        this.stateFlag = stateFlag;
    }

    public String getStateFlag() {
        return stateFlag;
    }

    private void setListeners() {
        btPre.setOnClickListener(this);
        btNext.setOnClickListener(this);
        ivVaccinationRecord.setOnClickListener(this);
        ivMyBaby.setOnClickListener(this);
        ivVaccinationRecords.setOnClickListener(this);
        ivVaccinationEncyclopedia.setOnClickListener(this);
        ivYuyue.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        yuyueAgain.setOnClickListener(this);

        // The factory has to be set before the first setImageResource, because the switcher draws
        // its image views from it.
        swiImg.setFactory(new MainImmunizationImageFactory(this));
        // Placeholder image shown until setBabyList puts up a boy or girl icon.
        swiImg.setImageResource(R.drawable.icon_tjbbd);
        swiImg.setInAnimation(context, android.R.anim.fade_in);
        swiImg.setOutAnimation(context, android.R.anim.fade_out);
        swiImg.setOnClickListener(this);
    }

    /**
     * Shows both title buttons; the right one is hidden again whenever the baby list turns out to
     * be empty.
     */
    private void setupTitleBar() {
        Button titleLeftButton = (Button)view.findViewById(R.id.jkx_title_left_btn);
        titleRightButton = (Button)view.findViewById(R.id.jkx_title_right_btn);

        titleLeftButton.setVisibility(View.VISIBLE);
        titleRightButton.setBackgroundResource(R.drawable.ic_health_add);
        titleRightButton.setVisibility(View.VISIBLE);

        TextView titleCenterTextView = (TextView)view.findViewById(R.id.jkx_title_center);
        titleCenterTextView.setText("免疫接种");

        titleLeftButton.setOnClickListener(this);
        titleRightButton.setOnClickListener(this);
    }

    public void bindTitleHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    public void onClick(View view) {
        // Each case ends in callback.onPageResult with a fixed code; the cases other than the two
        // title buttons, my-baby, yuyue_again and the image read the baby at currentIndex.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                this.callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_right_btn:
                this.callback.onPageResult(3, null);
                break;
            case R.id.tv_more:
                Bundle more = new Bundle();
                more.putString("child_id", babyList.get(currentIndex).getID());
                more.putString("from_vaccination_home_page", "1");
                this.callback.onPageResult(10, more);
                break;
            case R.id.bt_pre:
                // Already on the first baby, so the tap does nothing; this keeps currentIndex from
                // going below 0.
                if(currentIndex == 0) {
                    break;
                }

                currentIndex--;
                updateNavButtons();
                showBaby(currentIndex);
                break;
            case R.id.swi_img:
                // With a baby, it copies the current entry's identity and mother fields into a
                // JkxImmunizationMyBabyResponse and sends it with code 4; without one, it sends
                // code 3, the same as the title's right button.
                if(hasBaby) {
                    JkxImmunizationMyBabyResponse babyInfo = new JkxImmunizationMyBabyResponse();
                    babyInfo.setID(babyList.get(currentIndex).getID());
                    babyInfo.setNAME(babyList.get(currentIndex).getNAME());
                    babyInfo.setBIRTHDAY(babyList.get(currentIndex).getBIRTHDAY());
                    babyInfo.setGENDER(babyList.get(currentIndex).getGENDER());
                    babyInfo.setSFCODE(babyList.get(currentIndex).getSFCODE());
                    babyInfo.setMOTHER(babyList.get(currentIndex).getMOTHER());
                    babyInfo.setMOTHERSFCODE(babyList.get(currentIndex).getMOTHERSFCODE());
                    babyInfo.setMOTHERMOBILE(babyList.get(currentIndex).getMOTHERMOBILE());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baby_info",babyInfo);
                    this.callback.onPageResult(4,bundle);
                }else {
                    this.callback.onPageResult(3, null);
                }
                break;

            case R.id.bt_next:
                // Stops at the last baby: with three babies and currentIndex 2, the tap is
                // ignored.
                if(currentIndex == (babyList.size() - 1)) {
                    break;
                }

                currentIndex++;
                updateNavButtons();
                showBaby(currentIndex);
                break;
            case R.id.iv_yuyue:
                // Guards on the list itself rather than hasBaby, and then sends the
                // AppointmentRequest object directly as the result data instead of a Bundle.
                if(null == babyList || babyList.isEmpty()) {
                    ToastUtil.show(context, "请选择宝宝信息", Toast.LENGTH_SHORT);
                    break;
                }

                AppointmentRequest appointment = new AppointmentRequest();
                appointment.setHid(babyList.get(currentIndex).getHID());
                callback.onPageResult(9, appointment);
                break;

            case R.id.yuyue_again:
                openVaccinationArea();
                break;
            case R.id.iv_vaccination_record:
                // This and the two cases below refuse with a toast when setBabyInfoVisible last
                // ran with false or the list was never set.
                if(!hasBaby) {
                    ToastUtil.show(context, "请添加宝宝", Toast.LENGTH_SHORT);
                    break;
                }

                Bundle data = new Bundle();
                data.putString("HID", babyList.get(currentIndex).getHID());
                data.putString("NAME", babyList.get(currentIndex).getNAME());
                callback.onPageResult(6, data);
                break;
            case R.id.iv_my_baby:
                callback.onPageResult(5, null);
                break;
            case R.id.iv_vaccination_records:
                if(!hasBaby) {
                    ToastUtil.show(context, "请添加宝宝", Toast.LENGTH_SHORT);
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("ID", babyList.get(currentIndex).getID());
                callback.onPageResult(7, bundle);
                break;
            case R.id.iv_vaccination_encyclopedia:
                if(!hasBaby) {
                    ToastUtil.show(context, "请添加宝宝", Toast.LENGTH_SHORT);
                    break;
                }
                Bundle encyclopedia = new Bundle();
                encyclopedia.putString("child_id", babyList.get(currentIndex).getID());
                this.callback.onPageResult(8,
                        encyclopedia);
                break;
            default:
                break;
        }
    }

	/**
	 * 保存当前宝宝信息
	 */
	private void saveCurrentBaby() {
	    // Builds the stored record from the shown baby: mobile and address are always saved as
	    // empty strings, and the other fields are copied from the response.
	    JkxMainImmunizationResponse baby = babyList.get(currentIndex);

        JkxVaccinationCurrentBabyData data = new JkxVaccinationCurrentBabyData();
        data.setRECEIVE_SFCODE(baby.getSFCODE());
        data.setRECEIVE_MOBILE("");
        data.setRECEIVE_MOTHER_MOBILE(baby.getMOTHERMOBILE());
        data.setRECEIVE_MOTHER_SFCODE(baby.getMOTHERSFCODE());
        data.setRECEIVE_GENDER(baby.getGENDER());
        data.setRECEIVE_NAME(baby.getNAME());
        data.setRECEIVE_MOTHER_NAME(baby.getMOTHER());
        data.setRECEIVE_BABAY_ID(baby.getID());

        // The age comes from the ID code when that code is present and not empty; otherwise it
        // falls back to the birthday.
        if(!"".equals(baby.getSFCODE()) && null != baby.getSFCODE()) {
            data.setRECEIVE_AGE(PrivacyUtils.ageFromIdCard(baby.getSFCODE()));
        } else {
            data.setRECEIVE_AGE(PrivacyUtils.ageFromBirthday(baby.getBIRTHDAY()));
        }

        data.setRECEIVE_ADDR("");

        // Stored under one fixed key, so each call overwrites the baby saved before it.
        CacheEntry entry = new CacheEntry();
	    entry.setKey("key_vaccination_current_baby");
	    entry.setValue(data);
	    AppPreferences.getInstance(context).save(entry);
	}

	/**
	 * 打开接种点选择
	 */
	private void openVaccinationArea() {
	    // 保存当前接种者信息
	    saveCurrentBaby();

	    // The baby is saved before the ORDER check, so it is stored even when the toast path is
	    // taken.
	    JkxVaccinationAreaSelectResponse area = new JkxVaccinationAreaSelectResponse();

	    // Without an ORDER there is no hospital to preselect, so the user only sees a toast and no
	    // page request is made.
	    if(null != babyList.get(currentIndex).getORDER()) {
	        area.setID(babyList.get(currentIndex).getORDER().getHOS_ID());
	        area.setNAME(babyList.get(currentIndex).getORDER().getHOS_NAME());

	        Bundle data = new Bundle();
	        data.putSerializable("vaccination_area_select", area);
	        this.callback.onPageResult(11, data);
	    } else {
	        ToastUtil.show(context, "医院信息为空", Toast.LENGTH_SHORT);
	    }
	}

	/**
	 * Enables or disables each arrow from the index and the list size: with three babies, index 0
	 * gives next on and previous off, and index 2 gives next off and previous on; with one baby
	 * both are off.
	 */
	private void updateNavButtons() {
	    // Judge the next button
	    if(currentIndex < (babyList.size() - 1)) {
	        btNext.setEnabled(true);
	        btNext.setImageResource(R.drawable.icon_kdj_yjt);
	    } else {
	        btNext.setEnabled(false);
	        btNext.setImageResource(R.drawable.icon_bkx_yjt);
	    }

	    // Judge the pre button
	    if (currentIndex == 0) {
	        btPre.setEnabled(false);
	        btPre.setImageResource(R.drawable.icon_bkx_zjt);
	    } else {
	        btPre.setEnabled(true);
	        btPre.setImageResource(R.drawable.icon_kdj_zjt);
	    }
	}

	/**
	 * Asks the host for code 2 and passes no data.
	 */
	public void openMainPage() {
	    callback.onPageResult(2, null);
	}

	/*
	 * Show whether the layout is displayed for the user's availability message status
	 */
	private void setYuyueRecordVisible(boolean isVisible) {
	    if(isVisible) {
	        llYuyueRecord.setVisibility(View.VISIBLE);
	    } else {
	        llYuyueRecord.setVisibility(View.GONE);
	    }
	}

	/*
	 * Baby data is not empty display panel.
	 */
	private void setBabyInfoVisible(boolean isVisible) {
	    // The true branch leaves the arrow buttons alone, so setBabyList calls updateNavButtons
	    // right after it.
	    if(isVisible) {
	        hasBaby = true;
	        if("1".equals(babyList.get(currentIndex).getGENDER())) { // 男
                swiImg.setImageResource(R.drawable.boy);
            } else {
                swiImg.setImageResource(R.drawable.gril);
            }
	        titleRightButton.setVisibility(View.VISIBLE);
	        llBabyInfo.setVisibility(View.VISIBLE);
	    } else {
	        // The empty case resets the image, disables both arrows, hides the title add button
	        // and hides the appointment row as well.
	        hasBaby = false;
	        swiImg.setImageResource(R.drawable.icon_tjbbd);
	        btNext.setEnabled(false);
	        btPre.setEnabled(false);
	        titleRightButton.setVisibility(View.GONE);
	        llBabyInfo.setVisibility(View.GONE);
	        setYuyueRecordVisible(false);
	    }
	}

	public void setBabyList(List<JkxMainImmunizationResponse> babyList) {
        // Created lazily and then reused; the entries are copied in, so later changes to the
        // caller's list do not change this one.
        if(null == this.babyList) {
            this.babyList = new ArrayList<>();
        }
        this.babyList.clear();
        this.babyList.addAll(babyList);
        // Every new list starts again at the first baby, even if the old index would still be
        // valid.
        currentIndex = 0;

        if(null == this.babyList || 0 == this.babyList.size()) {
            setBabyInfoVisible(false);
        } else {
            // The order is visibility, then arrows, then content, so the arrows reflect the new
            // list before the first baby is drawn.
            setBabyInfoVisible(true);

            updateNavButtons();
            showBaby(currentIndex);
        }
    }

	public void showMaskPopup() {
	    // Built once and told to report back to this view; later calls only show the existing
	    // instance again.
	    if(null == maskPopup) {
	        maskPopup = new Mask2PopupWindow(context, R.style.self_dialog);
	        maskPopup.setTransmitData(this);
	    }

	    maskPopup.show();
	}

	public void showTipWindow() {
	    // Created on first use and anchored at the bottom of this page's root view.
	    if(null == tipWindow)
	        tipWindow = new VaccinationTipWindow(context);

	    tipWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	private void showBaby(int position) {
        // Fills the name, an age text worked out from the birthday, and the gender icon ("1" gives
        // boy, anything else gril).
        JkxMainImmunizationResponse baby = babyList.get(position);

        if(null != baby) {
            tvBabyName.setText(baby.getNAME());
            tvMonthsAge.setText(DateUtils2.formatAge(baby.getBIRTHDAY()));

            // Icon
            if( "1".equals(baby.getGENDER()) ) { // 男
                swiImg.setImageResource(R.drawable.boy);
            } else {
                swiImg.setImageResource(R.drawable.gril);
            }

            // The appointment row is filled from ORDER only when IS_EXIST is "1"; each text goes
            // through PrivacyUtils.safeText.
            if("1".equals(baby.getIS_EXIST())) {
                tvYuyueTime.setText(PrivacyUtils.safeText(baby.getORDER().getORDER_CTIME()));
                tvHospitalName.setText(PrivacyUtils.safeText(baby.getORDER().getHOS_NAME()));
                tvHospitalAddress.setText(PrivacyUtils.safeText(baby.getORDER().getHOS_ADDRESS()));
                setYuyueRecordVisible(true);
            } else { // 未预约
                setYuyueRecordVisible(false);
            }
        }
    }

    /**
     * A hospital ID is passed on only when both IS_EXIST and IS_EXIST_HOS are "1". Either way the
     * current baby is saved first, so the stored entry matches the baby shown when the booking
     * page (196) reads it.
     */
    public void onVaccinationRecord(JkxVaccinationRecordResponse response) {
        // Check yes or no for the reservation information and check the hospital has or not
        if("1".equals(response.getIS_EXIST()) && "1".equals(response.getIS_EXIST_HOS())) {
            saveCurrentBaby();
            JkxVaccinationAreaSelectResponse area = new JkxVaccinationAreaSelectResponse();
            // Only the ID is set here, while openVaccinationArea also fills the NAME.
            area.setID(response.getHOS_ID());

            Bundle bundle = new Bundle();
            bundle.putSerializable("vaccination_area_select", area);
            callback.onPageResult(11, bundle);
        } else {
            // 保存当前接种者信息
            saveCurrentBaby();
            // Code 12 is sent without any bundle, so the receiving page has only the stored baby
            // entry to work from.
            callback.onPageResult(12, null);
        }
    }

	@Override
	public void TransmitStringData(String data) {
	    // The loaded entry under "key_version" must be a VersionInfo or the cast fails. The data
	    // argument is not used: the popup's callback only clears maskFirst2 and writes the entry
	    // back under the same key.
	    VersionInfo cache = (VersionInfo)AppPreferences.getInstance(context).load("key_version");

	    // The flag is cleared on the loaded object, which is then saved back whole, so the other
	    // fields of the stored VersionInfo are kept.
	    cache.setMaskFirst2(false);
	    CacheEntry entry = new CacheEntry();
	    entry.setKey("key_version");
	    entry.setValue(cache);

	    AppPreferences.getInstance(context).save(entry);

	    // After saving, the page sends the same code 1 that the title's left button sends.
	    callback.onPageResult(1, null);
	}
}
