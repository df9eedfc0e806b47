/*
 * Registers cart, checkout, order, delivery and refund handlers on ShopServer, all working on one
 * shared in-memory Store. makeLine prices each request as a normal, LIMIT, SUIT or points line,
 * and stockFailure and lineFailure recheck lines before they are kept or ordered. tallyView
 * recomputes the coupon reduction on every view. submit turns a tally with no failures into an
 * order in status 2100, takes stock, sales and coupons, then drops the used cart rows and the
 * tally. closeOrder, markPaid, ship, receive, refund and settleRefund then move the order between
 * statuses, and restock returns stock on close and refund.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城服务替身：购物车、结算单（临时订单）、下单、订单列表与详情、取消/收货/删除、再次购买、物流、退款。
 * 订单状态：2100待付款 2200待发货 2201已发货 2400待审核 2401审核失败 2500交易关闭 2501交易完成 2600已退款 2601退款中 2700删除。
 */
class CartOrderApi {

    static final String[] ALL_VISIBLE = {"2100", "2200", "2201", "2203", "2400", "2401", "2500", "2501", "2600", "2601"};

    static void register(ShopServer s, Store st) {
        // ---------------------------------------------------------- 购物车
        s.post("imopei-server-shoppingcar/v1/car/insert", r -> {
            addToCart(st, r.member, r.bodyObj());
            return null;
        });
        s.post("imopei-server-car/v1/shoppingcar", r -> {
            addToCart(st, r.member, r.bodyObj());
            return null;
        });
        for (String path : new String[]{"imopei-server-shoppingcar/v1/car/insertBatch", "imopei-server-car/v1/shoppingcar/batch"}) {
            s.post(path, r -> {
                List<Obj> items = r.bodyObjs();
                if (items.isEmpty()) throw ApiError.bad("请选择商品数量");
                for (Obj i : items) checkAddable(st, r.member, i);
                for (Obj i : items) addToCart(st, r.member, i);
                return null;
            });
        }
        s.post("imopei-server-shoppingcar/v1/car/selectUserShoppingCar", r -> cartView(st, r.member));
        s.get("imopei-server-car/v1/shoppingcar", r -> cartView(st, r.member));
        s.post("imopei-server-shoppingcar/v1/car/incrOrDecr", r -> {
            Obj b = r.bodyObj();
            changeQuantity(st, r.member, b.str("uuid"), b.lng("quantity"));
            return null;
        });
        s.put("imopei-server-car/v1/shoppingcar/icrOrDecr/{uuid}/{quantity}", r -> {
            changeQuantity(st, r.member, r.vars.get("uuid"), Obj.toLong(r.vars.get("quantity")));
            return null;
        });
        s.post("imopei-server-shoppingcar/v1/car/delete", r -> removeCart(st, r.member, r.ps("uuidList")));
        s.delete("imopei-server-car/v1/shoppingcar/uuids", r -> removeCart(st, r.member, r.ps("uuidList")));
        s.post("imopei-server-car/v1/shoppingcar/selectedCount", r -> {
            List<Obj> sel = r.bodyObjs();
            long kinds = st.cfg.containsKey("maxCartKinds") ? st.cfg.lng("maxCartKinds") : 50;
            if (sel.size() > kinds) throw ApiError.state("一次结算的商品种类不能超过" + kinds + "种");
            long total = 0;
            boolean changed = false;
            for (Obj x : sel) {
                Obj item = cartItem(st, r.member, x.str("carUuid"));
                Obj line = lineOf(st, item);
                total += line.lng("price") * line.lng("quantity");
                if (x.str("postBackPromotionKey") != null && !x.str("postBackPromotionKey").equals(promotionKey(st, item))) changed = true;
            }
            return Obj.of("totalPrice", total, "servicePrice", serviceFee(st, r.member, total), "changeTips", changed,
                    "flushCar", changed, "flushMessage", changed ? "商品促销信息有变化，已为您刷新购物车" : null,
                    "changePromotionInfoList", new ArrayList<>());
        });

        // ---------------------------------------------------------- 结算与下单
        s.post("imopei-server-order/v3/sale/tallyOrder", r -> {
            List<String> ids = r.ps("carUuidList");
            if (ids.isEmpty()) throw ApiError.bad("购物车为空，请先选择商品");
            List<Obj> reqs = new ArrayList<>();
            for (String id : ids) {
                Obj item = cartItem(st, r.member, id);
                reqs.add(Obj.of("skuUuid", item.str("skuUuid"), "quantity", item.lng("quantity"), "promotionType", item.str("promotionType"),
                        "assemblageUuid", item.str("assemblageUuid"), "carUuid", id));
            }
            return tallyView(st, newTally(st, r.member, reqs, "7000"));
        });
        s.post("imopei-server-order/v3/sale/tallyOrder/immediately", r -> {
            List<Obj> items = r.bodyObjs();
            if (items.isEmpty()) throw ApiError.bad("请选择商品数量");
            boolean points = false;
            for (Obj i : items) {
                Obj pg = st.pointGood(i.str("skuUuid"));
                if (pg != null && pg.str("productPurchaseType").equals(i.str("promotionType"))) points = true;
            }
            return tallyView(st, newTally(st, r.member, items, points ? "7001" : "7000"));
        });
        s.get("imopei-server-order/v3/sale/tallyOrder/goodsBill/{provisionalOrderId}", r -> {
            Obj t = tally(st, r.member, r.vars.get("provisionalOrderId"));
            Obj view = tallyView(st, t);
            Map<String, Obj> shops = new LinkedHashMap<>();
            List<Obj> groups = view.list("productGroupDetailList");
            for (int i = 0; i < groups.size(); i++) {
                Obj line = t.<Obj>list("lines").get(i);
                Obj vendor = st.orgOrEmpty(line.str("vendorUuid"));
                shops.computeIfAbsent(line.str("vendorUuid"), k -> Obj.of("shopUuid", k, "shopName", vendor.str("pname"),
                        "productGroupDetailList", new ArrayList<Obj>())).<Obj>list("productGroupDetailList").add(groups.get(i));
            }
            return view.copy("countPrice", "countQuantity", "couponReducedPrice", "goodsPrice", "preferentialPrice",
                    "provisionalOrderId", "servicePrice", "skuSampleInfoMap", "integralQuantity")
                    .set("productShopGroupList", new ArrayList<>(shops.values()));
        });
        s.put("imopei-server-order/v3/sale/fixTallyOrder", r -> {
            Obj t = tally(st, r.member, r.need("provisionalOrderId", "临时订单"));
            List<Obj> keep = new ArrayList<>();
            for (Obj line : t.<Obj>list("lines")) {
                if (lineFailure(st, r.member, line) == null) {
                    keep.add(line);
                } else if (st.sku(line.str("skuUuid")) != null && st.valid(st.sku(line.str("skuUuid")))
                        && !"SUIT".equals(line.str("promotionType")) && st.stock(st.sku(line.str("skuUuid"))) > 0
                        && !"INTEGRAL".equals(line.str("promotionType"))) {
                    Obj again = makeLine(st, Obj.of("skuUuid", line.str("skuUuid"), "carUuid", line.str("carUuid"),
                            "quantity", Math.min(line.lng("quantity"), st.stock(st.sku(line.str("skuUuid"))))), t.str("clearingForm"));
                    if (lineFailure(st, r.member, again) == null) keep.add(again);
                }
            }
            if (keep.isEmpty()) throw new ApiError("302001", "订单中的商品已全部失效，请重新选择");
            t.set("lines", keep);
            List<Obj> couponFails = new ArrayList<>();
            couponReduction(st, r.member, t, couponFails);
            if (!couponFails.isEmpty()) t.set("couponUuids", new ArrayList<>());
            return tallyView(st, t);
        });
        s.put("imopei-server-order/v3/sale/updateTallyOrder", r -> {
            Obj t = tally(st, r.member, r.need("provisionalOrderId", "临时订单"));
            List<String> ids = r.ps("couponUuidList");
            if (!ids.isEmpty() && "7001".equals(t.str("clearingForm"))) throw ApiError.state("积分兑换的订单不能使用优惠券");
            List<String> old = t.strs("couponUuids");
            t.set("couponUuids", ids);
            List<Obj> fails = new ArrayList<>();
            couponReduction(st, r.member, t, fails);
            if (!fails.isEmpty()) {
                t.set("couponUuids", old);
                throw ApiError.state("优惠券不可用：" + fails.get(0).str("couponTitle") + "（" + fails.get(0).str("confineTips") + "）");
            }
            return tallyView(st, t);
        });
        s.post("imopei-server-activity/v1/coupon/canUse", r -> {
            Obj b = r.bodyObj();
            Obj t = tally(st, r.member, b.str("provisionalOrderId"));
            return couponChoices(st, r.member, t.list("lines"), b.strs("selectedUserCouponUuidList"));
        });
        s.post("imopei-server-promotion/v1/coupon/ext/selectCouponInOrder", r -> {
            List<Obj> lines = new ArrayList<>();
            for (Obj i : r.bodyObjs()) lines.add(makeLine(st, i, "7000"));
            return couponChoices(st, r.member, lines, new ArrayList<>());
        });
        s.post("imopei-server-order/v3/sale/submitOrder", r -> {
            Obj t = tally(st, r.member, r.need("provisionalOrderId", "临时订单"));
            return submit(st, r.member, t, r.p("addressUuid"));
        });
        s.post("imopei-server-order/v2/sale/create", r -> {
            Obj b = r.bodyObj();
            List<Obj> reqs = b.list("addSaleDtoList");
            if (reqs.isEmpty()) throw ApiError.bad("请选择商品");
            Obj t = newTally(st, r.member, reqs, "7000");
            Obj ext = b.obj("extParams");
            if (ext != null && ext.get("COUPON") != null) t.set("couponUuids", ext.strs("COUPON"));
            Obj res = submit(st, r.member, t, r.p("addressUuid"));
            if (!"SUCCESS".equals(res.str("status"))) throw ApiError.state("商品信息有变化，请重新下单");
            return res;
        });

        // ---------------------------------------------------------- 订单
        s.post("imopei-server-order/v1/order/my/selectOrderByStatus", r -> {
            Obj b = r.bodyObj();
            List<String> statuses = b.strs("listStatus");
            if (statuses.isEmpty()) statuses = Arrays.asList(ALL_VISIBLE);
            List<Obj> rows = new ArrayList<>();
            for (Obj o : st.ordersOf(r.member)) if (statuses.contains(o.str("status"))) rows.add(orderRow(st, o));
            long page = Math.max(1, b.lng("page")), size = b.lng("rows") > 0 ? b.lng("rows") : 20;
            return Obj.of("imgUrl", st.imgUrl, "responseResult", Obj.of("rows", Store.page(rows, page, size),
                    "total", rows.size(), "page", page, "pageSize", size));
        });
        s.post("imopei-server-order/v1/order/my/getOrderStatusSum", r -> {
            long pay = 0, ship = 0, audit = 0, cancel = 0;
            for (Obj o : st.ordersOf(r.member)) {
                String x = o.str("status");
                if ("2100".equals(x)) pay++;
                else if ("2200".equals(x) || "2201".equals(x) || "2203".equals(x)) ship++;
                else if ("2400".equals(x) || "2401".equals(x)) audit++;
                else if ("2500".equals(x)) cancel++;
            }
            return Obj.of("waitPaySum", pay, "waitSignForExpressDeliverySum", ship, "auditSum", audit, "cancelSum", cancel);
        });
        s.post("imopei-server-order/v1/order/my/getOrderDetailsBySaleUuid", r -> orderDetail(st, st.findOrder(r.member, r.need("saleUuid", "订单号"))));
        s.post("imopei-server-order/v1/order/my/cancelOrder", r -> {
            cancel(st, st.findOrder(r.member, r.need("saleUuid", "订单号")));
            return null;
        });
        s.put("imopei-server-order/v3/sale/cancel/{saleId}", r -> {
            cancel(st, st.findOrder(r.member, r.vars.get("saleId")));
            return null;
        });
        s.post("imopei-server-order/v1/order/my/confirmOrder", r -> {
            receive(st, st.findOrder(r.member, r.need("saleUuid", "订单号")));
            return null;
        });
        s.post("imopei-server-order/v1/sale/finishSaleOrder", r -> {
            String id = r.p("saleId") != null ? r.p("saleId") : r.p("saleUuid");
            receive(st, st.findOrder(r.member, id));
            return null;
        });
        s.post("imopei-server-order/v1/order/my/delOrder", r -> {
            Obj o = st.findOrder(r.member, r.need("saleUuid", "订单号"));
            if (!Arrays.asList("2500", "2501", "2600").contains(o.str("status"))) throw ApiError.state("当前订单不能删除");
            o.set("status", "2700");
            return null;
        });
        s.get("imopei-server-order/v3/sale/simpleInfo/{orderId}", r -> {
            Obj o = st.findOrder(r.member, r.vars.get("orderId"));
            return Obj.of("payOrderId", o.str("payOrderId"), "payMoney", o.lng("totalMoney"), "payDeadline", o.lng("payDeadline"),
                    "integral", o.lng("integralQuantity"), "clearingForm", o.str("clearingForm"));
        });
        s.get("imopei-server-order/v3/sale/checkOrder/{orderId}", r -> {
            Obj o = st.findOrder(r.member, r.vars.get("orderId"));
            boolean ok = "2100".equals(o.str("status"));
            Obj data = Obj.of("status", ok ? "SUCCESS" : "FAIL", "uuid", o.str("uuid"), "orderId", o.str("saleId"),
                    "payOrderId", o.str("payOrderId"), "totalAmount", o.lng("totalMoney"), "payDeadline", Store.fmt(o.lng("payDeadline")));
            Obj out = ShopServer.ok(data);
            if (!ok) out.set("message", "订单" + statusName(o.str("status")) + "，不能付款");
            Obj full = new ShopServer.Full();
            full.putAll(out);
            return full;
        });
        s.post("imopei-server-order/v1/sale/checkSale/{saleId}", r -> {
            Obj o = st.findOrder(r.member, r.vars.get("saleId"));
            boolean ok = "2100".equals(o.str("status"));
            return Obj.of("status", ok ? "SUCCESS" : "FAIL", "failType", ok ? null : "STATUS", "saleId", o.str("saleId"),
                    "uuid", o.str("uuid"), "payOrderId", o.str("payOrderId"), "totalAmount", (double) o.lng("totalMoney"),
                    "payDeadline", Store.fmt(o.lng("payDeadline")), "failInventoryList", new ArrayList<>(),
                    "failPriceList", new ArrayList<>(), "failPromotionList", new ArrayList<>());
        });
        s.post("imopei-server-order/v1/sale/getSaleDeadline/{saleId}", r -> st.findOrder(r.member, r.vars.get("saleId")).lng("payDeadline"));
        s.post("imopei-server-shoppingcar/v1/car/rejoinBySaleId/{saleId}", r -> rejoin(st, r.member, st.findOrder(r.member, r.vars.get("saleId"))));
        s.post("imopei-server-car/v1/shoppingcar/rejoinBySaleId", r -> rejoin(st, r.member, st.findOrder(r.member, r.need("saleId", "订单号"))));

        // ---------------------------------------------------------- 物流
        s.post("imopei-server-warehousing/v1/deliverbill/q", r -> st.findOrder(r.member, r.need("saleId", "订单号")).list("deliverBills"));
        s.post("imopei-server-warehousing/v1/deliverbill/logisticBill/q", r -> {
            Obj bill = deliverBill(st, r.member, r.need("deliverBillUID", "发货单"));
            return GoodsApi.list(logisticInfo(bill));
        });
        s.post("imopei-server-ext/v1/deliverBill/getLogisticsByVoucherUuid/{logisticvoucherUuid}",
                r -> GoodsApi.list(logisticInfo(deliverBill(st, r.member, r.vars.get("logisticvoucherUuid")))));
        s.get("imopei-aliyun-server/v1/aliyun/express-bill/{logisticBillId}", r -> {
            Obj bill = deliverBill(st, r.member, r.vars.get("logisticBillId"));
            return Obj.of("logisticCompanyName", bill.str("specifiedLogistics"), "list", GoodsApi.list(logisticInfo(bill)));
        });

        // ---------------------------------------------------------- 退款
        s.post("imopei-server-order/v1/refund/queryBySaleId", r -> {
            Obj o = st.findOrder(r.member, r.need("saleId", "订单号"));
            List<Obj> out = new ArrayList<>();
            for (Obj f : st.refunds) if (f.str("saleId").equals(o.str("saleId"))) out.add(refundView(st, f, o));
            return out;
        });
        s.post("imopei-server-order/v1/process/refund/start", r -> {
            Obj o = st.findOrder(r.member, r.need("saleId", "订单号"));
            refund(st, r.member, o, r.p("reason"));
            return null;
        });
    }

