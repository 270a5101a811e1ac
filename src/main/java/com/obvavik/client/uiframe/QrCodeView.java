/*
 * Shows the user's QR code page: a title bar with a back button and a right button labelled 签约列表,
 * the user's name and gender, and a QR image. showQrCode joins NetManager2.baseUrl, a slash and
 * the given path, and createQrBitmap encodes that text as a 600 by 600 bitmap. Taps report code 1
 * for back or code 3 for the right button to the PageCallback. setupViews, run from initData, must
 * run before showQrCode, which uses the fields it sets.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.net.NetManager2;

import java.util.Hashtable;

public class QrCodeView extends BaseFrameView implements View.OnClickListener{

    private ImageView qrImage;
    private TextView nameView;
    private TextView genderView;
    
    public QrCodeView(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_qrcode_view,null);
    }

    @Override
    protected void initData() {
        setupViews();
    }

    public void showQrCode(String qrPath,UserInfo info) {
        nameView.setText(info.name);
        // Sex "1" shows 男 and any other non-null value shows 女; a null value leaves the gender
        // text unchanged.
        if (info.sex != null) {
            String s;
            if (info.sex.equals("1")) {
                s = "男";
            }else {
                s = "女";
            }
            genderView.setText(s);
        }
        qrImage.setImageBitmap(createQrBitmap(NetManager2.baseUrl+"/"+qrPath,600,600));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_right_btn:
                callback.onPageResult(3, null);
                break;
            default:
                break;
        }
    }
    
    /**
     * Returns null for a null or empty text, and also when encoding or bitmap creation throws. The
     * caller therefore gets an empty image instead of an exception.
     */
    public Bitmap createQrBitmap(String qrPath,int w, int h) {
        Bitmap bitmap = null;
        try {
            if (qrPath == null || "".equals(qrPath) || qrPath.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 character set lets non-ASCII characters in the text be encoded.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bM = new QRCodeWriter().encode(qrPath, BarcodeFormat.QR_CODE, w, h, hst);
            // Copies the matrix row by row into ARGB pixels: opaque black for set modules and
            // opaque white for the rest. The index is y * w + x, so with w of 600 the point x 5, y
            // 2 lands at 1205.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bM.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
    
    public void setupViews() {
        Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
        title.setText("我的二维码");
        Button listButton = (Button) view.findViewById(R.id.jkx_title_right_btn);
        listButton.setVisibility(View.VISIBLE);
        listButton.setText("签约列表");
        listButton.setOnClickListener(this);
        qrImage = (ImageView) view.findViewById(R.id.iv_result);
        
        nameView = (TextView) view.findViewById(R.id.patient_userName);
        genderView = (TextView) view.findViewById(R.id.patient_info);
       
    }  
}
