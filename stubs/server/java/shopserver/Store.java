package shopserver;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 商城服务替身的全部状态：种子数据（会员、机构、组别、品牌、商品与 SKU、促销、优惠券、资讯、广告、直播间……）
 * 和运行中产生的数据（登录令牌、短信验证码、购物车、结算单、订单、交易、流水、积分、红包……）。
 * 所有请求在 ShopServer 里串行地进入这里（synchronized(store)）。
 */
class Store {
    static final long MINUTE = 60_000L, HOUR = 3_600_000L, DAY = 86_400_000L;

    final long started = System.currentTimeMillis();
    final Obj cfg;
    final String imgUrl;
    final Random random = new Random();

    final Map<String, Obj> orgs = new LinkedHashMap<>();
    final Map<String, Obj> members = new LinkedHashMap<>();
    final List<Obj> groups = new ArrayList<>();
    final Map<String, Obj> brands = new LinkedHashMap<>();
    final Map<String, Obj> products = new LinkedHashMap<>();
    final Map<String, Obj> skus = new LinkedHashMap<>();
    final List<Obj> promotions = new ArrayList<>();
    final Map<String, Obj> coupons = new LinkedHashMap<>();
    final List<Obj> informs = new ArrayList<>();
    final List<Obj> banners = new ArrayList<>();
    final List<Obj> notices = new ArrayList<>();
    final List<Obj> liveRooms = new ArrayList<>();
    final List<Obj> banks = new ArrayList<>();
    final List<Obj> pointGoods = new ArrayList<>();
    final List<Obj> logistics = new ArrayList<>();
    final Obj switches;

    // 运行中的数据
    final Map<String, Obj> tokens = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Obj> smsCodes = new HashMap<>();
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final Map<String, Long> resetAllowed = new HashMap<>();
    final List<Obj> cart = new ArrayList<>();
    final Map<String, Obj> tallies = new LinkedHashMap<>();
    final List<Obj> orders = new ArrayList<>();
    final Map<String, Obj> trades = new HashMap<>();
    final Map<String, Obj> bindings = new HashMap<>();
    final List<Obj> ledger = new ArrayList<>();
    final List<Obj> pointsLedger = new ArrayList<>();
    final List<Obj> redPacks = new ArrayList<>();
    final List<Obj> refunds = new ArrayList<>();
    final List<Obj> withdrawals = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Obj> pages = new HashMap<>();
    final List<Obj> reads = new ArrayList<>();
    private long seq = 1000;