    // ================================================================ 购物车

    static Obj cartItem(Store st, Obj m, String uuid) {
        for (Obj c : st.cart) if (c.str("uuid").equals(uuid) && c.str("memberUuid").equals(m.str("uuid"))) return c;
        throw ApiError.missing("购物车中没有这件商品，请刷新购物车");
    }

    static List<Obj> cartOf(Store st, Obj m) {
        List<Obj> out = new ArrayList<>();
        for (Obj c : st.cart) if (c.str("memberUuid").equals(m.str("uuid"))) out.add(c);
        return out;
    }

    static void checkAddable(Store st, Obj m, Obj dto) {
        if (dto.lng("quantity") <= 0) throw ApiError.bad("请选择商品数量");
        Obj suit = st.suit(dto.str("assemblageUuid"));
        if (suit == null) {
            Obj sku = st.needSku(dto.str("skuUuid"));
            if (!st.valid(sku)) throw ApiError.state("商品已下架");
        }
    }

    static void addToCart(Store st, Obj m, Obj dto) {
        checkAddable(st, m, dto);
        Obj suit = st.suit(dto.str("assemblageUuid"));
        if (dto.str("assemblageUuid") != null && !dto.str("assemblageUuid").isEmpty() && (suit == null || !suit.bool("running"))) {
            throw ApiError.state("套装活动不存在或已结束");
        }
        String skuUuid = suit != null ? suit.obj("skuAndQuantityMap").keySet().iterator().next() : dto.str("skuUuid");
        Obj existing = null;
        for (Obj c : cartOf(st, m)) {
            if (c.str("skuUuid").equals(skuUuid) && eq(c.str("assemblageUuid"), suit == null ? null : suit.str("assemblageUuid"))) existing = c;
        }
        long kinds = st.cfg.containsKey("maxCartKinds") ? st.cfg.lng("maxCartKinds") : 50;
        if (existing == null && cartOf(st, m).size() >= kinds) throw ApiError.state("购物车商品种类已达上限（" + kinds + "种）");
        long qty = dto.lng("quantity") + (existing == null ? 0 : existing.lng("quantity"));
        Obj probe = Obj.of("skuUuid", skuUuid, "quantity", qty, "assemblageUuid", suit == null ? null : suit.str("assemblageUuid"));
        Obj line = makeLine(st, probe, "7000");
        String fail = stockFailure(st, line);
        if (fail != null) throw ApiError.state(fail);
        Obj lp = st.promoOf("LIMIT", skuUuid, true);
        if (suit == null && lp != null && lp.bool("confine") && qty > lp.lng("confineQuantity")) {
            throw ApiError.state("秒杀商品每人限购" + lp.lng("confineQuantity") + "件");
        }
        if (existing != null) {
            existing.set("quantity", qty).set("lastdate", st.now()).set("promotionType", line.str("promotionType"));
        } else {
            st.cart.add(Obj.of("uuid", st.id("CAR"), "memberUuid", m.str("uuid"), "skuUuid", skuUuid, "quantity", qty,
                    "promotionType", line.str("promotionType"), "promotionUuid", line.str("promotionUuid"),
                    "assemblageUuid", suit == null ? null : suit.str("assemblageUuid"), "createdate", st.now(), "lastdate", st.now()));
        }
    }

