/*
 * Shows the detail page of a single medicine. initViews inflates the layout, and initData then
 * sets up the title bar and looks up every label. requestDetail does not send anything itself: it
 * hands a MedicineDetailRequest to the page callback with code 2. showDetail later copies each
 * field of a JkxAddMedicineDetailResponse into its label. Because showDetail writes to fields that
 * findViews assigns, it depends on initData having run first.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.MedicineDetailRequest;
import com.obvavik.client.rsp.obj.JkxAddMedicineDetailResponse;
import com.obvavik.client.tool.ViewUtils;

public class AddMedicineDetailView extends BaseFrameView implements View.OnClickListener{
    private TextView tradeNameView;
    private TextView manufacturerView;
    private TextView chemicalNameView;
    private TextView propertiesView;
    private TextView adverseReactionView;
    private TextView noteView;
    private TextView treatmentView;
    private TextView contraindicationView;
    private TextView validityView;
    private TextView packView;
    private TextView dosageView;
    private TextView commonNameView;

    public AddMedicineDetailView(Context context, PageCallback callBack) {
        super(context, callBack);
    }


    @Override
    protected void initViews() {
        // Inflated without a parent; findViews and setupTitleBar search this view later, so it
        // must exist before initData runs.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_add_medicine_detail_view, null);
    }

    @Override
    protected void initData() {
        setupTitleBar();
        findViews();
    }

    public void bindTitleHandler(Handler handler){
        // Unlike the sport page, the handler here is bound to the centre title text, not the back
        // button.
        ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
    }

    private void findViews() {
        // Each label is found once here; until then the fields are null and showDetail would fail.
        commonNameView = (TextView) view.findViewById(R.id.commen_name);
        chemicalNameView = (TextView) view.findViewById(R.id.yaopin_name);
        contraindicationView= (TextView) view.findViewById(R.id.medicine_jinji);
        treatmentView = (TextView) view.findViewById(R.id.function_zhuzhi);
        packView = (TextView) view.findViewById(R.id.package_guige);
        adverseReactionView = (TextView) view.findViewById(R.id.fanying);
        noteView = (TextView) view.findViewById(R.id.shixiang);
        validityView = (TextView) view.findViewById(R.id.youxiaoqi);
        propertiesView = (TextView) view.findViewById(R.id.medicine_xingzhuang);
        dosageView = (TextView) view.findViewById(R.id.usage);
        tradeNameView = (TextView) view.findViewById(R.id.shangpin_name);
        manufacturerView = (TextView) view.findViewById(R.id.address);
    }

    public void setupTitleBar(){
        Button leftButton = (Button)view.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        TextView center = (TextView) view.findViewById(R.id.jkx_title_center);
        center.setText(R.string.medicine_detail);
    }


    public void requestDetail(String id){
        MedicineDetailRequest request = new MedicineDetailRequest();
        request.setMedicineId(id);
        // Code 2 passes only the id to the host; the page changes only if showDetail is later
        // called with a response.
        callback.onPageResult(2,request);
    }

    public void showDetail(JkxAddMedicineDetailResponse data) {
        // Nothing is cached, so each call simply overwrites every label with the new response.
        commonNameView.setText(data.getCOMMON_NAME());
        tradeNameView.setText(data.getTRADE_NAME());
        chemicalNameView.setText(data.getCHEMICAL_NAME());
        contraindicationView.setText(data.getCONTRAINDICATION());
        treatmentView.setText(data.getTREATMENT());
        packView.setText(data.getPACK());
        adverseReactionView.setText(data.getADVERSE_REACTION());
        noteView.setText(data.getNOTE());
        validityView.setText(data.getVALIDITY_PERIOD());
        propertiesView.setText(data.getPROPERTIES());
        dosageView.setText(data.getDOSAGE());
        manufacturerView.setText(data.getMANUFACTURER_NAME());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jkx_title_left_btn:
                // Back is reported as code 1 with no payload; clicks from any other view fall
                // through the switch and do nothing.
                callback.onPageResult(1,null);
                break;
        }
    }
}
