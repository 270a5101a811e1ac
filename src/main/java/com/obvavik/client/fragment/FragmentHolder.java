/*
 * Plain mutable pair of an int index, which defaults to 0, and a support-library Fragment, which
 * stays null until set. Neither setter checks its value.
 */
package com.obvavik.client.fragment;

import android.support.v4.app.Fragment;

public class FragmentHolder {
    private int index;
    private Fragment fragment;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
