/*
 * Key type for the extra parameters of CreateSaleParams; COUPON is its only constant.
 */
package com.zaldazo.imopei.model;

public enum IMoperEnum {
    COUPON;

}
