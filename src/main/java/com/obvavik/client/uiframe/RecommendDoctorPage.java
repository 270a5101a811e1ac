/*
 * Shows a paged list of recommended doctors whose query comes from outside through loadFirstPage.
 * The given RequestRecordCt is kept and reused: first page, refresh and load-more only change its
 * page number and send it with result code 7. isRefresh tells setDoctorList whether to replace or
 * extend the list, and tells finishRefresh which list state to end. Tapping a row turns the
 * recommendation into a JkxFindDoctorResponse and reports it with code 3, and the back button
 * sends code 1. Rows use the same item layout as the doctor search list.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestRecordCt;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;
import com.obvavik.client.rsp.obj.JkxHYListResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendDoctorPage extends BaseFrameView implements View.OnClickListener,
    AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
  private DragListView listView;
  private TextView emptyView;
  private RecommendAdapter adapter;
  private ArrayList<JkxHYListResponse> recommends;
  private TextView titleView;
  private TextView rightView;

  private String areaCode;
  private String areaType;
  private String cityName;
  /**
   * True for first-page and refresh requests and false for load-more. It must stay unchanged until
   * the answer is merged and finishRefresh is called.
   */
  private boolean isRefresh = true;
  /**
   * Null until loadFirstPage runs. onRefresh and onLoadMore dereference it, so loadFirstPage must
   * run before either of them.
   */
  private RequestRecordCt request = null;

  public RecommendDoctorPage(Context c, PageCallback callback) {
    super(c, callback);
  }

  @Override
  protected void initViews() {
    view = LayoutInflater.from(context).inflate(R.layout.jkx_find_doctor_recommand_list, null);

  }

  @Override
  protected void initData() {
    initTitleBar();
    initListView();
  }

  public void setTitleHandler(Handler h) {
    ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h);
  }

  /**
   * Keeps the caller's object itself, so later page changes are made on that same instance.
   */
  public void loadFirstPage(RequestRecordCt request) {
    isRefresh = true;
    defaultType = "0";
    this.request = request;
    this.request.setPAGE_NO(defaultType);
    callback.onPageResult(7, this.request);

  }

  /**
   * Replaces the rows when isRefresh is set and otherwise appends them, e.g. 20 rows plus a 15-row
   * load-more gives 35. initListView must already have created the adapter.
   */
  public void setDoctorList(List<JkxHYListResponse> list) {
    if (recommends == null) {
      recommends = new ArrayList<JkxHYListResponse>();
    }
    if (isRefresh) {
      recommends.clear();
      recommends.addAll(list);

    } else {
      for (int i = 0; i < list.size(); i++) {
        recommends.add((JkxHYListResponse) list.get(i));
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is shifted down by one before indexing, so position 1 is the first
    // recommendation.
    JkxHYListResponse recommand = (JkxHYListResponse) adapter.getItem(position - 1);
    // Only the ids and the hospital and department names are copied; the new object's other fields
    // keep their defaults. The key and result code match FindDoctorPage, so the receiver gets the
    // same shape from both pages.
    JkxFindDoctorResponse doctor = new JkxFindDoctorResponse();
    doctor.setDOCTOR_ID(recommand.getDOCTOR_ID());
    doctor.setHOS_ID(recommand.getHOS_ID());
    doctor.setDEPT_ID(recommand.getDEPT_ID());
    doctor.setDEPT_NAME(recommand.getDEPT_NAME());
    doctor.setHOS_NAME(recommand.getHOS_NAME());
    Map objs = new HashMap();
    objs.put("FindDoctorResponse", doctor);
    callback.onPageResult(3, objs);
  }

  public void initListView() {
    listView = (DragListView) view.findViewById(R.id.finddoctor_list);
    emptyView = (TextView) view.findViewById(R.id.search_empty);
    listView.setEmptyView(emptyView);
    adapter = new RecommendAdapter();
    listView.setAdapter(adapter);
    listView.setOnRefreshListener(this);
    listView.setOnItemClickListener(this);

  }

  class RecommendAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return recommends == null ? 0 : recommends.size();
    }

    @Override
    public Object getItem(int pos) {
      return recommends == null ? null : (JkxHYListResponse) recommends.get(pos);
    }

    @Override
    public long getItemId(int pos) {
      return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {

      ViewHolder holder;
      // Recycled rows reuse the ViewHolder stored in their tag; new rows inflate the layout and
      // cache their child views.
      if (v == null) {
        holder = new ViewHolder();
        v =
            LayoutInflater.from(context).inflate(R.layout.jkx_find_doctor_list_item, null);
        holder.avatar = (ImageView) v.findViewById(R.id.hy_img);
        holder.nameView = (TextView) v.findViewById(R.id.doctor_name);
        holder.titleView = (TextView) v.findViewById(R.id.zhicheng);
        holder.hospitalView = (TextView) v.findViewById(R.id.rb_start);
        holder.departmentView = (TextView) v.findViewById(R.id.department_name);
        holder.symptomsLayout = (LinearLayout) v.findViewById(R.id.zhengzhuangArray);
        holder.scoreView = (TextView) v.findViewById(R.id.score);
        v.setTag(holder);
      } else {
        holder = (ViewHolder) v.getTag();
      }

      JkxHYListResponse doctor = (JkxHYListResponse) getItem(pos);

      // Unlike the doctor search list, these options set no memory or disk caching.
      DisplayImageOptions options =
          new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_doctor_default)
              .showImageForEmptyUri(R.drawable.ic_doctor_default).build();

      ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), holder.avatar, options);
      holder.nameView.setText(doctor.getDOCTOR_NAME());
      holder.hospitalView.setText(doctor.getHOS_NAME());
      holder.titleView.setText(doctor.getDOCTOR_TITLE());
      holder.departmentView.setText(doctor.getDEPT_NAME());
      String score = doctor.getNS_SCORE();
      // A missing score is shown as 5.0.
      if (score == null) {
        score = "5.0";
      }
      holder.scoreView.setText(score);
      String zhengzhuang = doctor.getNS_SPECIALTY();
      // Clearing first stops a recycled row from keeping the previous doctor's tags.
      holder.symptomsLayout.removeAllViews();
      // the specialties come as one ";"-separated HTML string
      String dest = Html.fromHtml(zhengzhuang == null ? "" : zhengzhuang).toString();
      String[] temp;
      String delimeter = ";";
      // split drops trailing empty pieces, so "x;y;" yields two tags. An empty specialty yields
      // one empty piece, which the next check skips.
      temp = dest.split(delimeter);
      if (temp.length > 0 && !"".equals(temp[0])) {
        for (int i = 0; i < temp.length; i++) {
          View layout_item =
              LayoutInflater.from(context).inflate(R.layout.jkx_zhengzhuang_item, null);
          TextView zhengzhuangView = (TextView) layout_item.findViewById(R.id.zhengzhuang);
          zhengzhuangView.setText(temp[i]);
          View margin = layout_item.findViewById(R.id.margin);
          // No spacing before the first tag, and spacing before each later one.
          if (i == 0) {
            margin.setVisibility(View.GONE);
          } else {
            margin.setVisibility(View.VISIBLE);
          }
          holder.symptomsLayout.addView(layout_item);
        }
      }
      return v;
    }

    class ViewHolder {
      ImageView avatar;
      TextView nameView;
      TextView titleView;
      TextView hospitalView;
      TextView departmentView;
      LinearLayout symptomsLayout;
      TextView scoreView;
    }
  }

  public void initTitleBar() {
    Button bt = (Button) view.findViewById(R.id.jkx_title_left_btn);
    bt.setVisibility(View.VISIBLE);
    bt.setBackgroundResource(R.drawable.bt_back);
    bt.setOnClickListener(RecommendDoctorPage.this);

    titleView = (TextView) view.findViewById(R.id.jkx_title_center);
    titleView.setText("更多推荐");
    // The right title view is looked up for setLocation and getCityName but gets no text or
    // listener here.
    rightView = (TextView) view.findViewById(R.id.jkx_title_right);

  }

  @Override
  public void onRefresh() {
    // Restarts from page "0" on the stored request.
    isRefresh = true;
    defaultType = "0";
    request.setPAGE_NO(defaultType);
    callback.onPageResult(7, request);

  }

  @Override
  public void onLoadMore() {
    isRefresh = false;
    // The page counter is a string, so "2" becomes "3". Page size stays whatever the stored
    // request already holds.
    int page = Integer.parseInt(defaultType) + 1;
    defaultType = "" + page;
    request.setPAGE_NO(defaultType);
    callback.onPageResult(7, request);

  }

  /**
   * Call once per answer. isRefresh decides whether the list ends its refresh state or its
   * load-more state.
   */
  public void finishRefresh() {
    if (isRefresh) {
      listView.onRefreshComplete(true);
    } else {
      listView.onLoadMoreComplete(true);
    }
  }

  /**
   * Stores the area values and shows the city. A null city leaves the label as it is.
   */
  public void setLocation(String code, String type, String city) {
    areaCode = code;
    areaType = type;
    cityName = city;
    if (cityName != null) {
      rightView.setText(cityName);
    }
  }

  public String getCityName() {
    // Returns the label's text as a String, not the stored cityName.
    return rightView.getText() + "";
  }

  @Override
  public void onClick(View v) {
    // Only the back button is handled, with result code 1.
    switch (v.getId()) {
      case R.id.jkx_title_left_btn:
        callback.onPageResult(1, null);
        break;
      default:
        break;
    }
  }
}
