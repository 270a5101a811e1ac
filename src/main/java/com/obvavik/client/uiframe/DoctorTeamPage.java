/*
 * Shows a list of doctor teams that supports pull-to-refresh and load-more, and reports user
 * actions to the host through PageCallback result codes. Code 1 means back, code 2 carries a
 * DoctorTeamRequest to fetch a page, and code 3 carries a Bundle with the tapped team's TEAM_ID
 * and AC_CODE. Replies arrive through onTeamsLoaded, and completeRefresh ends the pending gesture
 * on the list view. The refreshing flag is set by onRefresh or onLoadMore. It decides whether a
 * reply replaces the list or is appended, and which completion call the list gets. Pages are 20
 * rows, and the page number is kept in the inherited defaultType string.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.DoctorTeamRequest;
import com.obvavik.client.rsp.obj.JkxDoctorTeamResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;

/**
 * 医生团队列表
 */
public class DoctorTeamPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;
	private DoctorTeamAdapter adapter;
	/**
	 * 标志下拉刷新还是加载更多
	 **/
	private Boolean refreshing = true;
	/**
	 * Backing rows for the adapter, created on the first reply; until then the adapter reports
	 * zero rows.
	 */
	private ArrayList<JkxDoctorTeamResponse> teams;
	/** 过滤条件团队名称 **/
	private String teamName = "";
	/** 过滤条件 AC_CODE **/
	private String teamCode = "";
	/**
	 * A single request object shared by requestTeams and onLoadMore, so a load-more changes only
	 * the page number on whatever was last set here.
	 */
	private DoctorTeamRequest request = new DoctorTeamRequest();
	private TextView emptyView;

	public DoctorTeamPage(Context con, PageCallback cb) {
		super(con, cb);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_team_list_view, null);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list's position runs one ahead of teams, so tapped position 1 reads teams[0].
		JkxDoctorTeamResponse team = (JkxDoctorTeamResponse) adapter.getItem(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("TeamID", team.getTEAM_ID());
		bundle.putString("AC_CODE", team.getAC_CODE());
		callback.onPageResult(3, bundle);
	}

	@Override
	public void onRefresh() {
		// Page "0" restarts paging, and refreshing = true makes the reply replace the whole list.
		defaultType = "0";
		refreshing = true;
		requestTeams();
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			// The next page index comes from the rows already shown. With 40 rows, 40 / 20 gives
			// page "2". With a partial 45 rows it still gives page 2, and onTeamsLoaded then keeps
			// only the rows not yet shown.
			defaultType = String.valueOf(adapter.getCount() / 20);
			request.setPAGE_NO(defaultType);
		}
		callback.onPageResult(2, request);
	}

	public void setFilterAndTitle(String teamName, String teamCode, String title) {
		this.teamName = teamName;
		this.teamCode = teamCode;
		// A non-empty code takes precedence: the name filter is cleared so the next request
		// filters by code alone.
		if (!"".equals(teamCode) && teamCode != null) {
			this.teamName = "";
		}
		((TextView) view.findViewById(R.id.jkx_title_center)).setText(title);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		}
	}

	@Override
	protected void initData() {
		initTitleBar();
		initList();
	}

	public void attachHandler(Handler handler) {
		View view = this.view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(view, handler);
	}

	public void requestTeams() {
		// Takes the page number from defaultType and sets the page size and both filters before
		// handing the shared request to the host.
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		request.setTeamName(teamName);
		request.setTeamCode(teamCode);
		callback.onPageResult(2, request);
	}

	private void initTitleBar() {
		Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
	}

	public void completeRefresh() {
		// Must match the gesture that started the request; refreshing still holds the value set by
		// onRefresh or onLoadMore.
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	private void initList() {
		listView = (DragListView) view.findViewById(R.id.hospital_list);
		adapter = new DoctorTeamAdapter();
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		emptyView = (TextView) view.findViewById(R.id.search_empty);
		listView.setEmptyView(emptyView);
	}

	/**
	 * Merges a page reply into teams according to refreshing, then redraws the list.
	 */
	public void onTeamsLoaded(ArrayList<JkxDoctorTeamResponse> data) {
		if (teams == null) {
			teams = new ArrayList<>();
		}
		if (refreshing) {
			// A null reply only redraws the list; the current rows stay as they were.
			if (data == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			teams.clear();
			teams.addAll(data);
		} else {
			if (data == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			// Counts the reply rows not yet shown. On page 2 with 45 rows shown and a reply of 20:
			// 2*20 + 20 - 45 = 15, so only the last 15 rows are added.
			int remain = Integer.parseInt(defaultType) * 20 + data.size() - adapter.getCount();
			if (remain > 0) {
				int j = 0;
				int len = data.size() - 1;
				// Appends the last remain rows of the reply in order; earlier rows are already shown.
				for (int i = len - remain + 1; i <= len; i++) {
					teams.add(data.get(i));
					j++;
					if (j == remain) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	class DoctorTeamAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return teams == null ? 0 : teams.size();
		}

		@Override
		public Object getItem(int position) {
			return teams == null ? null : teams.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TeamViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_team_list_item, null);
				holder = new TeamViewHolder();
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_image);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.signView = (TextView) convertView.findViewById(R.id.tv_sign_number);
				convertView.setTag(holder);
			} else {
				holder = (TeamViewHolder) convertView.getTag();
			}
			JkxDoctorTeamResponse team = (JkxDoctorTeamResponse) getItem(position);
			holder.nameView.setText(team.getTEAM_NAME());
			holder.signView.setText("签约" + team.getSIGNED_NUM() + "人");

			// Caches avatars in memory and on disc, and shows the default doctor image while
			// loading or when the URL is empty.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showStubImage(R.drawable.ic_doctor_default).showImageForEmptyUri(R.drawable.ic_doctor_default).build();
			ImageLoader.getInstance().displayImage(team.getDOCTOR_IMG(), holder.avatar, options);
			return convertView;
		}

		class TeamViewHolder {
			CircleImageView avatar;
			TextView nameView;
			TextView signView;
		}
	}
}
