/*
 * Shows one registration order's details, with buttons that depend on the order's state, and a
 * single-row grid of third-party apps. bindOrder fills the screen, stores the IDs that
 * CancelOrderCallback reads, sets evaluateState and builds the shop coordinates used by the route
 * button. showThirdPartyApps fills the app list that the adapter and item listener read by
 * position. Every user action is reported to the host as a numbered result through
 * callback.onPageResult, and showCancelConfirm opens the dialog whose confirm sends the cancel
 * request.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.AppRequest;
import com.obvavik.client.rsp.obj.JkxAllOrderResponse;
import com.obvavik.client.rsp.obj.JkxThirdPartyAppsInfoResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class RegistrationOrderDetailView extends BaseFrameView implements
		View.OnClickListener {

	/**
	 * Last tapped app's URL and ID; they are stored even when the URL is null.
	 */
	private String selectedUrl;
	private String selectedId;
	private GridView appGrid;
	private WindowManager windowManager;
	private ArrayList<JkxThirdPartyAppsInfoResponse> apps;
	/**
	 * Rebuilt by each bindOrder; before the first bind it is null, and the route button would send
	 * null.
	 */
	private HashMap<String, String> shopParams;
	/**
	 * Stays -1 unless bindOrder sees a finished order: 1 allows evaluation and 2 means already
	 * evaluated. The evaluate click reads it.
	 */
	private int evaluateState = -1;

	private AppRequest request = new AppRequest();

	public RegistrationOrderDetailView(Context context, PageCallback callback) {
		super(context, callback);
	}

	/**
	 * Must be called before showThirdPartyApps, whose layout step reads the display metrics from
	 * this manager.
	 */
	public void setWindowManager(WindowManager manager) {
		windowManager = manager;
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_order_details_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
	}

	/**
	 * A null response clears the list; otherwise the entries are appended to any already held, so
	 * repeat calls build up. The grid listener and adapter are set anew on every call.
	 */
	public void showThirdPartyApps(ArrayList<JkxThirdPartyAppsInfoResponse> response) {
		if (apps == null) {
			apps = new ArrayList<>();
		}

		if (response == null) {
			apps.clear();
		} else {
			apps.addAll(response);
		}

		appGrid = (GridView) view.findViewById(R.id.appgrid);
		appGrid.setOnItemClickListener(new AppItemClickListener());
		setupGridLayout();

		ThirdPartyAppsAdapter adapter = new ThirdPartyAppsAdapter();
		appGrid.setAdapter(adapter);
	}
	
	private void setupGridLayout() {
		int size = apps.size();

		DisplayMetrics metric = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metric);
		float density = metric.density;

		// The width is 77dp per app so all apps sit in one row of size columns, each 73dp wide;
		// e.g. 4 apps at density 2.0 give 616 px of width and 146 px columns.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (77 * size * density),
				LinearLayout.LayoutParams.MATCH_PARENT);
		appGrid.setLayoutParams(params);
		appGrid.setColumnWidth((int) (73 * density));
		appGrid.setHorizontalSpacing(3);
		appGrid.setStretchMode(GridView.NO_STRETCH);
		appGrid.setNumColumns(size);
		appGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	public class ThirdPartyAppsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			return apps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row and its holder when one is given, and only inflates and tags a
			// new row when convertView is null.
			AppViewHolder holder = null;
			if (convertView == null) {
				holder = new AppViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.thrid_party_apps_list_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.ItemImage);
				holder.nameLabel = (TextView) convertView
						.findViewById(R.id.appname);

				convertView.setTag(holder);
			} else {
				holder = (AppViewHolder) convertView.getTag();
			}

			JkxThirdPartyAppsInfoResponse info = apps.get(position);

			// Logos are cached in memory and on disc so rows scrolled back into view do not fetch
			// them again.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
			ImageLoader.getInstance().displayImage(info.getmTpaLogo(),
					holder.icon, options);

			holder.nameLabel.setText(info.getmTpaName());

			return convertView;
		}

		class AppViewHolder {
			ImageView icon;
			TextView nameLabel;
		}
	};

	class AppItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {

			Bundle bundle = new Bundle();
			selectedUrl = apps.get(position).getmTpaUrl();
			selectedId = apps.get(position).getmTpaId();

			bundle.putString("name", selectedUrl);
			bundle.putString("id", selectedId);

			// Code 8 fires only when the app has a URL; the bundle carries the URL under "name"
			// and the ID under "id".
			if (selectedUrl != null) {
				callback.onPageResult(8, bundle);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Results sent to the host: 4 back, 1 route with shopParams, 6 cancel request, 5 evaluate,
		// 3 message text.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(4, null);
			break;
		case R.id.query_route:
			callback.onPageResult(1, shopParams);
			break;
		case R.id.cancel_order:
			callback.onPageResult(6, null);
			break;
		case R.id.evaluate:
			// -1 and any other unset value fall to the default message; only 1 opens evaluation.
			switch (evaluateState) {
			case 1:// 待评价
				callback.onPageResult(5, null);
				break;
			case 2:// 已评价
				callback.onPageResult(3, "订单已评价，不能再评价");
				break;
			default:
				callback.onPageResult(3, "订单未完成，不能再评价");
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * CancelOrderCallback reads orderId and hospitalId on confirm, so bindOrder must have run
	 * first.
	 */
	public void showCancelConfirm() {
		String[] buttons = { "确定", "取消" };
		CustomAlertDialog.show(context, 1, "确定要取消订单吗？", "提示", buttons,
				new CancelOrderCallback(this));
	}

	public void setTitleHandler(final Handler mHandler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center),
				mHandler);
	}

	/**
	 * Package-private so that CancelOrderCallback can read them when it builds the cancel request.
	 */
	String orderId, hospitalId;

	public void bindOrder(JkxAllOrderResponse rsp) {
		// A null order leaves the screen as it was.
		if (rsp == null) {
			return;
		}

		orderId = rsp.getmOrderId();
		hospitalId = rsp.getmHospitalId();

		((TextView) view.findViewById(R.id.order_date)).setText("取号日期："
				+ rsp.getmProductTime());
		((TextView) view.findViewById(R.id.order_hospital_name)).setText(rsp
				.getmHospitalName());
		TextView tv = ((TextView) view.findViewById(R.id.order_state));

		LinearLayout cancelPanel = ((LinearLayout) view
				.findViewById(R.id.cancel_order_or_route));
		Button cancelBtn = ((Button) view.findViewById(R.id.cancel_order));
		Button routeBtn = ((Button) view.findViewById(R.id.query_route));

		cancelBtn.setOnClickListener(this);
		routeBtn.setOnClickListener(this);

		Button evaluateBtn = (Button) view.findViewById(R.id.evaluate);
		evaluateBtn.setOnClickListener(this);

		((TextView) view.findViewById(R.id.text_info))
				.setText(Html
						.fromHtml("<font color='0x000000'>1.预约成功后，请您在就诊当天的指定时间段前，凭就诊人的身份证原件到医院指定地点取号，</font>"
								+ "<font color='0xFF0000'>逾期作废</font>。"
								+ "<br/><font color='0x000000'>2.如果您在就诊当天不能前往医院取号就诊，请在就诊日的前一天下午16:00前"
								+ "</font><font color='0xFF0000'>申请退号</font>。"));

		// status must be non-null, and statusFlow is read only when status is "1". The checks run
		// in order, and any unmatched combination falls to the last branch, which acts like flow
		// "4": e.g. status "1" with flow "6" shows the evaluate button and sets evaluateState to
		// 1.
		String status = rsp.getmOrderStatus();
		String statusFlow = rsp.getmOrderFlow();
		if (status.equals("0")) {
			tv.setText("订单已取消");
		} else if (status.equals("1") && statusFlow.equals("3")) {
			tv.setText("待就诊");
			// Only the awaiting-visit state shows the cancel and route buttons.
			cancelPanel.setVisibility(View.VISIBLE);
		} else if (status.equals("1") && statusFlow.equals("4")) {
			tv.setText("待评价");
			evaluateBtn.setVisibility(View.VISIBLE);
			evaluateState = 1;
		} else if (status.equals("1") && statusFlow.equals("5")) {
			tv.setText("已评价");
			evaluateState = 2;
		} else if (status.equals("2")) {
			tv.setText("停诊");
		} else if (status.equals("1") && statusFlow.equals("7")) {
			tv.setText("未就诊");
		} else {
			tv.setText("待评价");
			evaluateBtn.setVisibility(View.VISIBLE);
			evaluateState = 1;
		}

		((TextView) view.findViewById(R.id.pcate_name)).setText(rsp
				.getmPcateName());
		((TextView) view.findViewById(R.id.product_name)).setText(rsp
				.getmProductName());
		((TextView) view.findViewById(R.id.product_price)).setText(rsp
				.getmProductPrice());

		((TextView) view.findViewById(R.id.receive_name)).setText(rsp
				.getmReceiveName());
		((TextView) view.findViewById(R.id.receive_sfcode)).setText(rsp
				.getmReceiveSfcode());
		((TextView) view.findViewById(R.id.receive_mobile)).setText(rsp
				.getmReceiveMobile());

		// The route action receives these Shop_Lng and Shop_Lat entries with code 1.
		shopParams = new HashMap<String, String>();
		shopParams.put("Shop_Lng", rsp.getmOrderLng());
		shopParams.put("Shop_Lat", rsp.getmOrderLat());
	}

	public void initTitleBar() {
		Button backButton = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.bt_back);
		backButton.setOnClickListener(this);

		TextView title = (TextView) view
				.findViewById(R.id.jkx_title_center);
		title.setText(R.string.order_details_title);
	}

	/**
	 * Reuses the same AppRequest on each call and sends it with code 7.
	 */
	public void submitRequest() {
		request.setParam("a");
		callback.onPageResult(7, request);
	}
}
