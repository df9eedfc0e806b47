/*
 * Registers the logged-in user's uuid as the JPush alias. setAlias posts a message to an internal
 * Handler, which calls JPushInterface.setAliasAndTags with aliasCallback. The callback logs the
 * result code. On code 6002 it posts the same alias again after 60 seconds, which repeats the
 * whole cycle.
 */
package com.zaldazo.imopei.utils;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.model.LoginResponse;

import java.util.Set;

/**
 * 功能：设置推送别名
 */
public class PushAliasManager {

  private static PushAliasManager instance;
  private static final int SET_ALIAS_WHAT = 1001;

  public static PushAliasManager getInstance() {
    if (instance == null) {
      synchronized (PushAliasManager.class) {
        if (instance == null) {
          instance = new PushAliasManager();
        }
      }
    }
    return instance;
  }

  public void setAlias() {
    // The login response is read twice, so the second null check guards against it changing
    // between the calls. getData() is not checked and must be non-null.
    if (MyApplication.getInstance().getLoginResponse() != null) {
      LoginResponse data = MyApplication.getInstance().getLoginResponse();

      if (data == null) {
        return;
      }
      String uuid = data.getData().getUuid();
      // String concatenation turns a null uuid into the text "null", which would then be sent as
      // the alias.
      handler.sendMessage(handler.obtainMessage(SET_ALIAS_WHAT, ""
              + uuid));
    }
  }

  private final TagAliasCallback aliasCallback = new TagAliasCallback() {

    /**
     * @param code 返回码  
     * @param alias 别名       
     * @param tags 标签
     */
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      switch (code) {
        case 0:
          LogUtils.info("极光推送别名设置成功");
          break;
        case 6002:
          LogUtils.info("Failed to set alias and tags due to timeout. Try again after 60s.");
          // 以60秒为间隔重试设置
          handler.sendMessageDelayed(handler.obtainMessage(SET_ALIAS_WHAT, alias), 1000 * 60);
          break;
        default:
          LogUtils.error("Failed with errorCode = " + code);
      }
    }
  };

  /**
   * The no-argument Handler binds to the Looper of the thread that first builds this singleton, so
   * getInstance must first run on a thread that has one, such as the main thread.
   */
  private final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case SET_ALIAS_WHAT:
          LogUtils.debug("Set alias in handler.");
          // 设置极光推送别名
          try {
            // msg.obj must be a String; passing null tags means only the alias is sent.
            JPushInterface.setAliasAndTags(MyApplication.getAppContext(), (String) msg.obj, null, aliasCallback);
          }catch (Exception e){
            e.printStackTrace();
          }
          break;
        default:
          LogUtils.info("Unhandled msg - " + msg.what);
      }
    }
  };
}
