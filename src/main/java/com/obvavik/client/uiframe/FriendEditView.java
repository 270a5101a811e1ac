/*
 * Shows an editable form for one friend record: name, ID-card number, phone and a relation
 * spinner. fillFriend loads a record's text fields and its relation id. setRelations later fills
 * the spinner and selects the entry with that id, while RelationSelectListener keeps salutationId
 * and salutationName in step with whatever the spinner selects. submitEdit reads the inputs at
 * call time into a response object and hands it to the given ResultCallback with the tag "modify".
 * Navigation goes through the page callback: code 1 for the back button and code 3 from
 * loadRelations.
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
import com.obvavik.client.request.obj.FriendInfoRequest;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.rsp.obj.JkxSignRelationResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FriendEditView extends BaseFrameView
  implements View.OnClickListener
{
  private Button backButton;
  private EditText nameInput;
  private EditText idCardInput;
  private EditText phoneInput;
  /**
   * Holds the form built by the latest submitEdit call.
   */
  private FriendInfoRequest friendForm;
  private Spinner relationSpinner;
  private String friendId;
  /**
   * Written only by RelationSelectListener, so it stays null until the spinner reports a
   * selection; submitEdit copies it as it is.
   */
  String salutationName;
  /**
   * Package-private so RelationSelectListener can index it by spinner position. It is null until
   * the first non-null setRelations, and the adapter reads the same list in the same order.
   */
  ArrayList<JkxSignRelationResponse> relations;
  private RelationAdapter relationAdapter;
  /**
   * Seeded by fillFriend, then overwritten by each spinner selection; setRelations uses it to
   * choose the initial selection.
   */
  String salutationId;

  public FriendEditView(Context paramContext, PageCallback paramPageCallback)
  {
    super(paramContext, paramPageCallback);
  }

  @Override
  protected void initViews()
  {
    // Inflated without a parent; initData looks up every widget on this view, so this must run
    // first.
    this.view = LayoutInflater.from(this.context).inflate(R.layout.jkx_sign_add_friends_view, null);
  }

  @Override
  protected void initData()
  {
    initTitleBar();
    findViews();
  }

  private void initTitleBar()
  {
    Button localButton = (Button)this.view.findViewById(R.id.jkx_title_left_btn);
    localButton.setVisibility(View.VISIBLE);
    localButton.setOnClickListener(this);
    ((TextView)this.view.findViewById(R.id.jkx_title_center)).setText("修改亲友信息");
  }

  private void findViews()
  {
    this.relationSpinner = ((Spinner)this.view.findViewById(R.id.sp_relation));
    this.relationSpinner = ((Spinner)this.view.findViewById(R.id.sp_relation));
    this.nameInput = ((EditText)this.view.findViewById(R.id.et_name));
    this.idCardInput = ((EditText)this.view.findViewById(R.id.et_sfzh));
    this.phoneInput = ((EditText)this.view.findViewById(R.id.et_telephone_number));
    this.relationSpinner.setOnItemSelectedListener(new RelationSelectListener(this));
    // The adapter has no copy of its own and reads the relations field directly, so any change to
    // that list must be followed by notifyDataSetChanged.
    this.relationAdapter = new RelationAdapter();
    this.relationSpinner.setAdapter(this.relationAdapter);
  }

  public void attachHandler(Handler paramHandler)
  {
    ViewUtils.bindHandler(this.view.findViewById(R.id.jkx_title_center), paramHandler);
  }

  /**
   * Call before setRelations: the relation id stored here is what setRelations matches to
   * preselect the spinner entry.
   */
  public void fillFriend(JkxSignFriendsResponse paramJkxSignFriendsResponse)
  {
    this.friendId = paramJkxSignFriendsResponse.getID();
    this.salutationId = paramJkxSignFriendsResponse.getSALUATION_ID();
    this.nameInput.setText(paramJkxSignFriendsResponse.getMEMBER_NAME());
    this.idCardInput.setText(paramJkxSignFriendsResponse.getSFCODE());
    this.phoneInput.setText(paramJkxSignFriendsResponse.getMOBILE());
  }

  public void loadRelations()
  {
    // Payload is null; the page callback decides how relations are obtained.
    this.callback.onPageResult(3, null);
  }

  /**
   * Reads the inputs at call time; salutationId reflects the last spinner selection, not
   * necessarily the value from fillFriend.
   */
  private FriendInfoRequest buildFriendForm()
  {
    FriendInfoRequest localFriendInfoRequest = new FriendInfoRequest();
    localFriendInfoRequest.setSalutationId(this.salutationId);
    localFriendInfoRequest.setId(this.friendId);
    localFriendInfoRequest.setMemberName(this.nameInput.getText().toString());
    localFriendInfoRequest.setSfCode(this.idCardInput.getText().toString());
    localFriendInfoRequest.setMobile(this.phoneInput.getText().toString());
    return localFriendInfoRequest;
  }

  public void setRelations(ArrayList<JkxSignRelationResponse> paramArrayList)
  {
    // A null list leaves the current relations and selection untouched.
    if (paramArrayList != null)
    {
      if (this.relations == null)
        this.relations = new ArrayList();
      // Clearing and refilling keeps the same list instance, which the adapter and the selection
      // listener both reach through this field.
      this.relations.clear();
      this.relations.addAll(paramArrayList);
      // Sorted by the relation type's natural ordering before the index search, so the index found
      // matches adapter positions.
      Collections.sort(this.relations);
      this.relationAdapter.notifyDataSetChanged();
      // Each relation's ID is compared and must be non-null; with no break, a later duplicate ID
      // wins. Example: salutationId "2" with sorted IDs "1", "2", "3" selects position 1.
      for (int i = 0; i < this.relations.size(); i++)
        if (((JkxSignRelationResponse)this.relations.get(i)).getID().equals(this.salutationId))
          this.relationSpinner.setSelection(i, true);
    }
  }

  @Override
  public void onClick(View v)
  {
    switch(v.getId()){
    case R.id.jkx_title_left_btn:
      // Back button reports code 1 with no payload.
      this.callback.onPageResult(1, null);
      break;
    default:
      break;
    }
  }

  /**
   * The salutation name comes from the spinner selection, not from the built form, so it is null
   * if nothing was ever selected.
   */
  public void submitEdit(ResultCallback paramResultCallback)
  {
    this.friendForm = buildFriendForm();
    JkxSignFriendsResponse localJkxSignFriendsResponse = new JkxSignFriendsResponse();
    localJkxSignFriendsResponse.setID(this.friendForm.getId());
    localJkxSignFriendsResponse.setSALUATION_ID(this.friendForm.getSalutationId());
    localJkxSignFriendsResponse.setSALUATION_NAME(this.salutationName);
    localJkxSignFriendsResponse.setMEMBER_NAME(this.friendForm.getMemberName());
    localJkxSignFriendsResponse.setSFCODE(this.friendForm.getSfCode());
    localJkxSignFriendsResponse.setMOBILE(this.friendForm.getMobile());
    paramResultCallback.onResult(localJkxSignFriendsResponse, "modify");
  }

  class RelationAdapter extends BaseAdapter{

    @Override
    public int getCount()
    {
      // Zero until setRelations runs, so the spinner starts empty.
      return relations == null ? 0 : relations.size();
    }

    @Override
    public Object getItem(int position) {
      // Callers only ask for positions below getCount, which is zero while the list is null.
      return(relations==null?null:relations.get(position));
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the id, so ids shift whenever setRelations re-sorts the list.
      return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      RelationViewHolder relationViewHolder;

      // The first inflation stores the text1 label in the row's tag, and recycled rows reuse it
      // instead of looking it up again.
      if (convertView==null){
        convertView = (LayoutInflater.from(context)).inflate(android.R.layout.simple_spinner_dropdown_item, null);
        relationViewHolder = new RelationViewHolder();
        relationViewHolder.label = (TextView)convertView.findViewById(android.R.id.text1);
        convertView.setTag(relationViewHolder);
      }
      else{
        relationViewHolder = (RelationViewHolder)convertView.getTag();
      }

      relationViewHolder.label.setText(((JkxSignRelationResponse)getItem(position)).getNAME());
      return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      RelationViewHolder relationViewHolder;

      if (convertView==null){
        // The closed spinner uses the platform's simple item layout, and the open list uses the
        // dropdown variant above.
        convertView = (LayoutInflater.from(context)).inflate(android.R.layout.simple_spinner_item, null);
        relationViewHolder = new RelationViewHolder();
        relationViewHolder.label = ((TextView)convertView.findViewById(android.R.id.text1));
        convertView.setTag(relationViewHolder);
      }
      else{
        relationViewHolder = (RelationViewHolder)convertView.getTag();
      }

      JkxSignRelationResponse friendsResponse = (JkxSignRelationResponse)getItem(position);
      relationViewHolder.label.setText(friendsResponse.getNAME());
      return convertView;
    }

    class RelationViewHolder {
      TextView label;
    }
  }


}
