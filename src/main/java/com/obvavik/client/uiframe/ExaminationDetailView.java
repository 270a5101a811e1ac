/*
 * Renders one self-service examination record as a vertically scrolling page of report sections,
 * with a horizontal tab strip that follows the scroll position. bindExamination stores the
 * record's ids and send status. showDetail then takes the detail response, sets empty groups and
 * sub-blocks to null, and for each remaining group adds a tab and inflates its section into
 * detailContainer in a fixed order. The four builder methods read the shared detailResponse field
 * and hide each sub-block that pruning set to null; they add unit suffixes to readings unless a
 * reading holds the placeholder "无". Title-bar clicks and submitReport return results through
 * callback.onPageResult, and onScroll compares the scroll offset against tabOffsets to choose the
 * selected tab.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.SelfHelpRecordRequest;
import com.obvavik.client.rsp.obj.BLOODPRESSUREResponse;
import com.obvavik.client.rsp.obj.BLOODSUGARResponse;
import com.obvavik.client.rsp.obj.BOANALYSISResponse;
import com.obvavik.client.rsp.obj.BOCHANGECURVEResponse;
import com.obvavik.client.rsp.obj.BOCURVEResponse;
import com.obvavik.client.rsp.obj.BODYCOMPOSITIONResponse;
import com.obvavik.client.rsp.obj.BPASSESSMENTResponse;
import com.obvavik.client.rsp.obj.BPCURVEResponse;
import com.obvavik.client.rsp.obj.BPMEASUREResponse;
import com.obvavik.client.rsp.obj.COMMENTSResponse;
import com.obvavik.client.rsp.obj.FATCURVEResponse;
import com.obvavik.client.rsp.obj.FATResponse;
import com.obvavik.client.rsp.obj.HWResponse;
import com.obvavik.client.rsp.obj.JkxSelfHelpBOResponse;
import com.obvavik.client.rsp.obj.JkxSelfHelpBPResponse;
import com.obvavik.client.rsp.obj.JkxSelfHelpCOMPOSITIONResponse;
import com.obvavik.client.rsp.obj.JkxSelfHelpCOMPREHENSIVEResponse;
import com.obvavik.client.rsp.obj.JkxSelfHelpDetailResponse;
import com.obvavik.client.rsp.obj.JkxSelfHelpExaminationResponse;
import com.obvavik.client.rsp.obj.OBESITYResponse;
import com.obvavik.client.rsp.obj.OXYGENResponse;
import com.obvavik.client.rsp.obj.PHYSICALEXAMINATIONResponse;
import com.obvavik.client.rsp.obj.SHAPEResponse;
import com.obvavik.client.rsp.obj.WHRResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.MySelfScrollView;
import com.obvavik.client.view.MySelfScrollView.OnScrollListener;

import java.util.ArrayList;

/**
 * Acts as its own click, item-click and scroll listener, so the title buttons and the custom
 * scroll view all call back into this instance. The view, context and callback fields used
 * throughout are inherited from BaseFrameView.
 */
