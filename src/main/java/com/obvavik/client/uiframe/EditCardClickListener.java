/*
 * When the ID card field is clicked, puts the owner's full saved card number back in place of the
 * masked text so it can be edited.
 */
package com.obvavik.client.uiframe;

import com.obvavik.client.view.ClickEditText;

class EditCardClickListener implements ClickEditText.OnClick
{
    final ModifyPersonInfoView owner;

    EditCardClickListener(ModifyPersonInfoView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onclick()
    {
        owner.cardEdit.setText(owner.savedCard);
    }
}
