package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner (not served): told which banner page was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
