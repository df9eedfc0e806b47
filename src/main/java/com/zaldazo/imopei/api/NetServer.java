/*
 * Runs the app's HTTP calls. Each public method asks the NetAPI proxy built from the shared
 * Retrofit client for an Observable and passes it to subscribe. subscribe starts the request on
 * the io scheduler and delivers success, error and completion to the given BaseCallBackListener on
 * the main thread. Every Disposable is kept in the instance's CompositeDisposable, so
 * removeDisposable can stop that instance's outstanding requests. tokenSynch is the only blocking
 * call and returns the body directly. No method validates or transforms its arguments.
 */
package com.zaldazo.imopei.api;

import com.zaldazo.imopei.dto.solr.condition.SolrCondition;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.AddressBean;
import com.zaldazo.imopei.model.BillRequestBean;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.CouponsReqBean;
import com.zaldazo.imopei.model.HongBaoRequestBean;
import com.zaldazo.imopei.model.LiveRequestBean;
import com.zaldazo.imopei.model.MyToken;
import com.zaldazo.imopei.model.OfflinePayBean;
import com.zaldazo.imopei.model.OrderRequestBean;
import com.zaldazo.imopei.model.PayRequestDto;
import com.zaldazo.imopei.model.PointsRequestBean;
import com.zaldazo.imopei.model.RegistrationDto;
import com.zaldazo.imopei.model.ShoppingCarselectedCount;
import com.zaldazo.imopei.model.UnfilledOrderRequestDto;
import com.zaldazo.imopei.model.UpdateShoppingCarDto;
import com.zaldazo.imopei.model.UserDto;
import com.zaldazo.imopei.model.VerifyBean;
import com.zaldazo.imopei.model.VerifyPointsGoodsRequestBean;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.HttpException;

/**
 * 网络请求：调用 NetAPI 的接口，在 io 线程请求，在主线程把结果交给 BaseCallBackListener
 * 每次 getInstance() 得到一个新的实例，removeDisposable() 只结束这个实例发出的请求
 */
public class NetServer {

    /**
     * Proxy that Retrofit generates for the NetAPI interface; its methods only build calls or
     * Observables, and nothing is sent until a call is executed or an Observable is subscribed.
     */
    private NetAPI netAPI;
    /**
     * Collects the Disposable of each request started through this instance; entries are added in
     * onSubscribe and never removed on completion, so they stay until clear.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Each construction builds its own NetAPI proxy from the Retrofit held by RetrofitClient,
     * which MyApplication.onCreate initializes at startup.
     */
    private NetServer() {
        netAPI = RetrofitClient.getInstance().getmRetrofit().create(NetAPI.class);
    }

    /**
     * Not a singleton despite the name: every call constructs a new NetServer with its own proxy
     * and CompositeDisposable. A caller that wants to cancel requests later must keep the returned
     * object and call removeDisposable on that same object.
     */
    public static NetServer getInstance() {
        return new NetServer();
    }

    //结束本实例所有未完成的请求
    public void removeDisposable() {
        // clear disposes every held request and empties the container but, unlike dispose, leaves
        // it usable, so later requests on this instance still work.
        compositeDisposable.clear();
    }

    //订阅请求，把各个阶段交给回调
    private <T> void subscribe(Observable<T> observable, final BaseCallBackListener listener) {
        // subscribeOn moves the network work to the io scheduler and observeOn moves every result
        // callback to the main thread, so listeners may touch views. onSubscribe itself runs on
        // the calling thread before the work is scheduled, so onBefore fires synchronously inside
        // the public method call.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added before onBefore so the request can already be cancelled through
                        // removeDisposable when the listener first sees it.
                        compositeDisposable.add(d);
                        listener.onBefore(d);
                    }

