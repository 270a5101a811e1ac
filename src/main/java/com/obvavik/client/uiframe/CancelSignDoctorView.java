/*
 * Shows a form for ending a family-doctor signing, with a spinner of cancellation reasons and a
 * free-text reason box. The host calls loadReasons, which asks the page callback with code 2 for
 * reasons, and then passes the result to showReasons. setDoctor must supply the signed doctor
 * before the commit button is pressed. On commit, a non-blank typed reason is packed with the
 * doctor's team id into a CancelSignRequest and handed back with code 3, while the back button
 * reports code 1. The reasons list is shared with the adapter and with ReasonSelectListener, which
 * writes the selected reason into this view.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.fragment.ResultCallback;
import com.obvavik.client.request.obj.CancelSignRequest;
import com.obvavik.client.rsp.obj.JkxCancelSignReasonResponse;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;

public class CancelSignDoctorView extends BaseFrameView implements
		OnClickListener {

	private Button commitButton;

	private EditText reasonInput;

	private Spinner reasonSpinner;

	/**
	 * Shared with ReasonAdapter and ReasonSelectListener. It stays null until the first non-null
	 * showReasons call, so the adapter reports zero rows until then.
	 */
	ArrayList<JkxCancelSignReasonResponse> reasons;

	private ReasonAdapter reasonAdapter;

	private JkxSignDoctorResponse doctor;

	private CancelSignRequest request;

	String selectedReasonText;

	String selectedReasonId;

	public CancelSignDoctorView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_cancel_sign_doctor_view, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		findViews();
	}

	private void setupTitleBar() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("解约家庭医生");
	}

	private void findViews() {

		reasonSpinner = (Spinner) view.findViewById(R.id.sp_relation);
		reasonInput = (EditText) view.findViewById(R.id.et_cancel_reason);
		commitButton = (Button) view.findViewById(R.id.bt_commit);
		commitButton.setOnClickListener(this);

		reasonSpinner.setOnItemSelectedListener(new ReasonSelectListener(this));
		reasonAdapter = new ReasonAdapter();
		reasonSpinner.setAdapter(reasonAdapter);
	}

	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Reads doctor without a null check, so setDoctor must have been called first. Type is always
	 * the literal "1", and the reason is the text box content as typed, untrimmed.
	 */
	private CancelSignRequest buildCancelRequest() {
		CancelSignRequest request = new CancelSignRequest();
		request.setTeamId(doctor.getTEAM_ID());
		request.setType("1");
		request.setReason(reasonInput.getText().toString());
		return request;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.bt_commit:
			// Blocks only empty or whitespace-only input: trim() turns "  " into "", so no request
			// is built and a short toast (duration 0) appears instead.
			if (reasonInput.getText().toString().trim().isEmpty()) {
				Toast.makeText(context, "请输入更换医生的原因", 0).show();
				return;
			}
			// The request is kept in the request field as well as being passed on with code 3.
			request = buildCancelRequest();
			callback.onPageResult(3, request);
			break;
		default:
			break;
		}
	}

	/**
	 * Marks the held doctor as unsigned by setting SIGNED_STATUS to "0", then hands that same
	 * object to the given callback tagged "cancel". setDoctor must come first.
	 */
	public void submitCancel(ResultCallback callback) {
		doctor.setSIGNED_STATUS("0");
		callback.onResult(doctor, "cancel");
	}

	public void loadReasons() {
		this.callback.onPageResult(2, null);
	}

	public void setDoctor(JkxSignDoctorResponse doctor) {
		this.doctor = doctor;
	}

	/**
	 * A null response leaves the current reasons in place. Otherwise the list is cleared and
	 * refilled inside the same list object, and notifyDataSetChanged redraws the spinner from it.
	 */
	public void showReasons(ArrayList<JkxCancelSignReasonResponse> response) {
		if (response != null) {
			if (this.reasons == null) {
				this.reasons = new ArrayList<JkxCancelSignReasonResponse>();
			}

			this.reasons.clear();
			this.reasons.addAll(response);

			this.reasonAdapter.notifyDataSetChanged();
		}
	}

	class ReasonAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return reasons == null ? 0 : reasons.size();
		}

		@Override
		public Object getItem(int position) {
			return reasons == null ? null : reasons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds the closed spinner's row from the platform simple_spinner_item layout. Its text1
		 * view is cached in a holder tag so that a recycled view skips findViewById.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReasonViewHolder mHolder = null;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						android.R.layout.simple_spinner_item, null);
				mHolder = new ReasonViewHolder();
				mHolder.text = (TextView) convertView
						.findViewById(android.R.id.text1);

				convertView.setTag(mHolder);
			} else {

				mHolder = (ReasonViewHolder) convertView.getTag();
			}

			JkxCancelSignReasonResponse reason = (JkxCancelSignReasonResponse) getItem(position);
			mHolder.text.setText(reason.getCONTENT());

			return convertView;
		}

		/**
		 * Works the same as getView but uses simple_spinner_dropdown_item, which Spinner uses for
		 * the rows of its open list.
		 */
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			ReasonViewHolder mHolder = null;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						android.R.layout.simple_spinner_dropdown_item, null);
				mHolder = new ReasonViewHolder();
				mHolder.text = (TextView) convertView
						.findViewById(android.R.id.text1);

				convertView.setTag(mHolder);
			} else {

				mHolder = (ReasonViewHolder) convertView.getTag();
			}

			JkxCancelSignReasonResponse reason = (JkxCancelSignReasonResponse) getItem(position);
			mHolder.text.setText(reason.getCONTENT());
			return convertView;
		}

		class ReasonViewHolder {
			TextView text;
		}
	}
}
