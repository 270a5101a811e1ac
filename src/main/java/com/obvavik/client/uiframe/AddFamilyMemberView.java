/*
 * Builds a form page for adding or editing a family member: a relation spinner plus name, ID card,
 * address and phone fields, with back and save buttons in the title bar. initData wires the title
 * bar and then the form, and the spinner is first filled from two built-in parallel arrays;
 * setRelations can later replace those choices. fillMember switches the page into edit mode by
 * storing the member, and that decides whether save reports an add request (code 2) or an edit
 * request (code 4) through the page callback. After an add, addSignFriend turns the saved add
 * request into a friend record for a ResultCallback.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.fragment.ResultCallback;
import com.obvavik.client.request.obj.AddFamilyMemberRequest;
import com.obvavik.client.request.obj.EditFamilyMemberRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.rsp.obj.JkxSignRelationResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;

public class AddFamilyMemberView extends BaseFrameView implements View.OnClickListener
{
	/**
	 * Parallel to relationCodes by index: label i is stored with code i, so any entry added,
	 * removed or reordered must change in both arrays at the same position; the last label pairs
	 * with code "11".
	 */
	private static String[]             relationLabels = { "儿子", "女儿", "母亲", "父亲", "丈夫", "妻子", "爷爷", "奶奶", "外公",
			"外婆", "岳父", "岳母", "孙子", "孙女", "外孙子", "外孙女", "哥哥", "弟弟", "姐姐", "妹妹", "其他" };
	private static String[]             relationCodes  = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "12", "13", "14",
			"15", "16", "17", "18", "19", "20", "21", "11" };

	/**
	 * Name and ID of the current spinner choice, written by RelationSelectedListener; relationId
	 * is also written by selectRelation.
	 */
	String                              relationLabel;
	String                              relationId;
	/**
	 * Backing list that RelationAdapter reads directly; it is cleared and refilled in place, so
	 * the adapter must be notified after each change.
	 */
	ArrayList<JkxSignRelationResponse> relations;

	private Spinner                     relationSpinner;
	private EditText                    nameInput;
	private EditText                    idCardInput;
	private EditText                    addressInput;
	private EditText                    phoneInput;

	TextView                            titleView;
	private RelationAdapter             adapter;

	private String                      familyId;

	/**
	 * Last add request built on save; addSignFriend reads it, so a save in add mode must come
	 * first.
	 */
	private AddFamilyMemberRequest      addRequest;

	/**
	 * Non-null only after fillMember; while it is set, save sends an edit request instead of an
	 * add request.
	 */
	JkxFamilyMemberResponses             member         = null;

	public AddFamilyMemberView(final Context ctx, final PageCallback callback)
	{
		super(ctx, callback);
	}

	@Override
	protected void initViews()
	{
		view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_add_friends_view, null);
	}

	@Override
	protected void initData()
	{
		initTitleBar();
		initForm();
	}

	public void setFamilyId(final String id)
	{
		familyId = id;
	}

	/**
	 * Stores the ID first, then selects the first adapter row whose ID equals it; with a null or
	 * unmatched ID no row is selected, but relationId still takes the given value.
	 */
	private void selectRelation(final Spinner relations, final String relationId)
	{
		final int count = adapter.getCount();
		this.relationId = relationId;
		for (int i = 0; i < count; i++)
		{
			if ((relationId != null) && relationId.equals(((JkxSignRelationResponse) adapter.getItem(i)).getID()))
            {
                relations.setSelection(i, true);
                break;
            }
		}
	}

	/**
	 * Requires initData to have run, because titleView, the spinner and the inputs are assigned
	 * there; relationLabel is not set here and comes from the spinner listener when it fires.
	 */
	public void fillMember(final JkxFamilyMemberResponses jkxFamilyMemberResponses)
	{
		member = jkxFamilyMemberResponses;
		titleView.setText("编辑家人信息");
		selectRelation(relationSpinner, member.getSALUATION_ID());
		nameInput.setText(jkxFamilyMemberResponses.getMEMBER_NAME());
		idCardInput.setText(jkxFamilyMemberResponses.getSFCODE());
		addressInput.setText(jkxFamilyMemberResponses.getADDRESS());
		phoneInput.setText(jkxFamilyMemberResponses.getMOBILE());
	}

	private void initTitleBar()
	{
		final Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleView.setText("新增家人信息");

		final Button saveButton = (Button) view.findViewById(R.id.jkx_title_right_btn);

		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		saveButton.setOnClickListener(this);
	}

	private void initForm()
	{
		relationSpinner = (Spinner) view.findViewById(R.id.sp_relation);
		nameInput = (EditText) view.findViewById(R.id.et_name);
		idCardInput = (EditText) view.findViewById(R.id.et_sfzh);
		addressInput = (EditText) view.findViewById(R.id.et_address);
		phoneInput = (EditText) view.findViewById(R.id.et_telephone_number);

		relationSpinner.setOnItemSelectedListener(new RelationSelectedListener(this));
		adapter = new RelationAdapter();
		relationSpinner.setAdapter(adapter);
		// Filled locally so the spinner has choices before any list arrives through setRelations.
		if (relations == null)
        {
            relations = new ArrayList<JkxSignRelationResponse>();
        }
		relations.clear();
		// For example, index 0 becomes a row with ID "1" and the first label, and index 20 gets ID
		// "11" with the last label.
		for (int i = 0; i < relationCodes.length; i++)
		{
			final JkxSignRelationResponse resp = new JkxSignRelationResponse();
			resp.setID(relationCodes[i]);
			resp.setNAME(relationLabels[i]);
			relations.add(resp);
		}
		// Needed because the adapter was attached before the list was filled and keeps no copy of
		// its own.
		adapter.notifyDataSetChanged();
	}

	public void bindTitleHandler(final Handler handler)
	{
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	private AddFamilyMemberRequest buildAddRequest()
	{
		final AddFamilyMemberRequest addRequest = new AddFamilyMemberRequest();
    	addRequest.setRelationId(relationId);
		addRequest.setMemberName(nameInput.getText().toString());
		addRequest.setIdCard(idCardInput.getText().toString());
		addRequest.setPhone(phoneInput.getText().toString());
		addRequest.setAddress(addressInput.getText().toString());

		return addRequest;
	}

	private EditFamilyMemberRequest buildEditRequest()
	{
		final EditFamilyMemberRequest editRequest = new EditFamilyMemberRequest();
    	editRequest.setRelationId(relationId);
		// Uses the stored member's ID so the request targets the existing record; this only works
		// after fillMember.
		editRequest.setMemberId(member.getID());
		editRequest.setMemberName(nameInput.getText().toString());
		editRequest.setIdCard(idCardInput.getText().toString());
		editRequest.setPhone(phoneInput.getText().toString());
		editRequest.setAddress(addressInput.getText().toString());

		return editRequest;
	}

	@Override
	public void onClick(final View v)
	{
		// Result codes sent to the page callback: 1 for back, 2 for add with an
		// AddFamilyMemberRequest, 4 for edit with an EditFamilyMemberRequest; openFamilyPicker
		// sends 3.
		switch(v.getId())
		{
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right_btn:
			// Name and ID card are required and each failure shows a toast and stops; phone and
			// address may be empty and are sent as empty strings.
			if ((nameInput.getText().toString() == null) || (nameInput.getText().toString().length() <= 0))
			{
				ToastUtil.show(context, "姓名不允许为空!", 0);
				return;
			}
			if ((idCardInput.getText().toString() == null) || (idCardInput.getText().toString().length() <= 0))
			{
				ToastUtil.show(context, "身份证号不允许为空!", 0);
				return;
			}
			if (member == null)
			{
				// Kept in a field rather than a local so addSignFriend can read it after the add
				// completes.
				addRequest = buildAddRequest();
				callback.onPageResult(2, addRequest);
			}
			else
			{
				final EditFamilyMemberRequest editRequest = buildEditRequest();
				callback.onPageResult(4, editRequest);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the saved add request, the given member ID and the spinner's current relation name
	 * into a friend record, then passes it to the callback tagged "add"; the address is not
	 * copied.
	 */
	public void addSignFriend(final ResultCallback callback, final String memberId)
	{
		final JkxSignFriendsResponse resp = new JkxSignFriendsResponse();
		resp.setID(memberId);
    	resp.setSALUATION_ID(addRequest.getRelationId());
		resp.setSALUATION_NAME(relationLabel);
		resp.setMEMBER_NAME(addRequest.getMemberName());
		resp.setSFCODE(addRequest.getIdCard());
		resp.setMOBILE(addRequest.getPhone());

		callback.onResult(resp, "add");
	}

	public void openFamilyPicker()
	{
		callback.onPageResult(3, null);
	}

	/**
	 * A null list leaves the current choices as they are; otherwise the list replaces them and is
	 * sorted by the natural order of JkxSignRelationResponse before the adapter is notified.
	 */
	public void setRelations(final ArrayList<JkxSignRelationResponse> ret)
	{
		if (ret == null)
		{
			return;
		}
		final JkxSignRelationResponse resp = new JkxSignRelationResponse();
		if (relations == null)
        {
            relations = new ArrayList<JkxSignRelationResponse>();
        }
		relations.clear();
		relations.addAll(ret);
		Collections.sort(relations);
		adapter.notifyDataSetChanged();
	}

	public void setAddress(final String address)
	{
		addressInput.setText(address);
	}

	/**
	 * Renders relations for the spinner: getView draws the closed spinner with
	 * simple_spinner_item, and getDropDownView draws the open list with
	 * simple_spinner_dropdown_item.
	 */
	class RelationAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return relations == null ? 0 : relations.size();
		}

		@Override
		public Object getItem(final int position)
		{
			return relations == null ? null : relations.get(position);
		}

		@Override
		public long getItemId(final int position)
		{
			// Positions serve as IDs, so an ID changes whenever the list is replaced or re-sorted.
			return position;
		}

		@Override
		public View getDropDownView(final int position, final View convertView, final ViewGroup parent)
		{
			View view = convertView;
			ViewHolder holder;
			// A recycled row already carries its ViewHolder in its tag, so findViewById runs only
			// when a row is first inflated.
			if (view == null)
			{
				view = LayoutInflater.from(AddFamilyMemberView.this.context).inflate(
						android.R.layout.simple_spinner_dropdown_item, null);
				holder = new ViewHolder();
				holder.label = (TextView) view.findViewById(android.R.id.text1);
				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}
			final JkxSignRelationResponse resp = (JkxSignRelationResponse) getItem(position);
			holder.label.setText(resp.getNAME());
			return view;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent)
		{
			View view = convertView;
			ViewHolder holder;
			if (view == null)
			{
				view = LayoutInflater.from(AddFamilyMemberView.this.context).inflate(
						android.R.layout.simple_spinner_item, null);
				holder = new ViewHolder();
				holder.label = (TextView) view.findViewById(android.R.id.text1);
				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}
			final JkxSignRelationResponse resp = (JkxSignRelationResponse) getItem(position);
			holder.label.setText(resp.getNAME());
			return view;
		}

		class ViewHolder
		{
			TextView label;
		}
	}
}
