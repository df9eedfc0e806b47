package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商城服务替身：登录、令牌、注册、找回与修改密码、用户资料、收货地址。
 */
class UserApi {

    static void register(ShopServer s, Store st) {
        // ---------------------------------------------------------- 登录与令牌
        s.open("POST", "imopei-server-user/v1/login/mallLogin", r -> {
            Obj b = r.bodyObj();
            String name = b.str("username") != null ? b.str("username").trim() : null;
            if (name == null || name.isEmpty()) throw ApiError.bad("请输入账号");
            if (b.str("password") == null || b.str("password").isEmpty()) throw ApiError.bad("请输入密码");
            Obj m = st.memberByName(name);
            if (m == null) throw new ApiError("600002", "用户不存在");
            if (!m.str("password").equals(b.str("password"))) throw new ApiError("600001", "用户名或密码错误");
            m.set("lastLogin", st.now());
            return st.loginView(m);
        });
        s.open("POST", "imopei-server-token/v1/token", r -> {
            String deviceId = r.need("deviceId", "设备号");
            String nonce = r.need("nonceStr", "随机串");
            String time = r.need("timestamp", "时间戳");
            String sign = r.need("sign", "签名");
            Obj m = null;
            for (Obj c : st.members.values()) {
                if (signMatches(sign, c.str("username"), c.str("password"), deviceId, nonce, time)) {
                    m = c;
                    break;
                }
            }
            if (m == null) throw new ApiError("900003", "签名校验失败，请重新登录");
            Obj t = st.issueToken(m);
            return Obj.of("token", t.str("token"), "expires", t.lng("expires"));
        });
        s.open("POST", "imopei-server-user/v1/login/logout", r -> {
            Obj m = r.member != null ? r.member : st.memberByName(r.p("username"));
            if (m == null) throw new ApiError("600002", "用户不存在");
            st.tokens.values().removeIf(t -> t.str("memberUuid").equals(m.str("uuid")));
            return null;
        });

        // ---------------------------------------------------------- 注册
        s.open("POST", "imopei-server-user/v1/user/getPhoneCode", r -> {
            String phone = r.need("phoneNums", "手机号");
            if (!Store.isPhone(phone)) throw ApiError.bad("手机号格式不正确");
            if (st.memberByName(phone) != null) throw new ApiError("600004", "该手机号已注册");
            return st.sendSms(phone, "register");
        });
        s.open("POST", "imopei-server-user/v1/user/checkPhoneCode", r -> {
            String phone = r.need("phoneNums", "手机号");
            st.checkSms(phone, "register", r.p("code"));
            st.verifiedPhones.put(phone, st.now() + 30 * Store.MINUTE);
            return null;
        });
        s.open("POST", "imopei-server-user/v1/user/getUser", r -> {
            String name = r.need("userName", "手机号");
            if (st.memberByName(name) != null) throw new ApiError("600004", "用户已经存在");
            return null;
        });
        for (String path : new String[]{"imopei-server-tsys/v1/inviteCode/selectInviteCode", "imopei-server-tsys/v1/inviteCode/inspectInviteCode"}) {
            s.open("POST", path, r -> {
                Obj org = inviter(st, r.need("inviteCode", "推荐码"));
                if (org == null) throw new ApiError("600007", "推荐码不存在");
                return Obj.of("uuid", org.str("uuid"), "pname", org.str("pname"), "inviteCode", org.str("inviteCode"),
                        "orgtype", org.str("orgtype"));
            });
        }
        s.open("POST", "imopei-server-user/v2/user/saveAccount", r -> {
            Obj b = r.bodyObj();
            Obj ext = b.obj("orgExtendDto") != null ? b.obj("orgExtendDto") : new Obj();
            Obj parent = null;
            if (b.str("inviteCode") != null && !b.str("inviteCode").isEmpty()) {
                parent = inviter(st, b.str("inviteCode"));
                if (parent == null) throw new ApiError("600007", "推荐码不存在");
            }
            Obj m = createAccount(st, b.str("phoneNumber"), b.str("passWord"), b.str("orgNname"), "REPAIRSHOP", parent, ext, null);
            return Obj.of("uuid", m.str("uuid"), "username", m.str("username"), "orgUuid", m.str("orgUuid"));
        });
        s.open("POST", "imopei-server-user/v1/user/saveDistributorAccount", r -> {
            Obj b = r.bodyObj();
            Obj acc = b.obj("userAccount") != null ? b.obj("userAccount") : new Obj();
            Obj ext = b.obj("orgExtendDto") != null ? b.obj("orgExtendDto") : new Obj();
            Obj parent = null;
            if (acc.str("inviteCodeUuid") != null && !acc.str("inviteCodeUuid").isEmpty()) {
                parent = st.orgs.get(acc.str("inviteCodeUuid"));
                if (parent == null) parent = inviter(st, acc.str("inviteCodeUuid"));
                if (parent == null) throw new ApiError("600007", "推荐码不存在");
            }
            Obj m = createAccount(st, acc.str("mobile"), acc.str("pwd"), acc.str("orgNname"), "DISTRIBUTOR", parent, ext, acc.str("picturepath"));
            return Obj.of("uuid", m.str("uuid"), "username", m.str("username"), "orgUuid", m.str("orgUuid"));
        });

        // ---------------------------------------------------------- 找回密码
        s.open("POST", "imopei-server-user/v1/user/getCode", r -> {
            String phone = r.need("phoneNums", "手机号");
            if (!Store.isPhone(phone)) throw ApiError.bad("手机号格式不正确");
            if (st.memberByName(phone) == null) throw new ApiError("600002", "该手机号未注册");
            return st.sendSms(phone, "reset");
        });
        s.open("POST", "imopei-server-user/v1/user/checkCode", r -> {
            String phone = r.need("phoneNums", "手机号");
            Obj m = st.memberByName(phone);
            if (m == null) throw new ApiError("600002", "该手机号未注册");
            st.checkSms(phone, "reset", r.p("code"));
            st.resetAllowed.put(m.str("uuid"), st.now() + 15 * Store.MINUTE);
            return Obj.of("userUuid", m.str("uuid"), "username", m.str("username"));
        });
        s.open("POST", "imopei-server-user/v1/user/updateUserForgetPass", r -> {
            Obj m = st.members.get(r.need("userUuid", "用户"));
            if (m == null) throw new ApiError("600002", "用户不存在");
            Long until = st.resetAllowed.get(m.str("uuid"));
            if (until == null || until < st.now()) throw new ApiError("600005", "请先验证手机验证码");
            m.set("password", checkPassword(r.p("passWord")));
            st.resetAllowed.remove(m.str("uuid"));
            return null;
        });
        s.open("POST", "imopei-server-user/v1/manage/user/resetPsd", r -> {
            Obj m = r.p("userUuid") != null ? st.members.get(r.p("userUuid")) : st.memberByName(r.p("userName") != null ? r.p("userName") : r.p("phoneNums"));
            if (m == null) throw new ApiError("600002", "用户不存在");
            if (r.p("code") != null) st.checkSms(m.str("phone"), "reset", r.p("code"));
            else if (st.resetAllowed.getOrDefault(m.str("uuid"), 0L) < st.now()) throw new ApiError("600005", "请先验证手机验证码");
            m.set("password", checkPassword(r.p("passWord") != null ? r.p("passWord") : r.p("password")));
            st.resetAllowed.remove(m.str("uuid"));
            return null;
        });

        // ---------------------------------------------------------- 用户资料
        s.post("imopei-server-user/v1/user/updateUserPass", r -> {
            String old = r.need("oldPassWord", "原密码");
            if (!old.equals(r.member.str("password"))) throw new ApiError("600001", "原密码错误");
            String pass = checkPassword(r.p("passWord"));
            if (pass.equals(old)) throw ApiError.bad("新密码不能与原密码相同");
            r.member.set("password", pass);
            return null;
        });
        s.post("imopei-server-user/v1/user/editUserInfo", r -> {
            Obj b = r.bodyObj();
            if (b.str("nickname") != null) {
                String n = b.str("nickname").trim();
                if (n.isEmpty() || n.length() > 20) throw ApiError.bad("昵称长度为1到20个字");
                r.member.set("nickname", n);
            }
            if (b.str("sex") != null) {
                if (!"MEN".equals(b.str("sex")) && !"WOMEN".equals(b.str("sex"))) throw ApiError.bad("性别不正确");
                r.member.set("sex", b.str("sex"));
            }
            if (b.str("picturepath") != null) r.member.set("picturepath", b.str("picturepath"));
            return st.loginView(r.member);
        });
        s.open("GET", "imopei-server-user/v1/manage/user/getUserByPhoneNum", r -> {
            Obj m = st.memberByName(r.need("userName", "手机号"));
            if (m == null) throw new ApiError("600002", "用户不存在");
            return st.loginView(m);
        });
        s.post("imopei-server-user/v1/usereav/bindAliyunPushChannelId", r -> {
            r.member.set("channelId", r.need("channelId", "推送通道"));
            return null;
        });
        s.post("imopei-server-user/v1/im/visitor/getChatWindowUrl", r ->
                ContentApi.pageUrl(r, "chat", "在线客服", "会员：" + r.member.str("nickname")));
        s.post("imopei-server-user/v1/im/visitor/getServiceTel", r ->
                st.cfg.str("serviceTel") != null ? st.cfg.str("serviceTel") : "400-800-0000");

        // ---------------------------------------------------------- 收货地址
        s.post("imopei-server-organization/v1/address/selectAddressInfo", r -> addressViews(r.member, false));
        s.post("imopei-server-organization/v1/address/selectDefaultUserAddress", r -> addressViews(r.member, true));
        s.post("imopei-server-organization/v1/address/saveAddressInfo", r -> {
            Obj a = Obj.of("uuid", st.id("ADDR"), "memberUuid", r.member.str("uuid"));
            fillAddress(a, r.bodyObj());
            List<Obj> list = r.member.list("addresses");
            list.add(a);
            if (list.size() == 1) a.set("sdefault", 0L);
            if (a.lng("sdefault") == 0) makeDefault(r.member, a.str("uuid"));
            return addressView(a);
        });
        s.post("imopei-server-organization/v1/address/updateAddressInfo", r -> {
            Obj a = address(r.member, r.bodyObj().str("uuid"));
            boolean wasDefault = a.lng("sdefault") == 0;
            fillAddress(a, r.bodyObj());
            if (a.lng("sdefault") == 0) makeDefault(r.member, a.str("uuid"));
            else if (wasDefault) ensureDefault(r.member);
            return addressView(a);
        });
        s.post("imopei-server-organization/v1/address/updateDefaultAddressInfo", r -> {
            makeDefault(r.member, address(r.member, r.need("addressUuid", "地址")).str("uuid"));
            return null;
        });
        s.post("imopei-server-organization/v1/address/deleteAddressInfo", r -> {
            Obj a = address(r.member, r.need("addressUuid", "地址"));
            r.member.<Obj>list("addresses").remove(a);
            ensureDefault(r.member);
            return null;
        });
    }

