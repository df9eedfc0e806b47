/*
 * Registers handlers that answer goods requests from the Store: groups and categories, SKU search
 * and its filter lists, product detail, recommendations, promotions, coupons, favourites,
 * organizations and logistics. Search runs in memory. search() walks every valid SKU and keeps
 * those that match the mode (ALL, FACTORY, OWN or PROMOTION), every query word and every fq
 * clause, then sorts them by the order map. searchAnswer groups and pages that result, and
 * filters() builds the filter lists from it. Claimed coupons and favourites are written into the
 * requesting member's lists in the Store, so the later query handlers read them from there.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 商城服务替身：组别与分类、商品检索与筛选、商品详情、推荐、促销、优惠券（领取与查看）、收藏、机构与厂商。
 */
class GoodsApi {

    static void register(ShopServer s, Store st) {
        // ---------------------------------------------------------- 组别
        s.post("imopei-server-group/v1/group/selectGroups", r -> {
            String table = r.p("tableName") != null ? r.p("tableName") : "products";
            List<Obj> list = new ArrayList<>();
            for (Obj g : st.groups) if (table.equals(g.str("tableName")) && g.str("puuid") == null) list.add(groupView(g));
            return Obj.of("imgUrl", st.imgUrl, "list", list, "total", list.size());
        });
        s.post("imopei-server-group/v1/group/selectNextGroups", r -> {
            String parent = r.need("puuid", "上级组别");
            if (st.group(parent) == null) throw ApiError.missing("组别不存在");
            List<Obj> list = new ArrayList<>();
            for (Obj g : st.groups) if (parent.equals(g.str("puuid"))) list.add(groupView(g));
            return Obj.of("imgUrl", st.imgUrl, "list", list, "total", list.size());
        });

        // ---------------------------------------------------------- 检索
        s.post("imopei-server-solr/v1/search", r -> searchAnswer(st, r.bodyObj(), "ALL"));
        s.post("imopei-server-solr/v2/search/directSupply", r -> searchAnswer(st, r.bodyObj(), "FACTORY"));
        s.post("imopei-server-solr/v2/search/promotion", r -> searchAnswer(st, r.bodyObj(), "PROMOTION"));
        s.post("imopei-server-product/v1/product/sku/selectApplicationProduct", r -> searchAnswer(st, r.bodyObj(), "OWN"));
        s.post("imopei-server-solr/v1/search/filterList", r -> filters(st, search(st, r.bodyObj(), "ALL")));
        s.post("imopei-server-solr/v2/search/directSupply/filterList", r -> filters(st, search(st, r.bodyObj(), "FACTORY")));
        s.post("imopei-server-solr/v2/search/promotionFilterList", r -> filters(st, search(st, r.bodyObj(), "PROMOTION")));
        s.post("imopei-server-product/v1/product/sku/queryRecommendForUser", r -> {
            long page = Math.max(1, r.lng("pageNum"));
            Obj cond = Obj.of("group", true, "groupField", "prodId", "order", Obj.of("saleValume", "desc", "sort", "asc"));
            List<Obj> all = search(st, cond, "ALL");
            all = grouped(all, "prodId");
            return Obj.of("rows", Store.page(all, page, 10), "total", all.size(), "pageNum", page, "pageSize", 10);
        });
        s.get("imopei-server-solr/v2/search/searchCategoryAndVendorGroup", r -> {
            Map<String, Map<String, Obj>> byCategory = new LinkedHashMap<>();
            for (Obj p : st.products.values()) {
                if (!"VALID".equals(p.str("status") == null ? "VALID" : p.str("status"))) continue;
                Obj vendor = st.orgOrEmpty(p.str("vendorUuid"));
                //类目 id 与名称，以逗号相连（app 取 split(",")[1] 显示）
                List<String> cats = p.strs("categoryUuids");
                String key = (cats.isEmpty() ? "" : cats.get(0)) + "," + st.categoryName(p);
                byCategory.computeIfAbsent(key, k -> new LinkedHashMap<>())
                        .put(vendor.str("uuid"), Obj.of("vendorUuid", vendor.str("uuid"), "vendorId", vendor.str("uuid"),
                                "vendorName", vendor.str("pname"), "vendorImage", vendor.str("picturepath")));
            }
            List<Obj> out = new ArrayList<>();
            for (Map.Entry<String, Map<String, Obj>> e : byCategory.entrySet()) {
                out.add(Obj.of("categoryAncestryIdAndName", e.getKey(), "vendorInfoList", new ArrayList<>(e.getValue().values())));
            }
            return out;
        });

        // ---------------------------------------------------------- 商品详情
        s.post("imopei-server-product/v1/product/{uuid}/detail", r -> detail(st, r.vars.get("uuid")));

        // ---------------------------------------------------------- 促销
        s.get("imopei-server-activity/v1/promotion/in-progress/skus", r -> frontPromotions(st, r.ps("skuUuidList")));
        s.post("imopei-server-promotion/v1/promotions/ext/selectNoFinishPromotionInfoBySkuUuid/{skuUuid}",
                r -> extPromotion(st, st.needSku(r.vars.get("skuUuid")).str("uuid")));
        s.post("imopei-server-promotion/v1/promotions/ext/selectNoFinishPromotionInfoBySkuUuidList", r -> {
            List<Obj> out = new ArrayList<>();
            for (String sku : r.ps("skuUuidList")) if (st.sku(sku) != null) out.add(extPromotion(st, sku));
            return out;
        });
        s.post("imopei-server-promotion/v1/promotions/ext/selectPromotionInletList", r -> {
            String type = r.p("promotionType") != null ? r.p("promotionType") : "LIMIT";
            List<Obj> out = new ArrayList<>();
            for (Obj p : st.promotions) {
                if (!type.equals(p.str("type")) || p.lng("endTime") < st.now()) continue;
                out.add(Obj.of("uuid", p.str("uuid"), "vendorUuid", p.str("vendorUuid"), "title", p.str("title"),
                        "marketingDesc", p.str("marketingDesc"), "logo", p.str("logo"), "promotionType", type,
                        "startTime", Store.fmt(p.lng("startTime")), "endTime", Store.fmt(p.lng("endTime")),
                        "status", st.running(p) ? "STARTING" : "UNSTART"));
            }
            return out;
        });
        s.post("imopei-server-promotion/v1/promotions/ext/selectPromotionProductList",
                r -> snapped(st, r.p("promotionType"), r.p("vendorUuid"), r.p("brandUuid")));
        s.post("imopei-server-promotion/v1/promotions/ext/selectPromotionProductListByBrandUuid",
                r -> snapped(st, r.p("promotionType"), null, r.p("brandUuid")));

        // ---------------------------------------------------------- 优惠券
        s.post("imopei-server-activity/v1/coupon/userGetCoupon", r -> {
            Obj tpl = st.coupons.get(r.need("couponUuid", "优惠券"));
            if (tpl == null) throw ApiError.missing("优惠券不存在");
            if (tpl.lng("endDate") < st.now()) throw ApiError.state("优惠券活动已结束");
            int had = 0, given = 0;
            for (Obj m : st.members.values()) for (Obj c : m.<Obj>list("coupons")) {
                if (c.str("couponUuid").equals(tpl.str("uuid"))) {
                    given++;
                    if (m == r.member) had++;
                }
            }
            if (tpl.bool("isGetRestrict") && had > 0) throw ApiError.state("您已领取过该优惠券");
            if (tpl.lng("total") > 0 && given >= tpl.lng("total")) throw ApiError.state("优惠券已领完");
            long start = "RELATIVE".equals(tpl.str("activityDateType")) ? st.now() : tpl.lng("startDate");
            long end = "RELATIVE".equals(tpl.str("activityDateType")) ? st.now() + tpl.lng("validDays") * Store.DAY : tpl.lng("endDate");
            Obj uc = Obj.of("uuid", st.id("UC"), "couponUuid", tpl.str("uuid"), "status", "UNUSED", "getDate", st.now(),
                    "startDate", start, "endDate", end);
            r.member.list("coupons").add(uc);
            // app 按 SkuCouponList 读：data 是领到的那张券组成的列表
            return list(skuCouponView(st, tpl, r.member));
        });
        s.post("imopei-server-activity/v1/coupon/gain/getProdUsableCoupon", r -> {
            Obj sku = st.needSku(r.need("skuId", "商品"));
            List<Obj> out = new ArrayList<>();
            for (Obj tpl : st.coupons.values()) {
                if (tpl.lng("endDate") < st.now() || !st.couponTargets(tpl, sku)) continue;
                out.add(skuCouponView(st, tpl, r.member));
            }
            return out;
        });
        for (String path : new String[]{"imopei-server-activity/v1/coupon/query/list", "imopei-server-promotion/v1/coupon/ext/selectCoupon"}) {
            s.post(path, r -> {
                Obj b = r.bodyObj();
                String status = b.obj("condition") != null ? b.obj("condition").str("status") : r.p("status");
                long page = b.containsKey("page") ? b.lng("page") : Math.max(1, r.lng("page"));
                long rows = b.containsKey("rows") ? b.lng("rows") : r.lng("rows");
                List<Obj> all = new ArrayList<>();
                for (Obj uc : r.member.<Obj>list("coupons")) {
                    if (status == null || status.isEmpty() || status.equals(st.couponStatus(uc))) all.add(userCouponView(st, uc));
                }
                return Obj.of("rows", Store.page(all, page, rows), "total", all.size());
            });
        }
        s.get("imopei-server-activity/v1/coupon/source/{couponUuid}", r -> {
            String id = r.vars.get("couponUuid");
            Obj tpl = st.coupons.get(id);
            if (tpl == null) {
                Obj uc = st.userCoupon(r.member, id);
                if (uc != null) tpl = st.coupons.get(uc.str("couponUuid"));
            }
            if (tpl == null) throw ApiError.missing("优惠券不存在");
            Obj out = new Obj();
            out.put(tpl.str("type"), tpl.strs("targetIds"));
            return out;
        });

        // ---------------------------------------------------------- 收藏
        s.post("imopei-server-product/v1/collect/saveCollectProductInfo", r -> {
            String pid = r.need("productUuid", "商品");
            if (!st.products.containsKey(pid)) throw ApiError.missing("商品不存在");
            if (!collected(r.member, pid)) {
                r.member.list("favourites").add(Obj.of("productUuid", pid, "time", st.now()));
            }
            return Obj.of("result", 1);
        });
        s.post("imopei-server-product/v1/collect/selectIfCollectProductInfo", r ->
                Obj.of("result", collected(r.member, r.need("productUuid", "商品")) ? 1 : 0));
        s.post("imopei-server-product/v1/collect/deleteCollectProductInfo", r -> {
            List<String> ids = r.ps("productUuid");
            if (ids.isEmpty()) throw ApiError.bad("请选择商品");
            int removed = 0;
            for (Iterator<Obj> it = r.member.<Obj>list("favourites").iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().str("productUuid"))) {
                    it.remove();
                    removed++;
                }
            }
            if (removed == 0) throw ApiError.state("商品未收藏");
            return Obj.of("result", removed);
        });
        s.post("imopei-server-product/v1/collect/selectCollectProductInfo", r -> {
            Map<String, Obj> byGroup = new LinkedHashMap<>();
            List<Obj> favs = new ArrayList<>(r.member.<Obj>list("favourites"));
            favs.sort(Comparator.comparingLong(o -> -o.lng("time")));
            for (Obj f : favs) {
                Obj p = st.products.get(f.str("productUuid"));
                if (p == null || p.<Obj>list("skus").isEmpty()) continue;
                Obj sku = p.<Obj>list("skus").get(0);
                String cat = p.strs("categoryUuids").isEmpty() ? "other" : p.strs("categoryUuids").get(0);
                Obj g = byGroup.computeIfAbsent(cat, k -> Obj.of("groupsUuid", k, "groupsName", st.categoryName(p),
                        "collectProductDtoList", new ArrayList<Obj>()));
                g.<Obj>list("collectProductDtoList").add(Obj.of("productUuid", p.str("uuid"), "skuUuid", sku.str("uuid"),
                        "vendorUuid", p.str("vendorUuid"), "categoryUuid", cat, "categoryName", st.categoryName(p),
                        "productName", p.str("pname"), "productImage", st.skuImage(sku), "price", st.price(sku),
                        "status", st.valid(sku) ? "VALID" : "INVALID", "collectDate", f.lng("time"), "sel", false));
            }
            return Obj.of("imgUrl", st.imgUrl, "list", new ArrayList<>(byGroup.values()));
        });

        // ---------------------------------------------------------- 机构与厂商
        s.get("imopei-server-organization/v1/organization/{orgPuuid}", r -> {
            Obj o = st.orgs.get(r.vars.get("orgPuuid"));
            if (o == null) throw ApiError.missing("机构不存在");
            return Obj.of("orgUuid", o.str("uuid"), "orgName", o.str("pname"), "uuid", o.str("uuid"), "pname", o.str("pname"),
                    "orgtype", o.str("orgtype"), "picturepath", o.str("picturepath"));
        });
        s.get("imopei-server-organization/v1/manage/organization/{puuid}", r -> {
            Obj o = st.orgs.get(r.vars.get("puuid"));
            if (o == null) throw ApiError.missing("机构不存在");
            return Obj.of("uuid", o.str("uuid"), "pname", o.str("pname"), "ename", o.str("ename"), "tname", o.str("tname"),
                    "orgPuuid", o.str("orgPuuid"), "orgtype", o.str("orgtype"), "picturePath", o.str("picturepath"),
                    "priceType", o.lng("priceType"), "status", "VALID", "lastDate", st.started);
        });
        s.get("imopei-server-organization/v1/orgeav/q/own", r -> {
            List<String> ids = new ArrayList<>();
            for (Obj o : st.orgs.values()) if (o.bool("dayday")) ids.add(o.str("uuid"));
            return ids;
        });
        s.post("imopei-server-organization/v1/organization/selectOrganization", r -> {
            String type = r.p("organizationType") == null ? "supplier" : r.p("organizationType");
            List<Obj> list = new ArrayList<>();
            for (Obj o : st.orgs.values()) {
                if (!type.equalsIgnoreCase(o.str("orgtype"))) continue;
                list.add(Obj.of("uuid", o.str("uuid"), "pname", o.str("pname"), "picturePath", o.str("picturepath"),
                        "picturepath", o.str("picturepath"), "orgtype", o.str("orgtype")));
            }
            return Obj.of("imgUrl", st.imgUrl, "list", list);
        });
        s.post("imopei-server-dictionary/v1/vendor/introduce/selectByOrgUuid/{orgUuid}", r -> {
            Obj o = st.orgs.get(r.vars.get("orgUuid"));
            if (o == null) throw ApiError.missing("厂商不存在");
            Obj intro = o.obj("introduce");
            if (intro == null) throw new ApiError("2000002", "厂商很懒，什么都没留下~");
            return Obj.of("orgUuid", o.str("uuid"), "orgName", o.str("pname"), "logo", intro.str("logo"),
                    "companyPresentation", intro.str("companyPresentation") != null ? intro.str("companyPresentation") : "",
                    "awardsPicture", intro.strs("awardsPicture"), "businessManagement", intro.str("businessManagement"),
                    "afterSalesService", intro.str("afterSalesService"));
        });
        s.post("imopei-server-organization/v1/organizationeav/getOrgSpecifyTheLogistics", r -> {
            Obj org = st.org(r.member);
            //全部物流公司，标出本机构当前指定的那家（SpecifyLogisticsBean）
            Obj current = logisticsOf(st, org == null ? null : org.str("logisticsUuid"));
            List<Obj> out = new ArrayList<>();
            for (Obj l : st.logistics) {
                out.add(Obj.of("uuid", l.str("uuid"), "logisticCompanyName", l.str("name"), "logisticCompanyTel", l.str("tel"),
                        "specify", current != null && current.str("uuid").equals(l.str("uuid"))));
            }
            return out;
        });
        s.post("imopei-server-organization/v1/organizationeav/selectOrgServiceCharge", r -> {
            Obj org = st.org(r.member);
            return String.format("%.2f", org == null ? 0.0 : org.dbl("serviceChargeRate"));
        });
        s.post("imopei-server-organization/v1/organizationeav/updateOrgSpecifyTheLogistics", r -> {
            String id = r.p("logisticsUuid");
            if (id == null) id = r.p("uuid");
            if (id == null) id = r.p("specifyTheLogistics");
            if (id == null && !r.form.isEmpty()) id = r.form.values().iterator().next().get(0);
            Obj lg = logisticsOf(st, id);
            if (lg == null || !lg.str("uuid").equals(id)) throw ApiError.missing("物流公司不存在");
            Obj org = st.org(r.member);
            if (org != null) org.set("logisticsUuid", id);
            return lg;
        });
    }

    static Obj groupView(Obj g) {
        return g.copy("uuid", "pname", "picturepath", "puuid", "sort", "tableName");
    }

    static Obj logisticsOf(Store st, String uuid) {
        for (Obj l : st.logistics) if (l.str("uuid").equals(uuid)) return l;
        return st.logistics.isEmpty() ? null : st.logistics.get(0);
    }

    static boolean collected(Obj m, String productUuid) {
        for (Obj f : m.<Obj>list("favourites")) if (f.str("productUuid").equals(productUuid)) return true;
        return false;
    }

    /** 商品详情里可领的一张券（SkuCouponList.DataEntity） */
    static Obj skuCouponView(Store st, Obj tpl, Obj member) {
        boolean got = st.userCoupon(member, tpl.str("uuid")) != null;
        // app 把 isGetRestrict 当作“已领取、不能再领”：限领一张且已领过时为真
        boolean restricted = got && tpl.bool("isGetRestrict");
        return Obj.of("uuid", tpl.str("uuid"), "title", tpl.str("title"), "type", tpl.str("type"),
                "couponMoney", tpl.lng("couponMoney"), "couponArithmetic", "CUT", "unit", "CNY",
                "confineTips", st.confineTips(tpl), "minMoney", tpl.lng("minMoney"),
                "activityDateType", "RELATIVE".equals(tpl.str("activityDateType")) ? "RELATIVE" : "DATE",
                "startDate", Store.day(tpl.lng("startDate")), "endDate", Store.day(tpl.lng("endDate")),
                "validDays", tpl.lng("validDays"), "isGetRestrict", restricted, "received", got);
    }

    static Obj userCouponView(Store st, Obj uc) {
        Obj tpl = st.coupons.getOrDefault(uc.str("couponUuid"), new Obj());
        return Obj.of("uuid", uc.str("uuid"), "couponUuid", uc.str("couponUuid"), "title", tpl.str("title"),
                "type", tpl.str("type"), "couponMoney", tpl.lng("couponMoney") / 100.0, "unit", "CNY",
                "confineTips", st.confineTips(tpl), "description", tpl.str("description"),
                "startDate", Store.fmt(uc.lng("startDate")), "endDate", Store.fmt(uc.lng("endDate")),
                "status", st.couponStatus(uc), "sel", false);
    }

    // ---------------------------------------------------------- 检索的实现

    static Obj searchAnswer(Store st, Obj cond, String mode) {
        List<Obj> all = search(st, cond, mode);
        if (cond.bool("group")) all = grouped(all, cond.str("groupField") == null ? "prodId" : cond.str("groupField"));
        long rows = cond.lng("rows") > 0 ? cond.lng("rows") : 20;
        long start = cond.containsKey("start") ? cond.lng("start") : (Math.max(1, cond.lng("page")) - 1) * rows;
        List<Obj> pageRows = new ArrayList<>(all.subList((int) Math.min(start, all.size()), (int) Math.min(start + rows, all.size())));
        return Obj.of("rows", pageRows, "total", all.size(), "pageNum", start / rows + 1, "pageSize", rows);
    }

    static List<Obj> grouped(List<Obj> docs, String field) {
        Map<String, Obj> seen = new LinkedHashMap<>();
        for (Obj d : docs) seen.putIfAbsent(Obj.text(d.get(field)), d);
        return new ArrayList<>(seen.values());
    }

    /** 按 SolrCondition（q、fq、order、extSearchParams）在所有 SKU 里检索 */
    static List<Obj> search(Store st, Obj cond, String mode) {
        List<Obj> out = new ArrayList<>();
        String q = unescape(cond.str("q"));
        List<String> words = new ArrayList<>();
        if (q != null && !q.trim().isEmpty() && !"*:*".equals(q.trim())) {
            for (String w : q.trim().toLowerCase().split("\\s+")) if (!w.isEmpty()) words.add(w);
        }
        Obj ext = cond.obj("extSearchParams");
        List<String> fq = cond.strs("fq");
        for (Obj sku : st.skus.values()) {
            if (!st.valid(sku)) continue;
            Obj d = st.doc(sku);
            Obj p = st.product(sku);
            if ("FACTORY".equals(mode) && !st.orgOrEmpty(p.str("vendorUuid")).bool("directSupply")) continue;
            if ("OWN".equals(mode) && !p.strs("labels").contains("OWN")) continue;
            if ("PROMOTION".equals(mode) || (ext != null && ext.str("PROMOTION") != null)) {
                if (!inPromotion(st, sku, ext == null ? null : ext.str("PROMOTION"), ext == null ? null : ext.str("LIMIT_STATUS"))) continue;
            }
            if (!words.isEmpty()) {
                String hay = (d.str("prodTitle") + " " + d.str("pname") + " " + d.str("brandName") + " " + d.str("vendorName")
                        + " " + d.str("categoryAncestryIdAndName") + " " + d.str("suitableModels") + " " + d.str("skuPivotalParams")).toLowerCase();
                boolean all = true;
                for (String w : words) all &= hay.contains(w);
                if (!all) continue;
            }
            boolean ok = true;
            for (String f : fq) ok &= matchFq(d, f);
            if (ok) out.add(d);
        }
        Obj order = cond.obj("order");
        if (order != null && !order.isEmpty()) {
            Comparator<Obj> cmp = null;
            for (Map.Entry<String, Object> e : order.entrySet()) {
                final String field = e.getKey();
                Comparator<Obj> c = (a, b) -> compareValues(a.get(field), b.get(field));
                if ("desc".equalsIgnoreCase(Obj.text(e.getValue()))) c = c.reversed();
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
            out.sort(cmp);
        }
        return out;
    }

    static boolean inPromotion(Store st, Obj sku, String type, String limitStatus) {
        for (Obj p : st.promotions) {
            if (type != null && !type.equals(p.str("type"))) continue;
            if (p.lng("endTime") < st.now() || st.promoItem(p, sku.str("uuid")) == null) continue;
            boolean started = st.running(p);
            if ("LIMIT".equals(p.str("type")) && "UNSTART".equals(limitStatus)) {
                if (!started) return true;
            } else if (started) {
                return true;
            }
        }
        return false;
    }

    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        String x = a == null ? "" : Obj.text(a), y = b == null ? "" : Obj.text(b);
        return x.compareTo(y);
    }

    static String unescape(String s) {
        return s == null ? null : s.replaceAll("\\\\(.)", "$1");
    }

    /** 一个 fq 条件：field:值、field:(a OR b)、field:(-a)、field:(-(a OR b))、field:[a TO b]，值里可有 * 通配 */
    static boolean matchFq(Obj doc, String f) {
        int i = f.indexOf(':');
        if (i <= 0) return true;
        String field = f.substring(0, i);
        String expr = f.substring(i + 1).trim().replaceAll("\\^\\d+$", "");
        Object value = doc.get(field);
        if (expr.startsWith("[") && expr.endsWith("]")) {
            String[] ab = expr.substring(1, expr.length() - 1).split(" TO ");
            double v = value instanceof Number ? ((Number) value).doubleValue() : Obj.toLong(value);
            boolean lo = "*".equals(ab[0].trim()) || v >= Double.parseDouble(ab[0].trim());
            boolean hi = ab.length < 2 || "*".equals(ab[1].trim()) || v <= Double.parseDouble(ab[1].trim());
            return lo && hi;
        }
        boolean negate = false;
        String inner = expr;
        if (inner.startsWith("(-") && inner.endsWith(")")) {
            negate = true;
            inner = inner.substring(2, inner.length() - 1);
        }
        if (inner.startsWith("(") && inner.endsWith(")")) inner = inner.substring(1, inner.length() - 1);
        boolean any = false;
        for (String alt : inner.split(" OR ")) any |= matchValue(value, unescape(alt.trim()));
        return negate != any;
    }

    static boolean matchValue(Object value, String pattern) {
        String v = value == null ? "" : Obj.text(value);
        if (pattern.contains("*")) {
            StringBuilder re = new StringBuilder();
            String[] parts = pattern.split("\\*", -1);
            for (int i = 0; i < parts.length; i++) re.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
            return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(v).matches();
        }
        if (v.equalsIgnoreCase(pattern)) return true;
        for (String token : v.split("[,|]")) if (token.trim().equalsIgnoreCase(pattern)) return true;
        return false;
    }

    /** 筛选项（FilterDto）：结果里出现的分类、厂商、品牌、车型、规格 */
    static Obj filters(Store st, List<Obj> docs) {
        Map<String, Obj> cates = new LinkedHashMap<>(), vendors = new LinkedHashMap<>(), brands = new LinkedHashMap<>();
        Set<String> models = new LinkedHashSet<>(), params = new LinkedHashSet<>();
        for (Obj d : docs) {
            for (String cid : d.strs("categorysId")) {
                Obj g = st.group(cid);
                if (g != null && g.str("puuid") != null) cates.putIfAbsent(cid, Obj.of("id", cid, "name", g.str("pname"), "image", g.str("picturepath")));
            }
            vendors.putIfAbsent(d.str("vendorId"), Obj.of("id", d.str("vendorId"), "name", d.str("vendorName"), "image", d.str("vendorImage")));
            if (d.str("brandId") != null) brands.putIfAbsent(d.str("brandId"), Obj.of("id", d.str("brandId"), "name", d.str("brandName"), "image", d.str("brandImage")));
            if (d.str("suitableModels") != null) for (String m : d.str("suitableModels").split(",")) if (!m.trim().isEmpty()) models.add(m.trim());
            if (d.str("skuPivotalParams") != null && !d.str("skuPivotalParams").isEmpty()) params.add(d.str("skuPivotalParams"));
        }
        List<Obj> modelList = new ArrayList<>();
        for (String m : models) modelList.add(Obj.of("name", m));
        List<Obj> prodCates = new ArrayList<>();
        if (!params.isEmpty()) prodCates.add(Obj.of("name", "规格", "key", "skuPivotalParams", "values", new ArrayList<>(params)));
        return Obj.of("cateList", new ArrayList<>(cates.values()), "vendorList", new ArrayList<>(vendors.values()),
                "brandList", new ArrayList<>(brands.values()), "modelList", modelList, "prodCateList", prodCates);
    }

    // ---------------------------------------------------------- 商品详情

    static Obj detail(Store st, String uuid) {
        Obj p = st.products.get(uuid);
        if (p == null) {
            Obj sku = st.sku(uuid);
            if (sku != null) p = st.product(sku);
        }
        if (p == null) throw ApiError.missing("商品不存在或已下架");
        Obj unit = Obj.of("code", p.str("unit"), "pname", p.str("unit"));
        long min = Long.MAX_VALUE, max = 0, stock = 0, sale = 0;
        for (Obj s : p.<Obj>list("skus")) {
            min = Math.min(min, s.lng("price"));
            max = Math.max(max, s.lng("price"));
            stock += st.stock(s);
            sale += s.lng("sale");
        }
        Obj brief = Obj.of("uuid", p.str("uuid"), "pname", p.str("pname"), "status", p.str("status") == null ? "VALID" : p.str("status"),
                "promotiondescribe", p.str("promotionDescribe"), "unitcode", p.str("unit"), "unitInfo", unit,
                "minPrice", min, "maxPrice", max, "sourceUuid", p.str("vendorUuid"));
        List<Obj> skuList = new ArrayList<>();
        Map<String, Set<String>> specs = new LinkedHashMap<>();
        for (Obj s : p.<Obj>list("skus")) {
            String id = s.str("uuid");
            if (s.obj("keyvalue") != null) {
                for (Map.Entry<String, Object> e : s.obj("keyvalue").entrySet()) {
                    specs.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(Obj.text(e.getValue()));
                }
            }
            skuList.add(Obj.of("uuid", id, "productUuid", p.str("uuid"), "skuName", st.skuTitle(s), "shortName", st.keyValueText(s),
                    "keyvalue", st.keyValueJson(s), "mediapathapp", st.skuImage(s), "mediapathpc", st.skuImage(s),
                    "barcode", s.str("barcode"), "packing", p.str("packing"), "status", st.valid(s) ? "VALID" : "INVALID", "num", 0,
                    "productSkuInventoryList", list(Obj.of("uuid", id, "skuUuid", id, "orgUuid", p.str("vendorUuid"),
                            "inventory", st.stock(s), "onPassage", 0, "vendibilityStock", st.stock(s))),
                    "productSkuPriceList", list(Obj.of("skuUuid", id, "price", s.lng("price"), "orgUuid", p.str("vendorUuid"))),
                    "productSkuSaleValumeList", list(Obj.of("skuUuid", id, "salevalume", s.lng("sale"), "orgUuid", p.str("vendorUuid"))),
                    "productDto", brief));
        }
        List<Obj> specList = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, Set<String>> e : specs.entrySet()) {
            specList.add(Obj.of("uuid", p.str("uuid") + "-spec-" + i, "key", e.getKey(), "pvalue", e.getKey(),
                    "values", new ArrayList<>(e.getValue()), "productUuid", p.str("uuid"), "sort", i++));
        }
        List<Obj> media = new ArrayList<>();
        i = 0;
        for (String img : p.strs("images")) {
            media.add(Obj.of("uuid", p.str("uuid") + "-m" + i, "productUuid", p.str("uuid"), "mediapathapp", img, "mediapathpc", img, "sort", i++));
        }
        List<Obj> labels = new ArrayList<>();
        for (String l : p.strs("labels")) labels.add(Obj.of("code", l, "uuid", p.str("uuid") + "-" + l, "productUuid", p.str("uuid")));
        List<Obj> paramsOut = new ArrayList<>();
        for (Obj prm : p.<Obj>list("params")) paramsOut.add(Obj.of("keyPname", prm.str("keyPname"), "value", prm.str("value"), "productUuid", p.str("uuid")));
        Obj dto = new Obj();
        dto.putAll(brief);
        dto.set("code", p.str("uuid")).set("ename", p.str("pname")).set("memo", p.str("memo"))
                .set("brandcode", p.str("brandUuid")).set("sale", sale).set("vendibilityStock", stock).set("sort", p.lng("sort"))
                .set("source", "VENDOR").set("labelList", labels).set("productMediaList", media).set("productParamList", paramsOut)
                .set("productDetails", Obj.of("productUuid", p.str("uuid"), "content", p.str("detail") == null ? "" : p.str("detail")))
                .set("productSkuCategoryList", specList).set("productSkuList", skuList)
                .set("productEvaluateCountList", new ArrayList<>()).set("groupsRelationProductsList", new ArrayList<>())
                .set("packing", p.str("packing"));
        return dto;
    }

    static List<Obj> list(Obj... items) {
        List<Obj> l = new ArrayList<>();
        for (Obj o : items) l.add(o);
        return l;
    }

    // ---------------------------------------------------------- 促销信息

    static Obj simpleSku(Store st, String skuUuid) {
        Obj s = st.sku(skuUuid);
        if (s == null) return null;
        Obj p = st.product(s);
        return Obj.of("skuUuid", skuUuid, "productUuid", p.str("uuid"), "name", st.skuTitle(s), "skuKeyValue", st.keyValueJson(s),
                "givNum", 1, "unitCodeName", p.str("unit"), "inUnit", s.str("inUnit") == null ? p.str("unit") : s.str("inUnit"),
                "includeNum", s.containsKey("includeNum") ? s.str("includeNum") : "1", "image", st.skuImage(s));
    }

    static Obj base(Store st, Obj p) {
        return Obj.of("promotionUuid", p.str("uuid"), "promotionName", p.str("title"), "promotionDetails", p.str("marketingDesc"),
                "startTime", Store.fmt(p.lng("startTime")), "endTime", Store.fmt(p.lng("endTime")));
    }

    /** 前台促销信息（PromotionFrontDto）：每个 SKU 的秒杀、赠品、套装和标签 */
    static Obj frontPromotions(Store st, List<String> skuUuids) {
        List<Obj> infos = new ArrayList<>();
        Map<String, Obj> skuInfo = new LinkedHashMap<>();
        for (String id : skuUuids) {
            if (st.sku(id) == null) continue;
            skuInfo.put(id, simpleSku(st, id));
            Obj info = Obj.of("skuUuid", id, "isShowLimit", false);
            List<Obj> labels = new ArrayList<>();
            Obj lp = st.promoOf("LIMIT", id, false);
            if (lp != null) {
                Obj item = st.promoItem(lp, id);
                Obj limit = base(st, lp).set("confine", lp.bool("confine")).set("confineQuantity", lp.lng("confineQuantity"))
                        .set("currPrice", item.lng("price")).set("prePrice", st.sku(id).lng("price"))
                        .set("startQuantity", Math.max(1, lp.lng("startQuantity")));
                info.set("limit", limit).set("isShowLimit", true);
                labels.add(Obj.of("title", (st.running(lp) ? "限时秒杀" : "秒杀预告") + " ¥" + Store.yuan(item.lng("price"))
                        + (lp.bool("confine") ? "，每人限购" + lp.lng("confineQuantity") + "件" : ""), "tagType", "秒杀"));
            }
            Obj gp = st.promoOf("GIV", id, true);
            if (gp != null) {
                Obj gifts = Obj.of(gp.str("giftSku"), gp.lng("giftQuantity"));
                skuInfo.put(gp.str("giftSku"), simpleSku(st, gp.str("giftSku")));
                info.set("giv", base(st, gp).set("conditionType", "C").set("superposition", true).set("givLevel",
                        list(Obj.of("level", gp.lng("level"), "value", gp.lng("giftQuantity"), "realType", "N", "assemblageUuid", gp.str("uuid")))));
                labels.add(Obj.of("title", gp.str("title"), "tagType", "赠品", "giftsLabel", Obj.of("tagType", "赠品", "giftsMap", gifts)));
            }
            Obj sp = st.promoOf("SUIT", id, true);
            if (sp != null) {
                List<Obj> children = new ArrayList<>();
                for (Obj suit : sp.<Obj>list("suits")) {
                    if (!suit.obj("skuAndQuantityMap").containsKey(id)) continue;
                    long full = 0;
                    for (Map.Entry<String, Object> e : suit.obj("skuAndQuantityMap").entrySet()) {
                        Obj s = st.sku(e.getKey());
                        if (s != null) full += s.lng("price") * Obj.toLong(e.getValue());
                        skuInfo.put(e.getKey(), simpleSku(st, e.getKey()));
                    }
                    children.add(Obj.of("suitName", suit.str("suitName"), "suitPrice", suit.lng("suitPrice"),
                            "reducedPrice", full - suit.lng("suitPrice"), "assemblageUuid", suit.str("assemblageUuid"),
                            "skuAndQuantityMap", suit.obj("skuAndQuantityMap"), "isSel", false));
                    labels.add(Obj.of("title", suit.str("suitName") + " ¥" + Store.yuan(suit.lng("suitPrice")), "tagType", "套装"));
                }
                info.set("suit", base(st, sp).set("suitChildList", children));
            }
            info.set("labelList", labels);
            infos.add(info);
        }
        return Obj.of("infoList", infos, "skuInfoMap", skuInfo);
    }

    /** 旧式促销信息（PromotionsExtDto.DataEntity） */
    static Obj extPromotion(Store st, String id) {
        Obj d = Obj.of("skuUuid", id, "showLimit", false, "cutList", new ArrayList<>(), "discountList", new ArrayList<>(),
                "giveList", new ArrayList<>(), "discountGiveList", new ArrayList<>(), "cutGiveList", new ArrayList<>(),
                "suitList", new ArrayList<>());
        Obj lp = st.promoOf("LIMIT", id, false);
        if (lp != null) {
            Obj item = st.promoItem(lp, id);
            d.set("showLimit", true).set("limit", Obj.of("promotionUuid", lp.str("uuid"), "type", "LIMIT", "typeName", "秒杀",
                    "label", lp.str("title"), "startTime", Store.fmt(lp.lng("startTime")), "endTime", Store.fmt(lp.lng("endTime")),
                    "promotionDetails", lp.str("marketingDesc"), "confine", lp.bool("confine"), "confineQuantity", lp.lng("confineQuantity"),
                    "currPrice", item.lng("price"), "prePrice", st.sku(id).lng("price"), "startQuantity", Math.max(1, lp.lng("startQuantity"))));
        }
        Obj gp = st.promoOf("GIV", id, true);
        if (gp != null) {
            List<Obj> giftDocs = new ArrayList<>();
            if (st.sku(gp.str("giftSku")) != null) giftDocs.add(st.doc(st.sku(gp.str("giftSku"))));
            d.<Obj>list("giveList").add(Obj.of("promotionUuid", gp.str("uuid"), "type", "PROMOTION_GIVE", "typeName", "满赠",
                    "label", gp.str("title"), "conditionType", "PIECES", "startTime", Store.fmt(gp.lng("startTime")),
                    "endTime", Store.fmt(gp.lng("endTime")), "giveCountMap", Obj.of(gp.str("giftSku"), gp.lng("giftQuantity")),
                    "giveProdSkuList", giftDocs, "assemblageUuid", gp.str("uuid"), "needEnough", gp.lng("level"), "giveSuperposition", true));
        }
        Obj sp = st.promoOf("SUIT", id, true);
        if (sp != null) {
            for (Obj suit : sp.<Obj>list("suits")) {
                if (!suit.obj("skuAndQuantityMap").containsKey(id)) continue;
                d.<Obj>list("suitList").add(Obj.of("promotionUuid", sp.str("uuid"), "type", "SUIT", "typeName", "套装",
                        "label", suit.str("suitName"), "assemblageUuid", suit.str("assemblageUuid"), "suitName", suit.str("suitName"),
                        "suitPrice", suit.lng("suitPrice"), "startTime", Store.fmt(sp.lng("startTime")), "endTime", Store.fmt(sp.lng("endTime"))));
            }
        }
        return d;
    }

    /** 秒杀商品列表（SnappedBean） */
    static Obj snapped(Store st, String type, String vendorUuid, String brandUuid) {
        if (type == null) type = "LIMIT";
        List<Obj> started = new ArrayList<>(), notStarted = new ArrayList<>();
        Map<String, String> brandMap = new LinkedHashMap<>();
        for (Obj p : st.promotions) {
            if (!type.equals(p.str("type")) || p.lng("endTime") < st.now()) continue;
            if (vendorUuid != null && !vendorUuid.isEmpty() && !vendorUuid.equals(p.str("vendorUuid")) && !vendorUuid.equals(p.str("uuid"))) continue;
            for (Obj item : p.<Obj>list("items")) {
                Obj sku = st.sku(item.str("skuUuid"));
                if (sku == null) continue;
                Obj prod = st.product(sku);
                Obj brand = st.brands.getOrDefault(prod.str("brandUuid"), new Obj());
                if (brand.str("uuid") != null) brandMap.put(brand.str("uuid"), brand.str("name"));
                if (brandUuid != null && !brandUuid.isEmpty() && !brandUuid.equals(brand.str("uuid"))) continue;
                long stock = Math.max(1, item.lng("stock"));
                Obj e = Obj.of("skuUuid", sku.str("uuid"), "productUuid", prod.str("uuid"), "promotionUuid", p.str("uuid"),
                        "productTitle", st.skuTitle(sku), "unit", prod.str("unit"), "originalPrice", sku.lng("price"),
                        "price", item.lng("price"), "description", p.str("marketingDesc"),
                        "soldPercent", String.valueOf(Math.min(100, item.lng("sold") * 100 / stock)), "img", st.skuImage(sku),
                        "promotionStartTime", Store.fmt(p.lng("startTime")), "promotionEndTime", Store.fmt(p.lng("endTime")),
                        "stock", item.lng("stock") - item.lng("sold"), "brandUuid", brand.str("uuid"));
                (st.running(p) ? started : notStarted).add(e);
            }
        }
        return Obj.of("startedList", started, "notStartedList", notStarted, "brandMap", brandMap, "imgUrl", st.imgUrl);
    }
}
