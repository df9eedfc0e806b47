package com.alibaba.ha.bizerrorreporter.module;

/**
 * Plain stand-in for the Alibaba HA business error reporter (not served): a business error to
 * report.
 */
public class BizErrorModule {
}
