/*
 * Shows a grid of third-party apps, each cell with a logo loaded through Universal Image Loader
 * and a name. requestAppList asks the host for the list under callback code 7. setApps takes the
 * result, adds it to the stored list and attaches a new adapter. Tapping a cell with a non-null
 * URL sends a Bundle holding the URL and id under code 8, and back sends code 3. setupViews
 * resolves gridView, so initData must run before setApps.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.AppRequest;
import com.obvavik.client.rsp.obj.JkxThirdPartyAppsInfoResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;

public class ThirdServiceView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * One request object is reused for every requestAppList call.
	 */
	private AppRequest appListRequest=new AppRequest();
	private String appUrl;
	private String appId;

	private GridView gridView;
	private ArrayList<JkxThirdPartyAppsInfoResponse> apps;


	public ThirdServiceView(Context context,PageCallback callback){
		super(context, callback);

	}
	@Override
	protected void initViews() {
		this.view = LayoutInflater.from(context).inflate(R.layout.jkx_third_service, null);
	}
	@Override
	protected void initData() {
		setupViews();

	}
	public void setupViews(){
		Button back=(Button) this.view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView title =(TextView) this.view.findViewById(R.id.jkx_title_center);
		title.setText(R.string.service_app_text);
		gridView=(GridView) this.view.findViewById(R.id.thirdappgrid);

	}

	public void setApps(ArrayList<JkxThirdPartyAppsInfoResponse> apps) {
		// Non-null results are appended, never replaced, so calls with 4 and then 3 apps give 7
		// cells. The same list passed twice shows duplicates. Null clears all cells.
		if(this.apps==null){
			this.apps=new ArrayList<JkxThirdPartyAppsInfoResponse>();
		}
		if(apps==null){
			this.apps.clear();
		}else{
			this.apps.addAll(apps);
		}
		// The click listener and a new adapter are attached on every call, and the old adapter is
		// dropped.
		gridView.setOnItemClickListener(this);
		AppAdapter adapter=new AppAdapter();
		gridView.setAdapter(adapter);
	}
	public void setHandler(Handler handler) {
		View titleView = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(titleView, handler);
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){

		case R.id.jkx_title_left_btn:
			callback.onPageResult(3, null);
			break;

		}

	}

	public void requestAppList() {
		// Only the type "a" is set before the request goes out under code 7.
		appListRequest.setType("a");
		this.callback.onPageResult(7, appListRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle b=new Bundle();
		// These fields are overwritten on every tap. The URL goes out under the key "name" and the
		// id under "id".
		appUrl=this.apps.get(position).getmTpaUrl();
		appId=this.apps.get(position).getmTpaId();
		b.putString("name", appUrl);
		b.putString("id", appId);
		// Cells whose URL is null are ignored.
		if(appUrl!=null){
			this.callback.onPageResult(8, b);
		}

	}

	public  class AppAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// apps is non-null here, because the adapter is created only in setApps after apps is
			// initialised.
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
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.jkx_third_service_item, null);
				holder.icon=(ImageView) convertView.findViewById(R.id.ItemImage);
				holder.nameView=(TextView) convertView.findViewById(R.id.appname);
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder)convertView.getTag();
			}
			JkxThirdPartyAppsInfoResponse appInfo=apps.get(position);
			//设置ImageView选项
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc().build();
			//载入图片
			ImageLoader.getInstance().displayImage(appInfo.getmTpaLogo(),
					holder.icon, options);
			holder.nameView.setText(appInfo.getmTpaName());
			return convertView;
		}
		class ViewHolder{
			ImageView icon;
			TextView nameView;
		}

	}

}