    static boolean eq(String a, String b) {
        return a == null || a.isEmpty() ? b == null || b.isEmpty() : a.equals(b);
    }

    static void changeQuantity(Store st, Obj m, String uuid, long offset) {
        Obj item = cartItem(st, m, uuid);
        long qty = item.lng("quantity") + offset;
        if (qty < 1) throw ApiError.bad("商品数量不能少于1件");
        Obj line = makeLine(st, Obj.of("skuUuid", item.str("skuUuid"), "quantity", qty, "assemblageUuid", item.str("assemblageUuid")), "7000");
        if (offset > 0) {
            String fail = stockFailure(st, line);
            if (fail != null) throw ApiError.state(fail);
            Obj lp = st.promoOf("LIMIT", item.str("skuUuid"), true);
            if (item.str("assemblageUuid") == null && lp != null && lp.bool("confine") && qty > lp.lng("confineQuantity")) {
                throw ApiError.state("秒杀商品每人限购" + lp.lng("confineQuantity") + "件");
            }
        }
        item.set("quantity", qty).set("lastdate", st.now()).set("promotionType", line.str("promotionType"));
    }

    static Object removeCart(Store st, Obj m, List<String> ids) {
        if (ids.isEmpty()) throw ApiError.bad("请选择要删除的商品");
        int n = 0;
        for (Iterator<Obj> it = st.cart.iterator(); it.hasNext(); ) {
            Obj c = it.next();
            if (ids.contains(c.str("uuid")) && c.str("memberUuid").equals(m.str("uuid"))) {
                it.remove();
                n++;
            }
        }
        if (n == 0) throw ApiError.missing("购物车中没有这些商品，请刷新购物车");
        return null;
    }

    static Obj lineOf(Store st, Obj item) {
        return makeLine(st, Obj.of("skuUuid", item.str("skuUuid"), "quantity", item.lng("quantity"),
                "assemblageUuid", item.str("assemblageUuid"), "carUuid", item.str("uuid")), "7000");
    }

    static String promotionKey(Store st, Obj item) {
        Obj line = lineOf(st, item);
        return item.str("uuid") + "#" + line.str("promotionType") + "#" + (line.str("promotionUuid") == null ? "" : line.str("promotionUuid"));
    }

    static long serviceFee(Store st, Obj m, long goods) {
        Obj org = st.org(m);
        return org == null ? 0 : Math.round(goods * org.dbl("serviceChargeRate"));
    }

    static Obj sample(Store st, Obj sku) {
        Obj p = st.product(sku);
        return Obj.of("image", st.skuImage(sku), "skuKeyValue", st.keyValueJson(sku), "vendibilityStock", st.stock(sku),
                "unitCodeName", p.str("unit"), "skuUuid", sku.str("uuid"), "price", st.price(sku), "productUuid", p.str("uuid"),
                "status", st.valid(sku) ? "VALID" : "INVALID", "incouldNum", 1, "name", st.skuTitle(sku),
                "categorysId", st.categoryIds(p));
    }

