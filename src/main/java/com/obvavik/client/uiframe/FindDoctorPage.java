/*
 * Shows a paged, searchable list of doctors and turns user actions into requests handed to the
 * page callback. One FindDoctorRequest object is reused for every query. Searching, typing,
 * pull-to-refresh and load-more each fill in area, keyword and page number and send it with result
 * code 5, while isRefresh records whether the next answer replaces or extends the list. The caller
 * is expected to answer with setDoctorList and then finishRefresh, which reads the same flag to
 * end the matching list state. Taps on a row, the back button and the area label go through the
 * callback with codes 3, 1 and 8.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.FindDoctorRequest;
import com.obvavik.client.rsp.obj.JkxFindDoctorResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.ClearEditText;
import com.obvavik.client.view.DragListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindDoctorPage extends BaseFrameView implements View.OnClickListener,
    AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
  private DragListView listView;
  private TextView emptyView;
  private DoctorAdapter adapter;
  private ArrayList<JkxFindDoctorResponse> doctors;
  private TextView titleView;
  private TextView rightView;

  private String cityName;
  /**
   * True while the pending request is for a first page (search, typing or refresh) and false for
   * load-more. Both setDoctorList and finishRefresh read it, so it must not change between sending
   * a request and handling its answer.
   */
  private boolean isRefresh = true;
  /**
   * Shared request object whose fields every query rewrites in place. Whichever query sends last
   * decides what it holds, and load-more keeps whatever page size an earlier call set.
   */
  private FindDoctorRequest request = new FindDoctorRequest();
  /**
   * Default area, used until setLocation changes it. searchDoctors and the text watcher put these
   * same defaults back.
   */
  private String areaCode = "340000";
  private String areaType = "1";
  ClearEditText searchEdit;

  public FindDoctorPage(Context c, PageCallback callback) {
    super(c, callback);
  }

  @Override
  protected void initViews() {
    view = LayoutInflater.from(context).inflate(R.layout.jkx_find_doctor_list, null);

  }

  @Override
  protected void initData() {
    // Sets up the title bar first, then the list. initListView also binds searchEdit, which every
    // query reads, so no query may run before this.
    initTitleBar();
    initListView();
  }

  public void setTitleHandler(Handler h) {
    ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h);
  }

  /**
   * Starts a fresh search from page "0" with 20 rows. It resets the area to the default, so a
   * location given through setLocation is dropped here. That location is still used by onRefresh
   * and onLoadMore until the next search.
   */
  public void searchDoctors() {
    isRefresh = true;
    defaultType = "0";
    areaCode = "340000";
    areaType = "1";

    request.setAreaCode(areaCode);
    request.setAreaType(areaType);
    request.setKeyword(searchEdit.getText().toString());
    request.setPAGE_NO(defaultType);
    request.setPAGE_SIZE("20");
    callback.onPageResult(5, request);

  }

  public void setSearchText(String s) {
    searchEdit.setText(s);
  }

  /**
   * Merges one answer into the list. With isRefresh set the old rows are replaced; otherwise the
   * new rows go after them, e.g. 20 rows plus a 20-row load-more gives 40. The list is created on
   * the first call, and initListView must already have created the adapter.
   */
  public void setDoctorList(List<JkxFindDoctorResponse> list) {
    if (doctors == null) {
      doctors = new ArrayList<JkxFindDoctorResponse>();
    }
    if (isRefresh) {
      doctors.clear();
      doctors.addAll(list);

    } else {
      for (int i = 0; i < list.size(); i++) {
        doctors.add((JkxFindDoctorResponse) list.get(i));
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The click position is shifted down by one before indexing the adapter, so position 1 opens
    // the first doctor.
    JkxFindDoctorResponse doctor = (JkxFindDoctorResponse) adapter.getItem(position - 1);

    // The doctor is sent under the key FindDoctorResponse with result code 3, the same key and
    // code RecommendDoctorPage uses.
    Map objs = new HashMap();
    objs.put("FindDoctorResponse", doctor);
    callback.onPageResult(3, objs);
  }

  public void initListView() {
    listView = (DragListView) view.findViewById(R.id.finddoctor_list);
    emptyView = (TextView) view.findViewById(R.id.search_empty);
    listView.setEmptyView(emptyView);
    adapter = new DoctorAdapter();
    listView.setAdapter(adapter);
    listView.setOnRefreshListener(this);
    listView.setOnItemClickListener(this);

    searchEdit = (ClearEditText) view.findViewById(R.id.search);
    // Every text change, including clearing the field or calling setSearchText, sends a new
    // first-page query with the default area, so the results follow the text as it changes.
    searchEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable e) {}

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        isRefresh = true;
        defaultType = "0";
        areaCode = "340000";
        areaType = "1";

        request.setAreaCode(areaCode);
        request.setAreaType(areaType);
        request.setKeyword(searchEdit.getText().toString());
        request.setPAGE_NO(defaultType);
        request.setPAGE_SIZE("20");
        callback.onPageResult(5, request);
      }

    });
  }

  class DoctorAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      // Zero rows until the first setDoctorList call creates the list.
      return doctors == null ? 0 : doctors.size();
    }

    @Override
    public Object getItem(int pos) {
      return doctors == null ? null : (JkxFindDoctorResponse) doctors.get(pos);
    }

    @Override
    public long getItemId(int pos) {
      return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {

      ViewHolder holder;
      // Row views are recycled. A new row inflates the layout and caches its child views in a
      // ViewHolder tag; a recycled row reads them back.
      if (v == null) {
        holder = new ViewHolder();
        v =
            LayoutInflater.from(context).inflate(R.layout.jkx_find_doctor_list_item, null);
        holder.avatar = (CircleImageView) v.findViewById(R.id.hy_img);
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

      JkxFindDoctorResponse doctor = (JkxFindDoctorResponse) getItem(pos);

      // Options are rebuilt on every call. A default doctor drawable shows while the image loads
      // and when its URI is empty, and images are cached in memory and on disk.
      DisplayImageOptions options =
          new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_doctor_default)
              .showImageForEmptyUri(R.drawable.ic_doctor_default).cacheInMemory(true).cacheOnDisk(true).build();

      ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), holder.avatar, options);
      holder.nameView.setText(doctor.getDOCTOR_NAME());
      holder.hospitalView.setText(doctor.getHOS_NAME());
      holder.titleView.setText(doctor.getDOCTOR_TITLE());
      holder.departmentView.setText(doctor.getDEPT_NAME());
      holder.scoreView.setText(doctor.getDOCTOR_SCORE());
      String zhengzhuang = doctor.getDOCTOR_DOMAIN();

      // Old tags are removed first because a recycled row still holds the previous doctor's tags.
      holder.symptomsLayout.removeAllViews();
      // the specialties come as one ";"-separated HTML string
      String dest = Html.fromHtml(zhengzhuang == null ? "" : zhengzhuang).toString();
      String[] temp;
      String delimeter = ";";
      // String.split drops trailing empty pieces, so "a;b;" gives two tags. An empty text gives
      // one empty piece, which the next check skips, leaving no tags.
      temp = dest.split(delimeter);
      if (temp.length > 0 && !"".equals(temp[0])) {
        for (int i = 0; i < temp.length; i++) {
          View layout_item =
              LayoutInflater.from(context).inflate(R.layout.jkx_zhengzhuang_item, null);
          TextView zhengzhuangView = (TextView) layout_item.findViewById(R.id.zhengzhuang);
          zhengzhuangView.setText(temp[i]);
          View margin = layout_item.findViewById(R.id.margin);
          // The spacing view is hidden only on the first tag, so spacing appears only between
          // tags.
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
      CircleImageView avatar;
      TextView nameView;
      TextView titleView;
      TextView hospitalView;
      TextView departmentView;
      LinearLayout symptomsLayout;
      TextView scoreView;
    }
  }

  /**
   * The back button and the tappable area label both route to onClick. The label shows a fixed
   * province name until setLocation supplies a city.
   */
  public void initTitleBar() {
    Button bt = (Button) view.findViewById(R.id.jkx_title_left_btn);
    bt.setVisibility(View.VISIBLE);
    bt.setBackgroundResource(R.drawable.bt_back);
    bt.setOnClickListener(FindDoctorPage.this);

    titleView = (TextView) view.findViewById(R.id.jkx_title_center);
    titleView.setText("找医生");

    rightView = (TextView) view.findViewById(R.id.jkx_title_right);
    rightView.setVisibility(View.VISIBLE);
    rightView.setText("安徽省");
    rightView.setOnClickListener(this);
  }

  @Override
  public void onRefresh() {
    isRefresh = true;
    defaultType = "0";
    request.setAreaType(areaType);
    request.setAreaCode(areaCode);
    request.setPAGE_NO(defaultType);
    request.setPAGE_SIZE("20");
    request.setKeyword(searchEdit.getText().toString());
    callback.onPageResult(5, request);

  }

  @Override
  public void onLoadMore() {
    // Page numbers are kept as strings: "0" becomes "1", and "1" becomes "2". Page size is not set
    // here, so the value from the last first-page query stays in the request.
    isRefresh = false;
    int page = Integer.parseInt(defaultType) + 1;
    defaultType = "" + page;
    request.setAreaType(areaType);
    request.setAreaCode(areaCode);
    request.setPAGE_NO(defaultType);
    request.setKeyword(searchEdit.getText().toString());
    callback.onPageResult(5, request);

  }

  /**
   * Call after each answer. isRefresh still holds the kind of the last request, so the list ends
   * either its refresh state or its load-more state.
   */
  public void finishRefresh() {
    if (isRefresh) {
      listView.onRefreshComplete(true);
    } else {
      listView.onLoadMoreComplete(true);
    }
  }

  /**
   * Stores the area for later refresh and load-more queries. A null city leaves the label text
   * unchanged.
   */
  public void setLocation(String code, String type, String city) {
    areaCode = code;
    areaType = type;
    // empty values fall back to the default area
    if ("".equals(areaCode))
      areaCode = "340000";
    if ("".equals(areaType))
      areaType = "1";
    cityName = city;
    if (cityName != null) {
      rightView.setText(cityName);
    }
  }

  public String getCityName() {
    // Reads the label rather than cityName, so it returns the initial province text if no city was
    // set. Appending an empty string turns the CharSequence into a String.
    return rightView.getText() + "";
  }

  @Override
  public void onClick(View v) {
    // Only the back button (code 1) and the area label (code 8) are handled; other ids are
    // ignored.
    switch (v.getId()) {
      case R.id.jkx_title_left_btn:
        callback.onPageResult(1, null);
        break;
      case R.id.jkx_title_right:
        callback.onPageResult(8, null);
        break;
      default:
        break;
    }
  }
}
