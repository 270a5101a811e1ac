/*
 * Shows one appointment order. The host calls sendOrderRequest, which hands an OrderDetailRequest
 * to callback.onPageResult with code 4, and later passes the answer to showOrderDetail.
 * showOrderDetail keeps the response in orderResponse, caches the child's data in AppPreferences,
 * switches the bottom layouts by ORDER_STATUS and ORDER_FLOW, fills the text views and draws a QR
 * code of ORDER_NUM. Clicks on the back button and on the pingjia, yueyue_again, cancel_yuyue and
 * look_map views read orderResponse and report to the host with different result codes, so they
 * depend on showOrderDetail having run. initData also starts a location client whose listener
 * receives this page and the shared params map that the map click sends.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.request.obj.OrderDetailRequest;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationCurrentBabyData;
import com.obvavik.client.storage.AppPreferences;
import com.obvavik.client.storage.CacheEntry;
import com.obvavik.client.tool.HighlightTextBuilder;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.util.HashMap;
import java.util.Hashtable;

public class OrderDetailPage extends BaseFrameView implements View.OnClickListener {
    private TextView numberView;//叫号编号
    private TextView departNameView;//科室名称
    private TextView doctorNameView;//医生名称
    private TextView timeView;//就诊时间
    private TextView priceView;//挂号费
    private TextView patientNameView;//就诊人
    private TextView sfCodeView;//身份证号
    private TextView mobileView;//手机号
    private ScrollView scrollView;

    //===> 底部布局
    private LinearLayout successLayout;//预约成功
    private RelativeLayout cancelLayout;//预约取消
    private LinearLayout finishLayout;//预约完成
    private RelativeLayout pingjiaLayout;//预约完成下评价按钮
    private RelativeLayout stopJiuzhenLayout;//停诊
    private RelativeLayout noJiuzhenLayout;//未就诊
    private RelativeLayout alreadyPingjiaLayout;//已评价
    //<=== 底部布局
    //是否来自patient_visit
    private boolean fromPatientVisit;

    /**
     * 取消预约按钮
     */
    private Button cancelButton;
    /**
     * 二维码相关
     */
    private TextView hospitalNameView;//医院名称
    private TextView vaccinationTimeView;//接种时间
    private TextView dmiNoView;//预约编码
    private ImageView qrImage;//二维码
    private ImageView photoImage;//儿童照片

    private TextView babyNameView;//儿童姓名
    private TextView babySexView;//儿童性别
    private RelativeLayout dimenDisplayLayout;//显示二维码区域
    private TextView babyAgeView;//儿童年龄
    /**
     * Set by showOrderDetail and read by every onClick branch except the back button; it is null
     * until then.
     */
    private JkxGetOrderDetailResponse orderResponse;//响应数据

    public OrderDetailPage(Context context, BaseFrameParams params) {
        super(context, params);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_vaccination_ap_detail_view, null);
    }

    @Override
    protected void initData() {
        // initTitleBar and bindViews look up children of view, so initViews must have run first.
        // params is created before startPageLocation because LocationReceiver writes "mCity" into it
        // when a fix arrives.
        initTitleBar();
        bindViews();
        params = new HashMap<String, String>();
        //经纬度
        startPageLocation();
    }

    public void bindHandler(Handler handler) {
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 绑定view显示内容，绑定监听事件
     */
    private void bindViews() {
        numberView = (TextView) view.findViewById(R.id.get_number);
        departNameView = (TextView) view.findViewById(R.id.depart_name);
        doctorNameView = (TextView) view.findViewById(R.id.doctor_name);
        timeView = (TextView) view.findViewById(R.id.time);
        priceView = (TextView) view.findViewById(R.id.guahao_price);
        patientNameView = (TextView) view.findViewById(R.id.jiuzhen_name);
        sfCodeView = (TextView) view.findViewById(R.id.sfCODE);
        mobileView = (TextView) view.findViewById(R.id.mobile);
        scrollView = (ScrollView) view.findViewById(R.id.scrollview);

        //底部的rl_layout
        successLayout = (LinearLayout) view.findViewById(R.id.yuyue_success);
        finishLayout = (LinearLayout) view.findViewById(R.id.yuyue_finish);
        cancelLayout = (RelativeLayout) view.findViewById(R.id.yuyue_cancel);
        pingjiaLayout = (RelativeLayout) view.findViewById(R.id.yuyue_pingjia);
        noJiuzhenLayout = (RelativeLayout) view.findViewById(R.id.no_jiuzhen);
        alreadyPingjiaLayout = (RelativeLayout) view.findViewById(R.id.already_pingjia);
        stopJiuzhenLayout = (RelativeLayout) view.findViewById(R.id.stop_jiuzhen);
        ImageView pingjiaButton = (ImageView) pingjiaLayout.findViewById(R.id.pingjia);
        pingjiaButton.setOnClickListener(this);
        //取消预约按钮
        cancelButton = (Button) view.findViewById(R.id.cancel_yuyue);
        cancelButton.setOnClickListener(this);
        //查看地图
        TextView lookMap = (TextView) view.findViewById(R.id.look_map);
        lookMap.setOnClickListener(this);

        TextView tip1 = (TextView) view.findViewById(R.id.tip1);
        // Each tip is built with its second argument as the part to mark in
        // R.color.highlight_color.
        tip1.setText(new HighlightTextBuilder(context, "1.预约成功后,请您在就诊当天的指定时间段前，凭就诊人得身份证原件到医院指定地点取号,逾期作废",
                "逾期作废", R.color.highlight_color).highlight().getText());
        TextView tip2 = (TextView) view.findViewById(R.id.tip2);
        tip2.setText(new HighlightTextBuilder(context, "2.如果您在就诊当天不能前往医院取号就诊，请在就诊日的前一天下午4：00前申请退号",
                "申请退号", R.color.highlight_color).highlight().getText());

        hospitalNameView = (TextView) view.findViewById(R.id.hospital_name);
        vaccinationTimeView = (TextView) view.findViewById(R.id.vacaination_time);
        dmiNoView = (TextView) view.findViewById(R.id.DMI_NO);
        qrImage = (ImageView) view.findViewById(R.id.img);
        photoImage = (ImageView) view.findViewById(R.id.photo_img);

        babyNameView = (TextView) view.findViewById(R.id.baby_name);
        babySexView = (TextView) view.findViewById(R.id.baby_sex);
        babyAgeView = (TextView) view.findViewById(R.id.baby_age);
        dimenDisplayLayout = (RelativeLayout) view.findViewById(R.id.dimen_display);
    }

    /**
     * Each branch scrolls to the top and sets all nine bottom controls explicitly, so a call for a
     * new response leaves nothing from the previous state. Status "0" and any unmatched pair show
     * cancelLayout; status "1" chooses by ORDER_FLOW ("3" shows the QR area and cancel button,
     * "4", "5", "6" or "9" the finish layout, "7" noJiuzhenLayout); status "2" shows
     * stopJiuzhenLayout whatever the flow.
     */
    public void updateButtonState(JkxGetOrderDetailResponse response) {
        //按订单状态和流程切换底部布局
        if ("0".equals(response.getORDER_STATUS())) {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);
            dimenDisplayLayout.setVisibility(View.GONE);
            pingjiaLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            stopJiuzhenLayout.setVisibility(View.GONE);
            alreadyPingjiaLayout.setVisibility(View.GONE);
            noJiuzhenLayout.setVisibility(View.GONE);
            // The yueyue_again listener is attached only here and in the final else, the two cases
            // that show cancelLayout.
            ImageView button = (ImageView) cancelLayout.findViewById(R.id.yueyue_again);
            button.setOnClickListener(this);
        } else if ("1".equals(response.getORDER_STATUS()) && "3".equals(response.getORDER_FLOW())) {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
            // Only this branch shows the QR area and the cancel button.
            dimenDisplayLayout.setVisibility(View.VISIBLE);
            pingjiaLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            stopJiuzhenLayout.setVisibility(View.GONE);
            alreadyPingjiaLayout.setVisibility(View.GONE);
            noJiuzhenLayout.setVisibility(View.GONE);
        } else if ("1".equals(response.getORDER_STATUS()) && ("5".equals(response.getORDER_FLOW()) || "4".equals(response.getORDER_FLOW()) || "6".equals(response.getORDER_FLOW()) || "9".equals(response.getORDER_FLOW()))) {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
            pingjiaLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            dimenDisplayLayout.setVisibility(View.GONE);
            stopJiuzhenLayout.setVisibility(View.GONE);
            alreadyPingjiaLayout.setVisibility(View.GONE);
            noJiuzhenLayout.setVisibility(View.GONE);
        } else if ("1".equals(response.getORDER_STATUS()) && "7".equals(response.getORDER_FLOW())) {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
            pingjiaLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            dimenDisplayLayout.setVisibility(View.GONE);
            stopJiuzhenLayout.setVisibility(View.GONE);
            alreadyPingjiaLayout.setVisibility(View.GONE);
            noJiuzhenLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(response.getORDER_STATUS())) {
            scrollView.scrollTo(0, 0);
            //停诊
            successLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
            pingjiaLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            dimenDisplayLayout.setVisibility(View.GONE);
            stopJiuzhenLayout.setVisibility(View.VISIBLE);
            alreadyPingjiaLayout.setVisibility(View.GONE);
            noJiuzhenLayout.setVisibility(View.GONE);
        } else {
            scrollView.scrollTo(0, 0);
            successLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
            dimenDisplayLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);
            pingjiaLayout.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            stopJiuzhenLayout.setVisibility(View.GONE);
            alreadyPingjiaLayout.setVisibility(View.GONE);
            noJiuzhenLayout.setVisibility(View.GONE);
            ImageView button = (ImageView) cancelLayout.findViewById(R.id.yueyue_again);
            button.setOnClickListener(this);
        }
    }

    /**
     * 经纬度和地址
     */
    String currentAddress;
    /**
     * currentAddress and params are package-private, so the location listener, which is handed
     * this page, can reach them. The map is created in initData and reused by each look_map click,
     * so the keys from an earlier click are overwritten rather than cleared.
     */
    HashMap<String, String> params;

    LocationClient locationClient;

    /**
     * A second call only restarts the existing client. The first call creates the client on the
     * application context, registers one LocationReceiver and applies the options before starting.
     */
    private void startPageLocation() {
        if (locationClient != null) {
            locationClient.start();
        } else {
            // 声明LocationClient类
            locationClient = new LocationClient(context.getApplicationContext());
            // 注册监听函数
            locationClient.registerLocationListener(new LocationReceiver(this));

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);//打开gps
            option.setCoorType("bd09ll");//设置坐标类型
            option.setScanSpan(1000);//定位请求间隔
            option.setAddrType("all");//返回的定位结果包含地址信息
            locationClient.setLocOption(option);
            locationClient.start();
        }
    }

    /**
     * 设置从哪里过来的
     */
    public void setFromPatientVisit(String selectFrom) {
        // Only the exact string "patient_visit" sets the flag; null or anything else clears it,
        // and navigateBack then sends code 1.
        if (selectFrom != null && "patient_visit".equals(selectFrom)) {
            fromPatientVisit = true;
        } else {
            fromPatientVisit = false;
        }
    }

    /**
     * Only builds the request; the host is expected to answer through showOrderDetail.
     */
    public void sendOrderRequest(String orderId) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderId(orderId);//订单号
        callback.onPageResult(4, request);
    }

    /**
     * Copies the child fields of the order into a JkxVaccinationCurrentBabyData, with mobile and
     * address set to empty strings, and saves it under the key "key_vaccination_current_baby".
     */
    private void saveBabyData(JkxGetOrderDetailResponse orderResponse) {

        JkxVaccinationCurrentBabyData vaccinationCurrentBahyData = new JkxVaccinationCurrentBabyData();
        vaccinationCurrentBahyData.setRECEIVE_SFCODE(orderResponse.getSFCODE());
        vaccinationCurrentBahyData.setRECEIVE_MOBILE("");
        vaccinationCurrentBahyData.setRECEIVE_MOTHER_MOBILE(orderResponse.getMOTHERMOBILE());
        vaccinationCurrentBahyData.setRECEIVE_MOTHER_SFCODE(orderResponse.getMOTHERSFCODE());
        vaccinationCurrentBahyData.setRECEIVE_GENDER(orderResponse.getGENDER());
        vaccinationCurrentBahyData.setRECEIVE_NAME(orderResponse.getNAME());
        vaccinationCurrentBahyData.setRECEIVE_MOTHER_NAME(orderResponse.getMOTHER());
        vaccinationCurrentBahyData.setRECEIVE_BABAY_ID(orderResponse.getID());
        // The age comes from the ID number when SFCODE is non-null and non-empty, and falls back
        // to BIRTHDAY otherwise.
        if (!"".equals(orderResponse.getSFCODE()) && orderResponse.getSFCODE() != null) {
            vaccinationCurrentBahyData.setRECEIVE_AGE(PrivacyUtils.ageFromIdCard(orderResponse.getSFCODE()));
        } else {
            vaccinationCurrentBahyData.setRECEIVE_AGE(PrivacyUtils.ageFromBirthday(orderResponse.getBIRTHDAY()));
        }
        vaccinationCurrentBahyData.setRECEIVE_ADDR("");
        CacheEntry entry = new CacheEntry();
        entry.setKey("key_vaccination_current_baby");
        entry.setValue(vaccinationCurrentBahyData);
        AppPreferences.getInstance(context).save(entry);

    }

    /**
     * Stores the response first because the click handlers read orderResponse; the cache write and
     * the layout switch both happen before any text is filled.
     */
    public void showOrderDetail(JkxGetOrderDetailResponse orderResponse) {
        this.orderResponse = orderResponse;
        //接种宝宝存储
        saveBabyData(this.orderResponse);
        updateButtonState(this.orderResponse);
        timeView.setText(orderResponse.getIN_STIME());
        departNameView.setText(orderResponse.getDEPT_NAME());
        doctorNameView.setText(orderResponse.getPRODUCT_NAME());
        priceView.setText(orderResponse.getPRODUCT_PRICE());
        patientNameView.setText(orderResponse.getRECEIVE_NAME());
        //就诊人身份证信息,用*作为占位符
        sfCodeView.setText(PrivacyUtils.maskIdCard(orderResponse.getRECEIVE_SFCODE()));
        //手机号中间变成星号
        mobileView.setText(PrivacyUtils.maskMobile(orderResponse.getRECEIVE_MOBILE()));
        //预约码生成二维码
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The QR side is three quarters of the screen width, used for both dimensions, so a
        // 1080-pixel-wide screen gives an 810 by 810 bitmap; a null result from createQrCode
        // leaves the ImageView without an image.
        qrImage.setImageBitmap(createQrCode(this.orderResponse.getORDER_NUM(), metrics.widthPixels * 3 / 4, metrics.widthPixels * 3 / 4));
        hospitalNameView.setText(orderResponse.getHOS_NAME());//医院名称
        vaccinationTimeView.setText(orderResponse.getINOCULATE_TIME());//接种时间
        dmiNoView.setText(orderResponse.getORDER_NUM());//预约码

        babyNameView.setText(orderResponse.getRECEIVE_NAME());
        // Only "1" shows 男; null or any other value shows 女 and the other placeholder image. The
        // placeholder is used both while loading and for an empty photo URI.
        if ("1".equals(orderResponse.getRECEIVE_GENDER())) {
            babySexView.setText("男");
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.icon_jz_pic_boy)
                    .showImageForEmptyUri(R.drawable.icon_jz_pic_boy)
                    .build();
            ImageLoader.getInstance().displayImage(orderResponse.getRECEIVE_PHOTO(), photoImage, options);
        } else {
            babySexView.setText("女");
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.icon_jz_pic_gril)
                    .showImageForEmptyUri(R.drawable.icon_jz_pic_gril)
                    .build();
            ImageLoader.getInstance().displayImage(orderResponse.getRECEIVE_PHOTO(), photoImage, options);
        }
        babyAgeView.setText(orderResponse.getRECEIVE_AGE() + "岁");
    }

    /**
     * 生成二维码
     *
     * @param url    生成二维码的内容
     * @param width  生成二维码的宽
     * @param height 生成二维码的高
     * @return 二维码图片，失败时为null
     */
    public Bitmap createQrCode(String url, int width, int height) {
        // Returns null when url is null or empty, or when encoding throws, because the exception
        // is only printed.
        Bitmap mBitmap = null;
        try {
            if (url != null && !"".equals(url) && url.length() >= 1) {
                //生成二维码的码点坐标
                Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // The hint asks for UTF-8 content encoding, and the requested width and height set
                // the matrix that the loop below reads cell by cell.
                com.google.zxing.common.BitMatrix bitmatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hst);
                // Pixels are stored row by row, so (x, y) sits at y * width + x; with width 810,
                // pixel (5, 2) is index 1625. Set cells become opaque black and clear cells opaque
                // white.
                int[] rawData = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitmatrix.get(x, y)) {
                            rawData[y * width + x] = 0xff000000;
                        } else {
                            rawData[y * width + x] = 0xffffffff;
                        }
                    }
                }
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Offset 0 and stride width match the row-by-row layout of rawData.
                mBitmap.setPixels(rawData, 0, width, 0, 0, width, height);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * 初始化界面标题及按钮
     */
    private void initTitleBar() {
        Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundResource(R.drawable.bt_back);
        back.setOnClickListener(this);
        TextView titleText = (TextView) view.findViewById(R.id.jkx_title_center);
        titleText.setText("订单详情");
    }

    /**
     * Sends code 7 when the page was opened from patient_visit and code 1 otherwise, both with no
     * payload.
     */
    public void navigateBack() {
        //从疫苗站过来点击后退
        if (fromPatientVisit) {
            callback.onPageResult(7, null);
        } else {
            callback.onPageResult(1, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                navigateBack();
                break;
            // Passes the whole order response to the host with code 6.
            case R.id.pingjia:
                //进入评价页面
                callback.onPageResult(6, orderResponse);
                break;
            case R.id.yueyue_again:
                // When opened from patient_visit, code 3 is sent without any check; otherwise
                // STATUS must be exactly "1" for code 8, and any other value only shows a toast.
                if (fromPatientVisit) {
                    //从疫苗站过来再次下单时
                    callback.onPageResult(3, null);
                } else {
                    if ("1".equals(orderResponse.getSTATUS())) {
                        callback.onPageResult(8, null);
                    } else {
                        ToastUtil.show(context, "此宝宝已删除,不能进行再次预约", Toast.LENGTH_SHORT);
                    }
                }

                break;
            case R.id.cancel_yuyue:
                // Carries the order ID and the hospital ID to the host with code 2.
                CancelOrderRequest cancelOrder = new CancelOrderRequest();
                cancelOrder.setOrderId(orderResponse.getORDER_ID());//预约ID
                cancelOrder.setHospitalId(orderResponse.getHOS_ID());//医院ID
                callback.onPageResult(2, cancelOrder);
                break;
            case R.id.look_map:
                // Longitude and latitude go in as the strings from the response, MapStart takes
                // whatever currentAddress holds at click time, and both end keys get the hospital
                // name.
                params.put("Shop_Lng", orderResponse.getHOS_LONGITUDE());
                params.put("Shop_Lat", orderResponse.getHOS_LATITUDE());
                params.put("MapStart", currentAddress);
                params.put("MapEndName", orderResponse.getHOS_NAME());
                params.put("MapEndAdress", orderResponse.getHOS_NAME());
                callback.onPageResult(5, params);
                break;
            default:
                break;
        }
    }
}