    /** 购物车（ShoppingCarFrontDto）：按厂商分组，失效的放进 invalidProductList */
    static Obj cartView(Store st, Obj m) {
        Map<String, Obj> vendors = new LinkedHashMap<>();
        List<Obj> invalid = new ArrayList<>();
        Obj samples = new Obj(), suits = new Obj();
        for (Obj item : cartOf(st, m)) {
            Obj sku = st.sku(item.str("skuUuid"));
            if (sku == null) continue;
            Obj line = lineOf(st, item);
            samples.put(sku.str("uuid"), sample(st, sku));
            boolean isSuit = line.obj("suitMap") != null;
            long join = sku.lng("price");
            if (isSuit) {
                join = 0;
                List<Obj> parts = new ArrayList<>();
                int sort = 0;
                for (Map.Entry<String, Object> e : line.obj("suitMap").entrySet()) {
                    Obj c = st.sku(e.getKey());
                    if (c == null) continue;
                    samples.put(c.str("uuid"), sample(st, c).set("incouldNum", Obj.toLong(e.getValue())));
                    parts.add(Obj.of("assemblageUuid", item.str("assemblageUuid"), "skuUuid", c.str("uuid"),
                            "quantity", Obj.toLong(e.getValue()), "price", c.lng("price"), "sort", sort++));
                    join += c.lng("price") * Obj.toLong(e.getValue());
                }
                suits.put(item.str("assemblageUuid"), parts);
            }
            Map<String, Long> gifts = isSuit ? new LinkedHashMap<>() : st.giftsFor(sku.str("uuid"), item.lng("quantity"));
            for (String g : gifts.keySet()) if (st.sku(g) != null) samples.put(g, sample(st, st.sku(g)));
            Obj lp = st.promoOf("LIMIT", sku.str("uuid"), true);
            boolean confine = !isSuit && lp != null && lp.bool("confine");
            String tips = null;
            if (isSuit) tips = st.suit(item.str("assemblageUuid")).str("suitName");
            else if (lp != null) tips = "秒杀价 ¥" + Store.yuan(line.lng("price")) + (confine ? "，限购" + lp.lng("confineQuantity") + "件" : "");
            else if (st.promoOf("GIV", sku.str("uuid"), true) != null) {
                Obj gp = st.promoOf("GIV", sku.str("uuid"), true);
                tips = gp.str("title") + (gifts.isEmpty() ? "，还差" + (gp.lng("level") - item.lng("quantity")) + "件" : "，已满足");
            }
            Obj group = Obj.of("assemblageUuid", item.str("assemblageUuid"),
                    "carInfoList", GoodsApi.list(Obj.of("carUuid", item.str("uuid"), "skuUuid", sku.str("uuid"),
                            "quantity", item.lng("quantity"), "currPrice", line.lng("price"), "joinPrice", join, "isSel", false)),
                    "carInfoListType", isSuit ? 1 : gifts.isEmpty() ? 4 : 2, "confine", confine,
                    "giftsMap", gifts, "promotionType", line.str("promotionType"), "promotionUuid", line.str("promotionUuid"),
                    "postBackPromotionKey", promotionKey(st, item), "isSel", false,
                    "minQuantity", confine ? Math.max(1, lp.lng("startQuantity")) : 1L,
                    "maxQuantity", confine ? Math.min(lp.lng("confineQuantity"), st.stock(sku)) : st.stock(sku), "tips", tips);
            if (stockFailure(st, line) != null || !st.valid(sku) || (isSuit && !st.suit(item.str("assemblageUuid")).bool("running"))) {
                invalid.add(group.set("vendorUuid", "deleted"));
                continue;
            }
            Obj vendor = st.orgOrEmpty(line.str("vendorUuid"));
            group.set("vendorUuid", vendor.str("uuid"));
            vendors.computeIfAbsent(vendor.str("uuid"), k -> Obj.of("vendorUuid", k, "vendorName", vendor.str("pname"),
                    "promotionGroupList", new ArrayList<Obj>())).<Obj>list("promotionGroupList").add(group);
        }
        return Obj.of("vendorGroupList", new ArrayList<>(vendors.values()), "invalidProductList", invalid,
                "skuSampleInfoMap", samples, "suitSampleInfoMap", suits);
    }

    // ================================================================ 结算单

    /** 一行结算：普通、秒杀、套装（assemblageUuid）或积分兑换 */
    static Obj makeLine(Store st, Obj req, String clearingForm) {
        long qty = req.lng("quantity");
        if (qty <= 0) throw ApiError.bad("商品数量不正确");
        Obj suit = st.suit(req.str("assemblageUuid"));
        if (suit != null) {
            long full = 0;
            String master = suit.obj("skuAndQuantityMap").keySet().iterator().next();
            for (Map.Entry<String, Object> e : suit.obj("skuAndQuantityMap").entrySet()) {
                full += st.needSku(e.getKey()).lng("price") * Obj.toLong(e.getValue());
            }
            return Obj.of("skuUuid", master, "quantity", qty, "price", suit.lng("suitPrice"), "basePrice", full,
                    "promotionType", "SUIT", "promotionUuid", suit.str("promotionUuid"), "assemblageUuid", suit.str("assemblageUuid"),
                    "suitMap", suit.obj("skuAndQuantityMap"), "vendorUuid", st.product(st.needSku(master)).str("vendorUuid"),
                    "carUuid", req.str("carUuid"), "integral", 0L);
        }
        Obj sku = st.needSku(req.str("skuUuid"));
        Obj pg = st.pointGood(sku.str("uuid"));
        if ("7001".equals(clearingForm)) {
            if (pg == null) throw ApiError.state("该商品不能用积分兑换");
            return Obj.of("skuUuid", sku.str("uuid"), "quantity", qty, "price", pg.lng("purchaseMoney") * 100, "basePrice", pg.lng("purchaseMoney") * 100,
                    "promotionType", pg.str("productPurchaseType"), "promotionUuid", null, "vendorUuid", st.product(sku).str("vendorUuid"),
                    "carUuid", req.str("carUuid"), "integral", pg.lng("exchangeIntegral"));
        }
        Obj lp = st.promoOf("LIMIT", sku.str("uuid"), true);
        return Obj.of("skuUuid", sku.str("uuid"), "quantity", qty, "price", st.price(sku), "basePrice", sku.lng("price"),
                "promotionType", lp != null ? "LIMIT" : "NORMAL", "promotionUuid", lp == null ? null : lp.str("uuid"),
                "vendorUuid", st.product(sku).str("vendorUuid"), "carUuid", req.str("carUuid"), "integral", 0L);
    }

    /** 库存不够时的提示，够时为 null */
    static String stockFailure(Store st, Obj line) {
        if (line.obj("suitMap") != null) {
            for (Map.Entry<String, Object> e : line.obj("suitMap").entrySet()) {
                Obj c = st.sku(e.getKey());
                if (c == null || st.stock(c) < Obj.toLong(e.getValue()) * line.lng("quantity")) return "套装商品库存不足";
            }
            return null;
        }
        Obj sku = st.sku(line.str("skuUuid"));
        if (sku == null) return "商品不存在";
        if (st.stock(sku) < line.lng("quantity")) return st.stock(sku) <= 0 ? "商品已售罄" : "库存不足，仅剩" + st.stock(sku) + "件";
        if ("LIMIT".equals(line.str("promotionType"))) {
            Obj lp = st.promoOf("LIMIT", sku.str("uuid"), true);
            if (lp != null) {
                Obj item = st.promoItem(lp, sku.str("uuid"));
                if (item.lng("stock") - item.lng("sold") < line.lng("quantity")) return "秒杀库存不足";
            }
        }
        return null;
    }

    /** 下单前核对一行：失败类型（ShoppingErrorListActivity 认得的枚举），没问题为 null */
    static String lineFailure(Store st, Obj m, Obj line) {
        Obj sku = st.sku(line.str("skuUuid"));
        if (sku == null || !st.valid(sku)) return "INVALID_GOODS";
        if (line.obj("suitMap") != null) {
            Obj suit = st.suit(line.str("assemblageUuid"));
            if (suit == null || !suit.bool("running")) return "PROMOTION_TIME_OUT";
            if (stockFailure(st, line) != null) return "UNDERSTOCK";
            return suit.lng("suitPrice") != line.lng("price") ? "PRICE_CHANGE" : null;
        }
        if ("INTEGRAL".equals(line.str("promotionType")) || line.lng("integral") > 0) {
            Obj pg = st.pointGood(sku.str("uuid"));
            if (pg == null) return "INVALID_GOODS";
            if (pg.lng("availableStock") < line.lng("quantity") || st.stock(sku) < line.lng("quantity")) return "UNDERSTOCK";
            return null;
        }
        Obj lp = st.promoOf("LIMIT", sku.str("uuid"), true);
        if ("LIMIT".equals(line.str("promotionType"))) {
            if (lp == null) return "PROMOTION_TIME_OUT";
            Obj item = st.promoItem(lp, sku.str("uuid"));
            if (item.lng("stock") - item.lng("sold") < line.lng("quantity")) return "LIMIT_UNDERSTOCK";
            if (lp.bool("confine") && boughtInPromotion(st, m, lp.str("uuid"), sku.str("uuid")) + line.lng("quantity") > lp.lng("confineQuantity")) {
                return "OVER_LIMIT_CONFINE_QUANTITY";
            }
            if (line.lng("quantity") < Math.max(1, lp.lng("startQuantity"))) return "NOT_SATISFIED_LIMIT_START_QUANTITY";
        }
        if (st.stock(sku) < line.lng("quantity")) return "UNDERSTOCK";
        if (st.price(sku) != line.lng("price")) return "PRICE_CHANGE";
        return null;
    }

