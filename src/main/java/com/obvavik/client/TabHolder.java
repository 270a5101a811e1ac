package com.obvavik.client;

import com.obvavik.client.fragment.FragmentHolder;

/**
 * One tab's page stack for FragmentNavigator: the tab id and its pages, bottom first.
 */
public class TabHolder {
	private int index;
	private FragmentHolder[] fragments;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public FragmentHolder[] getFragments() {
		return fragments;
	}

	public void setFragments(FragmentHolder[] fragments) {
		this.fragments = fragments;
	}

	/**
	 * Puts the page on top of the stack.
	 */
	public void addFragment(FragmentHolder fragment) {
		if (fragments == null) {
			fragments = new FragmentHolder[] { fragment };
			return;
		}
		FragmentHolder[] grown = new FragmentHolder[fragments.length + 1];
		System.arraycopy(fragments, 0, grown, 0, fragments.length);
		grown[fragments.length] = fragment;
		fragments = grown;
	}
}