public class ExaminationDetailView extends BaseFrameView implements
		OnClickListener, OnItemClickListener, OnScrollListener {

	/**
	 * A single request object is reused for every submitReport call. Each call overwrites its
	 * member and record ids before passing it on, so the callback receives the same instance each
	 * time.
	 */
	private SelfHelpRecordRequest request = new SelfHelpRecordRequest();
	/**
	 * memberId, recordId and sendStatus stay null until bindExamination copies them in from the
	 * examination summary.
	 */
	private String memberId;
	private String recordId;
	private String sendStatus;
	/**
	 * Receives one inflated section per remaining report group, in tab order, followed by the
	 * bottom margin view that showDetail adds last.
	 */
	private LinearLayout detailContainer;
	/**
	 * Receives one tab view per report group, so child i here matches section i in
	 * detailContainer.
	 */
	private LinearLayout navigationContainer;
	/**
	 * Holds each tab's label TextView, not the outer tab view, at the same index as its report;
	 * selection state is toggled on these labels.
	 */
	private ArrayList<View> tabViews;
	/**
	 * Package-visible list of vertical boundaries read by onScroll, which treats entry k as the
	 * scroll position where section k ends, so the entries must ascend. bindViews empties it
	 * before any report is built.
	 */
	ArrayList<Integer> tabOffsets;
	/**
	 * Package-visible custom scroll view; its scroll events reach onScroll through the listener
	 * that bindViews sets.
	 */
	MySelfScrollView detailScrollView;
	/**
	 * Tab strip that onScroll moves horizontally whenever it changes the selected tab.
	 */
	private HorizontalScrollView horizontalScrollView;

	public ExaminationDetailView(Context context, PageCallback callback) {
		super(context, callback);
	}

	/**
	 * Copies the ids stored by bindExamination into the shared request and passes it to the
	 * callback with result code 2. If bindExamination has not run, both ids are null.
	 */
	public void submitReport(String reportType, boolean isMine) {
		request.setMemberId(memberId);
		request.setRecordId(recordId);
		callback.onPageResult(2, request);
	}

	/**
	 * Must run before the send button is pressed or submitReport is called, since both read the
	 * values stored here.
	 */
	public void bindExamination(JkxSelfHelpExaminationResponse e) {
		memberId = e.getMEMBER_ID();
		recordId = e.getID();
		sendStatus = e.getSEND_STATUS();
	}

	@Override
	protected void initViews() {
		// Inflates the page layout with no parent. Every later findViewById call in this class
		// searches this view, so initData depends on it already being set.
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_selfhelp_examination_detail_view, null);
	}

	@Override
	protected void initData() {
		// The title bar comes first, then view binding, which also resets the tab lists that
		// showDetail fills afterwards; both look up children of view.
		setupTitleBar();
		bindViews();
	}

	private void setupTitleBar() {
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);

		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText("自助体检报告");

		// The back button and the right-hand text button both go to onClick, which tells them
		// apart by view id.
		backBtn.setOnClickListener(this);

		TextView rightBtn = (TextView) view.findViewById(R.id.jkx_title_rights);
		rightBtn.setText("发给医生");
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.VISIBLE);
	}

	private void bindViews() {
		detailContainer = (LinearLayout) view
				.findViewById(R.id.navigation_detail);
		navigationContainer = (LinearLayout) view.findViewById(R.id.navigation);

		detailScrollView = (MySelfScrollView) view
				.findViewById(R.id.examination_detail_scrollview);
		detailScrollView.setOnScrollListener(this);

		horizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontal_scrollview);

		if (tabViews == null) {
			tabViews = new ArrayList<View>();
		}
		tabViews.clear();

		if (tabOffsets == null) {
			tabOffsets = new ArrayList<Integer>();
		}
		tabOffsets.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back reports result code 1 with no payload.
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_rights:
			// sendStatus is set through bindExamination. "1" only shows a toast, and nothing is
			// sent.
			if ("1".equals(sendStatus)) {
				ToastUtil.show(context, "该记录已发送", 0);
			} else {
				// Reads the loaded detail, so showDetail must have run first. RECORD_ID is taken
				// from the member block's ID and MEMBER_ID from its MEMBER_ID; RECORD_TYPE is
				// always "4", and the bundle goes out with result code 3.
				Bundle bundle = new Bundle();
				bundle.putString("RECORD_ID", detailResponse.getMEMBER()
						.getID());
				bundle.putString("MEMBER_ID", detailResponse.getMEMBER()
						.getMEMBER_ID());
				bundle.putString("RECORD_TYPE", "4");
				callback.onPageResult(3, bundle);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each format helper returns the placeholder "无" unchanged and otherwise appends its unit with
	 * no space, so "172" becomes "172cm". The argument must be non-null, because equals is called
	 * on it.
	 */
	private String formatCm(String value) {
		if (value.equals("无")) {
			return "无";
		}
		return value + "cm";
	}

	/**
	 * Same rule with a kg suffix: "65.5" becomes "65.5kg".
	 */
	private String formatKg(String value) {
		if (value.equals("无")) {
			return "无";
		}
		return value + "kg";
	}

	/**
	 * Same rule with a percent sign: "98" becomes "98%".
	 */
	private String formatPercent(String value) {
		if (value.equals("无")) {
			return "无";
		}
		return value + "%";
	}

	/**
	 * Same rule with the Celsius sign: "36.5" becomes "36.5℃".
	 */
	private String formatCelsius(String value) {
		if (value.equals("无")) {
			return "无";
		}
		return value + "℃";
	}

	/**
	 * Same rule with mmHg: "120" becomes "120mmHg".
	 */
	private String formatMmHg(String value) {
		if (value.equals("无")) {
			return "无";
		}
		return value + "mmHg";
	}

	/**
	 * Appends 次/分; it is used for the blood-pressure pulse and for ECG_HR, so "72" becomes
	 * "72次/分".
	 */
	private String formatPulse(String value) {
		if (value.equals("无")) {
			return "无";
		}
		return value + "次/分";
	}

	/**
	 * Same rule with mmol/L: "5.6" becomes "5.6mmol/L".
	 */
	private String formatMmolL(String value) {
		if (value.equals("无")) {
			return "无";
		}
		return value + "mmol/L";
	}

	/**
	 * Builds the comprehensive section. showDetail calls it only when COMPREHENSIVE is still
	 * non-null after pruning, and each sub-block that pruning set to null has its layout set to
	 * GONE instead of filled.
	 */
	private void buildComprehensiveReport() {
		View comprehensiveReport = LayoutInflater.from(context).inflate(
				R.layout.jkx_zonghebaogao_view, null);
		// A pre-draw listener fires once the view tree has been measured and laid out, just before
		// drawing. It is registered before the section is added to detailContainer, so it is in
		// place for the first layout pass.
		comprehensiveReport
				.getViewTreeObserver()
				.addOnPreDrawListener(new TabHeightRecorder(this, comprehensiveReport));

		LinearLayout commentLayout = (LinearLayout) comprehensiveReport
				.findViewById(R.id.bei_zhu_title);
		// The comment text is shown as-is from DESC_CONTENT, with no unit and no placeholder
		// check.
		if (detailResponse.getCOMPREHENSIVE().getCOMMENTS() == null) {
			commentLayout.setVisibility(View.GONE);
		} else {
			TextView beizhu = (TextView) commentLayout
					.findViewById(R.id.beizhu_info);
			beizhu.setText(detailResponse.getCOMPREHENSIVE().getCOMMENTS()
					.getDESC_CONTENT());
		}

		LinearLayout heightWeightLayout = (LinearLayout) comprehensiveReport
				.findViewById(R.id.height_weight_title);
		if (detailResponse.getCOMPREHENSIVE().getHW() == null) {
			heightWeightLayout.setVisibility(View.GONE);
		} else {
			TextView body_height = (TextView) heightWeightLayout
					.findViewById(R.id.body_height);
			body_height.setText(formatCm(detailResponse.getCOMPREHENSIVE()
					.getHW().getHEIGHT_HEIGHT()));
			TextView body_weight = (TextView) heightWeightLayout
					.findViewById(R.id.body_weight);
			body_weight.setText(formatKg(detailResponse.getCOMPREHENSIVE()
					.getHW().getHEIGHT_WEIGHT()));
			TextView body_bmi = (TextView) heightWeightLayout
					.findViewById(R.id.body_bmi);
			// BMI is shown raw, with no unit and without the "无" test that the other fields get.
			body_bmi.setText(detailResponse.getCOMPREHENSIVE().getHW()
					.getHEIGHT_BMI());
		}

		LinearLayout fatLayout = (LinearLayout) comprehensiveReport
				.findViewById(R.id.renti_title);
		if (detailResponse.getCOMPREHENSIVE().getFAT() == null) {
			fatLayout.setVisibility(View.GONE);
		} else {
			TextView cell_in_liquid = (TextView) fatLayout
					.findViewById(R.id.cell_in_liquid);
			cell_in_liquid.setText(formatKg(detailResponse
					.getCOMPREHENSIVE().getFAT().getFAT_FIC()));
			TextView cell_out_liquid = (TextView) fatLayout
					.findViewById(R.id.cell_out_liquid);
			cell_out_liquid.setText(formatKg(detailResponse
					.getCOMPREHENSIVE().getFAT().getFAT_FOC()));
			TextView proteid = (TextView) fatLayout
					.findViewById(R.id.proteid);
			proteid.setText(formatKg(detailResponse.getCOMPREHENSIVE()
					.getFAT().getFAT_PROTEIN()));
			TextView bonemas = (TextView) fatLayout
					.findViewById(R.id.bonemass);
			bonemas.setText(formatKg(detailResponse.getCOMPREHENSIVE()
					.getFAT().getFAT_BMC()));
			TextView fatrate = (TextView) fatLayout
					.findViewById(R.id.fatrate);
			// In this block the fat rate and water are shown as percentages, and the other figures
			// as kilograms.
			fatrate.setText(formatPercent(detailResponse
					.getCOMPREHENSIVE().getFAT().getMINFAT_FATRATE()));
			TextView fatsum = (TextView) fatLayout
					.findViewById(R.id.fatsum);
			fatsum.setText(formatKg(detailResponse
					.getCOMPREHENSIVE().getFAT().getFAT_FAT()));
			TextView muscle = (TextView) fatLayout
					.findViewById(R.id.muscle);
			muscle.setText(formatKg(detailResponse.getCOMPREHENSIVE()
					.getFAT().getFAT_MUSCLE()));
			TextView water = (TextView) fatLayout
					.findViewById(R.id.water);
			water.setText(formatPercent(detailResponse.getCOMPREHENSIVE()
					.getFAT().getFAT_WATER()));
		}

		LinearLayout whrLayout = (LinearLayout) comprehensiveReport
				.findViewById(R.id.yao_tun_title);
		if (detailResponse.getCOMPREHENSIVE().getWHR() == null) {
			whrLayout.setVisibility(View.GONE);
		} else {
			TextView waist = (TextView) whrLayout
					.findViewById(R.id.waist);
			waist.setText(formatCm(detailResponse.getCOMPREHENSIVE()
					.getWHR().getWHR_WAISTLINE()));
			TextView buttocks = (TextView) whrLayout
					.findViewById(R.id.buttocks);
			buttocks.setText(formatCm(detailResponse.getCOMPREHENSIVE()
					.getWHR().getWHR_HIPLINE()));
			TextView percent = (TextView) whrLayout
					.findViewById(R.id.percent);
			percent.setText(formatPercent(detailResponse.getCOMPREHENSIVE()
					.getWHR().getWHR_WHR()));
		}

		LinearLayout bloodPressureLayout = (LinearLayout) comprehensiveReport
				.findViewById(R.id.xue_ya_title);
		if (detailResponse.getCOMPREHENSIVE().getBLOODPRESSURE() == null) {
			bloodPressureLayout.setVisibility(View.GONE);
		} else {
			TextView shousuo_pressure = (TextView) bloodPressureLayout
					.findViewById(R.id.shousuo_pressure);
			// High and low pressure both get mmHg, and the pulse gets the per-minute unit.
			shousuo_pressure.setText(formatMmHg(detailResponse
					.getCOMPREHENSIVE().getBLOODPRESSURE()
					.getBLOODPRESSURE_HIGHPRESSURE()));
			TextView shuzhang_pressure = (TextView) bloodPressureLayout
					.findViewById(R.id.shuzhang_pressure);
			shuzhang_pressure.setText(formatMmHg(detailResponse
					.getCOMPREHENSIVE().getBLOODPRESSURE()
					.getBLOODPRESSURE_LOWPRESSURE()));
			TextView maibo = (TextView) bloodPressureLayout
					.findViewById(R.id.maibo);
			maibo.setText(formatPulse(detailResponse
					.getCOMPREHENSIVE().getBLOODPRESSURE()
					.getBLOODPRESSURE_PULSE()));
		}

		LinearLayout oxygenLayout = (LinearLayout) comprehensiveReport
				.findViewById(R.id.ti_wen_title);
		if (detailResponse.getCOMPREHENSIVE().getOXYGEN() == null) {
			oxygenLayout.setVisibility(View.GONE);
		} else {
			TextView xueyang = (TextView) oxygenLayout
					.findViewById(R.id.xueyang);
			// This block mixes three readings: oxygen as a percentage, temperature in Celsius, and
			// ECG_HR with the per-minute unit.
			xueyang.setText(formatPercent(detailResponse
					.getCOMPREHENSIVE().getOXYGEN().getBO_OXYGEN()));
			TextView tiwen = (TextView) oxygenLayout
					.findViewById(R.id.tiwen);
			tiwen.setText(formatCelsius(detailResponse
					.getCOMPREHENSIVE().getOXYGEN()
					.getTEMPERATURE_TEMPERATURE()));
			TextView xindian = (TextView) oxygenLayout
					.findViewById(R.id.xindian);
			xindian.setText(formatPulse(detailResponse
					.getCOMPREHENSIVE().getOXYGEN().getECG_HR()));
		}

		LinearLayout bloodSugarLayout = (LinearLayout) comprehensiveReport
				.findViewById(R.id.niaosuan_title);
		if (detailResponse.getCOMPREHENSIVE().getBLOODSUGAR() == null) {
			bloodSugarLayout.setVisibility(View.GONE);
		} else {
			TextView xuetang = (TextView) bloodSugarLayout
					.findViewById(R.id.xuetang);
			// All three values in this block get the mmol/L suffix.
			xuetang.setText(formatMmolL(detailResponse.getCOMPREHENSIVE()
					.getBLOODSUGAR().getBLOODSUGAR_BLOODSUGAR()));
			TextView niaosuan = (TextView) bloodSugarLayout
					.findViewById(R.id.niaosuan);
			niaosuan.setText(formatMmolL(detailResponse
					.getCOMPREHENSIVE().getBLOODSUGAR().getCHOL_CHOL()));
			TextView danguchun = (TextView) bloodSugarLayout
					.findViewById(R.id.danguchun);
			danguchun.setText(formatMmolL(detailResponse
					.getCOMPREHENSIVE().getBLOODSUGAR().getUA_UA()));
		}

		// Appending here, right after this report's tab was added, keeps the section order aligned
		// with the tab order.
		detailContainer.addView(comprehensiveReport);
	}

	/**
	 * Builds the body-composition section from COMPOSITION with the same hide-if-null pattern; it
	 * is called only when that group is still non-null after pruning.
	 */
	private void buildBodyCompositionReport() {
		View bodyCompositionReport = LayoutInflater.from(context).inflate(
				R.layout.jkx_rentifenxi_view, null);
		// Same pre-draw registration as the comprehensive section, with its own recorder class.
		bodyCompositionReport.getViewTreeObserver().addOnPreDrawListener(
				new TabHeightRecorderB(this, bodyCompositionReport));

		LinearLayout obesityLayout = (LinearLayout) bodyCompositionReport
				.findViewById(R.id.fei_pang_title);
		if (detailResponse.getCOMPOSITION().getOBESITY() == null) {
			obesityLayout.setVisibility(View.GONE);
		} else {
			TextView body_fat = (TextView) obesityLayout
					.findViewById(R.id.body_fat);
			body_fat.setText(formatPercent(detailResponse
					.getCOMPOSITION().getOBESITY().getMINFAT_FATRATE()));
			TextView body_fat_sum = (TextView) obesityLayout
					.findViewById(R.id.body_fat_sum);
			body_fat_sum.setText(formatKg(detailResponse.getCOMPOSITION()
					.getOBESITY().getFAT_FAT()));
			TextView body_muscle = (TextView) obesityLayout
					.findViewById(R.id.body_muscle);
			body_muscle.setText(formatKg(detailResponse
					.getCOMPOSITION().getOBESITY().getFAT_MUSCLE()));
			TextView body_water = (TextView) obesityLayout
					.findViewById(R.id.body_water);
			body_water.setText(formatPercent(detailResponse
					.getCOMPOSITION().getOBESITY().getFAT_WATER()));
			TextView fat_level = (TextView) obesityLayout
					.findViewById(R.id.fat_level);
			// The fat level text is shown raw; the same string drives the coloured bar below.
			fat_level.setText(detailResponse.getCOMPOSITION().getOBESITY()
					.getFAT_WEIGHTADJUST());
			TextView zhifang_biaozhun = (TextView) obesityLayout
					.findViewById(R.id.zhifang_biaozhun);
			TextView zhifang_piangao = (TextView) obesityLayout
					.findViewById(R.id.zhifang_piangao);
			TextView zhifang_gao = (TextView) obesityLayout
					.findViewById(R.id.zhifang_gao);
			// This is the same cumulative fill, keyed on FAT_WEIGHTADJUST: below 3 one segment, 3
			// up to but not including 4 two segments, and 4 or more all three. For example, 3.5
			// colours two segments. A FAT_WEIGHTADJUST of "无" leaves every segment uncoloured.
			float level = "无".equals(detailResponse.getCOMPOSITION().getOBESITY()
					.getFAT_WEIGHTADJUST()) ? Float.NaN : Float.parseFloat(detailResponse
					.getCOMPOSITION().getOBESITY().getFAT_WEIGHTADJUST());
			// A value that is neither "无" nor a number makes parseFloat above throw
			// NumberFormatException before any colour is set. Every bar in this class colours its
			// first, second and third segment with the same three fixed colours.
			if (level < 3) {
				zhifang_biaozhun.setBackgroundColor(Color
						.parseColor("#FFCB5B"));
			} else if (level >= 3 && level < 4) {
				zhifang_biaozhun
						.setBackgroundColor(Color.parseColor("#FFCB5B"));
				zhifang_piangao
						.setBackgroundColor(Color.parseColor("#FFBB28"));
			} else if (level >= 4) {
				zhifang_biaozhun
						.setBackgroundColor(Color.parseColor("#FFCB5B"));
				zhifang_piangao
						.setBackgroundColor(Color.parseColor("#FFBB28"));
				zhifang_gao.setBackgroundColor(Color.parseColor("#FFAE00"));
			}
		}

		LinearLayout shapeLayout = (LinearLayout) bodyCompositionReport
				.findViewById(R.id.ti_xing_title);
		if (detailResponse.getCOMPOSITION().getSHAPE() == null) {
			shapeLayout.setVisibility(View.GONE);
		} else {
			TextView lixiang_tizhong = (TextView) shapeLayout
					.findViewById(R.id.lixiang_tizhong);
			// Each of these four adjustments repeats the formatKg rule inline: "无" stays as is and
			// anything else gets "kg", so "60" shows as "60kg".
			lixiang_tizhong.setText(detailResponse
					.getCOMPOSITION().getSHAPE().getHEIGHT_IDEALWEIGHT()
					.equals("无") ? "无" : detailResponse.getCOMPOSITION()
					.getSHAPE().getHEIGHT_IDEALWEIGHT()
					+ "kg");
			TextView tizhong_tiaojie = (TextView) shapeLayout
					.findViewById(R.id.tizhong_tiaojie);
			tizhong_tiaojie.setText(detailResponse
					.getCOMPOSITION().getSHAPE().getFAT_WEIGHTADJUST()
					.equals("无") ? "无" : detailResponse.getCOMPOSITION()
					.getSHAPE().getFAT_WEIGHTADJUST()
					+ "kg");
			TextView zhifang_tiaojie = (TextView) shapeLayout
					.findViewById(R.id.zhifang_tiaojie);
			zhifang_tiaojie.setText(detailResponse.getCOMPOSITION()
					.getSHAPE().getFAT_FATADJUST().equals("无") ? "无"
					: detailResponse.getCOMPOSITION().getSHAPE()
							.getFAT_FATADJUST() + "kg");
			TextView jirou_tiaojie = (TextView) shapeLayout
					.findViewById(R.id.jirou_tiaojie);
			jirou_tiaojie.setText(detailResponse
					.getCOMPOSITION().getSHAPE().getFAT_MUSCLEADJUST()
					.equals("无") ? "无" : detailResponse.getCOMPOSITION()
					.getSHAPE().getFAT_MUSCLEADJUST()
					+ "kg");
			TextView ti_xing_regular = (TextView) shapeLayout
					.findViewById(R.id.ti_xing_regular);
			// MINFAT_SHAPE is a code from "1" to "5" mapped to fixed labels. Any other non-null
			// value leaves the text as inflated, and a null value throws on equals.
			String regular = detailResponse.getCOMPOSITION().getSHAPE()
					.getMINFAT_SHAPE();
			if (regular.equals("1")) {
				ti_xing_regular.setText("评估体型:消瘦");
			} else if (regular.equals("2")) {
				ti_xing_regular.setText("评估体型:标准");
			} else if (regular.equals("3")) {
				ti_xing_regular.setText("评估体型:隐藏性肥胖");
			} else if (regular.equals("4")) {
				ti_xing_regular.setText("评估体型:肌肉型肥胖/健壮");
			} else if (regular.equals("5")) {
				ti_xing_regular.setText("评估体型:肥胖");
			}
		}

		LinearLayout bodyCompositionLayout = (LinearLayout) bodyCompositionReport
				.findViewById(R.id.body_zucheng_title);
		if (detailResponse.getCOMPOSITION().getBODYCOMPOSITION() == null) {
			bodyCompositionLayout.setVisibility(View.GONE);
		} else {
			TextView zhifang = (TextView) bodyCompositionLayout
					.findViewById(R.id.zhifang);
			// Each of these three summary lines puts a label before the value, with a kg suffix
			// unless the value is "无".
			zhifang.setText("非脂肪量 "
					+ (detailResponse.getCOMPOSITION().getBODYCOMPOSITION()
							.getFAT_EXCEPTFAT().equals("无") ? "无"
							: (detailResponse.getCOMPOSITION()
									.getBODYCOMPOSITION().getFAT_EXCEPTFAT() + "kg")));
			TextView jirou = (TextView) bodyCompositionLayout
					.findViewById(R.id.jirou);
			jirou.setText("肌肉量 "
					+ (detailResponse.getCOMPOSITION().getBODYCOMPOSITION()
							.getFAT_MUSCLE().equals("无") ? "无"
							: (detailResponse.getCOMPOSITION()
									.getBODYCOMPOSITION().getFAT_MUSCLE() + "kg")));
			TextView shuifen = (TextView) bodyCompositionLayout
					.findViewById(R.id.shuifen);
			shuifen.setText("体水分量 "
					+ (detailResponse.getCOMPOSITION().getBODYCOMPOSITION()
							.getFAT_WATER().equals("无") ? "无"
							: (detailResponse.getCOMPOSITION()
									.getBODYCOMPOSITION().getFAT_WATER() + "kg")));
			TextView cell_in_liquid = (TextView) bodyCompositionLayout
					.findViewById(R.id.cell_in_liquid);
			cell_in_liquid.setText(detailResponse.getCOMPOSITION()
					.getBODYCOMPOSITION().getFAT_FIC().equals("无") ? "无"
					: detailResponse.getCOMPOSITION().getBODYCOMPOSITION()
							.getFAT_FIC() + "kg");
			TextView cell_out_liquid = (TextView) bodyCompositionLayout
					.findViewById(R.id.cell_out_liquid);
			cell_out_liquid.setText(detailResponse.getCOMPOSITION()
					.getBODYCOMPOSITION().getFAT_FOC().equals("无") ? "无"
					: detailResponse.getCOMPOSITION().getBODYCOMPOSITION()
							.getFAT_FOC() + "kg");
			TextView protein = (TextView) bodyCompositionLayout
					.findViewById(R.id.protein);
			protein.setText(detailResponse.getCOMPOSITION()
					.getBODYCOMPOSITION().getFAT_PROTEIN().equals("无") ? "无"
					: detailResponse.getCOMPOSITION().getBODYCOMPOSITION()
							.getFAT_PROTEIN() + "kg");
			TextView muscle = (TextView) bodyCompositionLayout
					.findViewById(R.id.muscle);
			// Muscle and water appear a second time in separate views, this time through formatKg.
			muscle.setText(formatKg(detailResponse.getCOMPOSITION()
					.getBODYCOMPOSITION().getFAT_MUSCLE()));
			TextView ti_water = (TextView) bodyCompositionLayout
					.findViewById(R.id.ti_water);
			ti_water.setText(formatKg(detailResponse.getCOMPOSITION()
					.getBODYCOMPOSITION().getFAT_WATER()));
			TextView base_daixie = (TextView) bodyCompositionLayout
					.findViewById(R.id.base_daixie);
			// Basic metabolism has no placeholder check; the raw string follows the label.
			base_daixie
					.setText("基础代谢（kcal） "
							+ detailResponse.getCOMPOSITION()
									.getBODYCOMPOSITION()
									.getFAT_BASICMETABOLISM());
			TextView fenxi_di = (TextView) bodyCompositionLayout
					.findViewById(R.id.fenxi_di);
			TextView fenxi_biaozhun = (TextView) bodyCompositionLayout
					.findViewById(R.id.fenxi_biaozhun);
			TextView fenxi_gao = (TextView) bodyCompositionLayout
					.findViewById(R.id.fenxi_gao);
			// The same string is parsed for the bar, so it must be numeric: "无" or any other text
			// makes parseFloat throw NumberFormatException.
			float basic = Float.parseFloat(detailResponse.getCOMPOSITION()
					.getBODYCOMPOSITION().getFAT_BASICMETABOLISM());
			// The fill is cumulative around 1434: below it one segment is coloured, exactly 1434
			// colours two, and above it all three. For example, 1500 colours all three and 1434.0
			// colours two.
			if (basic < 1434) {
				fenxi_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
			}
			if (basic == 1434) {
				fenxi_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
				fenxi_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
			}
			if (basic > 1434) {
				fenxi_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
				fenxi_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
				fenxi_gao.setBackgroundColor(Color.parseColor("#FFAE00"));
			}
		}

		LinearLayout physicalLayout = (LinearLayout) bodyCompositionReport
				.findViewById(R.id.zhifang_jirou_title);
		if (detailResponse.getCOMPOSITION().getPHYSICALEXAMINATION() == null) {
			physicalLayout.setVisibility(View.GONE);
		} else {
			TextView muscle_sum_left_top = (TextView) physicalLayout
					.findViewById(R.id.muscle_sum_left_top);
			// Each of the ten figures in this block is a label followed by formatKg's result, so
			// "60" shows as "肌肉量 60kg" and the placeholder as "肌肉量 无".
			muscle_sum_left_top.setText("肌肉量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_ZUOBIMUSCLE()));
			TextView zhifang_sum_left_top = (TextView) physicalLayout
					.findViewById(R.id.zhifang_sum_left_top);
			zhifang_sum_left_top.setText("脂肪量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_ZUOBIFAT()));
			TextView muscle_sum_left_bottom = (TextView) physicalLayout
					.findViewById(R.id.muscle_sum_left_bottom);
			muscle_sum_left_bottom.setText("肌肉量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_ZUOTUIMUSCLE()));
			TextView zhifang_sum_left_bottom = (TextView) physicalLayout
					.findViewById(R.id.zhifang_sum_left_bottom);
			zhifang_sum_left_bottom.setText("脂肪量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_ZUOTUIFAT()));
			TextView muscle_sum_right_top = (TextView) physicalLayout
					.findViewById(R.id.muscle_sum_right_top);
			muscle_sum_right_top.setText("肌肉量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_YOUBIMUSCLE()));
			TextView zhifang_sum_right_top = (TextView) physicalLayout
					.findViewById(R.id.zhifang_sum_right_top);
			zhifang_sum_right_top.setText("脂肪量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_YOUBIFAT()));
			TextView muscle_sum_right_bottom = (TextView) physicalLayout
					.findViewById(R.id.muscle_sum_right_bottom);
			muscle_sum_right_bottom
					.setText("肌肉量 "
							+ formatKg(detailResponse.getCOMPOSITION()
									.getPHYSICALEXAMINATION()
									.getFAT_YOUTUIMUSCLE()));
			TextView zhifang_sum_right_bottom = (TextView) physicalLayout
					.findViewById(R.id.zhifang_sum_right_bottom);
			zhifang_sum_right_bottom.setText("脂肪量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_YOUTUIFAT()));
			TextView qugan_muscle_sum = (TextView) physicalLayout
					.findViewById(R.id.qugan_muscle_sum);
			qugan_muscle_sum.setText("肌肉量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_QUGANMUSCLE()));
			TextView qugan_zhifang_sum = (TextView) physicalLayout
					.findViewById(R.id.qugan_zhifang_sum);
			qugan_zhifang_sum.setText("脂肪量 "
					+ formatKg(detailResponse.getCOMPOSITION()
							.getPHYSICALEXAMINATION().getFAT_QUGANFAT()));
		}

		// The section is appended only after all its sub-blocks are filled or hidden.
		detailContainer.addView(bodyCompositionReport);
	}

	/**
	 * Builds the oxygen section from BO. Besides the level bar, it works out the minimum, maximum
	 * and mean of two comma-separated lists.
	 */
	private void buildOxygenReport() {
		View oxygenReport = LayoutInflater.from(context).inflate(
				R.layout.jkx_xueyangbaogao_view, null);
		// Same pre-draw registration pattern, with recorder class C.
		oxygenReport.getViewTreeObserver().addOnPreDrawListener(
				new TabHeightRecorderC(this, oxygenReport));

		LinearLayout oxygenLayout = (LinearLayout) oxygenReport
				.findViewById(R.id.xue_yang_title);
		if (detailResponse.getBO().getBOANALYSIS() == null) {
			oxygenLayout.setVisibility(View.GONE);
		} else {
			TextView xueyang_level = (TextView) oxygenLayout
					.findViewById(R.id.xueyang_level);
			// The headline reading goes through formatPercent, and the bar below parses the same
			// string.
			xueyang_level.setText("血氧饱和度 "
					+ formatPercent(detailResponse.getBO().getBOANALYSIS()
							.getBO_OXYGEN()));
			TextView xueyang_di = (TextView) oxygenLayout
					.findViewById(R.id.xueyang_di);
			TextView xueyang_biaozhun = (TextView) oxygenLayout
					.findViewById(R.id.xueyang_biaozhun);
			TextView xueyang_gao = (TextView) oxygenLayout
					.findViewById(R.id.xueyang_gao);
			// The bands light up cumulatively. Below 95 only the low segment is coloured. From 95
			// to 100 inclusive, low and standard are coloured. Above 100 all three are. A reading
			// of 97.5 lights low and standard. A BO_OXYGEN of "无" leaves every segment
			// uncoloured.
			float xueyang = "无".equals(detailResponse.getBO().getBOANALYSIS()
					.getBO_OXYGEN()) ? Float.NaN : Float.parseFloat(detailResponse.getBO()
					.getBOANALYSIS().getBO_OXYGEN());
			// These three ranges do not overlap, so at most one block runs even though they are
			// separate ifs. For example, 94.9 lights only the low segment and 100.5 lights all
			// three.
			if (xueyang < 95.0) {
				xueyang_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
			}
			if (xueyang >= 95.0 && xueyang <= 100.0) {
				xueyang_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
				xueyang_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
			}
			if (xueyang > 100) {
				xueyang_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
				xueyang_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
				xueyang_gao.setBackgroundColor(Color.parseColor("#FFAE00"));
			}

			// BO_BPMLIST must be a non-null string of integers separated by bare commas. An empty
			// string splits into one empty token, and a token with a space such as " 80" also
			// makes parseInt throw NumberFormatException.
			String[] mailvlist = detailResponse.getBO().getBOANALYSIS()
					.getBO_BPMLIST()
					.split(",");
			int max_mailv = 0;
			int min_mailv = 0;
			int pingjun_mailv = 0;
			// Both max and min are seeded with the first element rather than 0, which keeps the
			// minimum correct when every value is above zero; the loop then revisits element 0
			// harmlessly.
			max_mailv = Integer.parseInt(mailvlist[0]);
			min_mailv = Integer.parseInt(mailvlist[0]);
			int num_mailv = 0;
			for (int i = 0; i < mailvlist.length; i++) {
				num_mailv += Integer.parseInt(mailvlist[i]);
				max_mailv = Integer.parseInt(mailvlist[i]) > max_mailv ? Integer
						.parseInt(mailvlist[i]) : max_mailv;
				min_mailv = Integer.parseInt(mailvlist[i]) < min_mailv ? Integer
						.parseInt(mailvlist[i]) : min_mailv;
			}
			// Integer division truncates the mean. "70,80,75" gives max 80, min 70, sum 225 and
			// mean 75, while "70,71" gives 141 / 2 = 70.
			pingjun_mailv = num_mailv / mailvlist.length;
			int max_xueyang = 0;
			int min_xueyang = 0;
			int pingjun_xueyang = 0;
			// The oxygen list goes through the same min, max, sum and truncating-mean steps:
			// "96,98,99" gives min 96, max 99 and mean 293 / 3 = 97.
			String[] xueyanglist = detailResponse.getBO().getBOANALYSIS()
					.getBO_OXYGENLIST()
					.split(",");
			max_xueyang = Integer.parseInt(xueyanglist[0]);
			min_xueyang = Integer.parseInt(xueyanglist[0]);
			int num_xueyang = 0;
			for (int i = 0; i < xueyanglist.length; i++) {
				num_xueyang += Integer.parseInt(xueyanglist[i]);
				max_xueyang = Integer.parseInt(xueyanglist[i]) > max_xueyang ? Integer
						.parseInt(xueyanglist[i]) : max_xueyang;
				min_xueyang = Integer.parseInt(xueyanglist[i]) < min_xueyang ? Integer
						.parseInt(xueyanglist[i]) : min_xueyang;
			}
			pingjun_xueyang = num_xueyang / xueyanglist.length;
			TextView max_mailv_view = (TextView) oxygenLayout
					.findViewById(R.id.max_mailv);
			TextView min_mailv_view = (TextView) oxygenLayout
					.findViewById(R.id.min_mailv);
			TextView pingjun_mailv_view = (TextView) oxygenLayout
					.findViewById(R.id.pingjun_mailv);
			TextView max_xueyang_view = (TextView) oxygenLayout
					.findViewById(R.id.max_xueyang);
			TextView min_xueyang_view = (TextView) oxygenLayout
					.findViewById(R.id.min_xueyang);
			TextView pingjun_xueyang_view = (TextView) oxygenLayout
					.findViewById(R.id.pingjun_xueyang);
			// Concatenating with an empty string turns each int into its decimal text.
			max_mailv_view.setText(max_mailv + "");
			min_mailv_view.setText(min_mailv + "");
			pingjun_mailv_view.setText(pingjun_mailv + "");
			max_xueyang_view.setText(max_xueyang + "");
			min_xueyang_view.setText(min_xueyang + "");
			pingjun_xueyang_view.setText(pingjun_xueyang + "");

			TextView begin_time = (TextView) oxygenLayout
					.findViewById(R.id.begin_time);
			// Start and end times are shown as the raw strings received. The duration gets an "s"
			// suffix, so "600" shows as "持续时间 600s".
			begin_time.setText("开始时间 "
					+ detailResponse.getBO().getBOANALYSIS().getBO_STARTTIME());
			TextView end_time = (TextView) oxygenLayout
					.findViewById(R.id.end_time);
			end_time.setText("结束时间 "
					+ detailResponse.getBO().getBOANALYSIS().getBO_ENDTIME());
			TextView dur_time = (TextView) oxygenLayout
					.findViewById(R.id.dur_time);
			dur_time.setText("持续时间 "
					+ detailResponse.getBO().getBOANALYSIS().getBO_SECONDCOUNT()
					+ "s");
		}

		detailContainer.addView(oxygenReport);
	}

	/**
	 * Builds the blood-pressure section from BP. The assessment block shows a status label, a
	 * three-segment bar and a high/low pair; the measurement block shows two mmHg values.
	 */
	private void buildBloodPressureReport() {
		View pressureReport = LayoutInflater.from(context).inflate(
				R.layout.jkx_xueyabaogao_view, null);
		pressureReport.getViewTreeObserver().addOnPreDrawListener(
				new TabHeightRecorderD(this, pressureReport));

		LinearLayout assessmentLayout = (LinearLayout) pressureReport
				.findViewById(R.id.health_pinggu_title);
		if (detailResponse.getBP().getBPASSESSMENT() == null) {
			assessmentLayout.setVisibility(View.GONE);
		} else {
			TextView xueya_pinggu_status = (TextView) assessmentLayout
					.findViewById(R.id.xueya_pinggu_status);
			// The codes "-1" through "4" each map to one fixed label, and other values leave the
			// inflated text. The literal is written first in each equals call, so a null result
			// does not throw here.
			if ("-1".equals(detailResponse.getBP().getBPASSESSMENT()
					.getBLOODPRESSURE_RESULT())) {
				xueya_pinggu_status.setText("低压");
			} else if ("0".equals(detailResponse.getBP().getBPASSESSMENT()
					.getBLOODPRESSURE_RESULT())) {
				xueya_pinggu_status.setText("正常");
			} else if ("1".equals(detailResponse.getBP().getBPASSESSMENT()
					.getBLOODPRESSURE_RESULT())) {
				xueya_pinggu_status.setText("正常高压");
			} else if ("2".equals(detailResponse.getBP().getBPASSESSMENT()
					.getBLOODPRESSURE_RESULT())) {
				xueya_pinggu_status.setText("轻度高压");
			} else if ("3".equals(detailResponse.getBP().getBPASSESSMENT()
					.getBLOODPRESSURE_RESULT())) {
				xueya_pinggu_status.setText("中度高压");
			} else if ("4".equals(detailResponse.getBP().getBPASSESSMENT()
					.getBLOODPRESSURE_RESULT())) {
				xueya_pinggu_status.setText("重度高压");
			}
			TextView xueya_di = (TextView) assessmentLayout
					.findViewById(R.id.xueya_di);
			TextView xueya_biaozhun = (TextView) assessmentLayout
					.findViewById(R.id.xueya_biaozhun);
			TextView xueya_gao = (TextView) assessmentLayout
					.findViewById(R.id.xueya_gao);
			// The same code is then parsed as a number, so it must be numeric and non-null:
			// Float.parseFloat throws NullPointerException on null and NumberFormatException on
			// other text.
			float pressure = Float.parseFloat(detailResponse.getBP()
					.getBPASSESSMENT().getBLOODPRESSURE_RESULT());
			// A negative code colours one segment, zero colours two, and every positive code
			// colours all three. So "-1" gives one, "0" gives two, and both "1" and "4" give
			// three.
			if (pressure < 0) {
				xueya_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
			}
			if (pressure == 0) {
				xueya_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
				xueya_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
			}
			if (pressure > 0) {
				xueya_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
				xueya_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
				xueya_gao.setBackgroundColor(Color.parseColor("#FFAE00"));
			}

			TextView mubiao_xueya = (TextView) assessmentLayout
					.findViewById(R.id.mubiao_xueya);
			// High and low are joined raw with a slash, with no unit and no placeholder test:
			// "120" and "80" give "120/80".
			mubiao_xueya.setText(detailResponse.getBP().getBPASSESSMENT()
					.getBLOODPRESSURE_HIGHPRESSURE()
					+ "/"
					+ detailResponse.getBP().getBPASSESSMENT()
							.getBLOODPRESSURE_LOWPRESSURE());
		}

		LinearLayout measureLayout = (LinearLayout) pressureReport
				.findViewById(R.id.xueya_celiang_title);
		if (detailResponse.getBP().getBPMEASURE() == null) {
			measureLayout.setVisibility(View.GONE);
		} else {
			TextView shousuo_pressure = (TextView) measureLayout
					.findViewById(R.id.shousuo_pressure);
			// Both measured pressures go through formatMmHg, so "无" is shown without a unit.
			shousuo_pressure.setText(formatMmHg(detailResponse.getBP()
					.getBPMEASURE().getBLOODPRESSURE_HIGHPRESSURE()));
			TextView shuzhang_pressure = (TextView) measureLayout
					.findViewById(R.id.shuzhang_pressure);
			shuzhang_pressure.setText(formatMmHg(detailResponse.getBP()
					.getBPMEASURE().getBLOODPRESSURE_LOWPRESSURE()));
		}

		detailContainer.addView(pressureReport);
	}

	/**
	 * Set only by showDetail and read by all four section builders and by the send button, so none
	 * of those may run before showDetail.
	 */
	private JkxSelfHelpDetailResponse detailResponse;

	/**
	 * Entry point for the loaded detail: it stores it, sets empty parts to null, then builds tabs
	 * and sections for whatever remains.
	 */
	public void showDetail(JkxSelfHelpDetailResponse response) {

		detailResponse = response;
		JkxSelfHelpDetailResponse detail = detailResponse;
		// Each group object is dereferenced at once, so COMPREHENSIVE, BP, BO and COMPOSITION must
		// all be non-null on entry.
		JkxSelfHelpCOMPREHENSIVEResponse comprehensive = detail.getCOMPREHENSIVE();
		WHRResponse whr = comprehensive.getWHR();
		FATResponse fat = comprehensive.getFAT();
		HWResponse hw = comprehensive.getHW();
		OXYGENResponse oxygen = comprehensive.getOXYGEN();
		BLOODSUGARResponse bloodsugar = comprehensive.getBLOODSUGAR();
		BLOODPRESSUREResponse bloodpressure = comprehensive.getBLOODPRESSURE();
		COMMENTSResponse comments = comprehensive.getCOMMENTS();
		// A group whose sub-blocks are all null becomes null, which drops its tab and section
		// below. Otherwise each sub-block is dereferenced in turn, so a group with any sub-block
		// present needs all of them present.
		if (whr == null && fat == null && hw == null && oxygen == null
				&& bloodsugar == null && bloodpressure == null
				&& comments == null) {
			detail.setCOMPREHENSIVE(null);
		} else {
			/**
			 * 综合报告
			 */
			if (comments.getDESC_CONTENT() == null) {
				comprehensive.setCOMMENTS(null);
			}

			// A sub-block is cleared only when every field it carries is null; a single non-null
			// field keeps the block and its layout visible.
			if (whr.getWHR_HIPLINE() == null
					&& whr.getWHR_WAISTLINE() == null
					&& whr.getWHR_WHR() == null) {
				comprehensive.setWHR(null);
			}
			if (fat.getFAT_BMC() == null
					&& fat.getFAT_FAT() == null
					&& fat.getFAT_FIC() == null
					&& fat.getFAT_FOC() == null
					&& fat.getFAT_MUSCLE() == null
					&& fat.getFAT_PROTEIN() == null
					&& fat.getFAT_WATER() == null
					&& fat.getMINFAT_FATRATE() == null) {
				comprehensive.setFAT(null);
			}
			if (hw.getHEIGHT_BMI() == null && hw.getHEIGHT_HEIGHT() == null
					&& hw.getHEIGHT_WEIGHT() == null) {
				comprehensive.setHW(null);
			}
			if (oxygen.getBO_OXYGEN() == null
					&& oxygen.getECG_HR() == null
					&& oxygen.getTEMPERATURE_TEMPERATURE() == null) {
				comprehensive.setOXYGEN(null);
			}
			if (bloodsugar.getBLOODSUGAR_BLOODSUGAR() == null
					&& bloodsugar.getCHOL_CHOL() == null
					&& bloodsugar.getUA_UA() == null) {
				comprehensive.setBLOODSUGAR(null);
			}
			if (bloodpressure.getBLOODPRESSURE_HIGHPRESSURE() == null
					&& bloodpressure.getBLOODPRESSURE_LOWPRESSURE() == null
					&& bloodpressure.getBLOODPRESSURE_PULSE() == null) {
				comprehensive.setBLOODPRESSURE(null);
			}
		}

		/**
		 * 血压
		 */
		JkxSelfHelpBPResponse bp = detail.getBP();
		BPASSESSMENTResponse assessment = bp.getBPASSESSMENT();
		BPCURVEResponse curve = bp.getBPCURVE();
		BPMEASUREResponse measure = bp.getBPMEASURE();
		// Same two-level pruning as the comprehensive group: the group is dropped when all three
		// sub-blocks are null, and a sub-block when all its listed fields are null.
		if (assessment == null && curve == null && measure == null) {
			detail.setBP(null);
		} else {
			if (assessment.getBLOODPRESSURE_HIGHPRESSURE() == null
					&& assessment.getBLOODPRESSURE_LOWPRESSURE() == null
					&& assessment.getBLOODPRESSURE_RESULT() == null) {
				bp.setBPASSESSMENT(null);
			}
			if (curve.getBLOODPRESSURE_CHANGHIGHPRESSURE() == null
					&& curve.getBLOODPRESSURE_CHANGLOWPRESSURE() == null) {
				bp.setBPCURVE(null);
			}
			if (measure.getBLOODPRESSURE_HIGHPRESSURE() == null
					&& measure.getBLOODPRESSURE_LOWPRESSURE() == null) {
				bp.setBPMEASURE(null);
			}
		}

		/**
		 * 血氧
		 */
		JkxSelfHelpBOResponse bo = detail.getBO();
		BOCURVEResponse boc = bo.getBOCURVE();
		BOANALYSISResponse boa = bo.getBOANALYSIS();
		BOCHANGECURVEResponse boch = bo.getBOCHANGECURVE();
		if (boc == null && boa == null && boch == null) {
			detail.setBO(null);
		} else {
			// The two curve blocks are each judged by a single list field.
			if (boc.getBO_OXYGENLIST() == null) {
				bo.setBOCURVE(null);
			}
			if (boa.getBO_ENDTIME() == null && boa.getBO_OXYGEN() == null
					&& boa.getBO_OXYGENLIST() == null
					&& boa.getBO_SECONDCOUNT() == null
					&& boa.getBO_STARTTIME() == null) {
				bo.setBOANALYSIS(null);
			}
			if (boch.getBO_CHANGEOXYGENLIST() == null) {
				bo.setBOCHANGECURVE(null);
			}
		}

		/**
		 * 人体分析
		 */
		JkxSelfHelpCOMPOSITIONResponse com = detail.getCOMPOSITION();
		FATCURVEResponse fc = com.getFATCURVE();
		OBESITYResponse obesity = com.getOBESITY();
		SHAPEResponse sh = com.getSHAPE();
		BODYCOMPOSITIONResponse bc = com.getBODYCOMPOSITION();
		PHYSICALEXAMINATIONResponse physical = com.getPHYSICALEXAMINATION();
		// Same two-level pruning for the five body-composition sub-blocks.
		if (fc == null && obesity == null && sh == null && bc == null && physical == null) {
			detail.setCOMPOSITION(null);
		} else {
			if (fc.getFAT_FATRATE() == null) {
				com.setFATCURVE(null);
			}
			if (obesity.getFAT_FAT() == null && obesity.getFAT_MUSCLE() == null
					&& obesity.getFAT_WATER() == null
					&& obesity.getFAT_WEIGHTADJUST() == null
					&& obesity.getMINFAT_FATRATE() == null) {
				com.setOBESITY(null);
			}
			if (sh.getFAT_FATADJUST() == null
					&& sh.getFAT_MUSCLEADJUST() == null
					&& sh.getFAT_WEIGHTADJUST() == null
					&& sh.getHEIGHT_IDEALWEIGHT() == null
					&& sh.getMINFAT_SHAPE() == null) {
				com.setSHAPE(null);
			}
			if (bc.getFAT_BASICMETABOLISM() == null && bc.getFAT_BMC() == null
					&& bc.getFAT_EXCEPTFAT() == null && bc.getFAT_FAT() == null
					&& bc.getFAT_FIC() == null && bc.getFAT_FOC() == null
					&& bc.getFAT_MUSCLE() == null
					&& bc.getFAT_PROTEIN() == null && bc.getFAT_WATER() == null) {
				com.setBODYCOMPOSITION(null);
			}
			if (physical.getFAT_QUGANFAT() == null && physical.getFAT_QUGANMUSCLE() == null
					&& physical.getFAT_YOUBIFAT() == null
					&& physical.getFAT_YOUBIMUSCLE() == null
					&& physical.getFAT_YOUTUIFAT() == null
					&& physical.getFAT_YOUTUIMUSCLE() == null
					&& physical.getFAT_ZUOBIFAT() == null
					&& physical.getFAT_ZUOBIMUSCLE() == null
					&& physical.getFAT_ZUOTUIFAT() == null
					&& physical.getFAT_ZUOTUIMUSCLE() == null) {
				com.setPHYSICALEXAMINATION(null);
			}
		}

		// Report names are collected in a fixed order: comprehensive, composition, oxygen, then
		// pressure. Tabs and sections therefore always appear in that order, with null groups
		// skipped; with every group present the list has four entries.
		ArrayList<String> reports = new ArrayList<String>();
		reports.clear();
		if (detailResponse.getCOMPREHENSIVE() != null) {
			reports.add("综合报告");
		}
		if (detailResponse.getCOMPOSITION() != null) {
			reports.add("人体成分");
		}
		if (detailResponse.getBO() != null) {
			reports.add("血氧");
		}
		if (detailResponse.getBP() != null) {
			reports.add("血压");
		}

		ViewUtils.showLoading(context);
		for (int i = 0; i < reports.size(); i++) {
			// For each report, one tab is inflated and given listener index i, and the matching
			// section is built straight after. Tab i, tabViews entry i and the i-th section
			// therefore all refer to the same report.
			View tabView = LayoutInflater.from(context).inflate(
					R.layout.jkx_selfhelp_examination_tab, null);
			TextView tabNav = (TextView) tabView.findViewById(R.id.baogao);
			// For each of the four names, the label text is the report name itself.
			if (reports.get(i).equals("综合报告")) {
				tabNav.setText("综合报告");
			} else if (reports.get(i).equals("人体成分")) {
				tabNav.setText("人体成分");
			} else if (reports.get(i).equals("血氧")) {
				tabNav.setText("血氧");
			} else if (reports.get(i).equals("血压")) {
				tabNav.setText("血压");
			}
			tabView.setOnClickListener(new TabClickListener(this, tabNav, i));
			// The label is stored rather than the outer tab view, so selection state is applied to
			// the label.
			tabViews.add(tabNav);
			navigationContainer.addView(tabView);

			if (reports.get(i).equals("综合报告")) {
				buildComprehensiveReport();
			} else if (reports.get(i).equals("人体成分")) {
				buildBodyCompositionReport();
			} else if (reports.get(i).equals("血氧")) {
				buildOxygenReport();
			} else if (reports.get(i).equals("血压")) {
				buildBloodPressureReport();
			}
		}
		// The loading indicator spans the whole build loop and is dismissed once every section has
		// been added.
		ViewUtils.dismissLoading();

		// Selecting entry 0 needs at least one remaining report; with none, tabViews is empty and
		// get(0) throws IndexOutOfBoundsException.
		clearTabSelection();
		tabViews.get(0).setSelected(true);

		// The margin view is added after all report sections, so it always sits at the bottom of
		// detailContainer.
		View margin = LayoutInflater.from(context).inflate(
				R.layout.jkx_selfhelp_examination_detail_margin, null);
		detailContainer.addView(margin);
	}

	/**
	 * Deselects every tab label; callers run it before selecting one, so at most one label ends up
	 * selected.
	 */
	final void clearTabSelection() {
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setSelected(false);
		}
	}

	/**
	 * Passes the back button and the given handler to ViewUtils.bindHandler; view must already
	 * have been inflated by initViews.
	 */
	public void attachHandler(Handler handler) {
		ViewUtils
				.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Maps the vertical scroll offset to a tab: the first tab covers 0 up to tabOffsets[0], and
	 * tab k covers tabOffsets[k-1] up to but not including tabOffsets[k]. For example, with
	 * offsets 800, 1600, 2400 and 3200, a scrollY of 1700 selects tab 2.
	 */
	@Override
	public void onScroll(int scrollY) {
		// Half-open ranges stop a boundary value from matching two branches, so with ascending
		// offsets at most one of these ifs changes the selection. A scrollY at or beyond the last
		// boundary that is checked leaves the previous selection in place.
		if (scrollY >= 0 && scrollY < tabOffsets.get(0)) {
			clearTabSelection();
			tabViews.get(0).setSelected(true);
			// For the first three tabs, the strip is scrolled back to its start.
			horizontalScrollView.scrollTo(0, 0);
		}
		// Entries 0 through 3 are read without a size check, so the first four tests expect at
		// least four boundaries; only the later tests check size() first.
		if (scrollY >= tabOffsets.get(0) && scrollY < tabOffsets.get(1)) {
			clearTabSelection();
			tabViews.get(1).setSelected(true);
			horizontalScrollView.scrollTo(0, 0);
		}
		if (scrollY >= tabOffsets.get(1) && scrollY < tabOffsets.get(2)) {
			clearTabSelection();
			tabViews.get(2).setSelected(true);
			horizontalScrollView.scrollTo(0, 0);
		}
		if (scrollY >= tabOffsets.get(2) && scrollY < tabOffsets.get(3)) {
			clearTabSelection();
			tabViews.get(3).setSelected(true);
			// From tab 3 onward, the strip is scrolled by three times the first label's width:
			// with 120-pixel labels it moves to x = 360.
			horizontalScrollView.scrollTo(tabViews.get(0).getWidth() * 3, 0);
		}
		// The size() test comes first, so && short-circuits before get(4) is called on a shorter
		// list; the same holds for tabs 5 and 6.
		if (tabOffsets.size() > 4 && scrollY >= tabOffsets.get(3) && scrollY < tabOffsets.get(4)) {
			clearTabSelection();
			tabViews.get(4).setSelected(true);
			horizontalScrollView.scrollTo(tabViews.get(0).getWidth() * 3, 0);
		}
		if (tabOffsets.size() > 5 && scrollY >= tabOffsets.get(4) && scrollY < tabOffsets.get(5)) {
			clearTabSelection();
			tabViews.get(5).setSelected(true);
			horizontalScrollView.scrollTo(tabViews.get(0).getWidth() * 3, 0);
		}
		if (tabOffsets.size() > 6 && scrollY >= tabOffsets.get(5) && scrollY < tabOffsets.get(6)) {
			clearTabSelection();
			tabViews.get(6).setSelected(true);
			horizontalScrollView.scrollTo(tabViews.get(0).getWidth() * 3, 0);
		}
	}

}
