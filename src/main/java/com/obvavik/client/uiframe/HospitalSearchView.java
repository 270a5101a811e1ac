/*
 * Drives a searchable list of hospitals near the device. Initialization starts a location client
 * whose LocationReceiver stores city, province, district and coordinates here and then calls
 * requestHospitals. That call fills one shared request object and hands it to the page callback
 * with code 3; load-more reuses the same object with a later page number. updateHospitals merges a
 * result list into the held list, replacing it in refresh mode and appending otherwise, and the
 * adapter shows at most five entries plus a "more" link. applyAreaList resolves the detected
 * location against an area tree and reports it with code 14. Clicks map to numeric page codes.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.CardInfo;
import com.obvavik.client.request.obj.DoctorRecordRequest;
import com.obvavik.client.request.obj.HospitalListRequest;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponseChildNew;
import com.obvavik.client.rsp.obj.JkxSelectAreaResponseNew;
import com.obvavik.client.rsp.obj.hospitalResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HospitalSearchView extends BaseFrameView
  implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener
{
  /**
   * Null until a search or a cleared input sets it, and sent as the request keyword.
   */
  private String keyword;
  /**
   * Copy of the last non-null list passed to applyAreaList.
   */
  private List<JkxSelectAreaResponseNew> areaList;
  private HospitalAdapter hospitalAdapter;
  LocationClient locationClient;
  /**
   * Created in initData; LocationReceiver stores the detected city under "mCity".
   */
  HashMap<String, String> locationInfo;
  /**
   * Province, city and district are written by LocationReceiver and matched by applyAreaList
   * against area names.
   */
  String province;
  String city;
  String district;
  /**
   * Written by LocationReceiver and stay 0.0 until the first fix with a city, so early requests
   * send "0.0".
   */
  protected double longitude;
  protected double latitude;
  String address;
  /**
   * True makes the next updateHospitals replace the held list, and false makes it append. Search,
   * refresh and a cleared input set it true, while load-more sets it false.
   */
  private Boolean isRefresh = Boolean.valueOf(true);
  /**
   * One request object is reused for every query, so load-more inherits the area, keyword and
   * coordinates from the last requestHospitals call.
   */
  private HospitalListRequest request = new HospitalListRequest();

  private ListView hospitalListView;
  /**
   * Full held list; the adapter exposes only its first five entries.
   */
  private ArrayList<hospitalResponse> hospitals;
  /**
   * Package-private so HospitalUnreadBadgeUpdater can update it.
   */
  TextView unreadMsgView;
  private RelativeLayout conversationLayout;
  private LinearLayout serviceBagLayout;
  private RelativeLayout vaccinationLayout;
  private LinearLayout familyLayout;
  private TextView areaView;
  private TextView moreHospitalView;
  private LinearLayout emptyView;
  private TextView searchView;
  private EditText keywordInput;
  private LinearLayout doctorLayout;
  private CardInfo selectedArea;
  private double selectedLongitude;
  private double selectedLatitude;
  /**
   * setArea falls back to these two defaults when given empty strings.
   */
  private String areaId = "340000";
  private String areaLevel = "1";
  private String areaName;

  public HospitalSearchView(Context paramContext, PageCallback paramPageCallback)
  {
    super(paramContext, paramPageCallback);
  }

  @Override
  protected void initViews()
  {
    this.view = LayoutInflater.from(this.context).inflate(R.layout.jkx_sign_hospital_view, null);
  }

  @Override
  protected void initData()
  {
    initTitleBar();
    findViews();
    // Created before startLocation so the map exists when the receiver writes into it.
    this.locationInfo = new HashMap();
    startLocation();
  }

  public void startLocation()
  {
    // An existing client is only restarted, so its listener is not registered twice.
    if (this.locationClient != null)
    {
      this.locationClient.start();
      return;
    }
    this.locationClient = new LocationClient(this.context.getApplicationContext());
    this.locationClient.registerLocationListener(new LocationReceiver(this));
    LocationClientOption localLocationClientOption = new LocationClientOption();
    // GPS on, Baidu bd09ll coordinates, a fix every 1000 ms, and full address data so the receiver
    // gets city, province and district. The receiver stops the client after the first fix.
    localLocationClientOption.setOpenGps(true);
    localLocationClientOption.setCoorType("bd09ll");
    localLocationClientOption.setScanSpan(1000);
    localLocationClientOption.setAddrType("all");
    this.locationClient.setLocOption(localLocationClientOption);
    this.locationClient.start();
  }

  public void openAppointment()
  {
    // Code 13 with no payload.
    this.callback.onPageResult(13, null);
  }

  public void applyAreaList(List<JkxSelectAreaResponseNew> paramList)
  {
    AreaInfo localAreaInfo = new AreaInfo();
    // The held list is cleared even for a null argument, and in that case no area is reported.
    if (this.areaList == null)
      this.areaList = new ArrayList();
    this.areaList.clear();
    if (paramList != null)
    {
      this.areaList.addAll(paramList);
      // The province default matches the field defaults for area id and level.
      if ("安徽省".equals(this.province))
      {
        localAreaInfo.setAreaId("340000");
        localAreaInfo.setAreaName("安徽省");
        localAreaInfo.setAreaLevel("1");
      }
      // A matching city overrides the province default, and the last matching city in the list
      // wins.
      Iterator localIterator1 = paramList.iterator();
      while (localIterator1.hasNext())
      {
        JkxSelectAreaResponseNew localJkxSelectAreaResponseNew = (JkxSelectAreaResponseNew)localIterator1.next();
        if (localJkxSelectAreaResponseNew.getmAREA_NAME().equals(this.city))
        {
          localAreaInfo.setAreaId(localJkxSelectAreaResponseNew.getmAREA_ID());
          localAreaInfo.setAreaName(localJkxSelectAreaResponseNew.getmAREA_NAME());
          localAreaInfo.setAreaLevel(localJkxSelectAreaResponseNew.getmAREA_LEVEL());
        }
      }
      // The district pass runs last, so the most specific match wins. Example: province matches,
      // city "X" matches and a child named like the district is found, so the reported area is
      // that district. With no match and another province, the AreaInfo goes out with its fields
      // unset.
      Iterator localIterator2 = paramList.iterator();
      while (true)
      {
        if (!localIterator2.hasNext())
          break;
        List localList = ((JkxSelectAreaResponseNew)localIterator2.next()).getmAreaResponseChildNews();
        // Entries without children are skipped.
        if (localList == null)
          continue;
        Iterator localIterator3 = localList.iterator();
        while (localIterator3.hasNext())
        {
          JkxSelectAreaResponseChildNew localJkxSelectAreaResponseChildNew = (JkxSelectAreaResponseChildNew)localIterator3.next();
          if (!localJkxSelectAreaResponseChildNew.getmChild_REA_NAME().equals(this.district))
            continue;
          localAreaInfo.setAreaId(localJkxSelectAreaResponseChildNew.getmChild_AREA_ID());
          localAreaInfo.setAreaName(localJkxSelectAreaResponseChildNew.getmChild_REA_NAME());
          localAreaInfo.setAreaLevel(localJkxSelectAreaResponseChildNew.getmChild_AREA_LEVEL());
        }
      }
      // Reports the resolved area with code 14.
      this.callback.onPageResult(14, localAreaInfo);
    }
  }

  private void initTitleBar()
  {
    Button localButton = (Button)this.view.findViewById(R.id.jkx_title_left_btn);
    TextView localTextView = (TextView)this.view.findViewById(R.id.jkx_title_center);
    this.areaView = ((TextView)this.view.findViewById(R.id.jkx_title_right));
    localButton.setVisibility(View.VISIBLE);
    // The left title button shows a scan icon and reports code 2 through onClick.
    localButton.setBackgroundResource(R.drawable.icon_sao_w);
    localTextView.setText("家庭医生");
    this.areaView.setVisibility(View.VISIBLE);
    this.areaView.setOnClickListener(this);
    // Starting label; setArea and setSelectedArea replace it.
    this.areaView.setText("安徽省");
    localButton.setOnClickListener(this);
  }

  public String getAreaText()
  {
    // Concatenation turns the label's CharSequence into a String.
    return ""+this.areaView.getText();
  }

  public void setArea(String id, String level, String name)
  {
    // Only empty strings fall back to the defaults, and null is stored as given. A null name keeps
    // the current label.
    this.areaId = id;
    this.areaLevel = level;
    if ("".equals(this.areaId))
      this.areaId = "340000";
    if ("".equals(this.areaLevel))
      this.areaLevel = "1";
    this.areaName = name;
    if (this.areaName != null)
      this.areaView.setText(this.areaName);
  }

  private void findViews()
  {
    this.hospitalListView = ((ListView)this.view.findViewById(R.id.hospital_list));
    this.searchView = ((TextView)this.view.findViewById(R.id.tv_search));
    this.keywordInput = ((EditText)this.view.findViewById(R.id.et_key_word));
    this.emptyView = ((LinearLayout)this.view.findViewById(R.id.empty));
    this.doctorLayout = ((LinearLayout)this.view.findViewById(R.id.layout_my_doctor));
    this.familyLayout = ((LinearLayout)this.view.findViewById(R.id.my_family));
    this.vaccinationLayout = ((RelativeLayout)this.view.findViewById(R.id.vaccination));
    this.serviceBagLayout = ((LinearLayout)this.view.findViewById(R.id.my_service_bag));
    this.unreadMsgView = ((TextView)this.view.findViewById(R.id.unread_msg_number));
    this.moreHospitalView = ((TextView)this.view.findViewById(R.id.more_hospital));
    this.moreHospitalView.setOnClickListener(this);
    this.conversationLayout = ((RelativeLayout)this.view.findViewById(R.id.layout_conversation));
    this.conversationLayout.setOnClickListener(this);
    this.hospitalListView.setOnItemClickListener(this);
    this.hospitalAdapter = new HospitalAdapter();
    this.hospitalListView.setAdapter(this.hospitalAdapter);
    this.searchView.setOnClickListener(this);
    // The watcher acts only when the text becomes empty; see afterTextChanged.
    this.keywordInput.addTextChangedListener(this);
    this.doctorLayout.setOnClickListener(this);
    this.familyLayout.setOnClickListener(this);
    this.vaccinationLayout.setOnClickListener(this);
    this.serviceBagLayout.setOnClickListener(this);
  }

  /**
   * Casts the context to Activity, so this view must live in one; runOnUiThread lets callers post
   * from any thread.
   */
  public void showUnreadCount(int paramInt)
  {
    ((Activity)this.context).runOnUiThread(new HospitalUnreadBadgeUpdater(this, paramInt));
  }

  public void attachHandler(Handler paramHandler)
  {
    ViewUtils.bindHandler(this.view.findViewById(R.id.jkx_title_center), paramHandler);
  }

  public void requestHospitals()
  {
    // Always asks for page "0" with 20 items, so each call restarts paging.
    this.request.setPAGE_NO("0");
    this.request.setPAGE_SIZE("20");
    this.request.setAreaId(this.areaId);
    this.request.setKeyword(this.keyword);
    // Coordinates go as strings, for example 117.25 becomes "117.25".
    this.request.setLONGITUDE("" + this.longitude);
    this.request.setLATITUDE("" + this.latitude);
    // Code 3 with the shared request as payload.
    this.callback.onPageResult(3, this.request);
  }

  public void openDoctorRecord()
  {
    DoctorRecordRequest localDoctorRecordRequest = new DoctorRecordRequest();
    // Code 10 with a new, empty DoctorRecordRequest.
    this.callback.onPageResult(10, localDoctorRecordRequest);
  }

  /**
   * Updates the title label to the card's name and records the card and its coordinates.
   */
  public void setSelectedArea(CardInfo paramCardInfo, double areaLongitude, double areaLatitude)
  {
    this.areaView.setText(paramCardInfo.getName());
    this.selectedLongitude = areaLongitude;
    this.selectedLatitude = areaLatitude;
    this.selectedArea = paramCardInfo;
  }

  public void updateHospitals(ArrayList<hospitalResponse> paramArrayList)
  {
    if (this.hospitals == null)
      this.hospitals = new ArrayList();
    // Refresh mode: the list is cleared first. An empty or null result shows the empty view, and
    // the adapter's getCount also hides the "more" link.
    if (this.isRefresh.booleanValue())
    {
      this.hospitals.clear();
      if ((paramArrayList == null) || (paramArrayList.size() == 0))
      {
        this.hospitalAdapter.notifyDataSetChanged();
        if (this.hospitalAdapter.getCount() == 0)
          this.emptyView.setVisibility(View.VISIBLE);
        return;
      }
      this.hospitals.addAll(paramArrayList);
      this.emptyView.setVisibility(View.GONE);
    }
    else
    {
      // In append mode a null result changes nothing.
      if (paramArrayList == null)
        return;
      // number of items beyond those the list already holds
      int i = Integer.parseInt(this.defaultType) * 20 + paramArrayList.size() - this.hospitals.size();
      // Example: defaultType "1", a page of 20 and 25 already held gives 20 + 20 − 25 = 15. The
      // loop walks the page from its last element backward and adds up to 15 of them. If the count
      // is zero or less, nothing is added.
      if (i > 0)
      {
        int j = 0;
        for (int k = -1 + paramArrayList.size(); k >= 0; k--)
        {
          this.hospitals.add(paramArrayList.get(k));
          j++;
          if (j == i)
            break;
        }
      }
    }
    // The "more" link appears past five entries, matching the adapter's cap.
    if (this.hospitals.size() > 5)
      this.moreHospitalView.setVisibility(View.VISIBLE);
    else
      this.moreHospitalView.setVisibility(View.GONE);
    this.hospitalAdapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View v)
  {
    // Every click except search only reports a page code to the callback.
    switch(v.getId()){
    case R.id.jkx_title_left_btn:
      this.callback.onPageResult(2, null);
      break;
    case R.id.jkx_title_right:
      this.callback.onPageResult(11, null);
      break;
    case R.id.vaccination:
      this.callback.onPageResult(7, null);
      break;
    case R.id.tv_search:
      // Search re-reads the keyword at click time and replaces the list.
      this.isRefresh = Boolean.valueOf(true);
      this.keyword = this.keywordInput.getText().toString();
      requestHospitals();
      break;
    case R.id.layout_my_doctor:
      this.callback.onPageResult(5, null);
      break;
    case R.id.my_family:
      this.callback.onPageResult(6, null);
      break;
    case R.id.my_service_bag:
      this.callback.onPageResult(9, null);
      break;
    case R.id.layout_conversation:
      this.callback.onPageResult(8, null);
      break;
    case R.id.more_hospital:
      this.callback.onPageResult(12, null);
      break;
    default:
      break;
    }
  }

  public void ensureListView()
  {
    if (this.hospitalListView == null);
  }

  @Override
  public void onRefresh()
  {
    // Refresh resets to append-free mode on page "0".
    this.isRefresh = Boolean.valueOf(true);
    this.defaultType = "0";
    this.request.setPAGE_NO(this.defaultType);
    this.request.setPAGE_SIZE("20");
    requestHospitals();
  }

  @Override
  public void onLoadMore()
  {
    // Append mode; the shared request goes straight to the callback instead of through
    // requestHospitals, so the page number set here is not reset to "0".
    this.isRefresh = Boolean.valueOf(false);
    if (this.hospitalAdapter == null)
    {
      this.request.setPAGE_NO("0");
    }
    else
    {
      // Page number is the held count divided by 20 with integer division, so any count under 20
      // gives "0".
      this.defaultType = String.valueOf((this.hospitals == null ? 0 : this.hospitals.size()) / 20);
      this.request.setPAGE_NO(this.defaultType);
    }
    this.callback.onPageResult(3, this.request);
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Only an emptied field triggers a reload with a blank keyword; any other typing waits for the
    // search button.
    if (paramEditable.toString().length() == 0)
    {
      this.isRefresh = Boolean.valueOf(true);
      this.keyword = "";
      requestHospitals();
    }
  }



  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Bundle localBundle = new Bundle();
    // The position indexes the adapter, which serves the first five held hospitals.
    String hospitalId = ((hospitalResponse)this.hospitalAdapter.getItem(paramInt)).getBASEAGENCY_ID();
    String hospitalName = ((hospitalResponse)this.hospitalAdapter.getItem(paramInt)).getBASEAGENCY_NAME();
    localBundle.putString("BASEAGENCY_ID", hospitalId);
    localBundle.putString("BASEAGENCY_NAME", hospitalName);
    // Code 4 with the agency id and name in a Bundle.
    this.callback.onPageResult(4, localBundle);
  }


  /*\u5185\u90E8\u7C7B*/

  class HospitalAdapter extends BaseAdapter{

    @Override
    public int getCount() {
      // The count is capped at five and switches the "more" link's visibility as a side effect.
      // Example: 12 held gives 5 with the link shown, and 3 held gives 3 with the link hidden.
      int i;
      if (hospitals == null) {
        i = 0;
      }
      else {
        i = hospitals.size();
      }
      if (i > 5){
        moreHospitalView.setVisibility(View.VISIBLE);
      }
      else{
        moreHospitalView.setVisibility(View.GONE);
      }
      return(i<=5?i:5);
    }

    @Override
    public Object getItem(int position) {
      // Null while no list exists, but getCount is then zero, so the list view does not ask.
      return(hospitals == null?null:hospitals.get(position));
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      HospitalViewHolder hospitalViewHolder;
      // The first inflation caches the four child views in the tag, and recycled rows reuse them.
      if (convertView==null){
        convertView = (LayoutInflater.from(context)).inflate(R.layout.jkx_sign_hospital_item, null);
        hospitalViewHolder = new HospitalViewHolder();
        hospitalViewHolder.image = ((ImageView)convertView.findViewById(R.id.iv_image));
        hospitalViewHolder.name = ((TextView)convertView.findViewById(R.id.tv_name));
        hospitalViewHolder.address = ((TextView)convertView.findViewById(R.id.tv_address));
        hospitalViewHolder.distance = (TextView)convertView.findViewById(R.id.tv_distance);
        convertView.setTag(hospitalViewHolder);
      }
      else{
        hospitalViewHolder = (HospitalViewHolder)convertView.getTag();
      }
      hospitalResponse hospital = (hospitalResponse)getItem(position);
      hospitalViewHolder.name.setText(hospital.getBASEAGENCY_NAME());
      hospitalViewHolder.address.setText(hospital.getBASEAGENCY_ADDRESS());
      DisplayImageOptions options;
      // Memory and disk caching, with the placeholder drawable shown while loading and for an
      // empty URL; the options are rebuilt for each row.
      options = new DisplayImageOptions.Builder()
              .cacheInMemory()
              .cacheOnDisc()
              .showStubImage(R.drawable.icon_moryy)
              .showImageForEmptyUri(R.drawable.icon_moryy)
              .build();
      // An empty distance shows a fixed placeholder text, and any other value gets "km" appended,
      // for example "1.3" becomes "1.3km".
      hospitalViewHolder.distance.setText("".equals(hospital.getDISTANCE())?"暂无":hospital.getDISTANCE()+"km");
      ImageLoader.getInstance().displayImage(hospital.getBASEAGENCY_URL(), hospitalViewHolder.image,options);
      return convertView;
    }


    class HospitalViewHolder {
      TextView address;
      ImageView image;
      TextView name;
      TextView distance;
    }
  }
}
