/*
 * Lets the user pick a hospital from a paged, refreshable list, or a department from a two-level
 * section tree, and then confirm the choice. The host is driven by PageCallback codes. Code 1
 * carries a DoctorListRequest for hospitals, code 2 asks for sections, code 3 means back, and code
 * 4 carries the chosen names plus a "hospital/section/subsection" index string. That string is
 * read back by parsePositions into positions, where "-1" means nothing is chosen at that level.
 * Tab changes clear items and request fresh data; onHospitalsLoaded and onSectionsLoaded refill
 * items and restore the checked row. Tapping a section that has children slides the list out, and
 * the handler then swaps in those children. allItems keeps the top level so the list title can go
 * back up.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.DoctorListRequest;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.rsp.obj.JkxSelectSectionResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h3>科室、医院筛选列表界面</h3>
 */
public class HospitalScreenPage extends BaseFrameView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DragListView.OnRefreshLoadingMoreListener {

    private DragListView dragList;
    /**
     * Top-level sections from the last section reply. The handler and the back-title click rebuild
     * items from this list, so its indexes must match positions[1].
     */
    List<Object> allItems = new ArrayList<Object>();
    /**
     * 标志下拉刷新还是加载更多
     **/
    private boolean refreshing = true;
    /**
     * 点击控制
     **/
    boolean clickable = true;
    /**
     * 数据适配器
     **/
    ScreenAdapter adapter;
    /**
     * 医院按钮
     **/
    RadioButton hospitalRadio;
    /**
     * 子列表标题，点击返回上级列表
     **/
    TextView listTitle;
    /**
     * 当前点击的RadioButton指向
     **/
    private boolean hospitalMode = true;
    /**
     * Rows the adapter shows: hospitals, top-level sections or one section's children.
     */
    List<Object> items = new ArrayList<Object>();
    /**
     * 是否已选中含子列表的科室
     **/
    private Boolean sectionSelected = false;
    /**
     * Names returned on confirm. They are cleared to "" when the matching row is unchecked.
     */
    private String hospitalName, sectionName;
    /**
     * 当前点击位置下标
     **/
    int radioPosition = -1;
    /**
     * 选中位置：医院/科室/子科室
     **/
    private String[] positions;
    private boolean screenEnabled = true;