    /** 与 RequestSigner 同样：username、password 的 MD5（小写）、deviceId、nonceStr、timestamp 按键排序以 k=v&... 拼接，取 MD5（大写） */
    static boolean signMatches(String sign, String username, String password, String deviceId, String nonce, String time) {
        Map<String, String> p = new TreeMap<>();
        p.put("username", username);
        p.put("password", Store.md5(password));
        p.put("deviceId", deviceId);
        p.put("nonceStr", nonce);
        p.put("timestamp", time);
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return sign.equals(Store.md5(joined.toString()).toUpperCase());
    }

    static String checkPassword(String p) {
        if (p == null || p.trim().isEmpty()) throw ApiError.bad("请输入密码");
        if (p.length() < 6) throw ApiError.bad("密码长度不能少于6位");
        return p;
    }

    static Obj inviter(Store st, String code) {
        for (Obj o : st.orgs.values()) if (code.equalsIgnoreCase(o.str("inviteCode"))) return o;
        return null;
    }

    static Obj createAccount(Store st, String phone, String pass, String orgName, String type, Obj parent, Obj ext, String picture) {
        if (!Store.isPhone(phone)) throw ApiError.bad("手机号格式不正确");
        if (st.memberByName(phone) != null) throw new ApiError("600004", "注册失败，用户已经存在");
        Long verified = st.verifiedPhones.get(phone);
        if (verified == null || verified < st.now()) throw new ApiError("600005", "请先验证手机验证码");
        checkPassword(pass);
        if (orgName == null || orgName.trim().isEmpty()) throw ApiError.bad("请填写店铺名称");
        String platform = st.cfg.str("platformOrg");
        Obj org = Obj.of("uuid", st.id("ORG"), "pname", orgName.trim(), "ename", orgName.trim(), "tname", orgName.trim(),
                "orgtype", type, "orgPuuid", parent != null ? parent.str("uuid") : platform, "status", "VALID",
                "province", ext.str("province"), "city", ext.str("city"), "county", ext.str("county"),
                "address", ext.str("detailedAddress"), "areaChinese", ext.str("areaChinese"),
                "inviteCode", "DISTRIBUTOR".equals(type) ? "INV" + st.code6() : null, "earningRate", 0.05, "serviceChargeRate", 0.0,
                "eav", Obj.of("PRODUCT_SHARE_PERMISSION", "NO"));
        st.orgs.put(org.str("uuid"), org);
        Obj m = Obj.of("uuid", st.id("M"), "username", phone, "phone", phone, "password", pass, "nickname", orgName.trim(),
                "sex", "MEN", "picturepath", picture, "orgUuid", org.str("uuid"), "balance", 0L, "points", 0L,
                "usedPoints", 0L, "isPhoneChecked", false, "isIdentityChecked", false, "isSetPayPwd", false,
                "isSignContract", false, "createDate", st.now());
        st.members.put(m.str("uuid"), m);
        st.verifiedPhones.remove(phone);
        return m;
    }

