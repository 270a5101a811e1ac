/*
 * Mirrors the spinner's selected relation into the FriendEditView's salutationId and
 * salutationName, which submitEdit later reads.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxSignRelationResponse;

class RelationSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final FriendEditView friendEditView;

  RelationSelectListener(FriendEditView paramFriendEditView)
  {
    this.friendEditView = paramFriendEditView;
  }

  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes the relations list directly, which holds because the adapter serves
    // that same list in the same order.
    this.friendEditView.salutationId = ((JkxSignRelationResponse)this.friendEditView.relations.get(paramInt)).getID();
    this.friendEditView.salutationName = ((JkxSignRelationResponse)this.friendEditView.relations.get(paramInt)).getNAME();
  }

  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
