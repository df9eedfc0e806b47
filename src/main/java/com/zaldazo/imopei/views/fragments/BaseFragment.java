/*
 * Keeps the host BaseActivity and the NetServer singleton under several field names. It registers
 * the fragment on the bus for its created life and hands bus events back to the event object,
 * which decides what to do with the fragment.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.event.BaseEvent;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.views.BaseActivity;

/**
 * 所有 fragment 的基类：持有宿主 activity 和网络请求，注册消息总线
 */
public class BaseFragment extends Fragment {

    // 宿主 activity，子类按各自习惯的名字取用
    public BaseActivity hostActivity;
    /**
     * All three activity fields point to the same object. They stay null when the host is not a
     * BaseActivity.
     */
    public BaseActivity activity;
    public BaseActivity baseActivity;

    // 网络请求，子类按各自习惯的名字取用
    public NetServer netServer;
    public NetServer api;
    public NetServer apiService;
    public NetServer dataModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            hostActivity = (BaseActivity) context;
            activity = hostActivity;
            baseActivity = hostActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole created life.
        BusHolder.getBus().register(this);  // 注册消息总线
        netServer = NetServer.getInstance();
        api = netServer;
        apiService = netServer;
        dataModel = netServer;
    }

    @Override
    public void onDestroy() {
        BusHolder.getBus().unregister(this);   // 取消注册消息总线
        // NetServer 是单例，请求由宿主 activity 在自己销毁时统一取消
        super.onDestroy();
    }

    /**
     * 总线回调处理，默认不做处理
     *
     * @param event 总线事件
     */
    public void onEvent(BaseEvent event) {

    }

    public void onEventBackgroundThread(BaseEvent event) {
        // The event decides what to do with this fragment and its activity. getActivity is null
        // once the fragment is detached.
        event.onFragmentDone(getActivity(), this);
    }

    public void onEventMainThread(BaseEvent event) {
        event.onFragmentEvent(getActivity(), this);
    }

    public void showMessage(String msg) {
        // Does nothing when the host is not a BaseActivity.
        if (hostActivity != null) {
            hostActivity.showMessage(msg);
        }
    }
}
