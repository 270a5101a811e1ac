/*
 * Builds the referral appointment form. bindViews wires the inflated layout, an image grid and a
 * bottom popup, and onClick turns taps into validation toasts or numeric result codes sent to the
 * inherited callback. Other screens push data in through the setters, setDateList and
 * handlePhotoResult, and buildReferralRequest reads the same fields back out. Attached images live
 * in the static PhotoSelection.selectedImages list, which the adapter and handlePhotoResult share
 * and which is capped at three. Since every lookup goes through view, initViews has to inflate it
 * before bindViews runs.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.fragment.WeakHandlers;
import com.obvavik.client.rsp.obj.JkxDateResponse;
import com.obvavik.client.tool.AppConfig;
import com.obvavik.client.tool.LocalImage;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.tool.ResourceUtil;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.view.DatePopupWindow;

import java.util.ArrayList;

public class ReferralFormPage extends BaseFrameView implements View.OnClickListener, DatePopupWindow.TransmitData {
    /**
     * Created only by setDateList, while onClick for the date row calls it directly, so a date
     * list must be supplied before that row is tapped.
     */
    private DatePopupWindow datePopup;

    private TextView hospitalNameView;//医院
    private TextView departNameView;//科室
    private TextView doctorNameView;//医生

    private TextView userNameView;
    private TextView idCardView;//身份证
    /**
     * Holds the visit date text, set by DatePickerListener or TransmitStringData and read by the
     * submit check and buildReferralRequest.
     */
    private TextView birthdayView;//就诊时间

    private EditText phoneInput;
    private EditText descInput;

    private LinearLayout dateLayout;

    private GridView imageGrid;
    ImageGridAdapter imageAdapter;

    /**
     * Package-visible so the popup click listeners can dismiss the window and clear the
     * container's animation through their owner reference.
     */
    PopupWindow popupWindow;
    LinearLayout popupContainer;


    /**
     * Copies the current on-screen values into a new request without checking any field, since the
     * required-field checks live in onClick's submit branch. Inherited longitude and latitude
     * become strings by concatenation. The visit time appends a fixed window to the date text, so
     * date text D becomes "D 08:00-17:00".
     */
    public com.obvavik.client.request.obj.ReferralRequest buildReferralRequest(String hid, String did, String userId) {
        com.obvavik.client.request.obj.ReferralRequest data = new com.obvavik.client.request.obj.ReferralRequest();
        data.setHospitalId(hid);
        data.setDeptId(did);
        data.setUserId(userId);
        data.setLONGITUDE("" + longitude);
        data.setLATITUDE("" + latitude);
        data.setVisitTime(birthdayView.getText() + " 08:00-17:00");
        data.setPatientName(userNameView.getText().toString());
        data.setPhone(phoneInput.getText().toString());
        data.setIdCard(idCardView.getText().toString());
        data.setDescription(descInput.getText().toString());
        return data;
    }

    public ReferralFormPage(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initData() {
        bindViews();
    }

    @Override
    protected void initViews() {
        // Inflated without a parent, and bindViews later finds every widget inside this view.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_book_refer_view, null);
    }

    public void setHospitalName(String hospitalName) {
        hospitalNameView.setText(hospitalName);
    }


    public void setDepartName(String departName) {
        departNameView.setText(departName);
    }


    /**
     * Name and ID card are always overwritten. The phone is only filled when its field is blank
     * after trimming, so a number already typed or picked is kept.
     */
    public void setUserInfo(String userName, String userCard, String userPhone) {
        userNameView.setText(userName);
        idCardView.setText(userCard);
        if (phoneInput.getText().toString().trim().equals("")) {
            phoneInput.setText(userPhone);
        }
    }


    public void setDoctorName(String doctorName) {
        doctorNameView.setText("签约医生" + doctorName + "为您服务");
    }


    /**
     * Finds each widget in view and registers this page as the click listener for the back button,
     * the submit button, the hospital, department, date and patient rows, and the phone icon. It
     * then sets the global AppConfig.pageMode to 1 and builds the popup and image grid.
     */
    private void bindViews() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        titleText.setText("预约转诊");

        Button submitBtn = (Button) view.findViewById(R.id.btn_submit_apply);
        submitBtn.setOnClickListener(this);

        doctorNameView = (TextView) view.findViewById(R.id.tv_doctor_name);

        LinearLayout hostpitalBtn = (LinearLayout) view.findViewById(R.id.ly_select_hospital);
        hostpitalBtn.setOnClickListener(this);

        LinearLayout departmentBtn = (LinearLayout) view.findViewById(R.id.ly_select_dept);
        departmentBtn.setOnClickListener(this);

        dateLayout = (LinearLayout) view.findViewById(R.id.ly_select_date);
        dateLayout.setOnClickListener(this);

        LinearLayout pptientBtn = (LinearLayout) view.findViewById(R.id.ly_select_person);
        pptientBtn.setOnClickListener(this);

        birthdayView = (TextView) view.findViewById(R.id.add_birthday);

        ImageView phoneBtn = (ImageView) view.findViewById(R.id.select_phone);
        phoneBtn.setOnClickListener(this);

        phoneInput = (EditText) view.findViewById(R.id.input_tell);

        hospitalNameView = (TextView) view.findViewById(R.id.add_hospital_name);
        departNameView = (TextView) view.findViewById(R.id.add_depart_name);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        idCardView = (TextView) view.findViewById(R.id.user_sfcode);
        descInput = (EditText) view.findViewById(R.id.refer_desc);
        AppConfig.pageMode = 1;
        // initPopupWindow also starts the first image load, so the grid is filled as soon as the
        // views are bound.
        initPopupWindow();
        ResourceUtil.init(context);
    }

    /**
     * The popup is built once and registers this page as its TransmitData receiver, and later
     * calls only swap in the new list.
     */
    public void setDateList(ArrayList<JkxDateResponse> dates) {
        if (datePopup == null) {
            datePopup = new DatePopupWindow(context);
            datePopup.setTransmitData(this);
        }
        datePopup.setAdapter(dates);
    }


    /**
     * Formats a picked date as year-MM-dd with zero padding. The picker's month is zero-based, so
     * monthOfYear 0 with dayOfMonth 7 becomes "01" and "07".
     */
    public class DatePickerListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            int month = monthOfYear + 1;
            String m = (month > 9) ? month + "" : ("0" + month);
            String d = (dayOfMonth > 9) ? dayOfMonth + "" : ("0" + dayOfMonth);
            String formetData = new StringBuilder().append(year).append("-").append(m)
                    .append("-").append(d).toString();
            birthdayView.setText(formetData);
        }
    }


    /**
     * Builds a full-width, content-high popup from its own layout and attaches handlers to its
     * background and its three buttons. A background drawable combined with focusable and
     * outside-touchable lets a tap outside the window dismiss it. It then gives the page's image
     * grid a transparent selector and the adapter, and calls loadImages.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(context).inflate(R.layout.item_popupwindows, null);
        popupContainer = (LinearLayout) v.findViewById(R.id.ll_popup);
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(v);
        RelativeLayout parent = (RelativeLayout) v.findViewById(R.id.parent);
        Button bt1 = (Button) v.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) v.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) v.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new PopupLayoutClickListener(this));
        bt1.setOnClickListener(new PopupCameraClickListener(this));
        bt2.setOnClickListener(new PopupPhotoClickListener(this));
        bt3.setOnClickListener(new PanelDismissListener(this));
        imageGrid = (GridView) view.findViewById(R.id.noScrollgridview);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        imageAdapter = new ImageGridAdapter(context);
        imageGrid.setAdapter(imageAdapter);
        loadImages();

        imageGrid.setOnItemClickListener(new PanelItemClickListener(this));
    }

    /**
     * Takes the bitmap from the intent's "data" extra and appends it only while fewer than three
     * images are held. At three the new bitmap is dropped, but the grid still reloads because the
     * list is non-empty.
     */
    public void handlePhotoResult(Intent intent) {
        if (PhotoSelection.selectedImages.size() < 3) {
            Bitmap images = (Bitmap) intent.getExtras().get("data");
            LocalImage lImg = new LocalImage();
            lImg.setBitmap(images);
            PhotoSelection.selectedImages.add(lImg);
        }
        if (PhotoSelection.selectedImages.size() > 0) {
            loadImages();
        }
    }

    public void loadImages() {
        // Each call binds a fresh weak handler to this page with a PanelMessageListener and starts
        // one more thread running SyncRunnable with that handler.
        WeakHandlers.WeakHandler handler = WeakHandlers.create(this, new PanelMessageListener(this));

        new Thread(new SyncRunnable(this, handler)).start();
    }

    @SuppressLint("HandlerLeak")
    public class ImageGridAdapter extends BaseAdapter {
        /**
         * selected and selectedPosition are only stored and returned, and getView never reads
         * them.
         */
        private boolean selected;
        private int selectedPosition = -1;
        private LayoutInflater inflater;


        public ImageGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getCount() {
            // Two images give 3 cells (two thumbnails plus the add cell), and three images also
            // give 3, with no add cell.
            return (PhotoSelection.selectedImages.size() == 3) ? 3 : (PhotoSelection.selectedImages.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Reuses the holder kept in the tag of a recycled cell. The cell at index size shows the
         * photo icon with its label, and earlier cells show their image's bitmap with the label
         * hidden.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                viewHolder = new ImageViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.item_grida_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ImageViewHolder) convertView.getTag();
            }

            if (position == PhotoSelection.selectedImages.size()) {
                viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_photo));
                viewHolder.textView.setVisibility(View.VISIBLE);
                if (position == 3) {
                    viewHolder.imageView.setVisibility(View.GONE);//gone
                    viewHolder.textView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.imageView.setImageBitmap(PhotoSelection.selectedImages.get(position).getBitmap());
                viewHolder.textView.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class ImageViewHolder {
            public ImageView imageView;
            public TextView textView;
        }

    }

    // 设置预约就诊人号码
    public void setPhoneNumber(String phoneNumber) {
        // phoneInput is assigned only in bindViews, so a call made before that does nothing.
        if (phoneInput != null) {
            phoneInput.setText(phoneNumber);
        }
    }

    public void fillPatientInfo(UserInfo info) {
        if (info != null) {
            userNameView.setText(info.name);
            idCardView.setText(info.sfCard);
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(9)
    public void setHospitalAndDepart(String hospitalName, String deptName) {
        if (hospitalName != null && !hospitalName.isEmpty()) {
            ((TextView) view.findViewById(R.id.add_hospital_name)).setText(hospitalName);
        }
        if (deptName != null && !deptName.isEmpty()) {
            ((TextView) view.findViewById(R.id.add_depart_name)).setText(deptName);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {

        String userName;
        String userCardNo;
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.ly_select_hospital:
                callback.onPageResult(5, null);
                break;
            case R.id.ly_select_dept:
                if (hospitalNameView.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请选择医院", 0);
                } else {
                    callback.onPageResult(7, null);
                }
                break;
            // ly_select_doctor falls through, so it reports the same code 6 as the phone icon.
            case R.id.ly_select_doctor:
            case R.id.select_phone:
                callback.onPageResult(6, null);
                break;
            case R.id.ly_select_date:
                if (hospitalNameView.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请选择医院", 0);
                } else if (departNameView.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请填写科室", 0);
                } else {
                    datePopup.showAsDropDown(dateLayout);
                }
                break;
            case R.id.ly_select_person:
                callback.onPageResult(8, null);
                break;
            // Checks run in this order: hospital, department, date, patient name and ID, phone,
            // description. Code 2 is reported only when all of them pass, and no request is built
            // here.
            case R.id.btn_submit_apply:
                if (hospitalNameView.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请填写医院", 0);
                } else if (departNameView.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请填写科室", 0);
                } else if (birthdayView.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(context, "请选择就诊日期", 0);
                } else {
                    userName = userNameView.getText().toString().trim();
                    userCardNo = idCardView.getText().toString().trim();
                    // A blank name and a blank ID card both produce the same ID-card toast.
                    if (userName.isEmpty() || userCardNo.isEmpty()) {
                        ToastUtil.show(context, "请填写就诊人身份证号", 0);
                    } else if (phoneInput.getText().toString().trim().isEmpty()) {
                        ToastUtil.show(context, "请填写就诊人手机号", 0);
                    } else if (descInput.getText().toString().trim().isEmpty()) {
                        ToastUtil.show(context, "请填写转诊说明", 0);
                    } else {
                        callback.onPageResult(2, null);
                    }
                }
                break;

        }
    }

    @Override
    public void TransmitStringData(String msg1, String msg2) {
        birthdayView.setText(msg1);
    }
}