    Store(Obj seed) {
        cfg = seed.obj("config") != null ? seed.obj("config") : new Obj();
        imgUrl = cfg.str("imgUrl") != null ? cfg.str("imgUrl") : "";
        for (Obj o : seed.<Obj>list("organizations")) orgs.put(o.str("uuid"), o);
        for (Obj m : seed.<Obj>list("members")) {
            members.put(m.str("uuid"), m);
            for (Obj a : m.<Obj>list("addresses")) a.set("memberUuid", m.str("uuid"));
            for (Obj c : m.<Obj>list("coupons")) {
                c.set("getDate", started - DAY);
                if (c.containsKey("endOffsetDays")) c.set("endDate", started + c.lng("endOffsetDays") * DAY);
            }
        }
        groups.addAll(seed.list("groups"));
        for (Obj b : seed.<Obj>list("brands")) brands.put(b.str("uuid"), b);
        for (Obj p : seed.<Obj>list("products")) {
            products.put(p.str("uuid"), p);
            int i = 0;
            for (Obj s : p.<Obj>list("skus")) {
                s.set("productUuid", p.str("uuid")).set("theOne", i++ == 0 ? 1 : 0);
                if (!s.containsKey("status")) s.set("status", p.str("status") == null ? "VALID" : p.str("status"));
                skus.put(s.str("uuid"), s);
            }
        }
        for (Obj p : seed.<Obj>list("promotions")) {
            p.set("startTime", started + p.lng("startOffsetHours") * HOUR).set("endTime", started + p.lng("endOffsetHours") * HOUR);
            promotions.add(p);
        }
        for (Obj c : seed.<Obj>list("coupons")) {
            c.set("startDate", started + c.lng("startOffsetDays") * DAY).set("endDate", started + c.lng("endOffsetDays") * DAY);
            coupons.put(c.str("uuid"), c);
        }
        for (Obj m : members.values()) {
            for (Obj c : m.<Obj>list("coupons")) {
                Obj t = coupons.get(c.str("couponUuid"));
                if (!c.containsKey("endDate")) c.set("endDate", t == null ? started + 30 * DAY : t.lng("endDate"));
                if (!c.containsKey("startDate")) c.set("startDate", t == null ? started : t.lng("startDate"));
                if (!c.containsKey("status")) c.set("status", "UNUSED");
            }
        }
        for (Obj n : seed.<Obj>list("informs")) {
            n.set("publishDate", started - n.lng("daysAgo") * DAY).set("lastDate", started - n.lng("daysAgo") * DAY);
            informs.add(n);
        }
        banners.addAll(seed.list("banners"));
        for (Obj n : seed.<Obj>list("announcements")) {
            n.set("createTime", started - n.lng("daysAgo") * DAY);
            notices.add(n);
        }
        for (Obj l : seed.<Obj>list("liveRooms")) {
            l.set("start", started + l.lng("startOffsetHours") * HOUR).set("end", started + l.lng("endOffsetHours") * HOUR);
            liveRooms.add(l);
        }
        banks.addAll(seed.list("banks"));
        pointGoods.addAll(seed.list("pointGoods"));
        logistics.addAll(seed.list("logistics"));
        switches = seed.obj("resourceSwitches") != null ? seed.obj("resourceSwitches") : new Obj();
        for (Obj m : members.values()) {
            if (m.containsKey("balance")) m.set("balance", m.lng("balance"));
            if (m.lng("balance") > 0) {
                Obj e = Obj.of("uuid", id("LG"), "memberUuid", m.str("uuid"), "extendInfo", "AGENT_PAY_NAME",
                        "extendInfoName", recordName("AGENT_PAY_NAME"), "tradeNo", id("T"), "bizOrderNo", "INIT-" + m.str("uuid"),
                        "accountSetName", "钱包余额", "oriAmount", 0L, "chgAmount", m.lng("balance"), "curAmount", m.lng("balance"),
                        "curFreezenAmount", 0L, "time", started - 3 * DAY);
                ledger.add(e);
            }
            if (m.lng("points") > 0) {
                pointsLedger.add(Obj.of("uuid", id("PL"), "memberUuid", m.str("uuid"), "pointsType", "REGISTER",
                        "pointsTitle", "积分初始", "points", m.lng("points"), "beforePoints", 0L, "afterPoints", m.lng("points"),
                        "orderNo", "", "pointsIncome", "IN", "time", started - 3 * DAY));
            }
        }
    }

    // ---------------------------------------------------------------- 通用

    long now() {
        return System.currentTimeMillis();
    }

