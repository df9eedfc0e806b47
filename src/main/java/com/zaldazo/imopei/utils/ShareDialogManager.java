/*
 * Builds and shows the app's modal dialogs and runs the share flows to WeChat, the clipboard and
 * SMS, all for one activity that it holds through a weak reference. The dialogs include tips,
 * loading, confirmations, PIN entry, quantity editing, order-failure lists and card pickers. Every
 * show method first tears down the AlertView held in the single dialog field, so the manager
 * tracks at most one dialog at a time, and user choices go back through the callback interfaces
 * passed in. Sharing needs setShareContent, and setCourseId for rank shares, before a share call.
 * The WeChat path loads a thumbnail with Picasso into a retained Target, and that Target's
 * callbacks build and send the message. release cancels pending image loads, drops the activity,
 * dismisses the dialog and unregisters the WeChat API, after which getActivity returns null.
 */
package com.zaldazo.imopei.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SelectBankCardsAdapter;
import com.zaldazo.imopei.adapter.SelectWechatOrBankCardsAdapter;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.CancelableProgressCallback;
import com.zaldazo.imopei.dialog.IntCallback;
import com.zaldazo.imopei.dialog.SimpleStringCallback;
import com.zaldazo.imopei.dialog.VoidCallback;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.CheckSaleResultDto;
import com.zaldazo.imopei.model.LogisticsInfoBean;
import com.zaldazo.imopei.model.PromotionsExtDto;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.model.UserInfoBean;
import com.zaldazo.imopei.views.BannerWebActivity;
import com.zaldazo.imopei.views.BaseActivity;
import com.zaldazo.imopei.views.customs.dialog.AlertView;
import com.zaldazo.imopei.views.customs.dialog.DismissListener;
import com.zaldazo.imopei.views.customs.dialog.ItemClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ShareDialogManager {

    /**
     * Subscription of the latest autoDismiss timer. onComplete disposes it and sets it to null. A
     * second autoDismiss call before the first completes overwrites this field with the newer
     * subscription.
     */
    Disposable disposable;


    /**
     * Values for shareType, passed in by callers of showShareDialog or shareToTimeline.
     * copyShareText and shareBySms pick the text format from these values. Any other value,
     * including the default 0, matches no branch and builds no text.
     */
    public static final int TYPE_RANK_SHARE = 1001;
    public static final int TYPE_DESCRIPTION_SHARE = 1002;
    public static final int TYPE_TEXT_SHARE = 1003;
    public static final int SHARE_SCENE_FAVORITE = 2;

    /**
     * The one dialog this manager owns. Each show method replaces it after calling
     * dismissImmediately on the old one. dismissDialog leaves the reference in place, so
     * isDialogShowing and getDialog still see the dismissed instance.
     */
    private AlertView dialog;

    /**
     * Created anew on each WeChat send and kept only so that release can unregister it.
     */
    private IWXAPI wxApi;
    private WXMediaMessage wxMessage;
    /**
     * WeChat target scene. It is set just before loadShareImage and read later, when the Picasso
     * callback sends the request, so it must be assigned before the image load starts.
     */
    private int shareScene;
    /**
     * Refreshed from MyApplication by showShareDialog and shareToTimeline. copyShareText and
     * shareBySms treat a null value or an id of 0 as "no user" and stop with share_error.
     */
    private UserInfoBean userInfo;
    private String courseId = null;
    /**
     * The webpage URL for WeChat messages, and also the whole body for TYPE_TEXT_SHARE copies and
     * SMS. It is set through setShareContent.
     */
    private String shareUrl = null;
    private String shareTitle = null;
    private String shareDescription = null;
    private int shareType = 0;
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;
    /**
     * Text view of the most recent tip, loading, withdraw or two-button dialog. Each of those
     * dialogs' dismiss listeners sets it back to null, so a non-null value tells showLoadingDialog
     * that a dialog with a writable text is still alive.
     */
    TextView messageText;
    EditText editText;
    /**
     * Assigned only by showUnbindingDialog and showPasswordDialog. startCountdown dereferences it,
     * so one of those dialogs must have been shown first.
     */
    private Button countdownButton;
    /**
     * Held weakly, so a manager that outlives its activity does not keep that activity in memory.
     * release clears and nulls this reference.
     */
    public WeakReference<BaseActivity> activityRef;
    public int pendingCount;
    private int maxCount = 5;

    public ShareDialogManager(BaseActivity activity) {
        activityRef = new WeakReference<BaseActivity>(activity);

    }

    /**
     * Builds the share text for the current shareType, puts it on the clipboard and shows a
     * success toast. Any exception, such as a user whose getData is null, ends in the
     * share_copy_error toast instead.
     */
    private void copyShareText() {
        try {
            int userId = 0;
            // A missing userInfo leaves userId at 0. Both "no user" and "a user with id 0"
            // therefore stop below with share_error.
            if (userInfo != null) {
                userId = userInfo.getData().getId();
            }
            if (userId == 0) {
                getActivity().showMessage(getActivity().getString(R.string.share_error));
                return;
            }
            // Base-36 form of the id, used only in the description link. For example, 12345
            // becomes "9ix" (9×1296 + 18×36 + 33).
            String userIdTrans = Long.toString(userId, 36); // 转换为36位
            LogUtils.d("36位进制：" + userIdTrans);
            String htmlText = null;
            // Rank shares carry the decimal user id and the courseId set through setCourseId,
            // which stays null if setCourseId was never called. Description shares append the
            // base-36 id. Text shares use shareUrl unchanged. Other types leave htmlText null.
            if(shareType == TYPE_RANK_SHARE){
                htmlText = userInfo.getData().getUsername() + ":" + getActivity().getString(R.string.wechar_rank_share_des)  + "https:" + "//" + "/courses" + "/" + courseId + "/leaderboard" + "?user_id=" + userId;
            }else if(shareType == TYPE_DESCRIPTION_SHARE){
                htmlText = userInfo.getData().getUsername() + getActivity().getString(R.string.wechar_descriptionnew) + "https" + "://" + userIdTrans;
            }else if(shareType == TYPE_TEXT_SHARE){
                htmlText = shareUrl;
            }

            // Uses the android.content ClipboardManager, whose setText replaces the clipboard
            // contents with plain text.
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(htmlText);
            getActivity().showMessage(getActivity().getString(R.string.share_copy_success));
        } catch (Exception ex) {
            getActivity().showMessage(getActivity().getString(R.string.share_copy_error));
            ex.printStackTrace();
        }
    }

    /**
     * Returns null once release has run or the activity has been collected. Callers dereference
     * the result directly, so these methods expect to run before release.
     */
    private BaseActivity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        } else
            return null;
    }

    /**
     * Passes countdownButton, the phonenum_get and phonenum_reget strings, and the values 60 and 1
     * to CommonUtils. countdownButton must already have been set by showUnbindingDialog or
     * showPasswordDialog.
     */
    public void startCountdown() {
        CommonUtils.startCountdown(countdownButton, getActivity().getResources().getString(R.string.phonenum_get), getActivity().getResources().getString(R.string.phonenum_reget), 60, 1);
    }

    public void stopCountdown() {
        CommonUtils.cancelCountdown();
    }

    /**
     * Builds the same text as copyShareText and opens the SMS composer with it as the body.
     * Failures, such as a device with no app for the intent, are only printed, and the user sees
     * nothing.
     */
    public void shareBySms() {
        try {
            int userId = 0;
            if (userInfo != null) {
                userId = userInfo.getData().getId();
            }
            if (userId == 0) {
                getActivity().showMessage(getActivity().getString(R.string.share_error));
                return;
            }
            String userIdTrans = Long.toString(userId, 36); // 转换为36位
            LogUtils.d("36位进制：" + userIdTrans);
            String htmlText =null;
            if(shareType == TYPE_RANK_SHARE){
                htmlText = userInfo.getData().getUsername() + ":" + getActivity().getString(R.string.wechar_rank_share_des) + "https:" + "//" + "/courses" + "/" + courseId + "/leaderboard" + "?user_id=" + userId;
            }else if(shareType == TYPE_DESCRIPTION_SHARE){
                htmlText = userInfo.getData().getUsername() + getActivity().getString(R.string.wechar_descriptionnew) + "https" + "://" + userIdTrans;
            }else if(shareType == TYPE_TEXT_SHARE){
                htmlText = shareUrl;
            }
            // An smsto: URI with no address plus the sms_body extra opens the composer prefilled,
            // leaving the recipient for the user to choose.
            Uri smsToUri = Uri.parse("smsto:");
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", htmlText);
            getActivity().startActivity(intent);//android 启动短信发送界面

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field because Picasso holds Targets only weakly, so a local Target could be
     * collected before the load finishes. Both outcomes go on to send the share. onPrepareLoad
     * needs no action.
     */
    private Target picassoTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            LogUtils.d("huidiao回调：onBitmapLoaded");
            shareWebpageToWechat(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            LogUtils.d("huidiao回调：onBitmapFailed");
            // Decoding a bundled drawable means a failed download still shares, just with a local
            // thumbnail in place of the requested image.
            Bitmap thumb = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_back);
            shareWebpageToWechat(thumb);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Gift rows show the gift flag. addNormalItem produces the same row without the flag.
     */
    private void addGiftItem(String orderStatusName, String imgUrl, int num, String skuTitle, LinearLayout itemLinear) {
        LogUtils.d("添加赠品");
        addOrderItemView(true, orderStatusName, imgUrl, num, skuTitle, itemLinear);
    }

    /**
     * Starts the asynchronous thumbnail load that drives the WeChat send, so the toast appears
     * before the image arrives. A null URL loads the app logo. Either image is resized to 80 by 80
     * pixels before reaching picassoTarget.
     */
    private void loadShareImage(String courseImageUrl) {
        try {
            LogUtils.d("huidiao回调 " + courseImageUrl);
            getActivity().showMessage(getActivity().getString(R.string.share_wechar));
            if (courseImageUrl == null) {
                LogUtils.d("huidiao回调 图片用logo");
                Picasso.with(getActivity())
                        .load(R.mipmap.logo)
                        .resize(80, 80)
                        .into(picassoTarget);
            } else {
                Picasso.with(getActivity())
                        .load(courseImageUrl)
                        .resize(80, 80)
                        .into(picassoTarget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not cancellable by back or outside touch. Either the confirm area or the close icon
     * dismisses it. Because of the string concatenation, a null message is displayed as the text
     * "null".
     */
    public void showTip(String message) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip, null);
            messageText = (TextView) view.findViewById(R.id.alert_tv);
            messageText.setText("" + message);
            dialog.addContentView(view);

            view.findViewById(R.id.invite_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            // Clearing messageText keeps a later showLoadingDialog(..., true) from writing into
            // this dismissed view.
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    messageText = null;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action sheet that reports 2 for taking a photo and 1 for choosing one. Those two buttons do
     * not dismiss the sheet, so the callback's owner must close it; only Cancel dismisses it here.
     */
    public void showPhotoChoiceDialog(IntCallback callback) {

        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
        // The item listener and dismiss listener are empty. All content and clicks come from the
        // inflated view added further down.
        dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionSelectPohoto, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                }
        ).setCancelable(true).setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_sex, null);
        TextView btn_take_photo = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_select_photo = (TextView) view.findViewById(R.id.btn_select_photo);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onProgress(2);
            }
        });
        btn_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onProgress(1);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });


        dialog.addContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * If hasExisted is true and messageText is still set, only the text changes and the current
     * dialog is re-shown if hidden. messageText may belong to whichever tip or confirm dialog set
     * it last, so the text lands there. Otherwise a fresh non-cancellable loading dialog replaces
     * the current one.
     */
    public void showLoadingDialog(String message, boolean hasExisted) {
        try {
            if (hasExisted && dialog != null && messageText != null) {
                messageText.setText(message);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                if (dialog != null) {
                    dialog.dismissImmediately();
                    dialog = null;
                }
                dialog = new AlertView(null, null, null, null, null,
                        getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
                // Registering this view as messageText is what lets a later call with hasExisted
                // true update the text in place.
                messageText = (TextView) view.findViewById(R.id.tv_loading_text);
                messageText.setText(message);
                dialog.addContentView(view);
                dialog.setOnDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        messageText = null;
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. The Picasso request is cancelled while getActivity can still supply a
     * context, because Picasso.with needs one, and only then is the reference cleared. After
     * release, the show methods have no activity to inflate views or build dialogs with.
     */
    public void release() {
        if (picassoTarget != null && getActivity() != null) {
            Picasso.with(getActivity()).cancelRequest(picassoTarget);
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }

        try {
            // wxApi exists only after a WeChat send has run. Exceptions from unregistering are
            // printed rather than thrown.
            if (wxApi != null) {
                wxApi.unregisterApp();
                wxApi = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The caller's listener is attached unchanged to the yes button, so dismissing after a yes is
     * the caller's job. Cancel dismisses here.
     */
    public void showConfirm(View.OnClickListener callback) {

        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
        dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionSelectPohoto, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                }
        ).setCancelable(true).setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        // Inflates the dialog_select_remove layout, which supplies the yes and cancel buttons used
        // below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_remove, null);
        TextView btn_select_yes = (TextView) view.findViewById(R.id.btn_select_yes);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        btn_select_yes.setOnClickListener(callback);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });


        dialog.addContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Both option buttons share the one listener. The listener can tell them apart by the id of
     * the view it receives.
     */
    public void showSaveImgDialog(View.OnClickListener callback) {
        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
        dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionSelectPohoto, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                }
        ).setCancelable(true).setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_save_img, null);
        TextView btn_take_photo = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_select_photo = (TextView) view.findViewById(R.id.btn_select_photo);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        btn_take_photo.setOnClickListener(callback);
        btn_select_photo.setOnClickListener(callback);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });


        dialog.addContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows the carrier's name, landline, mobile number and address with fixed Chinese labels. A
     * null logisticInfo throws inside the try, and no dialog appears.
     */
    public void showLogisticsInfo(LogisticsInfoBean.ExtraBean.LogisticCompanyMapBean logisticInfo) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_address_info, null);
            TextView tv_logistics_name = (TextView) view.findViewById(R.id.tv_logistics_name);
            TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            TextView tv_logistics_address = (TextView) view.findViewById(R.id.tv_logistics_address);

            tv_logistics_name.setText("物流名称：" + logisticInfo.getLogisticCompanyName());
            tv_phone.setText("固定电话：" + logisticInfo.getLogisticCompanyTel());
            tv_mobile.setText("移动电话：" + logisticInfo.getLogisticCompanyMobile());
            tv_logistics_address.setText("联系地址：" + logisticInfo.getLogisticCompanyAddress());

            dialog.addContentView(view);

            view.findViewById(R.id.invite_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            // Also clears messageText, so showLoadingDialog with hasExisted true cannot reuse a
            // text view after this dialog closes.
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    messageText = null;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores shareType and refreshes userInfo before any option can read them. Each option
     * dismisses the sheet with animation after acting. Copy and SMS run immediately, while the
     * WeChat paths finish later in the Picasso callback.
     */
    public void showShareDialog(int shareType) {
        this.shareType  = shareType;
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            userInfo = MyApplication.getInstance().getUserInfo();
            dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionShare, new ItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                        }
                    }
            ).setCancelable(true).setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            });
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
            TextView share_wechar = (TextView) view.findViewById(R.id.share_wechar);
            TextView share_firend = (TextView) view.findViewById(R.id.share_firend);
            TextView share_copylink = (TextView) view.findViewById(R.id.share_copylink);
            TextView share_qq = (TextView) view.findViewById(R.id.share_qq);
            TextView share_comment = (TextView) view.findViewById(R.id.share_comment);
            View cancel = view.findViewById(R.id.cancel);

            share_wechar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat and timeline differ only in the scene stored before
                    // loadShareImage(null), so these options always use the logo as the thumbnail.
                    shareScene = SendMessageToWX.Req.WXSceneSession;
                    loadShareImage(null);
                    dialog.dismiss();
                }
            });
            share_firend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareScene = SendMessageToWX.Req.WXSceneTimeline;
                    loadShareImage(null);
                    dialog.dismiss();
                }
            });
            share_copylink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyShareText();
                    dialog.dismiss();
                }
            });
            share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // doNothing has no body, so this option only closes the sheet.
                    doNothing();
                    dialog.dismiss();
                }
            });
            share_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareBySms();
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            dialog.addContentView(view);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doNothing() {

    }

    /**
     * Shares straight to the WeChat timeline without the sheet, using the logo thumbnail.
     * shareType and userInfo are stored, but the WeChat message itself is built only from the
     * values given to setShareContent.
     */
    public void shareToTimeline(int shareType) {
        userInfo = MyApplication.getInstance().getUserInfo();
        this.shareType = shareType;
        shareScene = SendMessageToWX.Req.WXSceneTimeline;
        loadShareImage(null);
    }

    /**
     * A null or empty refundCount is shown as "0" after being formatted into cancel_order_desc.
     * The dialog is not cancellable, so only the two buttons close it, and the cancel button is
     * relabelled with btn_return.
     */
    public void showCancelOrderDialog(String refundCount, View.OnClickListener callback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, new ItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                }
            }).setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            }).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_order, null);
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);

            if (TextUtils.isEmpty(refundCount))
                refundCount = "0";
            tv_desc.setText(String.format(getActivity().getString(R.string.cancel_order_desc), refundCount));
            TextView tvSure = (TextView) view.findViewById(R.id.btn_confirm);
            TextView tvCancel = (TextView) view.findViewById(R.id.btn_cancel);

            tvCancel.setText(getActivity().getResources().getString(R.string.btn_return));

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d("确定");
                    // Dismissing before the callback means that if the callback opens a new
                    // dialog, that dialog becomes the field's value afterwards and this dismiss
                    // cannot close it.
                    dismissDialog();
                    callback.onClick(view);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            dialog.addContentView(view);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the confirm area reports onComplete, and it does so before dismissing. The close icon
     * dismisses without touching the callback.
     */
    public void showTipWithCallback(String message, VoidCallback callback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip, null);
            messageText = (TextView) view.findViewById(R.id.alert_tv);
            messageText.setText(message);
            dialog.addContentView(view);

            view.findViewById(R.id.invite_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onComplete();
                    dismissDialog();
                }
            });
            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    messageText = null;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only when building the rank-share text in copyShareText and shareBySms.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Skips the sheet and shares to a WeChat chat, using the given image URL as the thumbnail, or
     * the logo when the URL is null. shareType and userInfo are left as they were.
     */
    public void shareToSession(String courseImageUrl) {
        shareScene = SendMessageToWX.Req.WXSceneSession;
        loadShareImage(courseImageUrl);
    }

    /**
     * Must run before a WeChat share, since shareWebpageToWechat reads these fields when the image
     * callback fires. shareUrl also serves as the copied or texted body for TYPE_TEXT_SHARE.
     */
    public void setShareContent(String shareUrl, String shareTitle, String shareDescription) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
    }


    public AlertView getDialog() {
        return dialog;
    }

    /**
     * Animated dismiss that keeps the reference. Show methods call dismissImmediately instead when
     * they replace the dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Six-character PIN dialog whose every outcome arrives through onError. Confirm passes the
     * entered text, and any other close passes the word "close". Because confirm requires exactly
     * six characters, an entry can never equal the five-letter "close".
     */
    public void showInputDialog(SimpleStringCallback callback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_password, null);
            EditText edtInput = (EditText) view.findViewById(R.id.pinView);
            dialog.addContentView(view);
            // A one-element array lets the anonymous listeners flip the flag. The flag stops the
            // dismiss listener from adding a second "close" after a button has already reported.
            final boolean[] handled = {false};
            view.findViewById(R.id.invite_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inputStr = edtInput.getText().toString();
                    // Input of any other length is ignored without feedback. For example, "12345"
                    // keeps the dialog open and calls nothing.
                    if (inputStr.length() != 6) {
                        return;
                    }
                    handled[0] = true;
                    callback.onError(inputStr);
                    dismissDialog();
                }
            });
            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handled[0] = true;
                    callback.onError("close");
                    dismissDialog();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    if (!handled[0]) {
                        callback.onError("close");
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False both when no dialog was ever created and when the last one has been dismissed.
     */
    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Same six-character flow as showInputDialog, with a fixed notice text. It adds a resend
     * button that becomes countdownButton and reports onStart; here that button starts hidden.
     */
    public void showUnbindingDialog(String phone, SimpleStringCallback callback) {

        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_unbunding, null);
            TextView youPhone = (TextView) view.findViewById(R.id.youPhone);
            youPhone.setText("已发送至当前用户所绑定的手机号码");
            EditText edtInput = (EditText) view.findViewById(R.id.pinView);
            countdownButton = (Button) view.findViewById(R.id.btn_requireCheckCode_hostLogin);
            countdownButton.setVisibility(View.GONE);
            dialog.addContentView(view);
            final boolean[] handled = {false};
            view.findViewById(R.id.invite_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inputStr = edtInput.getText().toString();
                    if (inputStr.length() != 6) {
                        return;
                    }
                    handled[0] = true;
                    callback.onError(inputStr);
                    dismissDialog();
                }
            });

            view.findViewById(R.id.btn_requireCheckCode_hostLogin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onStart();
                }
            });
            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handled[0] = true;
                    callback.onError("close");
                    dismissDialog();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    if (!handled[0]) {
                        callback.onError("close");
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty mobile is masked by replacing characters 3 to 6, so "12345678901" reads
     * "123****8901". A mobile shorter than three characters makes replace throw, and the catch
     * leaves no dialog.
     */
    public void showPasswordDialog(String message, String mobile, boolean resend,SimpleStringCallback callback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_password, null);
            TextView youPhone = (TextView) view.findViewById(R.id.youPhone);
            if(TextUtils.isEmpty(mobile)){
                youPhone.setText("未发现手机号码，请重试");
            }else {
                StringBuilder sb = new StringBuilder(mobile);
                sb.replace(3, 7, "****");
                youPhone.setText("已发送至 " + sb);
            }

            // A non-null message replaces whichever phone text was set just above.
            if(message != null){
                youPhone.setText(message);
            }
            EditText edtInput = (EditText) view.findViewById(R.id.pinView);
            countdownButton = (Button) view.findViewById(R.id.btn_requireCheckCode_hostLogin);
            // resend decides whether the countdown button is visible. Its click reports onStart,
            // and startCountdown can then animate that button.
            if(resend){
                countdownButton.setVisibility(View.VISIBLE);
            }else {
                countdownButton.setVisibility(View.GONE);
            }
            dialog.addContentView(view);
            final boolean[] handled = {false};
            view.findViewById(R.id.invite_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inputStr = edtInput.getText().toString();
                    if (inputStr.length() != 6) {
                        return;
                    }
                    handled[0] = true;
                    callback.onError(inputStr);
                    dismissDialog();
                }
            });

            // The same button is fetched again by id, so this listener sits on countdownButton.
            view.findViewById(R.id.btn_requireCheckCode_hostLogin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onStart();
                }
            });
            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handled[0] = true;
                    callback.onError("close");
                    dismissDialog();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    if (!handled[0]) {
                        callback.onError("close");
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the amount minus a fixed 2, computed with BigDecimal so the scale is kept: 100.50
     * shows as 98.50. A null value throws, and no dialog appears.
     */
    public void showWithdrawConfirm(BigDecimal value, CancelableCallback callback) {
        try {
            LogUtils.d("money  " + value);
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_withdrawcash_tip, null);
            messageText = (TextView) view.findViewById(R.id.alert_tv);
            BigDecimal v = value.subtract(new BigDecimal(2));
            LogUtils.d("v    " + v.toString());
            messageText.setText("实际到账：" + v.toString() + "元");
            dialog.addContentView(view);

            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });

            // Both buttons dismiss before calling back, so a dialog opened by the callback is not
            // closed by this dismiss. The close icon dismisses without calling anything.
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    callback.onCancel();
                }
            });
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    callback.onStart();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    messageText = null;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout and button order as showTwoButtonTipWithLabels, but with the layout's own button
     * texts.
     */
    public void showTwoButtonTip(String message, CancelableCallback callback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip_two_btn, null);
            messageText = (TextView) view.findViewById(R.id.alert_tv);
            messageText.setText(message);
            dialog.addContentView(view);

            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    callback.onCancel();
                }
            });
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    callback.onStart();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    messageText = null;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the title and message, then replaces the message on alert_tv with the tip_des text
     * carrying two clickable links. Only the cancel and confirm buttons close the dialog, and each
     * dismisses before calling back.
     */
    public void showAgreementTip(String title, String message, CancelableCallback callback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip_two_btn_and_title, null);
            ((TextView)view.findViewById(R.id.alert_title)).setText(title);
            TextView tv_content = (TextView)view.findViewById(R.id.alert_tv);
            tv_content.setText(message);
            dialog.addContentView(view);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getActivity().getResources().getString(R.string.tip_des));

            // 服务协议
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("点击事件");
                    Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                    String url = "https://shop.example/legal/registration-protocol.html";
                    intent.putExtra("url",url);
                    intent.putExtra("title","服务协议");
                    getActivity().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getActivity(),R.color.btn_blue));
                    ds.setUnderlineText(false);
                }
            };
            // 隐私政策
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("点击事件");
                    Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                    String url = "https://shop.example/legal/privacy-policy.html";
                    intent.putExtra("url",url);
                    intent.putExtra("title","隐私政策");
                    getActivity().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getActivity(),R.color.btn_blue));
                    ds.setUnderlineText(false);
                }
            };

            // The spans cover the fixed character ranges 51 to 56 and 58 to 63 of tip_des, so
            // changing that string moves the links. A string shorter than 63 characters makes
            // setSpan throw, and the catch leaves no dialog.
            spannableStringBuilder.setSpan(clickableSpan,51,56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan1,58,63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableStringBuilder);
            // Without LinkMovementMethod, the TextView would not route touches to the
            // ClickableSpans.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    callback.onCancel();
                }
            });
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    callback.onStart();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty labels keep the layout's own button texts. The close icon only dismisses and
     * reports nothing.
     */
    public void showTwoButtonTipWithLabels(String message, CancelableCallback callback, String cancelText, String confirmText) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip_two_btn, null);
            messageText = (TextView) view.findViewById(R.id.alert_tv);
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
            messageText.setText(message);
            dialog.addContentView(view);

            if (!TextUtils.isEmpty(cancelText)) {
                btnCancel.setText(cancelText);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                btnConfirm.setText(confirmText);
            }

            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here onCancel runs before the dismiss, the reverse of the confirm button
                    // below.
                    callback.onCancel();
                    dismissDialog();
                }
            });
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    callback.onStart();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                    messageText = null;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user edit a quantity with minus, plus or typing, capped by limit when it is
     * positive. The chosen value is returned with the caller's row position. The dialog is not
     * cancellable, so only cancel or a valid confirm closes it.
     */
    public void showQuantityDialog(String currentQty, Integer limit,int position, CancelableProgressCallback progressCallback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_num, null);
            EditText tv_num = (EditText) view.findViewById(R.id.tv_num);
            tv_num.setText(currentQty);
            dialog.addContentView(view);

            // Caps typed values at limit. With limit 5, typing 8 shows the toast and rewrites the
            // text to 5. That setText re-enters this watcher with 5, which is not above the limit,
            // so the recursion stops. A null or non-positive limit imposes no cap.
            tv_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = s.toString();
                    // Clearing the field is allowed. The empty text is skipped here and rejected
                    // later by confirm.
                    if(TextUtils.isEmpty(str)){
                        return;
                    }
                    int i = Integer.parseInt(str);
                    LogUtils.d("数量wei:" + i);
                    if (limit != null && limit > 0 && i > limit) {
                        getActivity().showMessage("最多只能买" + String.valueOf(limit) + "件哦！");
                        tv_num.setText("" + String.valueOf(limit));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            view.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = tv_num.getText().toString();
                    if(TextUtils.isEmpty(s)){
                        return;
                    }
                    // Never goes below 1: "1" becomes 0 and is clamped back to 1.
                    int i = Integer.parseInt(s) - 1;
                    if (i < 1) {
                        i = 1;
                    }
                    tv_num.setText("" + i);
                }
            });

            view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = tv_num.getText().toString();
                    if(TextUtils.isEmpty(s)){
                        return;
                    }
                    // The lower clamp only matters for zero or negative text; for example, "-3"
                    // gives -2 and is raised to 1. Setting the text runs the watcher, so going
                    // past limit is cut back to it.
                    int i = Integer.parseInt(s) + 1;
                    if (i < 1) {
                        i = 1;
                    }
                    tv_num.setText("" + i);
                }
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    progressCallback.onCancel();
                }
            });
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty text keeps the dialog open without reporting. Values below 1 are sent
                    // as "1", together with the caller's position, before dismissing.
                    String inpueStr = tv_num.getText().toString();
                    if (TextUtils.isEmpty(inpueStr)) {
                        return;
                    }
                    if (TextUtils.isEmpty(inpueStr)) {
                        ToastUtils.show("请输入数量");
                        return;
                    }
                    int intValueInput = Integer.parseInt(inpueStr);
                    if (intValueInput < 1) {
                        intValueInput = 1;
                    }

                    progressCallback.onResult(""+intValueInput,position);

                    dismissDialog();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * data.getFailType picks which failure list to walk and which two-line status label the rows
     * carry. An unrecognised type adds no rows, and a null type makes the switch throw into the
     * catch. Rows are added to itemLinear inside the scroll view.
     */
    public void showOrderFailTip(List<CarInfo> carInfos, CheckSaleResultDto.DataEntity data, CancelableProgressCallback progressCallback) {
        try {
            if (dialog != null) {
                dialog.dismissImmediately();
                dialog = null;
            }
            dialog = new AlertView(null, null, null, null, null,
                    getActivity(), AlertView.Style.transparentAlert, null).setCancelable(false);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_tip, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rl_content_layout);
            LinearLayout itemLinear = (LinearLayout) view.findViewById(R.id.ll_item);
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv_item);

            dialog.addContentView(view);

            String type = data.getFailType();
            // The local orderStatusName holds each failure's promotion type. It is passed as
            // addPromotionGiftItems' promotionType, while the status label fills that method's
            // orderStatusName.
            String skuUuid, status, orderStatusName;
            Integer num;
            switch (type) {
                case "FAIL_PRICE":
                    List<CheckSaleResultDto.DataEntity.Fail> failPriceList = data.getFailPriceList();
                    for (CheckSaleResultDto.DataEntity.Fail fail : failPriceList) {
                        skuUuid = fail.getSkuUuid();
                        status = fail.getMasterSku();
                        orderStatusName = fail.getPromotionType();
                        for (CarInfo c : carInfos) {
                            num = c.getQuantity();
                            String skuUuid2 = c.getSkuUuid();
                            SolrBeanDto prodInfo = c.getProdInfo();
                            // For a MASTER failure, the first cart item with the same skuUuid
                            // becomes a plain row with its cart quantity, and break stops scanning
                            // the cart for that failure. Otherwise every cart item's promotion
                            // data is searched for the SKU, so one failure can add several rows.
                            if ("MASTER".equals(status)) {
                                if (skuUuid2.equals(skuUuid)) {
                                    String skuTitle = prodInfo.getProdTitle();
                                    String imgUrl = prodInfo.getSkuMasterAppImage();
                                    //非赠品
                                    addNormalItem("价格\n变动", imgUrl, num, skuTitle, itemLinear);
                                    break;
                                }
                            } else {
                                PromotionsExtDto.DataEntity promotionInfo = c.getPromotionInfo();
                                addPromotionGiftItems("价格\n变动", orderStatusName, skuUuid, num, itemLinear, promotionInfo);
                            }
                        }

                    }
                    break;
                // Same matching as the price case, labelled with the stock status and reading
                // getFailInventoryList.
                case "FAIL_INVENTORYH":
                    List<CheckSaleResultDto.DataEntity.Fail> failInventoryList = data.getFailInventoryList();
                    for (CheckSaleResultDto.DataEntity.Fail fail : failInventoryList) {
                        skuUuid = fail.getSkuUuid();
                        status = fail.getMasterSku();
                        orderStatusName = fail.getPromotionType();
                        for (CarInfo c : carInfos) {
                            num = c.getQuantity();
                            String skuUuid2 = c.getSkuUuid();
                            SolrBeanDto prodInfo = c.getProdInfo();
                            if ("MASTER".equals(status)) {
                                if (skuUuid2.equals(skuUuid)) {
                                    String skuTitle = prodInfo.getProdTitle();
                                    String imgUrl = prodInfo.getSkuMasterAppImage();
                                    //非赠品
                                    addNormalItem("库存\n不足", imgUrl, num, skuTitle, itemLinear);
                                    break;
                                }
                            } else {
                                PromotionsExtDto.DataEntity promotionInfo = c.getPromotionInfo();
                                addPromotionGiftItems("库存\n不足", orderStatusName, skuUuid, num, itemLinear, promotionInfo);
                            }
                        }
                    }
                    break;
                // Same matching again, labelled with the promotion status and reading
                // getFailPromotionList.
                case "FAIL_PROMOTION":
                    List<CheckSaleResultDto.DataEntity.Fail> failPromotionList = data.getFailPromotionList();
                    for (CheckSaleResultDto.DataEntity.Fail fail : failPromotionList) {
                        skuUuid = fail.getSkuUuid();
                        status = fail.getMasterSku();
                        orderStatusName = fail.getPromotionType();
                        for (CarInfo c : carInfos) {
                            num = c.getQuantity();
                            String skuUuid2 = c.getSkuUuid();
                            SolrBeanDto prodInfo = c.getProdInfo();
                            if ("MASTER".equals(status)) {
                                if (skuUuid2.equals(skuUuid)) {
                                    String skuTitle = prodInfo.getProdTitle();
                                    String imgUrl = prodInfo.getSkuMasterAppImage();
                                    //非赠品
                                    addNormalItem("活动\n失效", imgUrl, num, skuTitle, itemLinear);
                                    break;
                                }
                            } else {
                                PromotionsExtDto.DataEntity promotionInfo = c.getPromotionInfo();
                                addPromotionGiftItems("活动\n失效", orderStatusName, skuUuid, num, itemLinear, promotionInfo);
                            }
                        }
                    }
                    break;
            }

            // Once more than three rows exist, the scroll view is fixed to 200dp high, so longer
            // lists scroll inside the dialog instead of growing it.
            if (itemLinear.getChildCount() > 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200.0F, getActivity()));
                scrollView.setLayoutParams(params);
            }


            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    progressCallback.onCancel();
                }
            });
            view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm reports an empty string and 1, then dismisses. Cancel dismisses
                    // first and then reports onCancel.
                    progressCallback.onResult("",1);
                    dismissDialog();
                }
            });
            dialog.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismiss(Object o) {
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up skuUuid among the SKUs of the promotion group that matches promotionType, and adds
     * one row per matching group. Null promotion data, a null type or an unrecognised type adds
     * nothing.
     */
    private void addPromotionGiftItems(String orderStatusName, String promotionType, String skuUuid, int num, LinearLayout itemLinear, PromotionsExtDto.DataEntity promotionInfo) {
        if(promotionInfo == null){
            LogUtils.d("内容为空");
            return;
        }
        LogUtils.d("skuUuid1:" + skuUuid +"| promotionType:" + promotionType);
        if (promotionType == null) {
            return;
        }
        switch (promotionType){
            // Suit SKUs that match become plain rows carrying the cart quantity num. break ends
            // only the SKU loop, so a SKU that appears in two suits yields two rows.
            case "SUIT":
                List<PromotionsExtDto.DataEntity.Suit> suitList = promotionInfo.getSuitList();
                if(suitList != null){
                    LogUtils.d("suitList:"+suitList.size());
                    for (int i = 0; i < suitList.size(); i++) {
                        PromotionsExtDto.DataEntity.Suit suit = suitList.get(i);
                        // 主商品
                        List<SolrBeanDto> skuList = suit.getSkuList();
                        if(skuList != null){
                            for (int j = 0; j < skuList.size(); j++) {
                                SolrBeanDto solrBeanDto = skuList.get(j);
                                if(solrBeanDto.getId()
                                        .equals(skuUuid)){
                                    String skuTitle = solrBeanDto.getProdTitle();
                                    String imgUrl = solrBeanDto.getSkuMasterAppImage();
                                    addNormalItem(orderStatusName, imgUrl, num, skuTitle, itemLinear);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            // For gift promotions the row is a gift row, and its count comes from the group's own
            // data rather than num.
            case "DISCOUNT_GIVE":// 打折赠
                // 赠品信息列表
                List<PromotionsExtDto.DataEntity.DiscountGive> discountGiveList = promotionInfo.getDiscountGiveList();
                if(discountGiveList != null){
                    for (int i = 0; i < discountGiveList.size(); i++) {
                        LogUtils.d("discountGiveList:"+discountGiveList.size());
                        PromotionsExtDto.DataEntity.DiscountGive discountGive = discountGiveList.get(i);
                        List<SolrBeanDto> giveProdSkuList = discountGive.getGiveProdSkuList();
                        if(giveProdSkuList != null){
                            LogUtils.d("giveProdSkuList:"+giveProdSkuList.size());
                            for (int j = 0; j < giveProdSkuList.size(); j++) {
                                SolrBeanDto solrBeanDto = giveProdSkuList.get(j);
                                String id = solrBeanDto.getId();
                                LogUtils.d("id:" + id);
                                if(id.equals(skuUuid)){
                                    String skuTitle = solrBeanDto.getProdTitle();
                                    // The count is looked up in giveCountMap by SKU id. An entry
                                    // of 2 shows "X2", and a missing entry or map shows "X0".
                                    Map<String, Integer> giveCountMap = discountGive.getGiveCountMap();
                                    int sendNum = 0;
                                    if(giveCountMap != null){
                                        Integer integer = giveCountMap.get(id);
                                        LogUtils.d("赠送数量："+integer);
                                        sendNum = integer == null ? 0 : integer;
                                    }
                                    addGiftItem(orderStatusName, solrBeanDto.getSkuMasterAppImage(),sendNum, skuTitle, itemLinear);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            // Same lookup as DISCOUNT_GIVE, run over the give list.
            case "GIVE":
                // 赠品信息列表
                List<PromotionsExtDto.DataEntity.Give> giveList = promotionInfo.getGiveList();
                if(giveList != null){
                    LogUtils.d("giveList:"+giveList.size());
                    for (int i = 0; i < giveList.size(); i++) {
                        PromotionsExtDto.DataEntity.Give discountGive = giveList.get(i);
                        List<SolrBeanDto> giveProdSkuList = discountGive.getGiveProdSkuList();
                        if(giveProdSkuList != null){
                            LogUtils.d("giveProdSkuList:"+giveProdSkuList.size());
                            for (int j = 0; j < giveProdSkuList.size(); j++) {
                                SolrBeanDto solrBeanDto = giveProdSkuList.get(j);
                                String id = solrBeanDto.getId();
                                LogUtils.d("id:" + id);
                                if(id.equals(skuUuid)){
                                    String skuTitle = solrBeanDto.getProdTitle();
                                    Map<String, Integer> giveCountMap = discountGive.getGiveCountMap();
                                    int sendNum = 0;
                                    if(giveCountMap != null){
                                        Integer integer = giveCountMap.get(id);
                                        LogUtils.d("赠送数量："+integer);
                                        sendNum = integer == null ? 0 : integer;
                                    }
                                    addGiftItem(orderStatusName, solrBeanDto.getSkuMasterAppImage(),sendNum, skuTitle, itemLinear);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            // Same lookup as DISCOUNT_GIVE, run over the cut-give list.
            case "CUT_GIVE":// 减价赠
                // 赠品信息列表
                List<PromotionsExtDto.DataEntity.CutGive> cutGiveList = promotionInfo.getCutGiveList();
                if(cutGiveList != null){
                    LogUtils.d("cutGiveList:"+cutGiveList.size());
                    for (int i = 0; i < cutGiveList.size(); i++) {
                        PromotionsExtDto.DataEntity.CutGive cutGive = cutGiveList.get(i);
                        List<SolrBeanDto> giveProdSkuList = cutGive.getGiveProdSkuList();
                        if(giveProdSkuList != null){
                            LogUtils.d("giveProdSkuList:"+giveProdSkuList.size());
                            for (int j = 0; j < giveProdSkuList.size(); j++) {
                                SolrBeanDto solrBeanDto = giveProdSkuList.get(j);
                                String id = solrBeanDto.getId();
                                LogUtils.d("id:" + id);
                                if(id.equals(skuUuid)){
                                    String skuTitle = solrBeanDto.getProdTitle();
                                    Map<String, Integer> giveCountMap = cutGive.getGiveCountMap();
                                    int sendNum = 0;
                                    if(giveCountMap != null){
                                        Integer integer = giveCountMap.get(id);
                                        LogUtils.d("赠送数量："+integer);
                                        sendNum = integer == null ? 0 : integer;
                                    }
                                    addGiftItem(orderStatusName, solrBeanDto.getSkuMasterAppImage(),sendNum, skuTitle, itemLinear);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Plain rows hide the gift flag. Otherwise they match gift rows.
     */
    private void addNormalItem(String orderStatusName, String imgUrl, int num, String skuTitle, LinearLayout itemLinear) {
        addOrderItemView(false, orderStatusName, imgUrl, num, skuTitle, itemLinear);
    }

    /**
     * Inflates one row and loads the thumbnail from a fixed CDN host prefixed to the relative
     * imgUrl. It shows the gift flag only for gifts, writes the count as "X" plus num (for
     * example, X3), and appends the row to itemLinear.
     */
    private void addOrderItemView(boolean isGift,String orderStatusName, String imgUrl, int num, String skuTitle, LinearLayout itemLinear) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_order_tip_item, null);
        TextView tv_flag = (TextView)view.findViewById(R.id.tv_flag);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
        TextView tv_num = (TextView)view.findViewById(R.id.tv_num);
        TextView tv_status = (TextView)view.findViewById(R.id.tv_status);
        SimpleDraweeView sdv = (SimpleDraweeView)view.findViewById(R.id.iv_item);
        ImageLoader.displayThumbnail(sdv,"https://cdn.shop.example" + imgUrl);
        if(isGift){
            LogUtils.d("赠品：" + skuTitle);
            tv_flag.setVisibility(View.VISIBLE);
        }else {
            LogUtils.d("赠品隐藏：" + skuTitle);
            tv_flag.setVisibility(View.GONE);
        }
        tv_num.setText("X"+num);
        tv_title.setText(skuTitle);
        tv_status.setText(orderStatusName);
        itemLinear.addView(view);
    }

    /**
     * The timer emits once after durationMs and is observed on the main thread, where views may be
     * dismissed. At that moment it dismisses whatever dialog is current and showing, which can be
     * one shown after this call. Errors are ignored.
     */
    public void autoDismiss(int durationMs) {
        Observable.timer(durationMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (isDialogShowing()) {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so that onComplete can dispose of it. A second call replaces the
                        // stored subscription.
                        disposable = d;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Same behaviour as showPhotoChoiceDialog with the dialog_select_photo layout: 2 means take a
     * photo, 1 means choose one, and neither closes the sheet.
     */
    public void showSelectPhotoDialog(IntCallback callback){

        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
        dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionSelectPohoto, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                    }
                }
        ).setCancelable(true).setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_photo, null);
        TextView btn_take_photo = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_select_photo = (TextView) view.findViewById(R.id.btn_select_photo);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onProgress(2);
            }
        });
        btn_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onProgress(1);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });


        dialog.addContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The caller's listener goes unchanged onto the confirm button, so the caller decides when to
     * dismiss. Cancel dismisses here.
     */
    public void showLogoutDialog(View.OnClickListener callback) {

        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
        dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionLogoutOrNot, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                    }
                }
        ).setCancelable(true).setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_logout, null);
        TextView btn_select_yes = (TextView) view.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        btn_select_yes.setOnClickListener(callback);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        dialog.addContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Lists cardsList in a vertical RecyclerView. Tapping a row reports its position, marks it
     * selected and dismisses. hasAddCard goes to the adapter, while btnShow alone controls the
     * add_card button, which reports onStart; btnShow is unboxed and must not be null.
     */
    public void showBankCardSelectDialog(List<BankCardsListBean.DataEntity> cardsList, boolean hasAddCard, Boolean btnShow, IntCallback callback){
        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
        dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionSelectPohoto, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                    }
                }
        ).setCancelable(true).setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_bank, null);
        RecyclerView rl_content_layout = view.findViewById(R.id.rl_content_layout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rl_content_layout.setLayoutManager(manager);
        SelectBankCardsAdapter mAdapter = new SelectBankCardsAdapter(R.layout.item_bank_cards_select,hasAddCard);
        mAdapter.bindToRecyclerView(rl_content_layout);
        // Load-more is turned off and any pending load-more state is closed, because the list is
        // handed over whole by setNewData.
        mAdapter.setEnableLoadMore(false);
        mAdapter.loadMoreComplete();
        mAdapter.setNewData(cardsList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                callback.onProgress(position);
                mAdapter.setSelectedPosition(position);
                dismissDialog();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        TextView addCard = view.findViewById(R.id.add_card);
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onStart();
                dismissDialog();
            }
        });
        if(btnShow){
            addCard.setVisibility(View.VISIBLE);
        }else {
            addCard.setVisibility(View.GONE);
        }
        dialog.addContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }



    /**
     * Same picker as showBankCardSelectDialog but with the other adapter and item layout. It has
     * no add-card handling, so only row taps and Cancel react.
     */
    public void showWechatBankSelectDialog(List<BankCardsListBean.DataEntity> cardsList, IntCallback callback){
        if (dialog != null) {
            dialog.dismissImmediately();
            dialog = null;
        }
        dialog = new AlertView(null, null, null, null, null, getActivity(), AlertView.Style.ActionSelectPohoto, new ItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {

                    }
                }
        ).setCancelable(true).setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_bank, null);
        RecyclerView rl_content_layout = view.findViewById(R.id.rl_content_layout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rl_content_layout.setLayoutManager(manager);
        SelectWechatOrBankCardsAdapter mAdapter = new SelectWechatOrBankCardsAdapter(R.layout.item_wechat_bank_cards_select);
        mAdapter.bindToRecyclerView(rl_content_layout);
        mAdapter.setEnableLoadMore(false);
        mAdapter.loadMoreComplete();
        mAdapter.setNewData(cardsList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                callback.onProgress(position);
                mAdapter.setSelectedPosition(position);
                dismissDialog();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });


        dialog.addContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Runs from the Picasso callback. It creates and registers the WeChat API, stops with the
     * wechar_tip message if the app is missing, and otherwise sends a webpage message built from
     * the setShareContent values, the thumbnail and the stored scene. Only resource lookup
     * failures are caught; other exceptions propagate to the callback.
     */
    private void shareWebpageToWechat(Bitmap thumb) {
        try {
            LogUtils.d("执行微信分享");
            // Passes the stored scene to the activity before any check, so the activity receives
            // it even when WeChat turns out to be missing.
            getActivity().setStatusBarHeight(shareScene);

            wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (!wxApi.isWXAppInstalled()) {
                getActivity().showMessage(getActivity().getString(R.string.wechar_tip));
                return;
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            wxMessage = new WXMediaMessage(webpage);
            wxMessage.title = shareTitle;
            wxMessage.description = shareDescription;
            wxMessage.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags each request, so the response can be matched
            // back to it.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = wxMessage;
            req.scene = shareScene;
            wxApi.sendReq(req);
            LogUtils.d("执行微信分享完成");

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

}
