/*
 * Builds a send-to-doctor request for one fetal heart monitoring record. setDetectResult stores
 * the record, sets the request type and fills the summary views and image, and setDoctor stores
 * the chosen doctor's id and shows the doctor's name. The send button needs a doctor name to be
 * shown. It then copies the type, description, doctor id, record and member ids and the
 * coordinates into one reused request and passes it to the callback as result code 4.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.SendToDoctorRequest;
import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;

/**
 * Page for sending one heart-monitoring record to a chosen doctor. setDetectResult and setDoctor
 * write into views bound in initData, so they must run after it.
 */
public class HeartMonitorSendView extends BaseFrameView implements View.OnClickListener{
	
	private TextView tv_name;
	private TextView tv_gestation_weeks;
	private TextView tv_time;
	private TextView tv_duriation;
	private TextView tv_heartrate;
	private TextView tv_fetal_movement;
	/**
	 * Created once and refilled on each send, so values from an earlier send are overwritten
	 * rather than cleared.
	 */
	private SendToDoctorRequest request = new SendToDoctorRequest();
	private String doctorId;
	private EditText desc;
	private ImageView img;
	/**
	 * Stays null until setDetectResult sets it to "5", and it is copied into the request on send.
	 */
	private String type;
	
	private JkxQueryHeartDetectResponse detectResponse;
	public HeartMonitorSendView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		this.view  = LayoutInflater.from(context).inflate(R.layout.jkx_heartcustody_send_to_doctor, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		bindViews();
	}
	
	public void setDetectResult(JkxQueryHeartDetectResponse response) {
		detectResponse = response ;
		type = "5";
		tv_gestation_weeks.setText(detectResponse.getGESTATIONAL_WEEKS());
		tv_time.setText(detectResponse.getMONITORING_TIME());
		tv_duriation.setText(detectResponse.getMONITORING_DURATION());
		
		// The heart-rate view always shows the fixed text "0BPM", whatever the record holds.
		String rate = "0BPM";
		tv_heartrate.setText(rate);
		
		// The count shown is the number of comma-separated entries, e.g. "12,40,95" shows 3. An
		// empty string shows 0.
		String[] tmp = detectResponse.getFETALMOVEMENT_NUM().split(",") ;
		tv_fetal_movement.setText((detectResponse.getFETALMOVEMENT_NUM().isEmpty() ? 0 : tmp.length) + "");
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_hospital_default02)
		.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(detectResponse.getIMG() , img , options);
	}
	
	/**
	 * Only the name view is checked on send, so the doctor id is accepted as given.
	 */
	public void setDoctor(String doctorId,String doctorName){
		tv_name.setText(doctorName);
		this.doctorId=doctorId;
	}
	


	private void initTitleBar(){
		Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView centerView = (TextView) view.findViewById(R.id.jkx_title_center);
		centerView.setText("胎心监护");
	}
	private void bindViews() {
		tv_name=(TextView) view.findViewById(R.id.docotor_name);
		desc = (EditText) view.findViewById(R.id.et_desc);
		Button submit=(Button) view.findViewById(R.id.send_to_doctor);
		submit.setOnClickListener(this);
		ImageView more=(ImageView) view.findViewById(R.id.doctor_list);
		tv_gestation_weeks = (TextView)view.findViewById(R.id.yunzhou);
		tv_time = (TextView) view.findViewById(R.id.luzhi_time);
		tv_duriation = (TextView)view.findViewById(R.id.time_long);
		tv_heartrate = (TextView)view.findViewById(R.id.taixinlv);
		tv_fetal_movement = (TextView)view.findViewById(R.id.taidong);
		img = (ImageView) view.findViewById(R.id.img);
		more.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				// The keyboard is hidden before result code 1 leaves the page, because the
				// description field may still have focus.
				DateUtils2.hideKeyboard(context,v);
				callback.onPageResult(1,null);
				break;
			case R.id.doctor_list:
				Bundle bun=new Bundle();
				// The bundle flag tells the doctor-list page where the request came from and is
				// returned as result code 5.
				bun.putString("come_from_selfhelp", "selfhelp");
				callback.onPageResult(5,bun);
				break;
			case R.id.send_to_doctor:
				String name=tv_name.getText().toString().trim();
				// After trimming, a blank name stops the send with a toast, so no request reaches
				// the callback.
				if(name.equals("")){
					ToastUtil.show(context, "请选择发送医生", Toast.LENGTH_SHORT);
					return;
				}
				request.setType(type);
				request.setDescription(desc.getText().toString());
				request.setDoctorId(doctorId);
				
				//上传记录id
				request.setRecordId(detectResponse.getID());
				request.setMemberId(detectResponse.getMEMBER_ID());
				// Concatenating with an empty string turns the coordinate values into strings for
				// the request.
				request.setLATITUDE(latitude+"");
				request.setLONGITUDE(longitude+"");
				callback.onPageResult(4, request);
				break;
	
			default:
				break;
		}
	}
}