    static long boughtInPromotion(Store st, Obj m, String promo, String sku) {
        long n = 0;
        for (Obj o : st.ordersOf(m)) {
            if ("2500".equals(o.str("status")) || "2600".equals(o.str("status"))) continue;
            for (Obj l : o.<Obj>list("lines")) if (promo.equals(l.str("promotionUuid")) && sku.equals(l.str("skuUuid"))) n += l.lng("quantity");
        }
        return n;
    }

    static Obj newTally(Store st, Obj m, List<Obj> reqs, String clearingForm) {
        List<Obj> lines = new ArrayList<>();
        for (Obj req : reqs) {
            Obj line = makeLine(st, req, clearingForm);
            if (!st.valid(st.sku(line.str("skuUuid")))) throw ApiError.state("商品已下架：" + st.skuTitle(st.sku(line.str("skuUuid"))));
            lines.add(line);
        }
        Obj t = Obj.of("provisionalOrderId", st.id("TMP"), "memberUuid", m.str("uuid"), "clearingForm", clearingForm,
                "lines", lines, "couponUuids", new ArrayList<String>(), "createdAt", st.now());
        st.tallies.put(t.str("provisionalOrderId"), t);
        return t;
    }

    static Obj tally(Store st, Obj m, String id) {
        Obj t = id == null ? null : st.tallies.get(id);
        if (t == null || !t.str("memberUuid").equals(m.str("uuid"))) throw ApiError.missing("临时订单不存在或已失效，请重新结算");
        return t;
    }

    static long lineTotal(Obj line) {
        return line.lng("price") * line.lng("quantity");
    }

    /** 所选优惠券能减的钱；用不了的券放进 fails（CouponFailDetail） */
    static long couponReduction(Store st, Obj m, Obj t, List<Obj> fails) {
        long goods = 0, reduce = 0;
        for (Obj l : t.<Obj>list("lines")) goods += lineTotal(l);
        for (String id : t.strs("couponUuids")) {
            Obj uc = st.userCoupon(m, id);
            Obj tpl = uc == null ? null : st.coupons.get(uc.str("couponUuid"));
            String why = null;
            long sub = 0;
            if (uc == null || tpl == null) why = "优惠券不存在";
            else if (!"UNUSED".equals(st.couponStatus(uc))) why = "优惠券已使用或已过期";
            else if (uc.lng("startDate") > st.now()) why = "优惠券未到使用时间";
            else {
                for (Obj l : t.<Obj>list("lines")) if (st.couponTargets(tpl, st.sku(l.str("skuUuid")))) sub += lineTotal(l);
                if (sub == 0) why = "订单中没有可用此券的商品";
                else if (sub < tpl.lng("minMoney")) why = st.confineTips(tpl);
            }
            if (why != null) {
                fails.add(Obj.of("couponUuid", id, "couponTitle", tpl == null ? "优惠券" : tpl.str("title"), "confineTips", why,
                        "couponMoney", tpl == null ? "0" : Store.yuan(tpl.lng("couponMoney")), "unit", "CNY", "type", "COUPON",
                        "expiryDate", uc == null ? null : Store.fmt(uc.lng("endDate"))));
            } else {
                reduce += Math.min(tpl.lng("couponMoney"), sub);
            }
        }
        return Math.min(reduce, goods);
    }

    static List<Obj> couponChoices(Store st, Obj m, List<Obj> lines, List<String> selected) {
        List<Obj> out = new ArrayList<>();
        for (Obj uc : m.<Obj>list("coupons")) {
            if (!"UNUSED".equals(st.couponStatus(uc))) continue;
            Obj tpl = st.coupons.get(uc.str("couponUuid"));
            if (tpl == null) continue;
            long sub = 0;
            for (Obj l : lines) if (st.couponTargets(tpl, st.sku(l.str("skuUuid")))) sub += lineTotal(l);
            boolean can = sub > 0 && sub >= tpl.lng("minMoney") && uc.lng("startDate") <= st.now();
            out.add(GoodsApi.userCouponView(st, uc).set("canSelected", can)
                    .set("sel", selected.contains(uc.str("uuid")) || selected.contains(uc.str("couponUuid"))));
        }
        return out;
    }

    static Obj skuSample(Store st, String skuUuid, long qty, double price, String label) {
        Obj sku = st.sku(skuUuid);
        Obj p = st.product(sku);
        return Obj.of("skuUuid", skuUuid, "productUuid", p.str("uuid"), "name", st.skuTitle(sku), "image", st.skuImage(sku),
                "skuKeyValue", st.keyValueJson(sku), "inUnit", sku.str("inUnit") == null ? p.str("unit") : sku.str("inUnit"),
                "includeNum", sku.containsKey("includeNum") ? sku.str("includeNum") : "1", "quantity", qty, "price", price,
                "type", 0, "promotionLabel", label);
    }

    static String label(Obj line) {
        switch (line.str("promotionType")) {
            case "LIMIT": return "秒杀";
            case "SUIT": return "套装";
            case "INTEGRAL": return "积分兑换";
            default: return "";
        }
    }

    /** 结算单（TallyOrderResponseDto）：金额都按分 */
    static Obj tallyView(Store st, Obj t) {
        Obj m = st.members.get(t.str("memberUuid"));
        Obj samples = new Obj();
        List<Obj> groups = new ArrayList<>();
        long goods = 0, base = 0, count = 0, integral = 0;
        for (Obj l : t.<Obj>list("lines")) {
            goods += lineTotal(l);
            base += l.lng("basePrice") * l.lng("quantity");
            integral += l.lng("integral") * l.lng("quantity");
            boolean isSuit = l.obj("suitMap") != null;
            Map<String, Long> gifts = isSuit || l.lng("integral") > 0 ? new LinkedHashMap<>() : st.giftsFor(l.str("skuUuid"), l.lng("quantity"));
            samples.put(l.str("skuUuid"), skuSample(st, l.str("skuUuid"), l.lng("quantity"), l.lng("price"), label(l)));
            for (Map.Entry<String, Long> g : gifts.entrySet()) {
                if (st.sku(g.getKey()) != null) samples.put(g.getKey(), skuSample(st, g.getKey(), g.getValue(), 0, "赠品"));
            }
            Obj suitMap = new Obj();
            if (isSuit) {
                for (Map.Entry<String, Object> e : l.obj("suitMap").entrySet()) {
                    suitMap.put(e.getKey(), Obj.toLong(e.getValue()));
                    samples.put(e.getKey(), skuSample(st, e.getKey(), Obj.toLong(e.getValue()), 0, "套装"));
                    count += Obj.toLong(e.getValue()) * l.lng("quantity");
                }
            } else {
                count += l.lng("quantity");
            }
            groups.add(Obj.of("postBackPromotionKey", (l.str("carUuid") == null ? l.str("skuUuid") : l.str("carUuid")) + "#" + l.str("promotionType"),
                    "suit", isSuit, "suitMap", suitMap, "haveGifts", !gifts.isEmpty(), "giftsMap", gifts,
                    "masterProductList", GoodsApi.list(Obj.of("skuUuid", l.str("skuUuid"), "quantity", l.lng("quantity"), "price", l.lng("price")))));
        }
        long coupon = couponReduction(st, m, t, new ArrayList<>());
        long service = serviceFee(st, m, goods);
        return Obj.of("provisionalOrderId", t.str("provisionalOrderId"), "countQuantity", count,
                "typeOfGoodsQuantity", t.<Obj>list("lines").size(), "goodsPrice", goods, "preferentialPrice", Math.max(0, base - goods),
                "couponReducedPrice", coupon, "servicePrice", service, "countPrice", goods - coupon + service,
                "integralQuantity", integral, "skuSampleInfoMap", samples, "productGroupDetailList", groups);
    }

    // ================================================================ 下单

