package com.obvavik.client.uiframe;

import com.obvavik.client.view.PopupMenu;

/**
 * Sets the device filter from the menu: ITEM1 all (empty), ITEM2 "1", any other "2". Then it
 * loads the list again from its first page.
 */
class BindPopupClickListener implements PopupMenu.PopupOnItemClickListener {

  final BindListPage page;

  BindPopupClickListener(BindListPage wisebindlistpage) {
    page = wisebindlistpage;
  }

  @Override
  public void onClick(PopupMenu.MENUITEM menuitem, String itemText) {
    if (menuitem == PopupMenu.MENUITEM.ITEM1) {
      page.queryType = "";
    } else if (menuitem == PopupMenu.MENUITEM.ITEM2) {
    	page.queryType = "1";
    } else {
    	page.queryType = "2";
    }
    page.refreshData();
  }
}
