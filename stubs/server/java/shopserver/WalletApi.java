/*
 * Each route handler takes the member from the request and reads or changes the shared Store.
 * Balance and card payments, deposits and withdrawals go through trade, which records a PENDING
 * trade. sms then stores a code on the trade that expires after five minutes. confirmPay checks
 * that code before execute moves the money and marks the trade SUCCESS; a trade flagged
 * passwordPage is refused there.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 商城服务替身：钱包（会员信息、实名与手机、银行卡、余额、充值、提现、收支明细、商户收益）、
 * 支付（余额/银行卡短信确认真正付款；支付宝、微信、通联只交回下单信息；线下转账进入待审核；零元支付；积分兑换）、
 * 积分与红包。
 */
class WalletApi {

    static void register(ShopServer s, Store st) {
        // ---------------------------------------------------------- 会员信息
        s.post("imopei-server-wallet/v1/member/getMemberInfo", r -> {
            Obj m = r.member;
            if (!m.bool("isIdentityChecked")) {
                ShopServer.Full f = new ShopServer.Full();
                f.putAll(Obj.of("code", "30001", "message", "未实名认证，请完善认证信息", "success", false));
                return f;
            }
            return Obj.of("memberInfo", Obj.of("userId", m.str("uuid"), "name", m.str("realName"), "phone", m.str("phone"),
                    "identityCardNo", m.str("identityNo"), "isPhoneChecked", m.bool("isPhoneChecked"),
                    "isIdentityChecked", m.bool("isIdentityChecked"), "isSetPayPwd", m.bool("isSetPayPwd"),
                    "isSignContract", m.bool("isSignContract"), "memberType", 3, "userState", 1),
                    "memberType", 3, "bizUserId", m.str("uuid"));
        });
        s.post("imopei-server-wallet/v1/register/createMember", r -> Obj.of("bizUserId", r.member.str("uuid")));
        s.post("imopei-server-wallet/v1/register/sendVerificationCode", r -> {
            String phone = r.need("phone", "手机号");
            if (!Store.isPhone(phone)) throw ApiError.bad("手机号格式不正确");
            return st.sendSms(phone, "wallet");
        });
        s.post("imopei-server-wallet/v1/register/setRealName", r -> {
            String name = r.need("name", "姓名"), id = r.need("identityNo", "身份证号");
            if (!id.matches("\\d{17}[\\dXx]")) throw ApiError.bad("身份证号格式不正确");
            r.member.set("realName", name).set("identityNo", id.toUpperCase()).set("isIdentityChecked", true);
            return null;
        });
        s.post("imopei-server-wallet/v1/register/bindPhone", r -> {
            String phone = r.need("phone", "手机号");
            st.checkSms(phone, "wallet", r.p("verificationCode"));
            r.member.set("phone", phone).set("isPhoneChecked", true);
            return null;
        });
        s.post("imopei-server-wallet/v1/member/unbindPhone", r -> {
            if (!r.member.bool("isPhoneChecked")) throw ApiError.state("尚未绑定手机号");
            st.checkSms(r.member.str("phone"), "wallet", r.p("verificationCode"));
            r.member.set("isPhoneChecked", false);
            return null;
        });
        s.post("imopei-server-wallet/v1/member/changeBindPhone", r -> {
            Obj b = r.bodyObj();
            String phone = b.str("newPhone") != null ? b.str("newPhone") : b.str("phone");
            String code = b.str("newVerificationCode") != null ? b.str("newVerificationCode") : b.str("verificationCode");
            if (!Store.isPhone(phone)) throw ApiError.bad("手机号格式不正确");
            st.checkSms(phone, "wallet", code);
            r.member.set("phone", phone).set("isPhoneChecked", true);
            return null;
        });
        s.post("imopei-server-wallet/v1/member/settingPassword", r -> ContentApi.pageUrl(r, "pay-password", "设置支付密码", "通联收银台的设置支付密码页面"));
        s.post("imopei-server-wallet/v1/member/changePassword", r -> ContentApi.pageUrl(r, "pay-password", "修改支付密码", "通联收银台的修改支付密码页面"));
        s.post("imopei-server-wallet/v1/member/resetPassword", r -> ContentApi.pageUrl(r, "pay-password", "重置支付密码", "通联收银台的重置支付密码页面"));
        s.post("imopei-server-wallet/v1/withdraw/getSignContract", r -> ContentApi.pageUrl(r, "sign", "会员电子协议签约", "通联的电子协议签约页面"));
        s.post("imopei-server-wallet/v1/member/getCreditCardUrl", r -> ContentApi.pageUrl(r, "credit-card", "信用卡", "信用卡申请页面"));

        // ---------------------------------------------------------- 银行卡
        s.post("imopei-server-wallet/v1/card/getBankCardBin", r -> Obj.of("cardBinInfo", cardBin(st, r.need("cardNo", "卡号"))));
        s.post("imopei-server-dictionary/v1/bank/getBankCardList", r -> {
            List<Obj> out = new ArrayList<>();
            for (Obj b : st.banks) out.add(b.copy("bankName", "bankCode", "bankLogo"));
            return out;
        });
        s.post("imopei-server-wallet/v1/card/applyBindBankCard", r -> {
            Obj b = r.bodyObj();
            Obj m = r.member;
            if (!m.bool("isIdentityChecked")) throw new ApiError("30001", "未实名认证，请完善认证信息");
            String cardNo = b.str("cardNo");
            Obj bin = cardBin(st, cardNo);
            if (b.str("name") == null || !b.str("name").equals(m.str("realName"))) throw ApiError.bad("持卡人姓名与实名信息不一致");
            if (b.str("identityNo") != null && !b.str("identityNo").equalsIgnoreCase(m.str("identityNo"))) throw ApiError.bad("身份证号与实名信息不一致");
            if (card(m, cardNo) != null) throw ApiError.state("该银行卡已绑定");
            if (!Store.isPhone(b.str("phone"))) throw ApiError.bad("请填写银行预留手机号");
            if (bin.lng("cardType") == 2 && (b.str("cvv2") == null || b.str("validate") == null)) throw ApiError.bad("信用卡请填写有效期和安全码");
            String tranceNum = st.id("TN");
            st.bindings.put(tranceNum, Obj.of("memberUuid", m.str("uuid"), "cardNo", cardNo, "phone", b.str("phone"), "bin", bin));
            st.sendSms(b.str("phone"), "bind:" + tranceNum);
            return Obj.of("tranceNum", tranceNum, "bizUserId", m.str("uuid"), "transDate", Store.day(st.now()));
        });
        s.post("imopei-server-wallet/v1/card/bindBankCard", r -> {
            Obj b = r.bodyObj();
            Obj bind = st.bindings.get(b.str("tranceNum"));
            if (bind == null || !bind.str("memberUuid").equals(r.member.str("uuid"))) throw ApiError.state("绑卡流水不存在，请重新获取验证码");
            st.checkSms(bind.str("phone"), "bind:" + b.str("tranceNum"), b.str("verificationCode"));
            Obj bin = bind.obj("bin");
            Obj bank = bank(st, bin.str("bankCode"));
            r.member.list("bankCards").add(Obj.of("bankCardNo", bind.str("cardNo"), "bankName", bin.str("bankName"),
                    "bankCode", bin.str("bankCode"), "cardType", bin.lng("cardType"), "phone", bind.str("phone"),
                    "bindTime", Store.fmt(st.now()), "isSafeCard", false,
                    "extend", "{\"bankLogo\":\"" + (bank == null ? "" : bank.str("bankLogo")) + "\"}"));
            st.bindings.remove(b.str("tranceNum"));
            return null;
        });
        s.post("imopei-server-wallet/v1/member/queryBankCard", r -> r.member.list("bankCards"));
        s.post("imopei-server-wallet/v1/card/unBankCard", r -> {
            Obj c = card(r.member, r.need("cardNo", "卡号"));
            if (c == null) throw ApiError.missing("银行卡不存在");
            r.member.list("bankCards").remove(c);
            return null;
        });

        // ---------------------------------------------------------- 余额、充值、提现
        s.post("imopei-server-wallet/v1/member/queryMemberBalance", r -> Obj.of("allAmount", r.member.lng("balance"),
                "freezenAmount", 0L, "availableAmount", r.member.lng("balance")));
        s.post("imopei-server-wallet/v1/wallet/depositApply", r -> {
            long amount = r.lng("amount");
            if (amount <= 0) throw ApiError.bad("请输入充值金额");
            String method = r.need("payMethod", "充值方式");
            Obj t = trade(st, r.member, "DEPOSIT", method, amount, null);
            if ("QUICKPAY".equals(method)) {
                if (card(r.member, r.p("bankCardNo")) == null) throw ApiError.bad("请选择银行卡");
                t.set("bankCardNo", r.p("bankCardNo"));
                sms(st, r.member, t);
            } else {
                t.set("status", "WAIT_THIRD");
            }
            return Obj.of("bizOrderNo", t.str("bizOrderNo"), "orderNo", t.str("bizOrderNo"), "amount", amount,
                    "payInfo", thirdPartyInfo(t), "extendInfo", t.str("smsTip"));
        });
        s.post("imopei-server-wallet/v1/withdraw/apply", r -> {
            Obj b = r.bodyObj();
            Obj m = r.member;
            long amount = b.lng("amount"), fee = b.lng("fee");
            if (!m.bool("isSignContract")) throw ApiError.state("还没有签约，不能提现");
            if (card(m, b.str("bankCardNo")) == null) throw ApiError.bad("请选择到账银行卡");
            if (amount <= fee) throw ApiError.bad("提现金额须大于手续费" + Store.yuan(fee) + "元");
            if (amount > m.lng("balance")) throw new ApiError("9100", "钱包余额不足");
            long max = st.cfg.containsKey("maxWithdrawPerDay") ? st.cfg.lng("maxWithdrawPerDay") : 3;
            if (withdrawCount(st, m, Store.day(st.now())) >= max) throw ApiError.state("今日提现次数已用完");
            Obj t = trade(st, m, "WITHDRAW", "WITHDRAW", amount, null).set("fee", fee).set("bankCardNo", b.str("bankCardNo"));
            sms(st, m, t);
            return Obj.of("bizOrderNo", t.str("bizOrderNo"), "amount", amount, "fee", fee, "extendInfo", t.str("smsTip"));
        });
        s.post("imopei-server-wallet/v1/withdraw/getWithdrawNum", r -> {
            String date = r.p("date") != null ? r.p("date") : Store.day(st.now());
            return withdrawCount(st, r.member, date);
        });

        // ---------------------------------------------------------- 支付
        s.post("imopei-server-wallet/v1/payment/apply", r -> {
            Obj o = payable(st, r.member, r.need("payOrderNo", "订单号"));
            String method = r.need("payMethod", "支付方式");
            Obj t = trade(st, r.member, "PAY", method, o.lng("totalMoney"), o);
            if ("BALANCE".equals(method)) {
                if (r.member.lng("balance") < o.lng("totalMoney")) throw new ApiError("9100", "钱包余额不足，请选择其他支付方式");
                if (r.lng("validateType") == 2) t.set("passwordPage", true);
                else sms(st, r.member, t);
            } else if ("QUICKPAY".equals(method)) {
                if (card(r.member, r.p("bankCardNo")) == null) throw ApiError.bad("请选择银行卡");
                t.set("bankCardNo", r.p("bankCardNo"));
                sms(st, r.member, t);
            } else {
                t.set("status", "WAIT_THIRD");
            }
            return Obj.of("bizOrderNo", t.str("bizOrderNo"), "orderNo", o.str("saleId"), "extendInfo", t.str("smsTip"),
                    "weChatAPPInfo", "WAIT_THIRD".equals(t.str("status")) ? thirdPartyInfo(t) : null);
        });
        s.post("imopei-server-wallet/v1/payment/applyConsume", r -> {
            Obj o = payable(st, r.member, r.need("payOrderNo", "订单号"));
            Obj t = trade(st, r.member, "PAY", r.need("payMethod", "支付方式"), o.lng("totalMoney"), o).set("status", "WAIT_THIRD");
            return Obj.of("bizOrderNo", t.str("bizOrderNo"), "orderNo", o.str("saleId"), "payInfo", thirdPartyInfo(t),
                    "weChatAPPInfo", thirdPartyInfo(t));
        });
        s.post("imopei-server-wallet/v1/payment/getConfirmPayWithPasswordUrl", r -> {
            Obj t = pendingTrade(st, r.member, r.need("tradeId", "交易号"));
            return ContentApi.pageUrl(r, "cashier", "订单支付", "通联收银台：交易 " + t.str("bizOrderNo") + "，金额 ¥" + Store.yuan(t.lng("amount")));
        });
        s.post("imopei-server-wallet/v1/payment/confirmPay", r -> {
            Obj t = pendingTrade(st, r.member, r.need("tradeId", "交易号"));
            if (t.bool("passwordPage")) throw ApiError.state("请在收银台页面输入支付密码");
            if (t.str("code") == null) throw ApiError.state("该交易不需要短信验证");
            String code = r.p("verificationCode");
            if (code == null || code.trim().isEmpty()) throw ApiError.bad("请输入验证码");
            if (t.lng("codeExpires") < st.now()) throw new ApiError("600006", "验证码已过期，请重新获取");
            if (!t.str("code").equals(code.trim())) throw new ApiError("600005", "验证码错误");
            execute(st, r.member, t);
            return Obj.of("bizOrderNo", t.str("bizOrderNo"), "status", "SUCCESS", "amount", t.lng("amount"));
        });
        s.post("imopei-server-pay/v1/common/zeroPay/{payOrderNo}", r -> {
            Obj o = payable(st, r.member, r.vars.get("payOrderNo"));
            if (o.lng("totalMoney") != 0) throw ApiError.state("订单金额不为0，请选择支付方式");
            CartOrderApi.markPaid(st, o, "ZERO");
            return Obj.of("saleId", o.str("saleId"), "status", o.str("status"));
        });
        s.post("imopei-server-pay/v1/alipayApp/getPayOrder", r -> {
            Obj b = r.bodyObj();
            Obj o = payable(st, r.member, b.str("out_trade_no"));
            Obj t = trade(st, r.member, "PAY", "ALIPAY", o.lng("totalMoney"), o).set("status", "WAIT_THIRD");
            // The order string ends in a fixed sign text rather than an RSA signature over the
            // parameters, which is what Alipay's app payment expects, so it carries no real Alipay
            // signature.
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                    + "{\"out_trade_no\":\"" + o.str("payOrderId") + "\",\"total_amount\":\"" + Store.yuan(o.lng("totalMoney"))
                    + "\",\"subject\":\"" + (b.str("subject") == null ? "商城商品" : b.str("subject")) + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                    + "&trade_no=" + t.str("bizOrderNo") + "&sign=stand-in";
        });
        s.post("imopei-server-pay/v1/weChat/unifiedOrder", r -> {
            Obj b = r.bodyObj();
            Obj o = payable(st, r.member, b.str("out_trade_no"));
            Obj t = trade(st, r.member, "PAY", "WECHAT", o.lng("totalMoney"), o).set("status", "WAIT_THIRD");
            Obj info = (Obj) Obj.parse(thirdPartyInfo(t));
            info.set("weChatAPPInfo", thirdPartyInfo(t)).set("out_trade_no", o.str("payOrderId"));
            return info;
        });
        s.post("imopei-server-pay/v1/offline/offlinePayment", r -> offline(st, r.member, r.bodyObj(), false));
        s.post("imopei-server-pay/v1/offline/againOfflinePayment", r -> offline(st, r.member, r.bodyObj(), true));
        s.post("imopei-server-points/v1/exchange/confirmExchange", r -> {
            Obj o = payable(st, r.member, r.need("saleId", "订单号"));
            if (o.lng("integralQuantity") <= 0) throw ApiError.state("该订单不是积分兑换订单");
            Obj m = r.member;
            if (m.lng("points") < o.lng("integralQuantity")) throw ApiError.state("积分不足，当前可用积分" + m.lng("points"));
            if (m.lng("balance") < o.lng("totalMoney")) throw new ApiError("9100", "钱包余额不足，无法支付兑换所需的金额");
            st.points(m, -o.lng("integralQuantity"), "EXCHANGE", "积分兑换商品", o.str("saleId"));
            if (o.lng("totalMoney") > 0) st.wallet(m, -o.lng("totalMoney"), "BALANCE_PAYMENT_NAME", o.str("saleId"));
            CartOrderApi.markPaid(st, o, "INTEGRAL");
            return null;
        });

        // ---------------------------------------------------------- 明细、收益、红包
        s.post("imopei-server-wallet/v1/member/myBillWithSevenDays", r -> {
            long week = Math.max(1, r.lng("week"));
            long end = st.now() - (week - 1) * 7 * Store.DAY + 1, start = end - 7 * Store.DAY;
            return bills(st, r.member, start, end).set("month", week);
        });
        s.post("imopei-server-wallet/v1/member/myBill", r -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set((int) r.lng("year"), (int) r.lng("month") - 1, 1);
            long start = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            return bills(st, r.member, start, c.getTimeInMillis()).set("month", r.lng("month"));
        });
        s.post("imopei-server-wallet/v1/earning/getList", r -> {
            Obj b = r.bodyObj();
            String orgUuid = b.str("orgUuid") != null ? b.str("orgUuid") : r.member.str("orgUuid");
            Obj org = st.orgs.get(orgUuid);
            if (org == null) throw ApiError.missing("机构不存在");
            List<Obj> rows = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Obj o = st.orders.get(i);
                Obj buyerOrg = st.orgOrEmpty(o.str("orgUuid"));
                if (!orgUuid.equals(buyerOrg.str("orgPuuid")) || o.lng("payDate") == 0) continue;
                String status;
                switch (o.str("status")) {
                    case "2200": case "2201": case "2203": status = "WAIT"; break;
                    case "2501": status = st.now() - o.lng("receiveDate") < 7 * Store.DAY ? "WAITING" : "SUCCESS"; break;
                    default: continue;
                }
                if (b.str("status") != null && !b.str("status").isEmpty() && !b.str("status").equals(status)) continue;
                if (b.lng("orderBeginDate") > 0 && o.lng("payDate") < b.lng("orderBeginDate")) continue;
                if (b.lng("orderEndDate") > 0 && o.lng("payDate") > b.lng("orderEndDate")) continue;
                double rate = org.dbl("earningRate");
                rows.add(Obj.of("uuid", "EN" + o.str("saleId"), "applySalePayUuid", o.str("payOrderId"), "payee", buyerOrg.str("pname"),
                        "rateType", "RATIO", "earningRate", Math.round(rate * 100) + "%", "earning", (double) Math.round(o.lng("totalMoney") * rate),
                        "organizationUuid", orgUuid, "status", status, "endDate", o.lng("payDate"), "extend", o.lng("createDate"),
                        "extend2", o.str("saleId")));
            }
            long page = Math.max(1, b.lng("page")), row = b.lng("row") > 0 ? b.lng("row") : 20;
            return Obj.of("page", page, "row", row, "totalNum", rows.size(), "result", Store.page(rows, page, row));
        });
        s.post("imopei-server-wallet/v1/redpack/my/q", r -> {
            Obj b = r.bodyObj();
            List<Obj> rows = new ArrayList<>();
            long sum = 0;
            for (int i = st.redPacks.size() - 1; i >= 0; i--) {
                Obj p = st.redPacks.get(i);
                if (!p.str("memberUuid").equals(r.member.str("uuid"))) continue;
                if (b.lng("startDate") > 0 && p.lng("sendTime") < b.lng("startDate")) continue;
                if (b.lng("endDate") > 0 && p.lng("sendTime") > b.lng("endDate")) continue;
                sum += p.lng("sendMoney");
                rows.add(p.copy("uuid", "mchBillno", "orderPayMoney", "remark", "sendMoney", "sendOrgUuid", "sendStatus", "sendUser")
                        .set("sendDate", Store.fmt(p.lng("sendTime"))));
            }
            ShopServer.Full f = new ShopServer.Full();
            f.putAll(ShopServer.ok(Obj.of("rows", Store.page(rows, Math.max(1, b.lng("page")), b.lng("rows")), "total", rows.size())));
            f.put("extra", sum);
            return f;
        });

        // ---------------------------------------------------------- 积分
        s.get("imopei-server-points/v1/userPoints/page/{userUID}", r -> {
            Obj m = r.member;
            return Obj.of("uuid", "UP-" + m.str("uuid"), "status", "VALID", "usedPoints", m.lng("usedPoints"),
                    "unusedPoints", m.lng("points"), "frozenPoints", 0L, "userUID", m.str("uuid"), "userName", m.str("username"),
                    "orgUID", m.str("orgUuid"), "createDateTime", Store.fmt(st.started), "updateDate", Store.fmt(st.now()));
        });
        s.post("imopei-server-points/v1/userPoints/detail/q", r -> {
            Obj b = r.bodyObj();
            String income = b.str("income");
            List<Obj> rows = new ArrayList<>();
            for (int i = st.pointsLedger.size() - 1; i >= 0; i--) {
                Obj e = st.pointsLedger.get(i);
                if (!e.str("memberUuid").equals(r.member.str("uuid"))) continue;
                if (income != null && !income.isEmpty() && !income.equals(e.str("pointsIncome"))) continue;
                rows.add(e.copy("uuid", "pointsType", "pointsTitle", "points", "beforePoints", "afterPoints", "orderNo", "pointsIncome")
                        .set("userUID", r.member.str("uuid")).set("userPointsUID", "UP-" + r.member.str("uuid"))
                        .set("arriveDateTime", Store.fmt(e.lng("time"))).set("createDateTime", Store.fmt(e.lng("time"))));
            }
            return Obj.of("rows", Store.page(rows, Math.max(1, b.lng("page")), b.lng("rows")), "total", rows.size());
        });
        s.post("imopei-server-points/v1/exchange/q", r -> {
            List<Obj> rows = new ArrayList<>();
            for (Obj g : st.pointGoods) {
                Obj sku = st.sku(g.str("skuUID"));
                if (sku == null) continue;
                if (r.p("orgUuid") != null && !r.p("orgUuid").isEmpty() && g.str("orgUuid") != null && !r.p("orgUuid").equals(g.str("orgUuid"))) continue;
                rows.add(pointGoodView(st, r.member, g, sku));
            }
            return Obj.of("rows", Store.page(rows, Math.max(1, r.lng("page")), r.lng("rows")), "total", rows.size());
        });
        s.post("imopei-server-points/v1/exchange/verify", r -> {
            Obj b = r.bodyObj();
            Obj g = st.pointGood(b.str("prodUID"));
            if (g == null) throw ApiError.missing("兑换商品不存在");
            long qty = b.lng("quantity");
            if (qty <= 0) throw ApiError.bad("请选择兑换数量");
            long already = exchanged(st, r.member, g.str("skuUID"));
            if (already + qty > g.lng("quotaExchangeQuantity")) throw ApiError.state("超出限兑数量，每人限兑" + g.lng("quotaExchangeQuantity") + "件");
            if (qty > g.lng("availableStock") || qty > st.stock(st.sku(g.str("skuUID")))) throw ApiError.state("兑换商品库存不足");
            if (qty * g.lng("exchangeIntegral") > r.member.lng("points")) throw ApiError.state("积分不足，当前可用积分" + r.member.lng("points"));
            return Obj.of("rows", GoodsApi.list(pointGoodView(st, r.member, g, st.sku(g.str("skuUID")))), "total", 1);
        });
    }

    // ---------------------------------------------------------- 工具

    static Obj cardBin(Store st, String cardNo) {
        if (cardNo == null || !cardNo.replace(" ", "").matches("\\d{15,19}")) throw ApiError.bad("请输入正确的银行卡号");
        cardNo = cardNo.replace(" ", "");
        for (Obj b : st.banks) {
            for (Obj bin : b.<Obj>list("bins")) {
                if (cardNo.startsWith(bin.str("bin"))) {
                    long type = bin.lng("cardType");
                    return Obj.of("cardBin", bin.str("bin"), "cardType", type, "bankName", b.str("bankName"), "bankCode", b.str("bankCode"),
                            "cardTypeLabel", type == 1 ? "借记卡" : "信用卡", "cardLenth", cardNo.length(), "cardState", 1);
                }
            }
        }
        throw ApiError.bad("暂不支持该银行卡");
    }

    static Obj bank(Store st, String code) {
        for (Obj b : st.banks) if (b.str("bankCode").equals(code)) return b;
        return null;
    }

    static Obj card(Obj m, String cardNo) {
        if (cardNo == null) return null;
        for (Obj c : m.<Obj>list("bankCards")) if (c.str("bankCardNo").equals(cardNo)) return c;
        return null;
    }

    static Obj payable(Store st, Obj m, String id) {
        Obj o = st.findOrder(m, id);
        if (!"2100".equals(o.str("status"))) throw ApiError.state("订单" + CartOrderApi.statusName(o.str("status")) + "，不能付款");
        return o;
    }

    static Obj trade(Store st, Obj m, String kind, String method, long amount, Obj order) {
        Obj t = Obj.of("bizOrderNo", st.id("BZ"), "kind", kind, "method", method, "memberUuid", m.str("uuid"), "amount", amount,
                "orderUuid", order == null ? null : order.str("uuid"), "status", "PENDING", "createDate", st.now());
        st.trades.put(t.str("bizOrderNo"), t);
        return t;
    }

    static void sms(Store st, Obj m, Obj t) {
        String phone = m.str("phone");
        if (t.str("bankCardNo") != null) {
            Obj c = card(m, t.str("bankCardNo"));
            if (c != null && c.str("phone") != null) phone = c.str("phone");
        }
        if (!Store.isPhone(phone)) throw ApiError.state("请先绑定手机号");
        String code = st.sendSms(phone, "trade:" + t.str("bizOrderNo"));
        t.set("code", code).set("codeExpires", st.now() + 5 * Store.MINUTE).set("smsTip", "验证码已发送至" + Store.mask(phone));
    }

    static Obj pendingTrade(Store st, Obj m, String id) {
        Obj t = st.trades.get(id);
        if (t == null || !t.str("memberUuid").equals(m.str("uuid"))) throw ApiError.missing("交易不存在");
        if (!"PENDING".equals(t.str("status"))) throw ApiError.state("交易已完成或已失效");
        return t;
    }

    /** 短信确认后真正执行：付款、充值或提现 */
    static void execute(Store st, Obj m, Obj t) {
        switch (t.str("kind")) {
            case "PAY": {
                Obj o = st.findOrder(m, t.str("orderUuid"));
                if (!"2100".equals(o.str("status"))) throw ApiError.state("订单" + CartOrderApi.statusName(o.str("status")) + "，不能付款");
                if ("BALANCE".equals(t.str("method"))) st.wallet(m, -o.lng("totalMoney"), "BALANCE_PAYMENT_NAME", o.str("saleId"));
                CartOrderApi.markPaid(st, o, t.str("method"));
                break;
            }
            case "DEPOSIT":
                st.wallet(m, t.lng("amount"), "TOP_UP_NAME", t.str("bizOrderNo"));
                break;
            case "WITHDRAW":
                st.wallet(m, -t.lng("amount"), "WITHDRAW_APPLY_NAME", t.str("bizOrderNo"));
                st.withdrawals.add(Obj.of("memberUuid", m.str("uuid"), "bizOrderNo", t.str("bizOrderNo"), "amount", t.lng("amount"),
                        "fee", t.lng("fee"), "bankCardNo", t.str("bankCardNo"), "date", Store.day(st.now())));
                break;
            default:
                throw ApiError.state("未知交易");
        }
        t.set("status", "SUCCESS").set("finishDate", st.now());
    }

    /** 第三方支付（微信/支付宝/通联）的下单信息：只交给 app，订单保持未付 */
    static String thirdPartyInfo(Obj t) {
        // The appid and partnerid are fixed placeholder values, and the sign is an upper-cased MD5
        // of "sign" plus the trade number. It is not WeChat Pay's signature computed over all the
        // fields with a merchant key, so these prepay fields carry no real WeChat Pay signature.
        return "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000000\",\"prepayid\":\"wx" + t.str("bizOrderNo")
                + "\",\"noncestr\":\"" + Store.md5(t.str("bizOrderNo")).substring(0, 16) + "\",\"timestamp\":\""
                + t.lng("createDate") / 1000 + "\",\"package\":\"Sign=WXPay\",\"sign\":\"" + Store.md5("sign" + t.str("bizOrderNo")).toUpperCase() + "\"}";
    }

    static long withdrawCount(Store st, Obj m, String date) {
        long n = 0;
        for (Obj w : st.withdrawals) if (w.str("memberUuid").equals(m.str("uuid")) && w.str("date").equals(date)) n++;
        return n;
    }

    static Obj offline(Store st, Obj m, Obj b, boolean again) {
        Obj o = st.findOrder(m, b.str("saleUuid"));
        String s = o.str("status");
        if (again ? !("2401".equals(s) || "2400".equals(s)) : !"2100".equals(s)) {
            throw ApiError.state("订单" + CartOrderApi.statusName(s) + "，不能提交转账凭证");
        }
        if (b.str("transfervouch") == null || b.str("transfervouch").isEmpty()) throw ApiError.bad("请上传凭证");
        o.set("status", "2400").set("payMethod", "OFFLINE").set("offline", Obj.of("transfervouch", b.str("transfervouch"),
                "receiveAccount", b.str("receiveAccount"), "receiveName", b.str("receiveName"),
                "receiveOpeningBank", b.str("receiveOpeningBank"), "totalMoney", b.str("totalMoney"), "payMethod", b.str("payMethod"),
                "submitDate", st.now()));
        return Obj.of("saleUuid", o.str("uuid"), "status", "2400");
    }

    static Obj bills(Store st, Obj m, long start, long end) {
        List<Obj> rows = new ArrayList<>();
        long add = 0, remove = 0;
        for (int i = st.ledger.size() - 1; i >= 0; i--) {
            Obj e = st.ledger.get(i);
            if (!e.str("memberUuid").equals(m.str("uuid")) || e.lng("time") < start || e.lng("time") >= end) continue;
            long chg = e.lng("chgAmount");
            if (chg >= 0) add += chg;
            else remove -= chg;
            rows.add(e.copy("tradeNo", "bizOrderNo", "extendInfo", "extendInfoName", "accountSetName", "oriAmount", "curAmount",
                    "curFreezenAmount", "chgAmount").set("surfaceChgAmount", (chg >= 0 ? "+" : "-") + Store.yuan(Math.abs(chg)))
                    .set("changeTime", Store.fmt(e.lng("time"))));
        }
        return Obj.of("addAmount", add, "removeAmount", remove, "expDetailList", rows);
    }

    static long exchanged(Store st, Obj m, String sku) {
        long n = 0;
        for (Obj o : st.ordersOf(m)) {
            if ("2500".equals(o.str("status")) || "2600".equals(o.str("status"))) continue;
            for (Obj l : o.<Obj>list("lines")) if ("INTEGRAL".equals(l.str("promotionType")) && sku.equals(l.str("skuUuid"))) n += l.lng("quantity");
        }
        return n;
    }

    static Obj pointGoodView(Store st, Obj m, Obj g, Obj sku) {
        return Obj.of("prodUID", sku.str("productUuid"), "skuUID", sku.str("uuid"), "prodTitle", st.skuTitle(sku),
                "productPurchaseType", g.str("productPurchaseType"), "price", sku.lng("price"), "exchangeIntegral", g.lng("exchangeIntegral"),
                "purchaseMoney", g.lng("purchaseMoney"), "alreadyExchangeQuantity", exchanged(st, m, sku.str("uuid")),
                "skuImg", st.skuImage(sku), "newProd", g.bool("newProd"), "availableStock", Math.min(g.lng("availableStock"), st.stock(sku)),
                "quotaExchangeQuantity", g.lng("quotaExchangeQuantity"));
    }
}