    static Obj failDetail(Store st, Obj line, String type) {
        Obj sku = st.sku(line.str("skuUuid"));
        return Obj.of("skuUuid", line.str("skuUuid"), "skuName", sku == null ? "已删除的商品" : st.skuTitle(sku),
                "skuImage", sku == null ? null : st.skuImage(sku), "quantity", line.lng("quantity"),
                "goodsType", line.obj("suitMap") != null ? "SUIT" : "NORMAL", "type", type, "tipsType", type,
                "saleDetailUuid", line.str("carUuid"));
    }

    static Obj submit(Store st, Obj m, Obj t, String addressUuid) {
        if (addressUuid == null || addressUuid.isEmpty()) throw ApiError.bad("请选择收货地址");
        Obj addr = UserApi.address(m, addressUuid);
        Obj fails = new Obj();
        for (Obj l : t.<Obj>list("lines")) {
            String why = lineFailure(st, m, l);
            if (why != null) fails.<Obj>list(why).add(failDetail(st, l, why));
        }
        List<Obj> couponFails = new ArrayList<>();
        long coupon = couponReduction(st, m, t, couponFails);
        if (!fails.isEmpty() || !couponFails.isEmpty()) {
            return Obj.of("status", "FAIL", "failDetailListMap", fails, "couponFailDetailList", couponFails);
        }
        Obj view = tallyView(st, t);
        if (view.lng("integralQuantity") > m.lng("points")) throw ApiError.state("积分不足，当前可用积分" + m.lng("points"));
        long n = st.now();
        String stamp = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(n));
        Obj o = Obj.of("uuid", st.id("ORD"), "saleId", "SO" + stamp + st.id(""), "payOrderId", "PO" + stamp + st.id(""),
                "memberUuid", m.str("uuid"), "orgUuid", m.str("orgUuid"), "status", "2100", "clearingForm", t.str("clearingForm"),
                "createDate", n, "payDeadline", n + (st.cfg.containsKey("payMinutes") ? st.cfg.lng("payMinutes") : 30) * Store.MINUTE,
                "payDate", 0L, "goodsMoney", view.lng("goodsPrice"), "preferentialPrice", view.lng("preferentialPrice"),
                "couponReducedPrice", coupon, "couponUuids", t.strs("couponUuids"), "providerMoney", view.lng("servicePrice"),
                "totalMoney", view.lng("countPrice"), "integralQuantity", view.lng("integralQuantity"),
                "totalQuantity", view.lng("countQuantity"), "address", UserApi.addressView(addr), "deliverBills", new ArrayList<Obj>());
        List<Obj> lines = new ArrayList<>();
        for (Obj l : t.<Obj>list("lines")) {
            if (l.obj("suitMap") != null) {
                long full = l.lng("basePrice"), left = l.lng("price");
                List<Map.Entry<String, Object>> parts = new ArrayList<>(l.obj("suitMap").entrySet());
                for (int i = 0; i < parts.size(); i++) {
                    Obj c = st.sku(parts.get(i).getKey());
                    long per = Obj.toLong(parts.get(i).getValue());
                    long share = i == parts.size() - 1 ? left / per : Math.round((double) c.lng("price") * l.lng("price") / Math.max(1, full));
                    left -= share * per;
                    lines.add(orderLine(st, c, per * l.lng("quantity"), share, l, "SUIT"));
                }
            } else {
                lines.add(orderLine(st, st.sku(l.str("skuUuid")), l.lng("quantity"), l.lng("price"), l, "MASTER"));
                if (l.lng("integral") == 0) {
                    for (Map.Entry<String, Long> g : st.giftsFor(l.str("skuUuid"), l.lng("quantity")).entrySet()) {
                        Obj gs = st.sku(g.getKey());
                        if (gs != null && st.stock(gs) >= g.getValue()) lines.add(orderLine(st, gs, g.getValue(), 0, l, "GIFT"));
                    }
                }
            }
        }
        for (Obj line : lines) {
            Obj sku = st.sku(line.str("skuUuid"));
            sku.set("stock", sku.lng("stock") - line.lng("quantity"));
            if ("LIMIT".equals(line.str("promotionType")) && "MASTER".equals(line.str("kind"))) {
                Obj lp = st.promoOf("LIMIT", sku.str("uuid"), true);
                if (lp != null) st.promoItem(lp, sku.str("uuid")).set("sold", st.promoItem(lp, sku.str("uuid")).lng("sold") + line.lng("quantity"));
            }
            if ("INTEGRAL".equals(line.str("promotionType"))) {
                Obj pg = st.pointGood(sku.str("uuid"));
                pg.set("availableStock", pg.lng("availableStock") - line.lng("quantity"));
            }
        }
        o.set("lines", lines);
        for (String id : t.strs("couponUuids")) st.userCoupon(m, id).set("status", "USED").set("saleId", o.str("saleId"));
        List<String> cars = new ArrayList<>();
        for (Obj l : t.<Obj>list("lines")) if (l.str("carUuid") != null) cars.add(l.str("carUuid"));
        st.cart.removeIf(c -> cars.contains(c.str("uuid")) && c.str("memberUuid").equals(m.str("uuid")));
        st.orders.add(o);
        st.tallies.remove(t.str("provisionalOrderId"));
        return Obj.of("status", "SUCCESS", "uuid", o.str("uuid"), "orderId", o.str("saleId"), "payOrderId", o.str("payOrderId"),
                "totalAmount", o.lng("totalMoney"), "payDeadline", Store.fmt(o.lng("payDeadline")),
                "failDetailListMap", new Obj(), "couponFailDetailList", new ArrayList<>());
    }

    static Obj orderLine(Store st, Obj sku, long qty, long price, Obj from, String kind) {
        Obj p = st.product(sku);
        return Obj.of("uuid", st.id("SD"), "skuUuid", sku.str("uuid"), "productUuid", p.str("uuid"), "name", st.skuTitle(sku),
                "image", st.skuImage(sku), "keyText", st.keyValueText(sku), "unit", p.str("unit"), "quantity", qty, "price", price,
                "basePrice", sku.lng("price"), "promotionType", "GIFT".equals(kind) ? "GIFT" : from.str("promotionType"),
                "promotionUuid", from.str("promotionUuid"), "assemblageUuid", from.str("assemblageUuid"), "vendorUuid", p.str("vendorUuid"),
                "kind", kind, "integral", "MASTER".equals(kind) ? from.lng("integral") : 0L);
    }

    // ================================================================ 订单状态

    static String statusName(String s) {
        switch (s) {
            case "2100": return "待付款";
            case "2200": return "待发货";
            case "2201": return "已发货";
            case "2203": return "部分发货";
            case "2400": return "待审核";
            case "2401": return "审核失败";
            case "2500": return "已关闭";
            case "2501": return "已完成";
            case "2600": return "已退款";
            case "2601": return "退款中";
            default: return "已删除";
        }
    }

    /** 关闭订单：退回库存、秒杀名额、优惠券 */
    static void closeOrder(Store st, Obj o, String reason) {
        o.set("status", "2500").set("closeReason", reason).set("closeDate", st.now());
        restock(st, o);
        Obj m = st.members.get(o.str("memberUuid"));
        for (String id : o.strs("couponUuids")) {
            Obj uc = st.userCoupon(m, id);
            if (uc != null) uc.set("status", "UNUSED").remove("saleId");
        }
    }

    static void restock(Store st, Obj o) {
        for (Obj line : o.<Obj>list("lines")) {
            Obj sku = st.sku(line.str("skuUuid"));
            if (sku != null) sku.set("stock", sku.lng("stock") + line.lng("quantity"));
            if (line.str("promotionUuid") != null && "LIMIT".equals(line.str("promotionType"))) {
                for (Obj p : st.promotions) {
                    if (!p.str("uuid").equals(line.str("promotionUuid"))) continue;
                    Obj item = st.promoItem(p, line.str("skuUuid"));
                    if (item != null) item.set("sold", Math.max(0, item.lng("sold") - line.lng("quantity")));
                }
            }
            if ("INTEGRAL".equals(line.str("promotionType"))) {
                Obj pg = st.pointGood(line.str("skuUuid"));
                if (pg != null) pg.set("availableStock", pg.lng("availableStock") + line.lng("quantity"));
            }
        }
    }

    static void cancel(Store st, Obj o) {
        if (!"2100".equals(o.str("status")) && !"2401".equals(o.str("status"))) {
            throw ApiError.state("订单" + statusName(o.str("status")) + "，不能取消");
        }
        closeOrder(st, o, "用户取消");
    }

    /** 付款成功：订单待发货，送积分；钱包支付满额送红包 */
    static void markPaid(Store st, Obj o, String method) {
        if (!"2100".equals(o.str("status")) && !"2400".equals(o.str("status"))) throw ApiError.state("订单" + statusName(o.str("status")) + "，不能付款");
        Obj m = st.members.get(o.str("memberUuid"));
        o.set("status", "2200").set("payDate", st.now()).set("payMethod", method);
        for (Obj line : o.<Obj>list("lines")) {
            Obj sku = st.sku(line.str("skuUuid"));
            if (sku != null) sku.set("sale", sku.lng("sale") + line.lng("quantity"));
        }
        if (o.lng("integralQuantity") == 0 && o.lng("totalMoney") >= 100) {
            long per = st.cfg.containsKey("pointsPerYuan") ? st.cfg.lng("pointsPerYuan") : 1;
            long earned = o.lng("totalMoney") / 100 * per;
            if (earned > 0) {
                st.points(m, earned, "SHOPPING", "购物送积分", o.str("saleId"));
                o.set("earnedPoints", earned);
            }
        }
        long min = st.cfg.containsKey("redPackMinOrder") ? st.cfg.lng("redPackMinOrder") : 10000;
        if ("BALANCE".equals(method) && o.lng("totalMoney") >= min) {
            long money = Math.max(1, Math.round(o.lng("totalMoney") * st.cfg.dbl("redPackRate")));
            Obj rp = Obj.of("uuid", st.id("RP"), "memberUuid", m.str("uuid"), "mchBillno", "RB" + o.str("saleId"),
                    "orderPayMoney", o.lng("totalMoney"), "remark", "钱包支付送红包（订单" + o.str("saleId") + "）",
                    "sendTime", st.now(), "sendMoney", money, "sendOrgUuid", st.cfg.str("platformOrg"), "sendStatus", "SENT",
                    "sendUser", "平台", "saleId", o.str("saleId"));
            st.redPacks.add(rp);
            st.wallet(m, money, "REDPACK_NAME", rp.str("mchBillno"));
            o.set("redPack", money);
        }
    }

    /** 发货：按厂商出发货单和运单号，订单变成已发货 */
    static void ship(Store st, Obj o) {
        Map<String, List<Obj>> byVendor = new LinkedHashMap<>();
        for (Obj l : o.<Obj>list("lines")) byVendor.computeIfAbsent(l.str("vendorUuid"), k -> new ArrayList<>()).add(l);
        Obj m = st.members.get(o.str("memberUuid"));
        Obj org = st.org(m);
        Obj lg = GoodsApi.logisticsOf(st, org == null ? null : org.str("logisticsUuid"));
        Obj addr = o.obj("address");
        for (Map.Entry<String, List<Obj>> e : byVendor.entrySet()) {
            Obj vendor = st.orgOrEmpty(e.getKey());
            List<Obj> details = new ArrayList<>();
            long qty = 0;
            for (Obj l : e.getValue()) {
                qty += l.lng("quantity");
                details.add(Obj.of("uuid", st.id("DBD"), "skuUID", l.str("skuUuid"), "skuTitle", l.str("name"),
                        "factQuantity", l.lng("quantity"), "planQuantity", l.lng("quantity"), "skuPrice", l.lng("price"),
                        "totalMoney", l.lng("price") * l.lng("quantity"), "unitName", l.str("unit"), "unitCode", l.str("unit"),
                        "saleDetailUID", l.str("uuid"), "billStatus", "DELIVERED", "createDate", st.now()));
            }
            String code = lg == null ? "SF" : lg.str("code");
            o.<Obj>list("deliverBills").add(Obj.of("uuid", st.id("DB"), "billNo", "DB" + o.str("saleId").substring(2) + e.getKey().hashCode() % 100,
                    "logisticBillId", code + (7_000_000_000L + Math.abs((o.str("saleId") + e.getKey()).hashCode())),
                    "logisticsCode", code, "specifiedLogistics", lg == null ? "顺丰速运" : lg.str("name"),
                    "type", "EXPRESS", "billType", "SALE", "billStatus", "DELIVERED", "saleNo", o.str("saleId"),
                    "revicerUserName", addr.str("receiver"), "reciverMobild", addr.str("receiverMobile"),
                    "detailAddress", (addr.str("receiverAddress") == null ? "" : addr.str("receiverAddress") + " ") + addr.str("receiverDetailedAddress"),
                    "provinceName", addr.str("receiverprovincename"), "cityName", addr.str("receivercityname"),
                    "countyName", addr.str("receiverexpareaname"), "deliverOrgName", vendor.str("pname"), "deliverOrgUID", e.getKey(),
                    "orgName", org == null ? null : org.str("pname"), "orgUID", m.str("orgUuid"), "createDate", st.now(),
                    "orderCreatedDateTime", o.lng("createDate"), "planQuantity", qty, "factQuantity", qty,
                    "deliverBillDetailDtos", details, "deliverBillExternalParam", Obj.of("printCount", 1, "userNameOfDeliverBill", vendor.str("pname"))));
        }
        o.set("status", "2201").set("shipDate", st.now());
    }

    static void receive(Store st, Obj o) {
        if (!"2201".equals(o.str("status")) && !"2203".equals(o.str("status"))) {
            throw ApiError.state("订单" + statusName(o.str("status")) + "，不能确认收货");
        }
        o.set("status", "2501").set("receiveDate", st.now());
    }

    static Object rejoin(Store st, Obj m, Obj o) {
        List<String> failed = new ArrayList<>();
        int added = 0;
        for (Obj l : o.<Obj>list("lines")) {
            if ("GIFT".equals(l.str("kind")) || "INTEGRAL".equals(l.str("promotionType"))) continue;
            try {
                addToCart(st, m, Obj.of("skuUuid", l.str("skuUuid"), "quantity", l.lng("quantity"), "promotionType", "NORMAL"));
                added++;
            } catch (ApiError e) {
                failed.add(l.str("name") + "（" + e.getMessage() + "）");
            }
        }
        if (added == 0) throw ApiError.state(failed.isEmpty() ? "订单中没有可加入购物车的商品" : "商品无法加入购物车：" + String.join("，", failed));
        return failed.isEmpty() ? null : "以下商品未能加入：" + String.join("，", failed);
    }

    // ================================================================ 订单视图

    static Obj orderRow(Store st, Obj o) {
        List<Obj> details = new ArrayList<>();
        for (Obj l : o.<Obj>list("lines")) {
            details.add(Obj.of("uuid", l.str("uuid"), "skuUuid", l.str("skuUuid"), "productUuid", l.str("productUuid"),
                    "productSkuName", l.str("name"), "productSkuImg", l.str("image"), "quantity", l.lng("quantity"),
                    "price", l.lng("price"), "status", o.str("status"), "promotionType", l.str("promotionType")));
        }
        return Obj.of("uuid", o.str("uuid"), "saleId", o.str("saleId"), "payOrderId", o.str("payOrderId"), "status", o.str("status"),
                "clearingForm", o.str("clearingForm"), "totalMoney", o.lng("totalMoney"), "providerMoney", o.lng("providerMoney"),
                "totalQuantity", o.lng("totalQuantity"), "createDate", o.lng("createDate"), "payDeadline", o.lng("payDeadline"),
                "integralQuantity", o.lng("integralQuantity"), "saleDetailList", details);
    }

    static Obj orderDetail(Store st, Obj o) {
        Map<String, Obj> groups = new LinkedHashMap<>();
        for (Obj l : o.<Obj>list("lines")) {
            Obj vendor = st.orgOrEmpty(l.str("vendorUuid"));
            groups.computeIfAbsent(l.str("vendorUuid"), k -> Obj.of("groupUuid", k, "groupName", vendor.str("pname"),
                    "listProductSkuDetailsDto", new ArrayList<Obj>())).<Obj>list("listProductSkuDetailsDto").add(Obj.of(
                    "saleDetailUuid", l.str("uuid"), "skuUuid", l.str("skuUuid"), "productUuid", l.str("productUuid"),
                    "groupUuid", l.str("vendorUuid"), "productSkuName", l.str("name"), "productSkuImg", l.str("image"),
                    "skuKeyValueStr", l.str("keyText"), "price", l.lng("price"), "unitcode", l.str("unit"),
                    "quantity", l.lng("quantity"), "status", o.str("status"), "promotionType", l.str("promotionType")));
        }
        Obj a = o.obj("address");
        Obj addr = Obj.of("receiver", a.str("receiver"), "receiverMobile", a.str("receiverMobile"),
                "receiverAddress", (a.str("receiverAddress") == null ? "" : a.str("receiverAddress") + " ") + a.str("receiverDetailedAddress"));
        Obj d = Obj.of("uuid", o.str("uuid"), "saleId", o.str("saleId"), "orderPayId", o.str("payOrderId"), "status", o.str("status"),
                "clearingForm", o.str("clearingForm"), "totalMoney", o.lng("totalMoney"), "providerMoney", o.lng("providerMoney"),
                "productMoney", o.lng("goodsMoney"), "couponReducedPrice", o.lng("couponReducedPrice"),
                "preferentialPrice", o.lng("preferentialPrice"), "integralQuantity", o.lng("integralQuantity"),
                "totalQuantity", o.lng("totalQuantity"), "createDate", o.lng("createDate"), "payDate", o.lng("payDate"),
                "payDeadline", o.lng("payDeadline"), "payMethod", o.str("payMethod"),
                "organizationLogisticaddressDto", addr, "listProductGroupingDto", new ArrayList<>(groups.values()));
        return Obj.of("imgUrl", st.imgUrl, "myOrderDetailsDto", d);
    }

    // ================================================================ 物流与退款

    static Obj deliverBill(Store st, Obj m, String id) {
        for (Obj o : st.ordersOf(m)) {
            for (Obj b : o.<Obj>list("deliverBills")) {
                if (b.str("uuid").equals(id) || b.str("logisticBillId").equals(id) || b.str("billNo").equals(id)) return b;
            }
        }
        throw ApiError.missing("没有物流信息");
    }

    static Obj logisticInfo(Obj b) {
        return Obj.of("uuid", b.str("uuid"), "logisticBillId", b.str("logisticBillId"), "packageQuantity", b.lng("factQuantity"),
                "billPicURI", "", "logisticTotalPrice", 0, "logisticsCompany", b.str("specifiedLogistics"), "deliverBillUID", b.str("uuid"));
    }

    /** 申请退款：订单进入退款中等商家处理；未发货的（仅退款）商家过一会儿同意（见 Store.tick），已发货的等商家收到退货 */
    static void refund(Store st, Obj m, Obj o, String reason) {
        String s = o.str("status");
        if (!Arrays.asList("2200", "2201", "2203", "2501").contains(s)) throw ApiError.state("订单" + statusName(s) + "，不能申请退款");
        for (Obj f : st.refunds) if (f.str("saleId").equals(o.str("saleId")) && !"REFUND_FAIL".equals(f.str("status"))) throw ApiError.state("退款申请已提交，请勿重复申请");
        if (reason == null || reason.trim().isEmpty()) throw ApiError.bad("请填写退款原因");
        Obj f = Obj.of("uuid", st.id("RF"), "refundId", "RF" + o.str("saleId").substring(2), "saleId", o.str("saleId"),
                "reason", reason.trim(), "refundMoney", o.lng("totalMoney"), "payMethod", o.str("payMethod"), "orgUuid", o.str("orgUuid"),
                "type", "2200".equals(s) ? "REFUND_ONLY" : "RETURN_REFUND", "createDate", st.now(), "lastDate", st.now(),
                "createUser", m.str("uuid"));
        st.refunds.add(f);
        f.set("status", "WAIT_AUDIT");
        o.set("statusBeforeRefund", s).set("status", "2601");
    }

    /** 商家同意退款：钱回钱包（银行卡付的回银行卡），积分收回，库存退回，订单已退款 */
    static void settleRefund(Store st, Obj f) {
        Obj o = st.findOrder(null, f.str("saleId"));
        Obj m = st.members.get(o.str("memberUuid"));
        f.set("status", "REFUND_SUCCESS").set("lastDate", st.now());
        o.set("status", "2600").set("refundDate", st.now());
        restock(st, o);
        if (o.lng("totalMoney") > 0 && !"QUICKPAY".equals(o.str("payMethod"))) st.wallet(m, o.lng("totalMoney"), "REFUND_NAME", f.str("refundId"));
        if (o.lng("earnedPoints") > 0) st.points(m, -Math.min(o.lng("earnedPoints"), m.lng("points")), "REFUND", "退款扣回积分", o.str("saleId"));
        if (o.lng("integralQuantity") > 0) st.points(m, o.lng("integralQuantity"), "REFUND", "退款退回积分", o.str("saleId"));
    }

    /** 付款方式在应答里用 app 认得的编码（RefundProgressBean 的常量） */
    static String payMethodCode(String method) {
        if (method == null) return null;
        switch (method) {
            case "BALANCE": return "10500";
            case "QUICKPAY": return "10100";
            case "ZERO": return "9100";
            case "OFFLINE": return "8300";
            case "WECHAT": return "10300";
            case "ALIPAY": return "10600";
            default: return method;
        }
    }

    static Obj refundView(Store st, Obj f, Obj o) {
        List<Obj> details = new ArrayList<>();
        List<Obj> saleDetails = new ArrayList<>();
        for (Obj l : o.<Obj>list("lines")) {
            Obj sku = st.sku(l.str("skuUuid"));
            details.add(Obj.of("uuid", f.str("uuid") + "-" + l.str("uuid"), "quantity", l.lng("quantity"), "refunQuantity", l.lng("quantity"),
                    "status", f.str("status"), "saleDetailUuid", l.str("uuid"), "unitCode", l.str("unit"), "price", l.lng("price"),
                    "totalMoney", l.lng("price") * l.lng("quantity"), "productSkuUuid", l.str("skuUuid"), "refundUuid", f.str("uuid"),
                    "solrBeanDto", sku == null ? null : st.doc(sku)));
            saleDetails.add(Obj.of("uuid", l.str("uuid"), "skuUuid", l.str("skuUuid"), "quantity", l.lng("quantity"),
                    "price", l.lng("price"), "totalMoney", l.lng("price") * l.lng("quantity"), "status", o.str("status"),
                    "unitCode", l.str("unit"), "promotionType", l.str("promotionType"), "saleUuid", o.str("uuid")));
        }
        Obj v = f.copy("uuid", "refundId", "saleId", "reason", "status", "type", "payMethod", "orgUuid", "createDate", "lastDate", "createUser");
        v.set("payMethod", payMethodCode(f.str("payMethod")));
        v.set("refundMoney", (double) f.lng("refundMoney")).set("refundDetailList", details).set("saleDto", Obj.of(
                "uuid", o.str("uuid"), "saleId", o.str("saleId"), "status", o.str("status"), "payStatus", o.lng("payDate") > 0 ? "PAID" : "UNPAID",
                "totalMoney", o.lng("totalMoney"), "payMoney", o.lng("totalMoney"), "goodsMoney", o.lng("goodsMoney"),
                "providerMoney", o.lng("providerMoney"), "createDate", o.lng("createDate"), "orgUuid", o.str("orgUuid"),
                "saleDetailList", saleDetails, "salePayOrderList", GoodsApi.list(Obj.of("uuid", o.str("payOrderId"),
                        "orderPayId", o.str("payOrderId"), "payMethod", o.str("payMethod"), "status", o.lng("payDate") > 0 ? "PAID" : "UNPAID",
                        "totalMoney", Store.yuan(o.lng("totalMoney")), "saleUuid", o.str("uuid"), "createDate", o.lng("createDate")))));
        return v;
    }
}