    // ---------------------------------------------------------- 地址

    static Obj address(Obj m, String uuid) {
        for (Obj a : m.<Obj>list("addresses")) if (a.str("uuid").equals(uuid)) return a;
        throw ApiError.missing("地址不存在");
    }

    static void fillAddress(Obj a, Obj b) {
        String name = b.str("receiver"), phone = b.str("receiverMobile"), detail = b.str("receiverDetailedAddress");
        if (name == null || name.trim().isEmpty()) throw ApiError.bad("请输入收件人");
        if (!Store.isPhone(phone)) throw ApiError.bad("请输入正确的联系电话");
        if (detail == null || detail.trim().isEmpty()) throw ApiError.bad("请输入详细地址");
        if (detail.length() > 250) throw ApiError.bad("详细地址长度不能超过250个字符");
        a.set("receiver", name.trim()).set("receiverMobile", phone).set("receiverDetailedAddress", detail.trim())
                .set("receiverprovincename", b.str("receiverprovincename")).set("receivercityname", b.str("receivercityname"))
                .set("receiverexpareaname", b.str("receiverexpareaname")).set("receiverAddress", b.str("receiverAddress"))
                .set("sdefault", b.containsKey("sdefault") ? b.lng("sdefault") : 1L);
    }

    static void makeDefault(Obj m, String uuid) {
        for (Obj a : m.<Obj>list("addresses")) a.set("sdefault", a.str("uuid").equals(uuid) ? 0L : 1L);
    }

    static void ensureDefault(Obj m) {
        List<Obj> list = m.list("addresses");
        for (Obj a : list) if (a.lng("sdefault") == 0) return;
        if (!list.isEmpty()) list.get(0).set("sdefault", 0L);
    }

    static Obj defaultAddress(Obj m) {
        for (Obj a : m.<Obj>list("addresses")) if (a.lng("sdefault") == 0) return a;
        return null;
    }

    static Obj addressView(Obj a) {
        return a.copy("uuid", "receiver", "receiverMobile", "receiverDetailedAddress", "receiverprovincename",
                "receivercityname", "receiverexpareaname", "receiverAddress", "sdefault");
    }

    static List<Obj> addressViews(Obj m, boolean defaultOnly) {
        List<Obj> out = new ArrayList<>();
        for (Obj a : m.<Obj>list("addresses")) {
            if (a.lng("sdefault") == 0) out.add(0, addressView(a));
            else if (!defaultOnly) out.add(addressView(a));
        }
        return out;
    }
}
