/*
 * Shows a device-binding form that collects a resident, a device and an information recipient, and
 * reports navigation and confirm events to the page callback. initData wires all views through
 * bindViews; the host then supplies state through setResidentName, setDeviceInfo, setBindMode and
 * setRelation. Clicks on back, resident and relation ask the callback to navigate (codes 1 and 3).
 * Confirm validates the collected state and reports code 2, and buildBindRequest packages
 * residentId, deviceId, recipientId and deviceType. In bind mode "1" the device number is typed by
 * hand and copied into deviceId on confirm.
 */
package com.obvavik.client.uiframe;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.BindDeviceRequest;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindDeviceView extends BaseFrameView implements View.OnClickListener
{
	private TextView	residentNameView;
	private TextView	deviceIdView;
	private TextView	deviceNameView;
	private TextView	deviceSnView;
	TextView			deviceTypeView;
	private EditText		deviceIdInput;
	private LinearLayout		deviceSelectLayout;
	private TextView	relationView;
	private String		relationName;


	/**
	 * An empty string means not chosen yet; Confirm compares residentId with "" and checks
	 * deviceType for null or empty.
	 */
	private String residentId = "";
	private String deviceId = "";
	/**
	 * Set only by setRelation; Confirm will not proceed while it is null or empty.
	 */
	private String recipientId;
	String deviceType = "";
	private String bindMode = "";

	public BindDeviceView(final Context ctx, final PageCallback callback)
	{
		super(ctx, callback);
	}

	@Override
	protected void initViews()
	{
		view = LayoutInflater.from(context).inflate(R.layout.jkx_bind_device, null);
	}

	public void bindTitleHandler(final Handler handler)
	{
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * 获取当前系统的日期（年-月-日）
	 */
	public String getCurrentDate()
	{
		final Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(System.currentTimeMillis());

		// Calendar months are zero-based, hence the +1; parts are not zero-padded, so month index
		// 2 and day 5 appear as "3" and "5".
		final String sysDate = new StringBuilder().append(calendar.get(Calendar.YEAR)).append("-")
				.append(calendar.get(Calendar.MONTH) + 1).append("-").append(calendar.get(Calendar.DAY_OF_MONTH))
				.toString();

		return sysDate;
	}

	public void bindViews()
	{
		final Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		final TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleView.setText("绑定设备");

		final LinearLayout layout = (LinearLayout) view.findViewById(R.id.selectResident);
		layout.setOnClickListener(this);

		deviceSnView = (TextView) view.findViewById(R.id.device_sn);
		deviceIdInput = (EditText) view.findViewById(R.id.device_id);
		deviceSelectLayout = (LinearLayout) view.findViewById(R.id.ly_select_device);
		residentNameView = (TextView) view.findViewById(R.id.residentName);
		deviceIdView = (TextView) view.findViewById(R.id.deviceID);
		deviceNameView = (TextView) view.findViewById(R.id.deviceName);
		final TextView createTimeView = (TextView) view.findViewById(R.id.CreateTime);
		createTimeView.setText(getCurrentDate());

		final Button confirButton = (Button) view.findViewById(R.id.Confirm);
		confirButton.setOnClickListener(this);
		
		deviceTypeView = (TextView) view.findViewById(R.id.tv_device_type);
		deviceTypeView.setOnClickListener(this);

		// 关系的名称
		final RelativeLayout relationLayout = (RelativeLayout) view.findViewById(R.id.rl_relation_name);
		relationLayout.setOnClickListener(this);
		relationView = (TextView) view.findViewById(R.id.tv_relation);
	}

	/**
	 * 当设备编号格式错误时，返回false。
	 */
	private boolean isValidDeviceId(final String input)
	{
		// matches() must consume the whole input, so only one or more ASCII letters and digits
		// pass: "AB12" passes, while "AB-12" and "" fail.
		final Pattern pattern = Pattern.compile("^[A-Za-z0-9]+");
		final Matcher matcher = pattern.matcher(input);

		return matcher.matches();
	}

	/**
	 * 当绑定老人和设备时，封装绑定的参数。
	 */
	public BindDeviceRequest buildBindRequest()
	{
		final BindDeviceRequest request = new BindDeviceRequest();
		// deviceId holds the typed number only after a manual-mode Confirm; otherwise it is the
		// value given to setDeviceInfo.
		request.setResidentId(residentId);
		request.setDeviceId(deviceId);
		request.setRecipientId(recipientId);
		request.setDeviceType(deviceType);
		
		return request;
	}

	/**
	 * 根据老人姓名，设置或更新画面的信息。
	 */
	public void setResidentName(String residentName, String id)
	{
		this.residentId = id;
		residentNameView.setText(residentName);
	}

	public void setDeviceInfo(String id, String type)
	{
		this.deviceId = id;
		this.deviceType = type;
		deviceIdView.setText(id);
		// Type "1" shows one device label and every other non-null type shows the other; a null
		// type leaves the name text unchanged.
		if (type != null)
		{
			if (type.equals("1"))
			{
				deviceNameView.setText("血糖仪");
			}
			else
			{
				deviceNameView.setText("血压计");
			}
		}
	}

	public void setBindMode(String type)
	{
		// 1表示自填设备编号进行绑定
		this.bindMode = type;
		// A non-null mode other than "1" changes no visibility, so the layout's current state
		// stays; only null switches back to the selected-device display.
		if (type != null)
		{
			if (type.equals("1"))
			{
				deviceSnView.setVisibility(View.VISIBLE);
				deviceIdInput.setVisibility(View.VISIBLE);
				deviceSelectLayout.setVisibility(View.VISIBLE);
				
				deviceNameView.setVisibility(View.GONE);
				deviceIdView.setVisibility(View.GONE);
			}
		}
		else
		{
			deviceSnView.setVisibility(View.GONE);
			deviceIdInput.setVisibility(View.GONE);
			deviceSelectLayout.setVisibility(View.GONE);
			
			deviceNameView.setVisibility(View.VISIBLE);
			deviceIdView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获得关系的名称
	 */
	public String getRelationName()
	{
		return relationName;
	}

	@Override
	public void onClick(final View v)
	{
		// Callback codes: 1 for back; 3 to open a picker, with Bundle TYPE "1" for residents or
		// "2" for relations; 2 for confirm once every check has passed.
		int clickId = v.getId();
		
		Bundle param = null;
		
		switch (clickId)
		{
		case R.id.jkx_title_left_btn:
			// Hides the soft keyboard before leaving so it does not stay open over the next page.
			DateUtils2.hideKeyboard(context, v);
			callback.onPageResult(1, null);
			break;
			case R.id.selectResident:
				param = new Bundle();
				param.putString("TYPE", "1");
				callback.onPageResult(3, param);
				break;
			case R.id.rl_relation_name:
				param = new Bundle();
				param.putString("TYPE", "2");
				callback.onPageResult(3, param);
				break;
			case R.id.Confirm:
				// 判断输入设备的模式
				if ((bindMode != null) && bindMode.equals("1"))
				{
					// 手动输入设备编号
					String deviceNO = deviceIdInput.getText().toString();
					// Manual-mode checks run in order: number present, number format, device type
					// chosen; the first failure shows a toast and stops.
					if ((deviceNO == null) || deviceNO.equals(""))
					{
						Toast.makeText(context, "请输入设备编号", Toast.LENGTH_SHORT).show();
						return;
					}
					if (!isValidDeviceId(deviceIdInput.getText().toString()))
					{
						Toast.makeText(context, "请输入合法的设备编号", Toast.LENGTH_SHORT).show();
						return;
					}
					if ((deviceType == null) || deviceType.equals(""))
					{
						Toast.makeText(context, "请选择设备类型", Toast.LENGTH_SHORT).show();
						return;
					}
					// Only here does the typed number replace any deviceId set through
					// setDeviceInfo.
					deviceId = deviceNO;
				}
				// These two checks apply in both modes and run after the manual-mode checks.
				if (residentId.equals(""))
				{
					Toast.makeText(context, "请选择居民", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(recipientId))
				{
					Toast.makeText(context, "请选择信息接收人", Toast.LENGTH_SHORT).show();
					return;
				}
				callback.onPageResult(2, null);

				break;
				case R.id.tv_device_type:
					
					AlertDialog.Builder choiceTypeBuilder = new AlertDialog.Builder(context);
					
					choiceTypeBuilder.setTitle("选择设备类型");
					
					final String[] deviceTypes=  {"血糖仪", "血压计"};
					// The dialog preselects index 0 and hands both labels and this view to
					// GenderDialogListener.
					choiceTypeBuilder.setSingleChoiceItems(deviceTypes, 0, new GenderDialogListener(this, deviceTypes));
					choiceTypeBuilder.show();
					
					break;
			default:
				break;
		}
	}

	@Override
	protected void initData()
	{
		bindViews();
	}

	/**
	 * 设置老人与接收人之间的绑定关系。
	 */
	public void setRelation(String name, String person)
	{
		// Confirm requires the recipient ID; the name is shown on screen and later returned by
		// getRelationName.
		recipientId = person;
		relationName = name;
		relationView.setText(name);
	}
}
