/*
 * Lists the user's family members in pages of 20, with pull-to-refresh and load-more. Each fetch
 * sends the shared RequestBase through the page callback with code 2. The host passes rows to
 * showMembers and then calls finishRefresh. The refreshing flag from onRefresh or onLoadMore
 * decides whether rows replace or extend the list and which indicator is closed. Tapping a row
 * reports that member with code 4, back reports code 1, and phone and ID numbers are masked by
 * PrivacyUtils before display.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.DragListView.OnRefreshLoadingMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberView extends BaseFrameView implements
		OnClickListener, OnItemClickListener, OnRefreshLoadingMoreListener {

	private DragListView listView;
	/**
	 * Starts true so that the first page from loadFirstPage replaces the list.
	 */
	private boolean refreshing = true;
	private List<JkxFamilyMemberResponses> members;

	private MemberAdapter adapter;

	private RequestBase request = new RequestBase();

	private String memberId;

	public FamilyMemberView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_jiuzhenren_view, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		initList();
		bindListeners();
	}

	private void setupTitleBar() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("家庭成员列表");
	}

	private void initList() {
		listView = (DragListView) view
				.findViewById(R.id.sign_doctor_list);
		adapter = new MemberAdapter();
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	public void loadFirstPage() {
		request.setPAGE_NO("0");
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void showMembers(List<JkxFamilyMemberResponses> response) {
		if (response != null) {
			if (members == null) {
				members = new ArrayList<JkxFamilyMemberResponses>();
			}
			if (refreshing) {
				members.clear();
				members.addAll(response);
			} else {
				// Example: with 30 rows shown, onLoadMore asks for page 1. A full reply of 20
				// gives 1*20+20-30 = 10, so only the 10 rows not yet shown are appended. A short
				// reply of 5 gives 20+5-30 = -5 and adds nothing.
				int num = (Integer.parseInt(defaultType)) * 20
						+ response.size() - adapter.getCount();
				int addN = 0;
				// When num is 0 or less, the page adds nothing new. Otherwise the last num rows of
				// the response are appended in the order the server returned them.
				if (num > 0) {
					int length = response.size();
					for (int i = Math.max(0, length - num); i < length; i++) {
						members.add(response.get(i));
						addN++;
						if (addN == num) {
							break;
						}
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * listView is used without a null check, so this must only be called after initData has run.
	 */
	public void finishRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		defaultType = "0";
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			// The page number is the shown count divided by 20, rounded down. With 30 rows, page 1
			// is requested again, and showMembers keeps only the unseen part.
			defaultType = String.valueOf(adapter.getCount()
					/ 20);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	class MemberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return members == null ? 0 : members.size();

		}

		@Override
		public Object getItem(int position) {
			return members == null ? null : (JkxFamilyMemberResponses) members.get(position);

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberViewHolder mHolder = null;
			// 书写标准的listView优化ViewHolder
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_family_member_item, null);
				mHolder = new MemberViewHolder();
				mHolder.name = (TextView) convertView.findViewById(R.id.name);
				mHolder.age = (TextView) convertView.findViewById(R.id.age);
				mHolder.mobile = (TextView) convertView
						.findViewById(R.id.mobile);// 手机号
				mHolder.sfCode = (TextView) convertView
						.findViewById(R.id.sfCODE);// 身份证号

				convertView.setTag(mHolder);
			} else {

				mHolder = (MemberViewHolder) convertView.getTag();
			}
			JkxFamilyMemberResponses jkxFamilyMemberResponse = (JkxFamilyMemberResponses) getItem(position);
			mHolder.name.setText(jkxFamilyMemberResponse.getMEMBER_NAME());
			// The salutation goes into the age field in parentheses. An empty or null salutation
			// clears the field so a recycled row shows no stale text.
			if (TextUtils.isEmpty(jkxFamilyMemberResponse.getSALUATION_NAME())) {

				mHolder.age.setText("");
			} else {
				mHolder.age.setText("("
						+ jkxFamilyMemberResponse.getSALUATION_NAME() + ")");
			}

			// Masked values are shown in place of the raw mobile and ID numbers.
			mHolder.mobile.setText(PrivacyUtils.maskMobile(jkxFamilyMemberResponse
					.getMOBILE()));
			mHolder.sfCode.setText(PrivacyUtils.maskIdCard(jkxFamilyMemberResponse
					.getSFCODE()));

			new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc()
					.showStubImage(R.drawable.ic_doctor_default)
					.showImageForEmptyUri(R.drawable.ic_doctor_default).build();

			return convertView;
		}

		class MemberViewHolder {
			TextView name;
			TextView age;
			TextView mobile;
			TextView sfCode;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from the list position to index members, so position 1 reports the first
		// member.
		JkxFamilyMemberResponses jkxFamilyMemberResponse = members.get(position - 1);

		callback.onPageResult(4, jkxFamilyMemberResponse);

	}

}
