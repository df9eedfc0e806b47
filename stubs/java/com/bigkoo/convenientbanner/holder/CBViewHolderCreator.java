package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner (not served): makes a Holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
