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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ServiceBagFriendsRequest;
import com.obvavik.client.rsp.obj.JkxServiceBagResponse;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;

/**
 * 我的服务包 (page 149): each signed family member with the service bags chosen for them. Codes:
 * 1 back, 2 choose a member's bags (page 148), 4 load the members, 5 open a bag's execution (page
 * 150), 6 the services to confirm (page 152).
 */
public class ServiceBagPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** Filled in initData: the base constructor runs it before field initializers would. */
	private ArrayList<JkxSignFriendsResponse> members;
	private MemberAdapter adapter;
	private TextView emptyText;

	public ServiceBagPage(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_my_service_bag_view, null);
	}

	@Override
	protected void initData() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("我的服务包");
		TextView confirm = (TextView) view.findViewById(R.id.jkx_title_rights);
		confirm.setVisibility(View.VISIBLE);
		confirm.setText("服务确认");
		confirm.setOnClickListener(this);

		ListView list = (ListView) view.findViewById(R.id.service_bag_member_list);
		emptyText = (TextView) view.findViewById(R.id.search_empty);
		list.setEmptyView(emptyText);
		members = new ArrayList<JkxSignFriendsResponse>();
		adapter = new MemberAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	public void setHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	public void requestServiceBag() {
		callback.onPageResult(4, new ServiceBagFriendsRequest());
	}

	/**
	 * Shows the members when the user is signed ("1"); otherwise the list is emptied and the empty
	 * text says so.
	 */
	public void updateList(ArrayList<JkxSignFriendsResponse> page, String signStatus) {
		members.clear();
		if ("1".equals(signStatus)) {
			if (page != null) {
				members.addAll(page);
			}
			emptyText.setText("暂无服务包");
		} else {
			emptyText.setText("您还没有签约家庭医生");
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_rights:
			callback.onPageResult(6, null);
			break;
		default:
			break;
		}
	}

	/**
	 * A member row opens the bag list of page 148 in its "from_my_service_bag_list" mode, where the
	 * chosen bags are saved for that member.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		JkxSignFriendsResponse member = members.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("service_bag_list", member.getBAG());
		bundle.putString("MEMBER_ID", member.getID());
		bundle.putString("JOIN_TYPE", "from_my_service_bag_list");
		callback.onPageResult(2, bundle);
	}

	class MemberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_familymember_service_bag, null);
			}
			final JkxSignFriendsResponse member = members.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(member.getMEMBER_NAME());
			// 1: 男 2: 女
			ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_image);
			avatar.setBackgroundResource("1".equals(member.getSEX()) ? R.drawable.icon_mryhtx : R.drawable.icon_women);

			LinearLayout bags = (LinearLayout) convertView.findViewById(R.id.servicebag_array);
			bags.removeAllViews();
			if (member.getBAG() != null) {
				for (final JkxServiceBagResponse bag : member.getBAG()) {
					// Only bags the member has (IS_DEFAULT 1, 2 or 3) are listed, as on the sign page.
					if (!"1".equals(bag.getIS_DEFAULT()) && !"2".equals(bag.getIS_DEFAULT())
							&& !"3".equals(bag.getIS_DEFAULT())) {
						continue;
					}
					View item = LayoutInflater.from(context).inflate(R.layout.jkx_servicebag_display_item, null);
					((TextView) item.findViewById(R.id.bag_name)).setText(bag.getNAME());
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("MEMBER_ID", member.getID());
							bundle.putString("ID", bag.getID());
							callback.onPageResult(5, bundle);
						}
					});
					bags.addView(item);
				}
			}
			return convertView;
		}
	}
}