    public HospitalScreenPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_screen_view, null);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initList();
    }

    @Override
    public void onClick(View view) {
        Map<String, String> selectedItems;
        // Every click clears this flag, so a section reload after a click does not reopen a child
        // list.
        sectionSelected = false;
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(3, null);
                break;
            case R.id.jkx_title_right_btn:
                selectedItems = new HashMap<String, String>();
                selectedItems.put("HosPital", hospitalName);
                selectedItems.put("Section", sectionName);
                // Joins the three indexes, for example "2/-1/-1", in the same form parsePositions
                // splits.
                selectedItems.put("Position", positions[0] + "/" + positions[1] + "/" + positions[2]);
                callback.onPageResult(4, selectedItems);
                break;
            case R.id.doctorScreen_list_title:
                items.clear();
                // Going back up shows the top level with nothing checked; the left-in animation
                // mirrors the slide-out used to go down.
                radioPosition = -1;
                items.addAll(allItems);
                adapter.notifyDataSetChanged();
                listTitle.setVisibility(View.GONE);

                Animation listAnim = AnimationUtils.loadAnimation(context, R.anim.listview_left_in);
                dragList.startAnimation(listAnim);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.doctorScreen_hospital:
                // When disabled, items are left untouched and no request is sent, but the refresh
                // flag and the redraw below still run.
                if (screenEnabled) {
                    hospitalMode = true;
                    items.clear();
                    listTitle.setVisibility(View.GONE);
                    requestHospitals();
                    sectionSelected = false;
                }
                break;
            case R.id.doctorScreen_section:
                if (screenEnabled) {
                    hospitalMode = false;
                    items.clear();
                    requestSections();
                }
                break;
            default:
                break;
        }
        // Pull-to-refresh is only available on the hospital tab; in section mode, load-more just
        // reloads the section tree.
        dragList.setEnableRefresh(hospitalMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs after the adapter has already updated radioPosition, so it reads radioPosition to tell
     * a check from an uncheck at position.
     */
    private void selectItem(int position) {
        if (hospitalMode) {
            if (radioPosition != -1) {
                positions[0] = "" + position;
            } else {
                hospitalName = "";
                positions[0] = "-1";
            }
        } else {
            // A section with children opens its sublist instead of being chosen. The check is
            // cleared and the section index is kept in positions[1].
            if (((JkxSelectSectionResponse) items.get(position)).getmList() != null) {
                radioPosition = -1;
                positions[1] = "" + position;
                listTitle.setText(((JkxSelectSectionResponse) items.get(position)).getmSectionName());
                slideOutThen(position);
                sectionSelected = true;
            } else if (radioPosition != -1) {
                sectionName = ((JkxSelectSectionResponse) items.get(position)).getmSectionName();
                // Choosing at the top level, with the title hidden, means no parent section, so
                // positions[1] is reset to "-1".
                if (listTitle.getVisibility() != View.VISIBLE) {
                    positions[1] = "-1";
                }
                positions[2] = "" + position;
            } else {
                sectionName = "";
                positions[2] = "-1";
            }
        }
    }

    /*
     * 侧滑退出，点击按钮后执行handler
     * Handler 跳转至二级
     * */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            clickable = true;
            items.clear();
            listTitle.setVisibility(View.VISIBLE);
            items.addAll(((JkxSelectSectionResponse) allItems.get(msg.what)).getmList());
            adapter.notifyDataSetChanged();
            return false;
        }
    });

    /*侧滑退出*/
    public void slideOutThen(final int position) {
        Animation listAnim = AnimationUtils.loadAnimation(context, R.anim.listview_left_out);
        dragList.startAnimation(listAnim);
        listAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                hospitalRadio.setClickable(false);
                clickable = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // position travels as the message code so the handler knows which section to open.
                handler.sendEmptyMessage(position);
                hospitalRadio.setClickable(true);
            }
        });
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * 适配器
     **/
    class ScreenAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ScreenViewHolder holder;
            if (convertView == null) {
                holder = new ScreenViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_doctor_screen_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.jkx_doctor_screen_title);
                holder.radio = (RadioButton) convertView.findViewById(R.id.jkx_doctor_screen_radio);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.jkx_doctor_screen_linearlayout);
                convertView.setTag(holder);
            } else {
                holder = (ScreenViewHolder) convertView.getTag();
            }

            if (!hospitalMode) {
                holder.title.setText(((JkxSelectSectionResponse) items.get(position)).getmSectionName());
            }

            // Rows are recycled, so each one is re-checked or unchecked from radioPosition. The
            // checked holder is remembered so a later tap can uncheck it.
            if (position == radioPosition) {
                holder.radio.setChecked(true);
                checkedRadio = holder.radio;
            } else {
                holder.radio.setChecked(false);
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickable) {
                        // Tapping the checked row unchecks it. Tapping another row unchecks the
                        // previous radio and checks this one. Either way the listener gets the
                        // position.
                        if (radioPosition == position) {
                            holder.radio.setChecked(false);
                            radioPosition = -1;
                            if (listener != null) {
                                listener.onItemSelect(position);
                            }
                        } else {
                            if (checkedRadio != null) {
                                checkedRadio.setChecked(false);
                            }
                            checkedRadio = holder.radio;
                            holder.radio.setChecked(true);
                            radioPosition = position;
                            if (listener != null) {
                                listener.onItemSelect(position);
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        class ScreenViewHolder {
            TextView title;
            RadioButton radio;
            LinearLayout layout;
        }

        /*当前点击的RadioButton*/
        RadioButton checkedRadio;

        OnItemSelectListener listener;

        public void setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Must run before any confirm, item selection or load, since each of these indexes positions.
     * Null or empty input gives "-1" for all three levels.
     */
    public void parsePositions(String totalPositions) {
        if (totalPositions != null && totalPositions.length() > 0) {
            positions = totalPositions.split("/");
        } else {
            positions = new String[3];
            positions[0] = "-1";
            positions[1] = "-1";
            positions[2] = "-1";
        }
    }

    public void requestHospitals() {
        refreshing = true;
        defaultType = "0";
        DoctorListRequest request = new DoctorListRequest();
        // Identical to onRefresh apart from this flag value.
        request.setmRefreshOrLoadMore(false);
        callback.onPageResult(1, request);
    }

    public void requestSections() {
        callback.onPageResult(2, null);
    }

    public void initList() {
        ((RadioGroup) view.findViewById(R.id.doctorScreen_group)).setOnCheckedChangeListener(this);
        hospitalRadio = (RadioButton) view.findViewById(R.id.doctorScreen_hospital);
        listTitle = (TextView) view.findViewById(R.id.doctorScreen_list_title);
        listTitle.setOnClickListener(this);
        adapter = new ScreenAdapter();
        adapter.setOnItemSelectListener(new OnItemSelectListener() {

            @Override
            public void onItemSelect(int position) {
                selectItem(position);
            }
        });
        dragList = (DragListView) view.findViewById(R.id.drag_list);
        dragList.setLimitPage("20");
        dragList.setOnRefreshListener(this);
        dragList.setAdapter(adapter);
    }

    public void initTitleBar() {
        Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        Button right = (Button) view.findViewById(R.id.jkx_title_right_btn);
        right.setVisibility(View.VISIBLE);
        right.setText(R.string.doctor_screen_sure);
        right.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.jkx_title_center)).setText(R.string.doctor_screen);
    }

    public void attachHandler(Handler handler) {
        View view = this.view.findViewById(R.id.jkx_title_center);
        ViewUtils.bindHandler(view, handler);
    }

    public void completeRefresh() {
        if (refreshing) {
            dragList.onRefreshComplete(true);
        } else {
            dragList.onLoadMoreComplete(true);
        }
    }

    public void onHospitalsLoaded(List<JkxSelectHospitalResponse> _list) {
        if (_list != null) {
            if (items == null) {
                items = new ArrayList<Object>();
            }
            if (refreshing) {
                items.clear();
                items.addAll(_list);
            } else {
                // Counts the reply rows not yet shown. On page 1 with 25 rows shown and a reply of
                // 20: 20 + 20 - 25 = 15 rows are added.
                int remain = Integer.parseInt(defaultType) * 20 + _list.size() - adapter.getCount();
                if (remain > 0) {
                    int j = 0;
                    // Appends the reply's last `remain` rows in their own order.
                    for (int i = Math.max(0, _list.size() - remain); i < _list.size(); i++) {
                        items.add(_list.get(i));
                        j++;
                        if (j == remain) {
                            break;
                        }
                    }
                }
            }
            // Restores the saved hospital check after every hospital reply.
            if (Integer.parseInt(positions[0]) >= 0) {
                radioPosition = Integer.parseInt(positions[0]);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void onSectionsLoaded(List<JkxSelectSectionResponse> _list) {
        // Starts with the saved top-level section checked. When a child index is also saved, the
        // check moves to the child below.
        radioPosition = Integer.parseInt(positions[1]);
        if (_list != null) {
            if (items == null) {
                items = new ArrayList<Object>();
            }
            items.clear();
            allItems.clear();
            items.addAll(_list);
            allItems.addAll(items);
            listTitle.setVisibility(View.GONE);
            // With "-1/3/1", section 3's children are shown under its name with child 1 checked.
            // With "-1/3/-1", the top level is shown and nothing is checked.
            if (Integer.parseInt(positions[1]) >= 0) {
                if (Integer.parseInt(positions[2]) >= 0) {
                    List<JkxSelectSectionResponse> temps = ((JkxSelectSectionResponse) items.get(Integer.parseInt(positions[1]))).getmList();
                    listTitle.setText(((JkxSelectSectionResponse) items.get(Integer.parseInt(positions[1]))).getmSectionName());
                    listTitle.setVisibility(View.VISIBLE);
                    radioPosition = Integer.parseInt(positions[2]);
                    sectionName = temps.get(radioPosition).getmSectionName();
                    items.clear();
                    items.addAll(temps);
                } else {
                    radioPosition = -1;
                }
            }

            // When a section with children was opened before this reload, it is reopened through
            // the handler and the hospital tab is made clickable again.
            if (sectionSelected) {
                handler.sendEmptyMessage(Integer.parseInt(positions[1]));
                hospitalRadio.setClickable(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        DoctorListRequest request = new DoctorListRequest();
        defaultType = "0";
        request.setmRefreshOrLoadMore(true);
        callback.onPageResult(1, request);
    }

    @Override
    public void onLoadMore() {
        if (hospitalMode) {
            refreshing = false;
            DoctorListRequest request = new DoctorListRequest();
            if (adapter != null) {
                // Next page index from the rows shown: 40 rows gives page "2".
                defaultType = String.valueOf(adapter.getCount() / 20);
            }
            request.setmRefreshOrLoadMore(true);
            callback.onPageResult(1, request);
        } else {
            // Sections are not paged; load-more asks for the whole tree again, and
            // onSectionsLoaded replaces the rows.
            requestSections();
        }
    }

    public void setScreenEnabled(boolean screenEnabled) {
        this.screenEnabled = screenEnabled;
    }
}