                    @Override
                    public void onNext(T t) {
                        // Receives the emitted value as an untyped object; the listener must cast
                        // it to the response type declared by the matching NetAPI method.
                        listener.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP status errors carry a response body; network failures,
                        // timeouts and parsing errors skip errorByResult and reach onError alone.
                        if (e instanceof HttpException) {
                            //服务器返回错误结果，错误信息可能为空
                            String errorInfo = null;
                            try {
                                // The error body can be read once. If the response or its body is
                                // null, or reading fails, the exception is swallowed and
                                // errorByResult gets null.
                                errorInfo = ((HttpException) e).response().errorBody().string();
                            } catch (Exception ignored) {
                            }
                            // For HTTP errors the listener gets two calls in this order:
                            // errorByResult with the body text, then onError with the same
                            // exception.
                            listener.errorByResult(errorInfo);
                        }
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Not reached after onError, since an RxJava stream ends with either
                        // onComplete or onError.
                        listener.onComplete();
                    }
                });
    }

    //同步请求 token
    public MyToken tokenSynch(Map<String, String> map) throws IOException {
        // Blocks the calling thread with execute, so it must run off the main thread. It throws
        // IOException on network failure, and for a non-2xx response Retrofit's body() is null, so
        // callers must check for a null token. It bypasses subscribe and is not tracked in
        // compositeDisposable.
        return netAPI.tokenSynch(map).execute().body();
    }

    /**
     * Like every asynchronous method below, this creates the Observable and subscribes at once, so
     * the request is issued when the method is called and results come back through the listener.
     * The return type is void, so cancelling is only possible through onBefore's Disposable or
     * removeDisposable.
     */
    public void selectedCount(List<ShoppingCarselectedCount> maps, BaseCallBackListener listener) {
        subscribe(netAPI.selectedCount(maps), listener);
    }

    public void detail(String productUUID, BaseCallBackListener listener) {
        subscribe(netAPI.detail(productUUID), listener);
    }

    public void filterList(SolrCondition condition, BaseCallBackListener listener) {
        subscribe(netAPI.filterList(condition), listener);
    }

    public void search(SolrCondition condition, BaseCallBackListener listener) {
        subscribe(netAPI.search(condition), listener);
    }

    /**
     * type is a boxed Long and may be null; it is passed through unchanged like every other
     * argument here.
     */
    public void sendVerificationCode(String phone, Long type, BaseCallBackListener listener) {
        subscribe(netAPI.sendVerificationCode(phone, type), listener);
    }

    public void setRealName(String name, String identityNo, BaseCallBackListener listener) {
        subscribe(netAPI.setRealName(name, identityNo), listener);
    }

    public void getAnnouncement(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.getAnnouncement(params), listener);
    }

    public void getLogisticBillId(String logisticBillId, BaseCallBackListener listener) {
        subscribe(netAPI.getLogisticBillId(logisticBillId), listener);
    }

    /**
     * cardNo is forwarded as the full string; no masking or trimming happens here.
     */
    public void getBankCardBin(String cardNo, BaseCallBackListener listener) {
        subscribe(netAPI.getBankCardBin(cardNo), listener);
    }

    public void getBankCardList(String bankType, BaseCallBackListener listener) {
        subscribe(netAPI.getBankCardList(bankType), listener);
    }

    /**
     * applyBindBankCard and bindBankCard are separate calls, and this class keeps no state between
     * them, so whatever the second call needs has to be in the map the caller passes.
     */
    public void applyBindBankCard(Map map, BaseCallBackListener listener) {
        subscribe(netAPI.applyBindBankCard(map), listener);
    }

    public void bindBankCard(Map map, BaseCallBackListener listener) {
        subscribe(netAPI.bindBankCard(map), listener);
    }

    /**
     * Unlike tokenSynch, this does not block; the response reaches the listener's onSuccess
     * instead of being returned.
     */
    public void token(Map map, BaseCallBackListener listener) {
        subscribe(netAPI.token(map), listener);
    }

    /**
     * The multipart parts are built by the caller; this method only forwards the two text bodies
     * and the file part in that order.
     */
    public void upload(RequestBody imageType, RequestBody need, MultipartBody.Part file, BaseCallBackListener listener) {
        subscribe(netAPI.upload(imageType, need, file), listener);
    }

    public void getCode(String params, BaseCallBackListener listener) {
        subscribe(netAPI.getCode(params), listener);
    }

    public void getPhoneCode(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.getPhoneCode(params), listener);
    }

    public void checkPhoneCode(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.checkPhoneCode(params), listener);
    }

    public void selectInviteCode(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.selectInviteCode(params), listener);
    }

    public void getUser(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.getUser(params), listener);
    }

    public void talkPhoneLogin(VerifyBean params, BaseCallBackListener listener) {
        subscribe(netAPI.talkPhoneLogin(params), listener);
    }

    public void checkCode(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.checkCode(params), listener);
    }

    public void updateUserPass(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.updateUserPass(params), listener);
    }

    public void editUserInfo(UserDto userDto, BaseCallBackListener listener) {
        subscribe(netAPI.editUserInfo(userDto), listener);
    }

    public void saveAccount(RegistrationDto registrationDto, BaseCallBackListener listener) {
        subscribe(netAPI.saveAccount(registrationDto), listener);
    }

    /**
     * Only sends the request and does not touch MyApplication's session fields; the listener
     * decides what to clear.
     */
    public void logout(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.logout(params), listener);
    }

    public void bindAliyunPushChannelId(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.bindAliyunPushChannelId(params), listener);
    }

    /**
     * Also reached through ApiRequest, which discards the instance after the call.
     */
    public void saveCollectProductInfo(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.saveCollectProductInfo(params), listener);
    }

    public void deleteCollectProductInfo(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.deleteCollectProductInfo(params), listener);
    }

    public void selectIfCollectProductInfo(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.selectIfCollectProductInfo(params), listener);
    }

    /**
     * Methods that take only a listener send no per-call data of their own; what they request is
     * fixed by the NetAPI declaration and the shared client.
     */
    public void selectCollectProductInfo(BaseCallBackListener listener) {
        subscribe(netAPI.selectCollectProductInfo(), listener);
    }

    public void selectAddressInfo(BaseCallBackListener listener) {
        subscribe(netAPI.selectAddressInfo(), listener);
    }

    public void selectDefaultUserAddress(BaseCallBackListener listener) {
        subscribe(netAPI.selectDefaultUserAddress(), listener);
    }

    public void saveAddressInfo(AddressBean addressBean, BaseCallBackListener listener) {
        subscribe(netAPI.saveAddressInfo(addressBean), listener);
    }

    public void updateDefaultAddressInfo(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.updateDefaultAddressInfo(params), listener);
    }

    public void updateAddressInfo(AddressBean addressBean, BaseCallBackListener listener) {
        subscribe(netAPI.updateAddressInfo(addressBean), listener);
    }

    public void deleteAddressInfo(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.deleteAddressInfo(params), listener);
    }

    public void selectListAnnouncementTitle(BaseCallBackListener listener) {
        subscribe(netAPI.selectListAnnouncementTitle(), listener);
    }

    public void selectListAnnouncement(BaseCallBackListener listener) {
        subscribe(netAPI.selectListAnnouncement(), listener);
    }

    public void getOrgSpecifyTheLogistics(BaseCallBackListener listener) {
        subscribe(netAPI.getOrgSpecifyTheLogistics(), listener);
    }

    public void selectOrgServiceCharge(BaseCallBackListener listener) {
        subscribe(netAPI.selectOrgServiceCharge(), listener);
    }

    public void updateOrgSpecifyTheLogistics(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.updateOrgSpecifyTheLogistics(params), listener);
    }

    public void cancelOrder(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.cancelOrder(params), listener);
    }

    public void selectOrderByStatus(OrderRequestBean params, BaseCallBackListener listener) {
        subscribe(netAPI.selectOrderByStatus(params), listener);
    }

    public void getOrderStatusSum(BaseCallBackListener listener) {
        subscribe(netAPI.getOrderStatusSum(), listener);
    }

    public void confirmOrder(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.confirmOrder(params), listener);
    }

    public void delOrder(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.delOrder(params), listener);
    }

    public void getOrderDetailsBySaleUuid(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.getOrderDetailsBySaleUuid(params), listener);
    }

    public void organization(String orgPuuid, BaseCallBackListener listener) {
        subscribe(netAPI.organization(orgPuuid), listener);
    }

    public void gotoDayDay(BaseCallBackListener listener) {
        subscribe(netAPI.gotoDayDay(), listener);
    }

    public void selectOrganization(BaseCallBackListener listener) {
        subscribe(netAPI.selectOrganization(), listener);
    }

    public void selectAdvertisement(BaseCallBackListener listener) {
        subscribe(netAPI.selectAdvertisement(), listener);
    }

    public void selectPromotionInletList(String promotionType, BaseCallBackListener listener) {
        subscribe(netAPI.selectPromotionInletList(promotionType), listener);
    }

    /**
     * vendorUuid and brandUuid follow promotionType in this order; swapping them still compiles
     * because all three are Strings.
     */
    public void selectPromotionProductList(String promotionType, String vendorUuid, String brandUuid, BaseCallBackListener listener) {
        subscribe(netAPI.selectPromotionProductList(promotionType, vendorUuid, brandUuid), listener);
    }

    public void selectByOrgUuid(String orgUuid, BaseCallBackListener listener) {
        subscribe(netAPI.selectByOrgUuid(orgUuid), listener);
    }

    /**
     * Overloaded with the form below that takes no obj; Java picks the overload by argument count,
     * and both go through the same subscribe path.
     */
    public void selectGroups(String obj, BaseCallBackListener listener) {
        subscribe(netAPI.selectGroups(obj), listener);
    }

    public void selectGroups(BaseCallBackListener listener) {
        subscribe(netAPI.selectGroups(), listener);
    }

    public void selectNextGroups(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.selectNextGroups(params), listener);
    }

    public void searchFactory(SolrCondition condition, BaseCallBackListener listener) {
        subscribe(netAPI.searchFactory(condition), listener);
    }

    public void factoryFilterList(SolrCondition condition, BaseCallBackListener listener) {
        subscribe(netAPI.factoryFilterList(condition), listener);
    }

    public void searchCategoryAndVendorGroup(BaseCallBackListener listener) {
        subscribe(netAPI.searchCategoryAndVendorGroup(), listener);
    }

    public void searchPromotion(SolrCondition condition, BaseCallBackListener listener) {
        subscribe(netAPI.searchPromotion(condition), listener);
    }

    public void promotionFilterList(SolrCondition condition, BaseCallBackListener listener) {
        subscribe(netAPI.promotionFilterList(condition), listener);
    }

    public void userGetCoupon(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.userGetCoupon(params), listener);
    }

    public void selectCouponlist(CouponsReqBean couponsReqBean, BaseCallBackListener listener) {
        subscribe(netAPI.selectCouponlist(couponsReqBean), listener);
    }

    public void couponCanUse(Map map, BaseCallBackListener listener) {
        subscribe(netAPI.couponCanUse(map), listener);
    }

    public void getProdUsableCoupon(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.getProdUsableCoupon(params), listener);
    }

    /**
     * pageNum is a primitive int, so unlike the Integer page and rows of the media list methods it
     * can never be null.
     */
    public void queryRecommendForUser(int pageNum, BaseCallBackListener listener) {
        subscribe(netAPI.queryRecommendForUser(pageNum), listener);
    }

    public void queryBankCard(BaseCallBackListener listener) {
        subscribe(netAPI.queryBankCard(), listener);
    }

    public void unBankCard(String cardNo, BaseCallBackListener listener) {
        subscribe(netAPI.unBankCard(cardNo), listener);
    }

    public void bindPhone(String phone, String verificationCode, BaseCallBackListener listener) {
        subscribe(netAPI.bindPhone(phone, verificationCode), listener);
    }

    public void unbindPhone(String verificationCode, BaseCallBackListener listener) {
        subscribe(netAPI.unbindPhone(verificationCode), listener);
    }

    public void changePassword(String jumpUrl, BaseCallBackListener listener) {
        subscribe(netAPI.changePassword(jumpUrl), listener);
    }

    public void resetPassword(String jumpUrl, BaseCallBackListener listener) {
        subscribe(netAPI.resetPassword(jumpUrl), listener);
    }

    public void withdrawApply(Map params, BaseCallBackListener listener) {
        subscribe(netAPI.withdrawApply(params), listener);
    }

    /**
     * amount is forwarded as given; no unit conversion happens here, so the caller must supply it
     * in the unit NetAPI expects.
     */
    public void depositApply(String payMethod, Long amount, String bankCardNo, BaseCallBackListener listener) {
        subscribe(netAPI.depositApply(payMethod, amount, bankCardNo), listener);
    }

    public void setSignContract(String jumpUrl, BaseCallBackListener listener) {
        subscribe(netAPI.setSignContract(jumpUrl), listener);
    }

    /**
     * verificationCode comes before tradeId; both are Strings, so the compiler does not catch
     * swapped arguments.
     */
    public void confirmPay(String verificationCode, String tradeId, BaseCallBackListener listener) {
        subscribe(netAPI.confirmPay(verificationCode, tradeId), listener);
    }

    public void tuoguanApply(String payMethod, String payOrderNo, Integer validateType, String bankCardNo, BaseCallBackListener listener) {
        subscribe(netAPI.tuoguanApply(payMethod, payOrderNo, validateType, bankCardNo), listener);
    }

    public void tonglianApply(String payMethod, String payOrderNo, BaseCallBackListener listener) {
        subscribe(netAPI.tonglianApply(payMethod, payOrderNo), listener);
    }

    public void getConfirmPayWithPasswordUrl(String tradeId, String jumpUrl, BaseCallBackListener listener) {
        subscribe(netAPI.getConfirmPayWithPasswordUrl(tradeId, jumpUrl), listener);
    }

    public void queryMemberBalance(BaseCallBackListener listener) {
        subscribe(netAPI.queryMemberBalance(), listener);
    }

    public void getList(BillRequestBean params, BaseCallBackListener listener) {
        subscribe(netAPI.getList(params), listener);
    }

    /**
     * Does not store the result in MyApplication; the listener must call setMemberInfo if the
     * app-wide copy should change.
     */
    public void getMemberInfo(BaseCallBackListener listener) {
        subscribe(netAPI.getMemberInfo(), listener);
    }

    public void myBillWithSevenDays(int week, BaseCallBackListener listener) {
        subscribe(netAPI.myBillWithSevenDays(week), listener);
    }

    public void getWithdrawNum(String date, BaseCallBackListener listener) {
        subscribe(netAPI.getWithdrawNum(date), listener);
    }

    public void getCreditCardUrl(BaseCallBackListener listener) {
        subscribe(netAPI.getCreditCardUrl(), listener);
    }

    public void getHongBao(HongBaoRequestBean mapParam, BaseCallBackListener listener) {
        subscribe(netAPI.getHongBao(mapParam), listener);
    }

    public void liveOrPBList(LiveRequestBean params, BaseCallBackListener listener) {
        subscribe(netAPI.liveOrPBList(params), listener);
    }

    public void myLiveRoomList(BaseCallBackListener listener) {
        subscribe(netAPI.myLiveRoomList(), listener);
    }

    public void resourceDisplay(List<String> params, BaseCallBackListener listener) {
        subscribe(netAPI.resourceDisplay(params), listener);
    }

    public void insert(AddShoppingCarDto shoppingCartDto, BaseCallBackListener listener) {
        subscribe(netAPI.insert(shoppingCartDto), listener);
    }

    /**
     * page and rows are boxed Integers and may be null; they are forwarded unchanged together with
     * the map body.
     */
    public void selectMediaListByAuthority(Map body, Integer page, Integer rows, BaseCallBackListener listener) {
        subscribe(netAPI.selectMediaListByAuthority(body, page, rows), listener);
    }

    public void saveReadUserContent(Map map, BaseCallBackListener listener) {
        subscribe(netAPI.saveReadUserContent(map), listener);
    }

    public void selectMediaListByTitle(Map body, Integer page, Integer rows, BaseCallBackListener listener) {
        subscribe(netAPI.selectMediaListByTitle(body, page, rows), listener);
    }

    public void selectMediaByUuid(String uuid, BaseCallBackListener listener) {
        subscribe(netAPI.selectMediaByUuid(uuid), listener);
    }

    /**
     * The whole list goes as one request, unlike insert above, which sends a single
     * AddShoppingCarDto.
     */
    public void insertBatchShopping(List<AddShoppingCarDto> shoppingCartDtos, BaseCallBackListener listener) {
        subscribe(netAPI.insertBatchShopping(shoppingCartDtos), listener);
    }

    public void selectUserShoppingCar(BaseCallBackListener listener) {
        subscribe(netAPI.selectUserShoppingCar(), listener);
    }

    public void incrOrDecr(UpdateShoppingCarDto updateShoppingCarDto, BaseCallBackListener listener) {
        subscribe(netAPI.incrOrDecr(updateShoppingCarDto), listener);
    }

    public void rejoinBySaleId(String uuid, BaseCallBackListener listener) {
        subscribe(netAPI.rejoinBySaleId(uuid), listener);
    }

    public void deleteShopping(List<String> uuidList, BaseCallBackListener listener) {
        subscribe(netAPI.deleteShopping(uuidList), listener);
    }

    public void tallyOrderByShopping(List<String> carUuids, BaseCallBackListener listener) {
        subscribe(netAPI.tallyOrderByShopping(carUuids), listener);
    }

    public void immediately(List<CarInfo> carInfos, BaseCallBackListener listener) {
        subscribe(netAPI.immediately(carInfos), listener);
    }

    public void goodsBill(String provisionalOrderId, BaseCallBackListener listener) {
        subscribe(netAPI.goodsBill(provisionalOrderId), listener);
    }

    public void fixTallyOrder(String provisionalOrderId, BaseCallBackListener listener) {
        subscribe(netAPI.fixTallyOrder(provisionalOrderId), listener);
    }

    /**
     * couponUuidList and score are forwarded unchanged; an empty list or a null score is passed as
     * it is.
     */
    public void updateTallyOrder(String provisionalOrderId, List<String> couponUuidList, Integer score, BaseCallBackListener listener) {
        subscribe(netAPI.updateTallyOrder(provisionalOrderId, couponUuidList, score), listener);
    }

    public void simpleInfo(String orderId, BaseCallBackListener listener) {
        subscribe(netAPI.simpleInfo(orderId), listener);
    }

    public void checkOrder(String orderId, BaseCallBackListener listener) {
        subscribe(netAPI.checkOrder(orderId), listener);
    }

    public void submitOrder(String provisionalOrderId, String addressUuid, BaseCallBackListener listener) {
        subscribe(netAPI.submitOrder(provisionalOrderId, addressUuid), listener);
    }

    public void zeroPay(String uuid, BaseCallBackListener listener) {
        subscribe(netAPI.zeroPay(uuid), listener);
    }

    public void couponSource(String couponUuid, BaseCallBackListener listener) {
        subscribe(netAPI.couponSource(couponUuid), listener);
    }

    public void selectApplicationProduct(SolrCondition params, BaseCallBackListener listener) {
        subscribe(netAPI.selectApplicationProduct(params), listener);
    }

    public void getPayOrder(PayRequestDto payRequest, BaseCallBackListener listener) {
        subscribe(netAPI.getPayOrder(payRequest), listener);
    }

    public void unifiedOrder(UnfilledOrderRequestDto unfilledOrderRequestDto, BaseCallBackListener listener) {
        subscribe(netAPI.unifiedOrder(unfilledOrderRequestDto), listener);
    }

    public void getLogisticsData(String saleId, BaseCallBackListener listener) {
        subscribe(netAPI.getLogisticsData(saleId), listener);
    }

    public void getLogisticsVoucher(String deliverBillUID, BaseCallBackListener listener) {
        subscribe(netAPI.getLogisticsVoucher(deliverBillUID), listener);
    }

    public void queryBySaleId(String saleId, BaseCallBackListener listener) {
        subscribe(netAPI.queryBySaleId(saleId), listener);
    }

    public void refundStart(String saleId, String reason, BaseCallBackListener listener) {
        subscribe(netAPI.refundStart(saleId, reason), listener);
    }

    public void userPoints(PointsRequestBean params, BaseCallBackListener listener) {
        subscribe(netAPI.userPoints(params), listener);
    }

    public void userPoint(String userUID, BaseCallBackListener listener) {
        subscribe(netAPI.userPoint(userUID), listener);
    }

    /**
     * page, rows and orgUuid are forwarded unchanged; page and rows are primitives and cannot be
     * null.
     */
    public void getPointGoods(int page, int rows, String orgUuid, BaseCallBackListener listener) {
        subscribe(netAPI.getPointGoods(page, rows, orgUuid), listener);
    }

    public void verifyPointsGoods(VerifyPointsGoodsRequestBean verifyPointsGoodsRequestBean, BaseCallBackListener listener) {
        subscribe(netAPI.verifyPointsGoods(verifyPointsGoodsRequestBean), listener);
    }

    public void confirmExchange(String saleId, BaseCallBackListener listener) {
        subscribe(netAPI.confirmExchange(saleId), listener);
    }

    public void getChatWindowUrl(BaseCallBackListener listener) {
        subscribe(netAPI.getChatWindowUrl(), listener);
    }

    public void getServiceTel(BaseCallBackListener listener) {
        subscribe(netAPI.getServiceTel(), listener);
    }

    /**
     * Both offline payment methods take the same OfflinePayBean type and differ only in the NetAPI
     * method they call.
     */
    public void offlinePayment(OfflinePayBean params, BaseCallBackListener listener) {
        subscribe(netAPI.offlinePayment(params), listener);
    }

    public void againOfflinePayment(OfflinePayBean params, BaseCallBackListener listener) {
        subscribe(netAPI.againOfflinePayment(params), listener);
    }

    /**
     * The list itself is the request argument; a null or empty list is not checked here.
     */
    public void skus(List<String> skuUuidList, BaseCallBackListener listener) {
        subscribe(netAPI.skus(skuUuidList), listener);
    }

    public void updateUserForgetPass(Map map, BaseCallBackListener listener) {
        subscribe(netAPI.updateUserForgetPass(map), listener);
    }

    /**
     * Network and HTTP failures reach listener.onError on the main thread instead of being thrown
     * from this method.
     */
    public void selectOrgName(String puuid, BaseCallBackListener listener) {
        subscribe(netAPI.selectOrgName(puuid), listener);
    }
}
