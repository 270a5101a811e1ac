/*
 * Runs the page for binding a new child record or editing an existing one: name, birthday from a
 * date picker, gender radio buttons, immunization number and a relation spinner. initData builds
 * the title bar and then the form, and the form fills the spinner with six built-in relations.
 * Once the form exists, setRelations can replace that list with a sorted copy, and showBabyInfo
 * can prefill the fields. showBabyInfo switches to edit mode when the record has a non-empty ID.
 * The OK button checks the input and reports code 2 with a BabyBindRequest, and the back button
 * reports code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.BabyBindRequest;
import com.obvavik.client.rsp.obj.JkxBabyInfoResponse;
import com.obvavik.client.rsp.obj.JkxSignRelationResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class BabyBindView extends BaseFrameView implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener
{

    /**
     * relationNames and relationIds are parallel arrays: index i pairs a display name with its id,
     * so both must keep the same length and order. initForm loops over relationIds.length and
     * indexes relationNames with the same i.
     */
    private static String[] relationNames = { "儿子", "女儿", "孙子", "孙女", "外孙子",
            "外孙女" };
    private static String[] relationIds = { "1", "2", "14", "15", "16", "17" };

    private EditText nameInput;
    TextView birthdayView;
    private EditText immunizationInput;
    private Button okButton;
    private RadioGroup genderGroup;
    private TimePickerView timePicker;
    /**
     * Holds "1" or "2", matching RadioButton1 and RadioButton2; the initial "1" agrees with
     * initForm checking RadioButton1.
     */
    private String gender = "1";
    /**
     * An empty value marks a new binding; showBabyInfo copies the record's ID here and the OK
     * branch sends it, so any other value marks an edit.
     */
    private String babyId = "";
    private Spinner relationSpinner;
    /**
     * Backs RelationAdapter, which reads this field on every call, so both initForm and
     * setRelations clear and refill it in place.
     */
    ArrayList<JkxSignRelationResponse> relations;
    private RelationAdapter relationAdapter;
    private TextView titleView;
    /**
     * Sent as the request's relation id; within this class it is assigned only by selectRelation,
     * so it stays null until that runs.
     */
    String relationId;
    String extraText;
    private BabyBindRequest babyBindRequest = new BabyBindRequest();

    public BabyBindView(Context context, PageCallback pageCallback)
    {
        super(context, pageCallback);

    }

    @Override
    protected void initViews()
    {
        view = LayoutInflater.from(context).inflate(
                R.layout.jkx_baby_bind_view, null);
    }

    private void initTimePicker()
    {
        // Date-only picker; the chosen date comes back through TimeSelectListener, which receives
        // this view.
        timePicker = new TimePickerView(context,
                Constant.Type.YEAR_MONTH_DAY);
        // 设置是否循环滚动
        timePicker.setCyclic(true);
        // 设置是否可以取消
        timePicker.setCancelable(false);
        // 滚动选择监听,获取选择结果
        timePicker
                .setOnTimeSelectListener(new TimeSelectListener(this));
    }

    /**
     * The yyyy-MM-dd pattern pads month and day to two digits. A new SimpleDateFormat is built per
     * call, so no formatter instance is shared between callers.
     */
    public static String formatDate(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private void initTitleBar()
    {
        // The left button is hidden until here; clicks reach onClick, which reports code 1.
        Button leftButton = view.findViewById(
                R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        titleView = view.findViewById(
                R.id.jkx_title_center);
        // Default bind title; showBabyInfo may switch it to the edit title.
        titleView.setText("绑定宝宝信息");
    }

    private void initForm()
    {
        nameInput = view.findViewById(
                R.id.name);
        birthdayView = view.findViewById(
                R.id.date);
        // The picker must exist before the date view gets its click listener, because the date
        // branch of onClick calls timePicker directly.
        initTimePicker();
        birthdayView.setOnClickListener(this);
        okButton = view.findViewById(
                R.id.btn_OK);
        okButton.setOnClickListener(this);
        genderGroup = view.findViewById(
                R.id.radioGroup);
        // Checking RadioButton1 before the listener is registered keeps onCheckedChanged from
        // firing here; gender already defaults to "1", so the two agree.
        genderGroup.check(R.id.RadioButton1);
        genderGroup.setOnCheckedChangeListener(this);
        immunizationInput = view.findViewById(
                R.id.vaccination_code);
        relationSpinner = view.findViewById(
                R.id.sp_relation);
        relationSpinner
                .setOnItemSelectedListener(new SignRelationSelectListener(
                        this));
        // While relations is still null, the adapter reports zero items, so it can be attached
        // before the list is filled.
        relationAdapter = new RelationAdapter();
        relationSpinner.setAdapter(relationAdapter);
        // Loads the six built-in relations, e.g. index 3 becomes an item with id "15";
        // setRelations may later replace them.
        if (relations == null)
        {
            relations = new ArrayList<>();
        }
        relations.clear();
        for (int i = 0; i < relationIds.length; i++)
        {
            JkxSignRelationResponse item = new JkxSignRelationResponse();
            item.setID(relationIds[i]);
            item.setNAME(relationNames[i]);
            relations.add(item);
        }
        relationAdapter.notifyDataSetChanged();
    }

    public void showBabyInfo(JkxBabyInfoResponse info)
    {
        // Needs initData to have run, because every field used here is found there.
        nameInput.setText(info.getCHILD_NAME());

        birthdayView.setText(info.getCHILD_BIRTHDAY());
        babyId = info.getID();
        // Only an exact empty string keeps the bind title and skips relation and immunization. A
        // null ID is not equal to "" and so takes the edit branch.
        if ("".equals(babyId))
        {
            titleView.setText("绑定宝宝信息");
        }
        else
        {
            titleView.setText("编辑宝宝信息");
            selectRelation(relationSpinner, info.getCHILD_RELATION_ID());
            immunizationInput.setText(info.getCHILD_IMMUNENO());
        }
        // An empty gender leaves the current choice; "1" selects the first button, and any other
        // non-empty value selects the second and sets "2". check() fires onCheckedChanged when the
        // selection changes, which assigns the same value.
        if (!"".equals(info.getCHILD_GENDER()))
        {
            if ("1".equals(info.getCHILD_GENDER()))
            {
                gender = "1";
                genderGroup.check(R.id.RadioButton1);
            }
            else
            {
                gender = "2";
                genderGroup.check(R.id.RadioButton2);
            }
        }

    }

    /**
     * A null argument is ignored. Otherwise the items are copied into the existing list and sorted
     * by JkxSignRelationResponse's own ordering, so spinner order follows compareTo, not the input
     * order. relationAdapter must already exist, so initForm has to run first.
     */
    public void setRelations(ArrayList<JkxSignRelationResponse> relations)
    {
        if (relations != null)
        {
            if (this.relations == null)
            {
                this.relations = new ArrayList<>();
            }
            this.relations.clear();
            this.relations.addAll(relations);
            Collections.sort(this.relations);
            relationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records id as relationId even when no entry matches, then selects the first adapter position
     * whose ID equals it. For example, "15" with the built-in list selects position 3; no match
     * leaves the spinner where it was.
     */
    private void selectRelation(Spinner relationSpinner, String id)
    {
        int count = relationAdapter.getCount();
        this.relationId = id;
        for (int i = 0; i < count; i++)
        {
            String str = ((JkxSignRelationResponse) relationAdapter
                    .getItem(i)).getID();
            if (id.equals(str))
            {
                relationSpinner.setSelection(i, true);
                break;
            }
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.date:
                // startThread is called before show on every tap of the date field.
                timePicker.startThread();
                timePicker.show();
                break;
            case R.id.btn_OK:
                // The checks run in order: name not blank, birthday not blank, then trimmed name
                // length 2 to 10. For example, "  Li  " trims to length 2 and passes, and a
                // one-character name is rejected.
                if (nameInput.getText().toString().trim().equals(""))
                {
                    Toast.makeText(context, "请输入宝宝姓名", Toast.LENGTH_SHORT)
                            .show();
                }
                else if (birthdayView.getText().toString().trim().equals(""))
                {
                    Toast.makeText(context, "请输入出生日期", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    String childName = nameInput.getText().toString().trim();
                    if (childName.length() < 2 || childName.length() > 10)
                    {
                        Toast.makeText(context, "请输入姓名2-10字",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    else
                    {
                        // A fresh request is built per submit. The birthday text is sent
                        // untrimmed, the immunization number trimmed.
                        BabyBindRequest bbRequest = new BabyBindRequest();
                        bbRequest.setBirthday(
                                birthdayView.getText().toString());
                        bbRequest.setChildName(
                                childName);
                        bbRequest.setGender(gender);
                        bbRequest.setBabyId(babyId);
                        bbRequest.setImmuneNo(immunizationInput.getText()
                                .toString().trim());
                        bbRequest.setRelationId(relationId);
                        callback.onPageResult(2, bbRequest);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inner class, so it reads the outer relations field directly; replacing or refilling that
     * list takes effect after notifyDataSetChanged.
     */
    class RelationAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return relations == null ? 0 : relations.size();
        }

        @Override
        public Object getItem(int position)
        {
            // When relations is null, getCount is 0, so the spinner requests no positions.
            return relations == null ? null : relations.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                ViewGroup parent)
        {
            // Reuses convertView when given, and caches the label in a holder tag so recycled rows
            // skip findViewById; getView does the same with the app's own layout.
            View sView = null;
            RelationViewHolder viewHolder;
            if (convertView == null)
            {
                sView = LayoutInflater.from(context).inflate(
                        android.R.layout.simple_spinner_dropdown_item, null);
                viewHolder = new RelationViewHolder();
                viewHolder.label = sView.findViewById(android.R.id.text1);
                sView.setTag(viewHolder);
            }
            else
            {
                sView = convertView;
                viewHolder = (RelationViewHolder) sView.getTag();
            }
            JkxSignRelationResponse item = (JkxSignRelationResponse) getItem(position);
            viewHolder.label.setText(item.getNAME());
            return sView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View sView = null;
            RelationViewHolder viewHolder;
            if (convertView == null)
            {
                sView = LayoutInflater.from(context).inflate(
                        R.layout.jkx_spinner_textview, null);
                viewHolder = new RelationViewHolder();
                viewHolder.label = sView.findViewById(R.id.text);
                sView.setTag(viewHolder);
            }
            else
            {
                sView = convertView;
                viewHolder = (RelationViewHolder) sView.getTag();
            }
            JkxSignRelationResponse item = (JkxSignRelationResponse) getItem(position);
            viewHolder.label.setText(item.getNAME());
            return sView;
        }

        class RelationViewHolder
        {

            // 选项内容
            TextView label;

        }

    }

    public void bindHandler(Handler handler)
    {
        ViewUtils.bindHandler(view.findViewById(
                R.id.jkx_title_center), handler);
    }

    @Override
    protected void initData()
    {
        // The title bar must be set up before showBabyInfo, which writes to titleView, and
        // initForm creates the adapter that setRelations and selectRelation use.
        initTitleBar();
        initForm();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any other checked id leaves gender unchanged.
        switch (checkedId)
        {
            case R.id.RadioButton1:
                gender = "1";
                break;
            case R.id.RadioButton2:
                gender = "2";
                break;
            default:
                break;
        }
    }
}
