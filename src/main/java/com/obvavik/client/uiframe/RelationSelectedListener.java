/*
 * Keeps relationId and relationLabel on the add-family-member page in step with the spinner
 * selection.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.AdapterView;

import com.obvavik.client.rsp.obj.JkxSignRelationResponse;

class RelationSelectedListener implements AdapterView.OnItemSelectedListener
{
	final AddFamilyMemberView	host;

	RelationSelectedListener(final AddFamilyMemberView addFamilyMemberView)
	{
		host = addFamilyMemberView;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// Relies on the spinner position equalling the index in relations, which holds because
		// RelationAdapter serves that same list.
		host.relationId = ((JkxSignRelationResponse) host.relations.get(position)).getID();
		host.relationLabel = ((JkxSignRelationResponse) host.relations.get(position)).getNAME();
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent)
	{
	}
}
