/*
 * Declares an empty class with no members or behavior.
 */
package com.alibaba.ha.adapter.misc;

public class EmptyPlaceholder{}
