/*
 * Supplies a pager with one SlidePageFragment per integer id, creating each fragment on demand
 * from the id at the requested position. As a FragmentStatePagerAdapter, it may drop off-screen
 * fragments and recreate them later.
 */
package com.zaldazo.imopei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zaldazo.imopei.views.fragments.SlidePageFragment;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

    private List<Integer> pageIds = new ArrayList<>();


    public SlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only swaps the list reference; the page count and the fragments created afterwards follow
     * the new list.
     */
    public void setPageIds(List<Integer> pageIds) {
        this.pageIds = pageIds;
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SlidePageFragment.newInstance(pageIds.get(position).intValue());
    }
}
