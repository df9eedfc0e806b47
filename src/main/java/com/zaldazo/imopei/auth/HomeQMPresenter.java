/*
 * Asks the server whether display resources should be shown for the single model code MALL_LIVE,
 * and hands the parsed result or an error message to the DataView. Every constructor takes the
 * shared NetServer instance. loadResourceDisplay issues the request, and its anonymous callback
 * reads resourceView only when the response arrives. detach disposes pending requests and clears
 * the view and context, so late callbacks find a null view.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;

import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.dialog.DataView;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.ResourceListBean;
import com.zaldazo.imopei.utils.ExceptionUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求资源是否展示
 */
public class HomeQMPresenter extends BasePresenter {
    private NetServer netServer;
    private Context context;
    private DataView resourceView;
    private int lastErrorCode = -1;


    public void loadResourceDisplay() throws Exception{

        LogUtils.debug("获取资源是否显示");
        List<String> modelCodes = new ArrayList<>();
        modelCodes.add("MALL_LIVE");

        // The callback's errorPrefix field is declared at the end of the anonymous class, but it
        // is initialized when the instance is built, before either callback can run.
        netServer.resourceDisplay(modelCodes, new BaseCallBackListener() {

            @Override
            public void onError(@NonNull Throwable e) {
                try {
                    LogUtils.error("登录错误\n" + e.getMessage());
                    if (ExceptionUtils.isSocketTimeout(e)) {
                        // A timeout gets only the bare prefix; any other error appends the
                        // exception message after a full-width colon.
                        resourceView.showMessage(errorPrefix);
                    } else {
                        resourceView.showMessage(errorPrefix + "："
                                + e.getMessage());
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + json);

                // The raw response object is round-tripped through JSON so it can be bound to
                // ResourceListBean; a null result means the conversion failed and shows the bare
                // prefix.
                BaseModel basemodel = JsonUtils.fromJson(json, ResourceListBean.class);

                if (basemodel != null){
                    // Only code "200" reaches showData. Any other code shows the prefix joined
                    // directly to the server message, with no separator.
                    if("200".equals(basemodel.getCode())){
                        if(resourceView != null){
                            resourceView.showData(basemodel);
                        }
                    }else if(resourceView != null){
                        resourceView.showMessage(errorPrefix + basemodel.getMessage());

                    }
                }else if(resourceView != null){
                    resourceView.showMessage(errorPrefix);
                }
            }

            String errorPrefix = "资源显示获取失败";
        });
    }



    public HomeQMPresenter() {
        netServer = NetServer.getInstance();
    }

    public HomeQMPresenter(Context context) {
        this.context = context;
        netServer = NetServer.getInstance();
    }

    public HomeQMPresenter(Context context, DataView resourceView) {
        this.context = context;
        this.resourceView = resourceView;
        netServer = NetServer.getInstance();
    }

    /**
     * netServer becomes null here, so loadResourceDisplay must not be called after detach.
     */
    @Override
    public void detach() {
        if (netServer != null) {
            netServer.removeDisposable();
            netServer = null;
        }
        resourceView = null;
        context = null;
    }


}
