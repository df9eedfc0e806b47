/*
 * Loads the native Talkpalkey library when the class is first initialized and exposes one native
 * method that returns a string.
 */
package com.zaldazo.imopei.utils;

/**
 * 自定义jni工具类
 */

public class TalkpalJniUtils {

    // 为了调用jni中的方法需要先加载.so动态链接库
    static {
        System.loadLibrary("Talkpalkey");
    }

    // 声明要调用的native方法(下面的native方法是类似在java的语言上抽象出来的函数，但是是没有具体的函数实现体的)
    // 具体的函数实现体要到jni对应的c文件里面实现
    public static native String getStringFormC();
}
