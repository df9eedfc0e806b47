/*
 * Registers handlers on a ShopServer that answer mall content requests from the in-memory Store:
 * banners, display switches, announcements, news articles, live rooms, image uploads and
 * placeholder web pages. Each handler reads request parameters or the body, filters the Store's
 * lists and builds Obj maps for the app to read. Fetching an article by uuid adds one to its view
 * count in the Store. Live status comes from the Store clock: LIVE from start until end, PLAYBACK
 * once end has passed, and rooms that have not started are left out of the front list. pageUrl
 * records a title and text under a new id, and the pages/{id} handler later renders that record as
 * a placeholder page on which no real payment, signing or setting takes place.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商城服务替身：广告、资源位开关、快报公告、资讯、直播间、图片上传，以及第三方网页（收银台、签约、客服）的占位页面。
 */
class ContentApi {

    static void register(ShopServer s, Store st) {
        s.post("imopei-server-tbase/v1/advertisement/selectAdvertisement", r -> {
            List<Obj> list = new ArrayList<>();
            for (Obj b : st.banners) list.add(b.copy("uuid", "title", "pictureUrl", "accessAddress", "sort"));
            return Obj.of("imgUrl", st.imgUrl, "list", list);
        });
        s.post("imopei-server-tbase/v1/resource/display/switch/query", r -> {
            List<Obj> out = new ArrayList<>();
            List<String> codes = r.bodyStrs();
            if (codes.isEmpty()) codes = new ArrayList<>(st.switches.keySet());
            for (String c : codes) out.add(Obj.of("code", c, "show", st.switches.bool(c)));
            return out;
        });

        // ---------------------------------------------------------- 快报公告
        s.post("imopei-server-dictionary/v1/announcement/selectListAnnouncementTitle", r -> {
            List<Obj> out = new ArrayList<>();
            for (Obj n : st.notices) out.add(Obj.of("uuid", n.str("uuid"), "title", n.str("title")));
            return out;
        });
        s.post("imopei-server-dictionary/v1/announcement/selectListAnnouncement", r -> {
            List<Obj> out = new ArrayList<>();
            for (Obj n : st.notices) out.add(notice(n));
            return out;
        });
        s.post("imopei-server-dictionary/v1/announcement/getAnnouncement", r -> {
            String id = r.p("uuid") != null ? r.p("uuid") : r.p("dictionaryUuid");
            //app 按列表读（AnnouncementBean.data 为 List），取第一条
            for (Obj n : st.notices) if (n.str("uuid").equals(id)) return Collections.singletonList(notice(n));
            throw ApiError.missing("公告不存在");
        });

        // ---------------------------------------------------------- 资讯
        for (String path : new String[]{"imopei-server-mediacenter/media/selectMediaListByAuthority", "imopei-server-mediacenter/media/selectMediaListByTitle"}) {
            s.post(path, r -> {
                Obj b = r.bodyObj();
                String title = b.str("title"), group = b.str("informGroupUuid");
                List<Obj> rows = new ArrayList<>();
                for (Obj n : st.informs) {
                    if (title != null && !title.trim().isEmpty() && !n.str("title").contains(title.trim())) continue;
                    if (group != null && !group.isEmpty() && !group.equals(n.str("informGroupUuid"))) continue;
                    rows.add(inform(st, n));
                }
                rows.sort((a, c) -> Long.compare(c.lng("publishDate"), a.lng("publishDate")));
                long page = Math.max(1, r.lng("page")), size = r.lng("rows") > 0 ? r.lng("rows") : 10;
                long last = Math.max(1, (rows.size() + size - 1) / size);
                return Obj.of("rows", Store.page(rows, page, size), "total", rows.size(), "pageNum", page, "pageSize", size,
                        "pages", last, "lastPage", last);
            });
        }
        s.post("imopei-server-mediacenter/media/selectMediaByUuid", r -> {
            Obj n = informById(st, r.need("uuid", "资讯"));
            n.set("pageViewNum", n.lng("pageViewNum") + 1);
            return inform(st, n);
        });
        s.post("imopei-server-mediacenter/media/content/saveReadUserContent", r -> {
            Obj b = r.bodyObj();
            String id = b.str("informUuid") != null ? b.str("informUuid") : b.str("uuid");
            informById(st, id);
            st.reads.add(Obj.of("memberUuid", r.member.str("uuid"), "informUuid", id, "time", st.now()));
            return null;
        });

        // ---------------------------------------------------------- 直播
        s.post("imopei-server-mediacenter/v1/live/front/page", r -> {
            Obj b = r.bodyObj();
            String want = b.obj("condition") == null ? null : b.obj("condition").str("playStatus");
            List<Obj> rows = new ArrayList<>();
            for (Obj l : st.liveRooms) {
                String status = playStatus(st, l);
                if (status == null || (want != null && !want.isEmpty() && !want.equals(status))) continue;
                List<Obj> goods = new ArrayList<>();
                for (String sku : l.strs("skus")) if (st.sku(sku) != null) goods.add(st.doc(st.sku(sku)));
                rows.add(Obj.of("liveRoomUuid", l.str("uuid"), "roomName", l.str("roomName"), "playStatus", status,
                        "liveSnapshotImgUrl", l.str("snapshot"), "playStreamUrlHls", stream(l, "hls"), "playStreamUrlFlv", stream(l, "flv"),
                        "playStreamUrlRtmp", stream(l, "rtmp"), "demandUrl", "PLAYBACK".equals(status) ? stream(l, "mp4") : null,
                        "liveStorage", "PLAYBACK".equals(status) ? Obj.of("liveRoomUuid", l.str("uuid"), "demandUrl", stream(l, "mp4"),
                                "format", "mp4", "startTimestamp", l.lng("start") / 1000, "endTimestamp", l.lng("end") / 1000,
                                "createTime", l.lng("end"), "expireDays", 30) : null,
                        "bindingProductSkuList", goods));
            }
            return Obj.of("rows", Store.page(rows, Math.max(1, b.lng("page")), b.lng("rows")), "total", rows.size());
        });
        s.get("imopei-server-mediacenter/v1/live/front/myLiveRoomList", r -> {
            List<Obj> out = new ArrayList<>();
            for (Obj l : st.liveRooms) {
                if (!l.str("orgUuid").equals(r.member.str("orgUuid"))) continue;
                List<Obj> binding = new ArrayList<>();
                for (String sku : l.strs("skus")) binding.add(Obj.of("uuid", l.str("uuid") + "-" + sku, "liveRoomUuid", l.str("uuid"), "skuUuid", sku));
                boolean now = l.lng("start") <= st.now() && st.now() < l.lng("end");
                out.add(Obj.of("uuid", l.str("uuid"), "roomName", l.str("roomName"), "orgUuid", l.str("orgUuid"),
                        "startTime", Store.fmt(l.lng("start")), "endTime", Store.fmt(l.lng("end")), "status", "VALID",
                        "liveSpace", l.str("liveSpace"), "pushStreamUrl", "rtmp://push.live.shop.example/mall/" + l.str("uuid"),
                        "playStreamUrlFlv", stream(l, "flv"), "playStreamUrlHls", stream(l, "hls"), "playStreamUrlRtmp", stream(l, "rtmp"),
                        "timeNow", now, "bindingProductSkuList", binding));
            }
            return out;
        });

        // ---------------------------------------------------------- 上传与占位网页
        s.post("v1/upload", r -> {
            Req.Part image = r.parts.get("image");
            if (image == null) for (Req.Part p : r.parts.values()) if (p.filename != null) image = p;
            if (image == null || image.data.length == 0) throw ApiError.bad("请选择图片");
            String type = r.p("imageType") == null ? "IMAGE" : r.p("imageType").trim();
            String name = image.filename == null ? "image.jpg" : image.filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String path = "/upload/" + type.toLowerCase() + "/" + st.id("IMG") + ext;
            st.uploads.put(path, image.data);
            return Obj.of("mobile_url", path, "pc_url", path, "url", path, "size", image.data.length, "imageType", type);
        });
        s.open("GET", "pages/{id}", r -> {
            Obj p = st.pages.get(r.vars.get("id"));
            if (p == null) throw ApiError.missing("页面不存在");
            return new ShopServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.str("title")
                    + "</title></head><body><h3>" + p.str("title") + "</h3><p>" + p.str("text")
                    + "</p><p>（商城服务替身的占位页面，这里不会发生真实的支付、签约或设置）</p></body></html>");
        });
        s.open("GET", "yungateway/member/signContract.html", r -> new ShopServer.Page(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>会员电子协议签约</title></head><body>"
                        + "<h3>会员电子协议签约</h3><p>（商城服务替身的占位页面，签约不会生效）</p></body></html>"));
    }

    /** 登记一个占位网页，返回它在本服务上的地址（第三方收银台、签约、客服等页面的替身） */
    static String pageUrl(Req r, String kind, String title, String text) {
        String host = r.headers.getOrDefault("host", "127.0.0.1");
        String id = r.store.id(kind + "-");
        r.store.pages.put(id, Obj.of("title", title, "text", text));
        return "http://" + host + "/pages/" + id;
    }

    static Obj notice(Obj n) {
        return Obj.of("uuid", n.str("uuid"), "dictionaryUuid", n.str("uuid"), "title", n.str("title"), "content", n.str("content"),
                "createDate", Store.day(n.lng("createTime")));
    }

    static Obj informById(Store st, String id) {
        for (Obj n : st.informs) if (n.str("uuid").equals(id)) return n;
        throw ApiError.missing("资讯不存在");
    }

    static Obj inform(Store st, Obj n) {
        List<Obj> medias = new ArrayList<>();
        int i = 0;
        for (String img : n.strs("images")) {
            medias.add(Obj.of("uuid", n.str("uuid") + "-m" + i, "informUuid", n.str("uuid"), "mediaUrl", img, "mediaType", "IMAGE", "sort", i++));
        }
        List<Obj> contents = new ArrayList<>();
        i = 0;
        for (String c : n.strs("paragraphs")) {
            contents.add(Obj.of("uuid", n.str("uuid") + "-c" + i, "informUuid", n.str("uuid"), "content", c, "contentType", "TEXT", "sort", i++));
        }
        Obj skuDetail = new Obj();
        for (String sku : n.strs("skus")) {
            Obj s = st.sku(sku);
            if (s != null) skuDetail.put(sku, Obj.of("skuUuid", sku, "productUuid", s.str("productUuid"), "name", st.skuTitle(s),
                    "price", st.price(s), "imgUrl", st.skuImage(s)));
        }
        long replies = n.lng("replyNum");
        return Obj.of("uuid", n.str("uuid"), "title", n.str("title"), "pageViewNum", n.lng("pageViewNum"), "replyNum", replies,
                "publishDate", n.lng("publishDate"), "status", "VALID", "coverType", medias.size() >= 3 ? "THREECOVER" : "ONECOVER",
                "informGroupUuid", n.str("informGroupUuid"), "lastDate", n.lng("lastDate"), "authoUuid", n.str("author"),
                "sort", n.lng("sort"), "informType", "ARTICLE", "nickName", n.str("nickName"), "giveLikeNum", n.lng("likes"),
                "informMedias", medias, "informContents", contents, "contentSkuDetail", skuDetail,
                "informSources", new ArrayList<>(), "informReplyDtos", new ArrayList<>(), "informAttentionDtos", new ArrayList<>());
    }

    static String playStatus(Store st, Obj l) {
        if (l.lng("start") <= st.now() && st.now() < l.lng("end")) return "LIVE";
        if (l.lng("end") <= st.now()) return "PLAYBACK";
        return null;
    }

    static String stream(Obj l, String kind) {
        switch (kind) {
            case "rtmp": return "rtmp://play.live.shop.example/mall/" + l.str("uuid");
            case "flv": return "https://play.live.shop.example/mall/" + l.str("uuid") + ".flv";
            case "hls": return "https://play.live.shop.example/mall/" + l.str("uuid") + ".m3u8";
            default: return "https://vod.live.shop.example/mall/" + l.str("uuid") + ".mp4";
        }
    }
}
