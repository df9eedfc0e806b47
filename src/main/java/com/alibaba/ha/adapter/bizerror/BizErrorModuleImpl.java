/*
 * Subclasses the reporter library's BizErrorModule without adding any members, giving
 * BizErrorSender a concrete module type to accept.
 */
package com.alibaba.ha.adapter.bizerror;

import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

public class BizErrorModuleImpl extends BizErrorModule {

}
