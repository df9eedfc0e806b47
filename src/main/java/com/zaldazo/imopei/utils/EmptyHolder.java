package com.zaldazo.imopei.utils;

/**
 * 功能：空对象
 */
public class EmptyHolder {
}
