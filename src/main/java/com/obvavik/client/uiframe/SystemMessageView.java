/*
 * Shows a pull-to-refresh, paged list of system messages and sends user actions to the host
 * through callback.onPageResult with integer codes: 1 back, 2 fetch a page, 4 forward, 5 open an
 * item, 6 cancel tapped. Refresh and load-more both go through requestMessages. The shared
 * refreshing flag records which of them is pending, so setMessages knows whether to replace or
 * append, and finishRefresh knows which indicator to close. Appointment-reminder rows (type 8) get
 * a cancel action. showCancelDialog takes the holder-and-message list sent under code 6 and opens
 * a confirm dialog backed by MessageCancelOrderCallback. Grey text, rgb(144, 144, 144), marks a
 * cancelled row in all three places.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.SystemMessageRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.rsp.obj.JkxSystemMessageResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener {

    /**
     * Reads the outer messages field directly, so the list shows no rows until setMessages has
     * stored a non-null list.
     */
    public class MessageAdapter extends BaseAdapter {

        public class ViewHolder {
            TextView timeView;
            TextView contentView;
            TextView typeView;
            TextView actionView;// 挂号状态
            String status;
        }

        @Override
        public int getCount() {
            return messages == null ? 0 : messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages == null ? null : messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Each inflated row gets its holder once and keeps it as its tag, so recycled rows
            // skip the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jkx_system_message_item, null);
                holder.typeView = (TextView) convertView.findViewById(R.id.message_type);
                holder.timeView = (TextView) convertView.findViewById(R.id.message_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.message_content);
                holder.actionView = (TextView) convertView.findViewById(R.id.message_textButton);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JkxSystemMessageResponse message = (JkxSystemMessageResponse) getItem(position);
            // Reset bold text and hide the action first, because a recycled row may still carry
            // the state of an earlier type 8 row. Without this, a news row could show a cancel
            // button.
            holder.typeView.getPaint().setFakeBoldText(false);
            holder.actionView.setVisibility(View.GONE);
            // MSG_TYPE must be a numeric string, or parseInt throws NumberFormatException and the
            // bind fails. Numbers outside 1 to 8 fall to the default label.
            switch (Integer.parseInt(message.getMSG_TYPE())) {
            case 1:
                holder.typeView.setText("新闻资讯");
                break;
            case 2:
                holder.typeView.setText("健康档案");
                break;
            case 3:
                holder.typeView.setText("交流");
                break;
            case 4:
                holder.typeView.setText("预约信息");
                break;
            case 5:
                holder.typeView.setText("系统消息");
                break;
            case 6:
                holder.typeView.setText("图文消息");
                break;
            case 7:
                holder.typeView.setText("评价提醒");
                break;
            case 8:
                // Every type 8 bind overwrites these view-wide ids, so they hold the ids of
                // whichever reminder row was bound last.
                orderId = message.getORDER_ID();
                shopId = message.getSHOP_ID();
                holder.status = message.getSTATUS();
                holder.typeView.setText("就诊提醒");
                holder.typeView.getPaint().setFakeBoldText(true);
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setTag(position);
                // A fresh listener is set on every bind, so a recycled action view always points
                // at the holder and message of its current row.
                holder.actionView.setOnClickListener(new CancelButtonListener(position, holder, message));
                // Only status "1" shows the active cancel action. Null or any other value, such as
                // the "0" written by MessageCancelOrderCallback, shows the grey cancelled text.
                if (holder.status != null) {
                    if (holder.status.equals("1")) {
                        holder.actionView.setBackgroundResource(R.drawable.textview_border);
                        // The grey used in the other branches, rgb(144, 144, 144), is what the
                        // click listener and MessageCancelOrderCallback treat as "cancelled". Keep these
                        // colours in step.
                        holder.actionView.setTextColor(Color.rgb(58, 166, 213));
                        holder.actionView.setText("取消预约");
                    } else {
                        holder.actionView.setBackgroundResource(R.drawable.textview_border_cancel);
                        holder.actionView.setTextColor(Color.rgb(144, 144, 144));
                        holder.actionView.setText("您已取消");
                    }
                } else {
                    holder.actionView.setBackgroundResource(R.drawable.textview_border_cancel);
                    holder.actionView.setTextColor(Color.rgb(144, 144, 144));
                    holder.actionView.setText("您已取消");
                }
                break;
            default:
                holder.typeView.setText("系统消息");
                break;
            }

            // MSG_CTIME must parse as a long, or Long.valueOf throws NumberFormatException.
            holder.timeView.setText(DateUtils2.formatTime(Long.valueOf(message.getMSG_CTIME()).longValue()));
            holder.contentView.setText(message.getMSG_TEXT());

            return convertView;

        }

    }

    private TextView emptyView;
    /**
     * Null until the first non-null setMessages call. After that it is the same list instance,
     * cleared or extended in place, and the adapter reads it.
     */
    private List<JkxSystemMessageResponse> messages;
    private DragListView listView;
    /**
     * Written during row binding and read by MessageCancelOrderCallback.
     */
    String orderId;
    String shopId;
    private MessageAdapter adapter;
    @Override
    @SuppressLint("InflateParams")
    protected void initViews() {
        // initData and setHandler both look things up in view, so it must be inflated before they
        // run.
        view = LayoutInflater.from(context).inflate(R.layout.jkx_system_message_view, null);
    }
    @Override
    protected void initData() {

        // initTitle also resolves emptyView, which setMessages dereferences. Calling setMessages
        // before initData therefore throws.
        initTitle();
        initListView();
        // Starts in refresh mode so the first result replaces the list.
        refreshing = true;
    }
    public SystemMessageView(Context context, PageCallback callback) {
        super(context, callback);
    }
    public void setHandler(Handler handler) {
        View titleView = view.findViewById(R.id.jkx_title_center);
        ViewUtils.bindHandler(titleView, handler);
    }
    private void initListView() {
        listView = (DragListView) view.findViewById(R.id.system_list_view);
        // Matches the PAGE_SIZE of "20" sent by requestMessages.
        listView.setLimitPage("20");
        listView.setOnRefreshListener(this);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    public void finishRefresh() {
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }
    public void setMessages(List<JkxSystemMessageResponse> messages) {
        // A null result shows the empty view but leaves any previously loaded messages in place.
        // An empty non-null list shows the list with no rows.
        if(messages==null){
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (this.messages == null) {
                this.messages = new ArrayList<JkxSystemMessageResponse>();
            }
            // A refresh replaces the contents. A load-more appends, so 20 loaded messages plus a
            // page of 20 gives 40 rows.
            if (refreshing) {
                this.messages.clear();
                if (messages != null) {
                    this.messages.addAll(messages);
                }
            } else {
                if (messages != null && messages.size() > 0) {
                    this.messages.addAll(messages);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    public void requestMessages(String updateTime, boolean refresh) {
        SystemMessageRequest proxy = new SystemMessageRequest();
        // A refresh passes "" as updateTime. Load-more passes the last message's time, or a single
        // space.
        proxy.setType("");
        proxy.setUpdateTime(updateTime);
        proxy.setPAGE_SIZE("20");
        // The refresh flag travels with the request, so the host can tell a refresh from a
        // load-more.
        proxy.setmRefreshOrLoadMore(refresh);
        this.callback.onPageResult(2, proxy);
    }
    /**
     * Set by onRefresh and onLoadMore before each request, and read by setMessages and
     * finishRefresh when the result arrives.
     */
    boolean refreshing = true;
    public void initTitle(){
        Button back=(Button) view.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title=(TextView) view.findViewById(R.id.jkx_title_center);
        title.setText(R.string.more_message);
        emptyView=(TextView) view.findViewById(R.id.iv_empty);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.jkx_title_left_btn:
            // Code 1 asks the host to leave this page.
            callback.onPageResult(1, null);
            break;
        }

    }
    @Override
    public void onRefresh() {

        refreshing = true;
        requestMessages("", true);

    }

    @Override
    public void onLoadMore() {

        refreshing = false;
        // Needs at least two loaded messages, because it reads the last two entries.
        int length = messages.size();
        String time = null;
        JkxSystemMessageResponse message = messages.get(length - 1);
        JkxSystemMessageResponse localtime=messages.get(length - 2);
        // the same time as the previous entry is sent as a single space
        if(message.getMSG_CTIME().equals(localtime.getMSG_CTIME())){
            time=" ";
        }else{
            time=message.getMSG_CTIME();
        }
        requestMessages(time, false);


    }

    public void forwardMessage(LoginRequest msg) {
        this.callback.onPageResult(4, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one to turn the list position into an adapter index, so position 3 opens the
        // message at index 2.
        Object obj = adapter.getItem(position - 1);
        this.callback.onPageResult(5, obj);
    }
    /**
     * param must hold the row's ViewHolder at index 0 and its message at index 1, the layout
     * CancelButtonListener builds.
     */
    public void showCancelDialog(ArrayList<Object> param) {
        MessageAdapter.ViewHolder holder = (MessageAdapter.ViewHolder) param.get(0);
        JkxSystemMessageResponse message = (JkxSystemMessageResponse) param.get(1);
        TextView te = holder.actionView;
        String[] buttonTexts = new String[] { "确定", "取消" };
        // The dialog callback gets the row's action view, so on confirm it can grey that exact
        // view out.
        CustomAlertDialog.show(context, 1, "确定要取消订单吗？", "提示", buttonTexts, new MessageCancelOrderCallback(this,
                message, te));
    }

    private class CancelButtonListener implements android.view.View.OnClickListener {
        /**
         * Created once per listener, so repeated clicks grow the list. Because each click inserts
         * at indexes 0 and 1, those two slots always hold this listener's holder and message.
         */
        List<Object> params = new ArrayList<Object>();
        JkxSystemMessageResponse message;
        MessageAdapter.ViewHolder holder;
        TextView button;
        public CancelButtonListener(int position, MessageAdapter.ViewHolder holder,
                JkxSystemMessageResponse message) {
            button = holder.actionView;

            this.holder = holder;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.message_textButton:
                // a grey button means the appointment is already cancelled
                if (button.getCurrentTextColor() != Color.rgb(144, 144, 144)) {
                    params.add(0, holder);
                    params.add(1, message);
                    // Code 6 passes the list to the host, which can hand it back to
                    // showCancelDialog.
                    SystemMessageView.this.callback.onPageResult(6, params);
                }
            }
        }

    }
}
