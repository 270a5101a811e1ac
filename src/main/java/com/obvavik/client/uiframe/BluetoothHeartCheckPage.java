/*
 * Lets the user attach a monitoring device by cable or over Bluetooth, and reports readiness to
 * the hosting frame through callback.onPageResult. The wired path checks that a device is plugged
 * in and reports at once. The Bluetooth path first makes sure an adapter exists and is enabled. It
 * then runs two discovery sources at the same time, the DeviceController scan and the system
 * discovery broadcasts, and both feed one de-duplicating list. Picking a row stops scanning and
 * asks the controller to connect, and BluetoothConnectCallback reports readiness once
 * registerCallback has installed it.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.HealthRecordRequest;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ListViewForScrollView;
import com.daltalix.device.ControllerStateListener;
import com.daltalix.device.DeviceController;
import com.daltalix.device.record.RecorderTimer;

import java.util.ArrayList;
import java.util.List;

public class BluetoothHeartCheckPage extends BaseFrameView implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener {
	private static final int MSG_START_SCAN = 0x1;
	/**
	 * Equals -1, so the stop message never shares a code with the start message's 1.
	 */
	private static final int MSG_STOP_SCAN = -MSG_START_SCAN;
	DeviceAdapter deviceAdapter;
	private BluetoothFoundReceiver discoveryReceiver;
	/**
	 * Tracks whether discoveryReceiver is registered right now, so onResume and onPause never
	 * register it twice or unregister it when absent.
	 */
	private boolean receiverRegistered;
	/**
	 * Set by setMemberId and sent under key member_id when a connection is ready; null until set.
	 */
	String memberId;

	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	private DeviceController controller;
	private ListViewForScrollView deviceListView;
	private Handler handler;
	{
		// Bound to the main looper, so stopScanTask posted by scheduleTimeout always runs on the
		// UI thread.
		handler = new Handler(Looper.getMainLooper(), this);
	}

	public BluetoothHeartCheckPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view= LayoutInflater.from(context).inflate(R.layout.jkx_heart_custody_home_page_view, null);
	}
	 public void bindHandler(Handler h){ 
	    	ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h); 
	    } 

	@Override
	protected void initData() {
		initTitleBar();
		initContent();
	}

	public void initTitleBar() {
		Button titleLeftBtn = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		titleLeftBtn.setVisibility(View.VISIBLE);
		titleLeftBtn.setOnClickListener(this);
		TextView titleCenter = (TextView) view
				.findViewById(R.id.jkx_title_center);
		titleCenter.setText("胎心检查");
	}

	public void initContent() {
		// line, blue, onItemClick and registerCallback all use controller, so this method must run
		// before any of them.
		controller = DeviceController.getInstance(context);
		
		deviceAdapter = new DeviceAdapter(context);
		deviceListView = (ListViewForScrollView) view.findViewById(R.id.lvBlueToothDevice);
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(this);

		
		discoveryReceiver = new BluetoothFoundReceiver();
		// Registered at once so ACTION_FOUND broadcasts reach the list from the start; onPause and
		// onResume toggle it afterwards.
		registerDiscoveryReceiver();
		 
		 TextView lineButton= (TextView) view.findViewById(R.id.button);
		 TextView blueButton=(TextView) view.findViewById(R.id.button2);
		 lineButton.setOnClickListener(this);
		 blueButton.setOnClickListener(this);
	}
	public void line(){	//有线连接，插入设备后进行连接
		controller.setDeviceType(1);
		
		// Sends the same result code 3 and member id that BluetoothConnectCallback.onReady sends,
		// so the wired and Bluetooth paths end alike.
		if(RecorderTimer.isDevicePlugged(context)){
			Bundle arg=new Bundle();
			arg.putString("member_id", memberId);
			callback.onPageResult(3,arg);
		}else {
			Toast.makeText(context, "请插入设备之后再连接!", Toast.LENGTH_SHORT).show();
		}
	}
	public void setMemberId(String memberId){	//设置memberId参数
		this.memberId=memberId;
	}
	public void blue(){	//蓝牙方式链接，开启蓝牙动作
		BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null) { // Device does not support Bluetooth
            Toast.makeText(context, "此操作需要连接蓝牙，本机没有找到蓝牙硬件或驱动",
                    Toast.LENGTH_SHORT).show();
        }else if (!mAdapter.isEnabled()) { // Make sure Bluetooth is enabled
        	// The cast requires context to be an Activity, and request code 7 identifies the
        	// reply; this branch starts no scan itself.
        	Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        	((Activity) context).startActivityForResult(intent, 7);
        }
		else {
			// Clearing first makes the list show only devices found during the new scan.
			deviceAdapter.clearDevices();
			controller.setDeviceType(2);
			startScan();
		}
	}
	private void startScan() {
		// Both the controller scan and the system discovery run, and results from either land in
		// deviceAdapter.
		controller.startScan(new BluetoothDiscoveryCallback(this));
		bluetoothAdapter.startDiscovery();
		handler.sendEmptyMessage(MSG_START_SCAN);
		// Each call posts another timeout, and stopScan removes every pending post of stopScanTask
		// at once.
		scheduleTimeout();
	}
	protected void scheduleTimeout() {
		// 60 * 1000L is 60000 ms, so an unattended scan is stopped after one minute.
		handler.postDelayed(stopScanTask, 60 * 1000L);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.button:
			line();
			break;
		case R.id.button2:
			blue();
			break;

		default:
			break;
		}
	}

	public void showWaitTip(JkxQueryBrChildResponse response){
		if(null == response) {
			ToastUtil.show(context, "敬请期待..", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * A null response sends nothing. The constant code is passed through unchanged.
	 */
	public void submitBindRequest(JkxQueryBrChildResponse response){
		
		if (null != response) {
			HealthRecordRequest record = new HealthRecordRequest();
			record.setServiceId(response.getSERVICE_ID());
			record.setType(response.getType());
			record.setCode("131100");
			callback.onPageResult(2, record);
		}
	}
	
	
	/**
	 * One instance each per page: the same stopScanTask object must be posted and removed, because
	 * removeCallbacks matches the Runnable by identity.
	 */
	ControllerStateListener connectCallback = new BluetoothConnectCallback(this);
	Runnable stopScanTask = new CancelScanTask(this);
	
	protected void stopScan() {
		bluetoothAdapter.cancelDiscovery();
		handler.sendEmptyMessage(MSG_STOP_SCAN);
		// Removing the pending timeout keeps a scan that was ended by a row click from calling
		// stopScan again later.
		handler.removeCallbacks(stopScanTask);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Discovery is stopped before connecting; the clicked item is the BluetoothDevice that
		// DeviceAdapter.getItem returns.
		stopScan();
		BluetoothDevice device = (BluetoothDevice)parent.getItemAtPosition(position);
		controller.connect(device);
	}
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	class DeviceAdapter extends BaseAdapter{

		private List<BluetoothDevice> devices;
		private LayoutInflater inflater;
		public DeviceAdapter(Context context){
			inflater = LayoutInflater.from(context);
			devices = new ArrayList<BluetoothDevice>();
		}
		public void addDevice(BluetoothDevice device){
			// contains relies on BluetoothDevice.equals, so a device reported by both sources, or
			// reported repeatedly, is listed once; the list redraws only when it grows.
			if(devices.contains(device) == false){
				devices.add(device);
				notifyDataSetChanged();
			}
		}
		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int arg0) {
			return devices.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position doubles as the id.
			return arg0;
		}
		 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceViewHolder deviceViewHolder = null;
			// Rows are recycled: a row is inflated only when none is offered, and its views are
			// cached in a holder stored as the tag.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_fhrdevice_layout, parent,false);
				deviceViewHolder = new DeviceViewHolder();
				deviceViewHolder.nameView = (TextView)convertView.findViewById(R.id.tvBlueDeviceName);
				deviceViewHolder.stateView = (ImageView)convertView.findViewById(R.id.ivBlueConnecteState);
				convertView.setTag(deviceViewHolder);
			}else{
				deviceViewHolder = (DeviceViewHolder)convertView.getTag();
			}
			// A position past the end leaves the row's previous text in place.
			if(position < devices.size()) {
				// Shown as the name in brackets followed by the hardware address.
				deviceViewHolder.nameView.setText("["+devices.get(position).getName()+"] "+devices.get(position).getAddress());
			}
			
			return convertView;
		}
		private class DeviceViewHolder{
			TextView nameView;
			ImageView stateView;
		}
		private void clearDevices() {
			devices.clear();
			notifyDataSetChanged();
		}
		
	}
	private class BluetoothFoundReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only ACTION_FOUND adds a device; the discovery-finished action is filtered for but
			// changes nothing.
			if(BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Log.d("DeviceLog", "device -->["+device.getName() + "] "+device.getAddress());
				deviceAdapter.addDevice(device);
			}else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			}
			
		}
		
	}
	
	
	 public void registerCallback(){ 
		 // Until this runs, the controller's ready and connection events do not reach this page.
		 controller.setStateListener(connectCallback);
	} 
	private void registerDiscoveryReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		context.registerReceiver(discoveryReceiver, filter);
		receiverRegistered = true;
	}

	public void onResume(){ 
		// Skips when initContent has not yet created the receiver, or when it is already
		// registered.
		if (discoveryReceiver != null && !receiverRegistered) {
			registerDiscoveryReceiver();
		}
	} 

	public void onPause(){ 
		// Guarding on the flag avoids the IllegalArgumentException Context.unregisterReceiver
		// throws for a receiver that is not registered.
		if (receiverRegistered) {
			context.unregisterReceiver(discoveryReceiver);
			receiverRegistered = false;
		}
	} 
	
}