    synchronized String id(String prefix) {
        return prefix + (++seq);
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    String code6() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 分页：page 从 1 开始 */
    static <T> List<T> page(List<T> all, long page, long rows) {
        if (rows <= 0) return all;
        if (page < 1) page = 1;
        int from = (int) Math.min(all.size(), (page - 1) * rows);
        int to = (int) Math.min(all.size(), from + rows);
        return new ArrayList<>(all.subList(from, to));
    }

    // ---------------------------------------------------------------- 令牌与会员

    long tokenTtl() {
        String p = System.getProperty("shopserver.tokenTtlSeconds");
        if (p != null) return Long.parseLong(p) * 1000L;
        return (cfg.containsKey("tokenTtlMinutes") ? cfg.lng("tokenTtlMinutes") : 120) * MINUTE;
    }

    Obj issueToken(Obj m) {
        String t = md5(m.str("uuid") + ":" + now() + ":" + random.nextLong());
        long expires = now() + tokenTtl();
        tokens.put(t, Obj.of("memberUuid", m.str("uuid"), "expires", expires));
        return Obj.of("token", t, "expires", expires, "memberUuid", m.str("uuid"));
    }

    Obj memberByToken(String token) {
        if (token == null || token.isEmpty()) throw new ApiError("900003", "token无效，请重新登录");
        Obj t = tokens.get(token);
        if (t == null) throw new ApiError("900003", "token无效，请重新登录");
        if (t.lng("expires") < now()) throw new ApiError("900002", "token已过期");
        Obj m = members.get(t.str("memberUuid"));
        if (m == null) throw new ApiError("900003", "token无效，请重新登录");
        return m;
    }

    Obj memberByTokenOrNull(String token) {
        try {
            return memberByToken(token);
        } catch (ApiError e) {
            return null;
        }
    }

    Obj memberByName(String name) {
        if (name == null) return null;
        for (Obj m : members.values()) {
            if (name.equals(m.str("username")) || name.equals(m.str("phone"))) return m;
        }
        return null;
    }

    Obj org(Obj m) {
        return m == null ? null : orgs.get(m.str("orgUuid"));
    }

    Obj orgOrEmpty(String uuid) {
        Obj o = uuid == null ? null : orgs.get(uuid);
        return o == null ? new Obj() : o;
    }

    // ---------------------------------------------------------------- 短信验证码

    String sendSms(String phone, String purpose) {
        String code = code6();
        smsCodes.put(purpose + ":" + phone, Obj.of("code", code, "expires", now() + 5 * MINUTE));
        lastSms.put(phone, code);
        System.out.println("[商城替身] 短信验证码 " + phone + "（" + purpose + "）：" + code);
        return code;
    }

    void checkSms(String phone, String purpose, String code) {
        Obj s = smsCodes.get(purpose + ":" + phone);
        if (code == null || code.trim().isEmpty()) throw ApiError.bad("请输入验证码");
        if (s == null) throw new ApiError("600005", "请先获取验证码");
        if (s.lng("expires") < now()) throw new ApiError("600006", "验证码已过期，请重新获取");
        if (!s.str("code").equals(code.trim())) throw new ApiError("600005", "验证码错误");
        smsCodes.remove(purpose + ":" + phone);
    }

    // ---------------------------------------------------------------- 商品

    Obj sku(String uuid) {
        return uuid == null ? null : skus.get(uuid);
    }

    Obj needSku(String uuid) {
        Obj s = sku(uuid);
        if (s == null) throw ApiError.missing("商品不存在");
        return s;
    }

    Obj product(Obj sku) {
        return products.get(sku.str("productUuid"));
    }

    Obj group(String uuid) {
        for (Obj g : groups) if (g.str("uuid").equals(uuid)) return g;
        return null;
    }

    boolean valid(Obj sku) {
        return sku != null && "VALID".equals(sku.str("status")) && "VALID".equals(product(sku).str("status") == null ? "VALID" : product(sku).str("status"));
    }

    String skuTitle(Obj sku) {
        return sku.str("skuName") != null ? sku.str("skuName") : product(sku).str("pname");
    }

    String skuImage(Obj sku) {
        return sku.str("image") != null ? sku.str("image") : first(product(sku).strs("images"));
    }

    static String first(List<String> l) {
        return l.isEmpty() ? "" : l.get(0);
    }

    String keyValueJson(Obj sku) {
        Obj kv = sku.obj("keyvalue");
        return kv == null ? "{}" : new com.google.gson.Gson().toJson(kv);
    }

    String keyValueText(Obj sku) {
        Obj kv = sku.obj("keyvalue");
        if (kv == null) return "";
        StringBuilder sb = new StringBuilder();
        for (Object v : kv.values()) sb.append(sb.length() > 0 ? " " : "").append(v);
        return sb.toString();
    }

    boolean running(Obj promo) {
        long n = now();
        return promo.lng("startTime") <= n && n < promo.lng("endTime");
    }

    /** SKU 所在的某类促销（runningOnly 为真时只看进行中的） */
    Obj promoOf(String type, String skuUuid, boolean runningOnly) {
        for (Obj p : promotions) {
            if (!type.equals(p.str("type")) || (runningOnly && !running(p)) || p.lng("endTime") < now()) continue;
            if (promoItem(p, skuUuid) != null) return p;
        }
        return null;
    }

    Obj promoItem(Obj p, String skuUuid) {
        if ("LIMIT".equals(p.str("type"))) {
            for (Obj i : p.<Obj>list("items")) if (i.str("skuUuid").equals(skuUuid)) return i;
        } else if ("GIV".equals(p.str("type"))) {
            if (p.strs("skus").contains(skuUuid)) return p;
        } else if ("SUIT".equals(p.str("type"))) {
            for (Obj s : p.<Obj>list("suits")) if (s.obj("skuAndQuantityMap").containsKey(skuUuid)) return s;
        }
        return null;
    }

    Obj suit(String assemblageUuid) {
        if (assemblageUuid == null) return null;
        for (Obj p : promotions) {
            if (!"SUIT".equals(p.str("type"))) continue;
            for (Obj s : p.<Obj>list("suits")) {
                if (assemblageUuid.equals(s.str("assemblageUuid"))) return s.set("promotionUuid", p.str("uuid")).set("running", running(p));
            }
        }
        return null;
    }

    /** 当前价：进行中的秒杀价，否则标价（分） */
    long price(Obj sku) {
        Obj lp = promoOf("LIMIT", sku.str("uuid"), true);
        if (lp != null) return promoItem(lp, sku.str("uuid")).lng("price");
        return sku.lng("price");
    }

    /** 可售库存 */
    long stock(Obj sku) {
        return sku.lng("stock");
    }

    Map<String, Long> giftsFor(String skuUuid, long quantity) {
        Map<String, Long> gifts = new LinkedHashMap<>();
        Obj p = promoOf("GIV", skuUuid, true);
        if (p != null && p.lng("level") > 0 && quantity >= p.lng("level")) {
            long times = quantity / p.lng("level");
            gifts.put(p.str("giftSku"), p.lng("giftQuantity") * times);
        }
        return gifts;
    }

    Obj pointGood(String skuOrProd) {
        for (Obj g : pointGoods) if (g.str("skuUID").equals(skuOrProd)) return g;
        for (Obj g : pointGoods) {
            Obj s = sku(g.str("skuUID"));
            if (s != null && s.str("productUuid").equals(skuOrProd)) return g;
        }
        return null;
    }

    String categoryIds(Obj p) {
        return String.join(",", p.strs("categoryUuids"));
    }

    String categoryName(Obj p) {
        List<String> ids = p.strs("categoryUuids");
        Obj g = ids.isEmpty() ? null : group(ids.get(0));
        return g == null ? "其他" : g.str("pname");
    }

    /** 搜索结果里的一条（SolrBeanDto） */
    Obj doc(Obj sku) {
        Obj p = product(sku);
        Obj vendor = orgOrEmpty(p.str("vendorUuid"));
        Obj brand = brands.getOrDefault(p.str("brandUuid"), new Obj());
        long min = Long.MAX_VALUE, max = 0, total = 0;
        for (Obj s : p.<Obj>list("skus")) {
            min = Math.min(min, price(s));
            max = Math.max(max, price(s));
            total += s.lng("sale");
        }
        List<String> pref = new ArrayList<>();
        pref.add("NORMAL");
        if (promoOf("LIMIT", sku.str("uuid"), true) != null) pref.add("LIMIT");
        if (promoOf("GIV", sku.str("uuid"), true) != null) pref.add("PROMOTION_GIVE");
        if (promoOf("SUIT", sku.str("uuid"), true) != null) pref.add("SUIT");
        for (Obj c : coupons.values()) if (couponTargets(c, sku) && c.lng("endDate") > now()) {
            pref.add("COUPON");
            break;
        }
        Map<String, String> catImages = new LinkedHashMap<>();
        for (String cid : p.strs("categoryUuids")) {
            Obj g = group(cid);
            if (g != null) catImages.put(cid, g.str("picturepath"));
        }
        Obj ext = new Obj();
        Obj lp = promoOf("LIMIT", sku.str("uuid"), true);
        if (lp != null) {
            ext.set("originalPrice", (double) sku.lng("price"))
                    .set("limitPromotionInfo", Obj.of("price", promoItem(lp, sku.str("uuid")).lng("price"),
                            "startTimestamp", lp.lng("startTime"), "endTimestamp", lp.lng("endTime")));
        }
        ext.set("vendorExtInfo", Obj.of("provinceCode", vendor.str("provinceCode"), "cityCode", vendor.str("cityCode"),
                "countyCode", vendor.str("countyCode"), "warehouse", vendor.str("warehouse")));
        long includeNum = sku.containsKey("includeNum") ? sku.lng("includeNum") : 1;
        return Obj.of(
                "id", sku.str("uuid"), "prodId", p.str("uuid"), "prodTitle", skuTitle(sku), "pname", p.str("pname"),
                "promotionDescribe", p.str("promotionDescribe"), "vendibilityStock", stock(sku),
                "wholesalePrice", price(sku), "minPrice", min, "maxPrice", max,
                "unitCodeName", p.str("unit"), "prodPcImages", String.join(",", p.strs("images")),
                "prodAppImages", String.join(",", p.strs("images")), "skuMasterPcImage", skuImage(sku),
                "skuMasterAppImage", skuImage(sku), "orgSort", vendor.lng("sort"), "brandSort", brand.lng("sort"),
                "sort", p.lng("sort"), "vendorId", p.str("vendorUuid"), "vendorName", vendor.str("pname"),
                "vendorImage", vendor.str("picturepath"), "brandId", brand.str("uuid"), "brandName", brand.str("name"),
                "brandImage", brand.str("image"), "categorysId", categoryIds(p),
                "categoryAncestryIdAndName", categoryName(p), "categoryImageMap", catImages,
                "skuPivotalParams", sku.str("pivotal") != null ? sku.str("pivotal") : keyValueText(sku),
                "suitableModels", p.str("suitableModels"), "inUnit", sku.str("inUnit") != null ? sku.str("inUnit") : p.str("unit"),
                "includeNum", "[" + includeNum + "]", "includePrice", "[" + price(sku) / Math.max(1, includeNum) + "]",
                "totalSaleValume", total, "saleValume", sku.lng("sale"), "skuKeyValue", keyValueJson(sku),
                "theOne", sku.lng("theOne"), "packing", p.str("packing") == null ? "1" : p.str("packing"), "allot", p.str("allot"),
                "prodPreferentialType", String.join("|", pref), "skuPreferentialType", "",
                "prodLabel", String.join("|", p.strs("labels")), "status", valid(sku) ? "VALID" : "INVALID", "ext", ext);
    }

    // ---------------------------------------------------------------- 优惠券

    boolean couponTargets(Obj tpl, Obj sku) {
        Obj p = product(sku);
        List<String> ids = tpl.strs("targetIds");
        switch (tpl.str("type")) {
            case "PRODUCT_COUPON":
                return ids.contains(sku.str("uuid")) || ids.contains(p.str("uuid"));
            case "BRAND_COUPON":
                return ids.contains(p.str("brandUuid"));
            case "VENDOR_COUPON":
                return ids.contains(p.str("vendorUuid"));
            case "CATEGORY_COUPON":
                for (String c : p.strs("categoryUuids")) if (ids.contains(c)) return true;
                return false;
            default:
                return true;
        }
    }

    String couponStatus(Obj uc) {
        String s = uc.str("status");
        if ("UNUSED".equals(s) && uc.lng("endDate") < now()) return "EXPIRED";
        return s;
    }

    String confineTips(Obj tpl) {
        return tpl.lng("minMoney") > 0 ? "满" + yuan(tpl.lng("minMoney")).replace(".00", "") + "元可用" : "无门槛";
    }

    Obj userCoupon(Obj m, String uuid) {
        for (Obj c : m.<Obj>list("coupons")) if (c.str("uuid").equals(uuid) || c.str("couponUuid").equals(uuid)) return c;
        return null;
    }

    // ---------------------------------------------------------------- 钱包、积分、红包

    static String recordName(String code) {
        switch (code) {
            case "REFUND_NAME": return "退款";
            case "WECHAT_PAYMENT_NAME": return "微信支付";
            case "BALANCE_PAYMENT_NAME": return "钱包支付";
            case "TOP_UP_NAME": return "钱包余额充值";
            case "WITHDRAW_APPLY_NAME": return "钱包提现(内含手续费)";
            case "REDPACK_NAME": return "红包-来自钱包支付";
            case "AGENT_PAY_NAME": return "钱包余额到账-来自平台转入";
            case "OUT_NAME": return "支出";
            default: return "收入";
        }
    }

    /** 余额变动（分），记一条收支明细 */
    void wallet(Obj m, long chg, String kind, String bizOrderNo) {
        long before = m.lng("balance");
        if (before + chg < 0) throw new ApiError("9100", "钱包余额不足");
        m.set("balance", before + chg);
        ledger.add(Obj.of("uuid", id("LG"), "memberUuid", m.str("uuid"), "extendInfo", kind, "extendInfoName", recordName(kind),
                "tradeNo", id("T"), "bizOrderNo", bizOrderNo, "accountSetName", "钱包余额", "oriAmount", before,
                "chgAmount", chg, "curAmount", before + chg, "curFreezenAmount", 0L, "time", now()));
    }

    void points(Obj m, long delta, String type, String title, String orderNo) {
        long before = m.lng("points");
        if (before + delta < 0) throw ApiError.state("积分不足");
        m.set("points", before + delta);
        if (delta < 0 && "EXCHANGE".equals(type)) m.set("usedPoints", m.lng("usedPoints") - delta);
        if (delta > 0 && "REFUND".equals(type)) m.set("usedPoints", Math.max(0, m.lng("usedPoints") - delta));
        pointsLedger.add(Obj.of("uuid", id("PL"), "memberUuid", m.str("uuid"), "pointsType", type, "pointsTitle", title,
                "points", delta, "beforePoints", before, "afterPoints", before + delta, "orderNo", orderNo,
                "pointsIncome", delta >= 0 ? "IN" : "OUT", "time", now()));
    }

    // ---------------------------------------------------------------- 订单的时间推进

    long shipAfter() {
        String p = System.getProperty("shopserver.shipAfterSeconds");
        if (p != null) return Long.parseLong(p) * 1000L;
        return (cfg.containsKey("shipAfterSeconds") ? cfg.lng("shipAfterSeconds") : 60) * 1000L;
    }

    long refundAfter() {
        String p = System.getProperty("shopserver.refundAfterSeconds");
        if (p != null) return Long.parseLong(p) * 1000L;
        return (cfg.containsKey("refundAfterSeconds") ? cfg.lng("refundAfterSeconds") : 60) * 1000L;
    }

    /** 每次请求前：超时未付的订单关闭，付款够久的订单发货，未发货订单的退款申请过一会儿由商家同意 */
    void tick() {
        long n = now();
        for (Obj o : orders) {
            if ("2100".equals(o.str("status")) && o.lng("payDeadline") < n) {
                CartOrderApi.closeOrder(this, o, "超时未支付，订单已关闭");
            } else if ("2200".equals(o.str("status")) && o.lng("payDate") + shipAfter() <= n) {
                CartOrderApi.ship(this, o);
            }
        }
        for (Obj f : refunds) {
            if ("WAIT_AUDIT".equals(f.str("status")) && "REFUND_ONLY".equals(f.str("type")) && f.lng("createDate") + refundAfter() <= n) {
                CartOrderApi.settleRefund(this, f);
            }
        }
        tokens.values().removeIf(t -> t.lng("expires") < n - DAY);
    }

    Obj findOrder(Obj m, String id) {
        if (id == null) throw ApiError.bad("没有订单号");
        for (Obj o : orders) {
            if (id.equals(o.str("uuid")) || id.equals(o.str("saleId")) || id.equals(o.str("payOrderId"))) {
                if (m != null && !m.str("uuid").equals(o.str("memberUuid"))) throw ApiError.missing("订单不存在");
                return o;
            }
        }
        throw ApiError.missing("订单不存在");
    }

    List<Obj> ordersOf(Obj m) {
        List<Obj> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).str("memberUuid").equals(m.str("uuid"))) out.add(orders.get(i));
        return out;
    }

    /** 登录后交给 app 的会员信息（LoginResponse.data） */
    Obj loginView(Obj m) {
        Obj org = orgOrEmpty(m.str("orgUuid"));
        List<Obj> eav = new ArrayList<>();
        for (Map.Entry<String, Object> e : (org.obj("eav") == null ? new Obj() : org.obj("eav")).entrySet()) {
            eav.add(Obj.of("key", e.getKey(), "value", Obj.text(e.getValue())));
        }
        return Obj.of("uuid", m.str("uuid"), "username", m.str("username"), "nickname", m.str("nickname"),
                "sex", m.str("sex"), "picturepath", m.str("picturepath"), "phone", m.str("phone"),
                "mobile", m.str("phone"), "orgUuid", m.str("orgUuid"), "status", "VALID",
                "organizationDto", Obj.of("uuid", org.str("uuid"), "pname", org.str("pname"), "ename", org.str("ename"),
                        "tname", org.str("tname"), "orgtype", org.str("orgtype"), "orgPuuid", org.str("orgPuuid"),
                        "picturepath", org.str("picturepath"), "status", "VALID", "orgeavstringList", eav));
    }
}
