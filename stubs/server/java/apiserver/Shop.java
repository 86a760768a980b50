package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The catalogue answers: goods lists, brands, detail, search, home page, welfare, sharing. */
class Shop {
    private static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final List<JsonObject> goods = new ArrayList<>();

    Shop(JsonObject data) {
        this.data = data;
        for (JsonElement g : data.getAsJsonArray("goods")) {
            goods.add(g.getAsJsonObject());
        }
    }

    JsonObject home(JsonObject user) {
        JsonObject home = data.getAsJsonObject("home").deepCopy();
        home.add("recommendGoodsList", first(tagged("rmtj"), 6));
        home.add("popularGoodsList", first(tagged("jrbk"), 6));
        if (user != null) {
            home.addProperty("hbUrl", "/h5/hb.html?uid=" + user.get("userId").getAsString());
        }
        return home;
    }

    /** Every paged goods list: picks the goods the path and its keys name, then filters, sorts, pages. */
    JsonObject goodsList(ApiServer.Req r) {
        List<JsonObject> list;
        int size = r.num("reqPageSize", r.num("pageSize", PAGE_SIZE));
        int page = r.num("page", r.num("reqPage", 1));
        switch (r.path) {
            case "good/queryByGoodCateId":
                list = where("_cat", r.get("cateId"), null, null);
                break;
            case "good/queryByGoodCateName":
                list = where("_cat", r.get("cateId"), "_sub", r.get("cateName"));
                break;
            case "good/queryByBrandName":
                JsonObject brand = brandNamed(r.get("brandName"));
                list = brand == null ? new ArrayList<JsonObject>() : where("_brand", str(brand, "id"), null, null);
                break;
            case "good/queryNewAllSearch":
                list = search(r.get("title"));
                break;
            case "shz/rankings":
                // RankingType: realRanking by sales, weekRanking by coupon value, spreadRanking by earnings.
                list = new ArrayList<>(goods);
                sort(list, r.get("type").equals("spreadRanking") ? "estimateMoney"
                        : r.get("type").equals("weekRanking") ? "couponMoney" : "sales", false);
                break;
            case "shz/brandOrToday":
                // BrandType: 1 = today's list (newest), 2 = brand list (brand goods by sales).
                list = r.get("cate_id").isEmpty() ? new ArrayList<>(goods) : where("_cat", r.get("cate_id"), null, null);
                if (r.get("type").equals("2")) {
                    list.removeAll(where("_brand", "", null, null));
                    sort(list, "sales", false);
                } else {
                    sort(list, "_time", false);
                }
                break;
            default:
                list = tagged(r.get("key"));
                break;
        }
        return ApiServer.page(refine(list, r), page, size);
    }

    /**
     * Applies the keys of GoodsQueryParam/SearchGoodsQueryParam (queryType, hasCoupon, price,
     * orderByTitle/orderBy; C4's "sorts") and sorts newest first when no order is asked for.
     */
    private List<JsonObject> refine(List<JsonObject> list, ApiServer.Req r) {
        List<JsonObject> kept = new ArrayList<>();
        String types = "," + r.get("queryType") + ",";
        String[] price = r.get("price").split(",");
        double low = 0;
        double high = Double.MAX_VALUE;
        try {
            if (price.length == 2) {
                low = Double.parseDouble(price[0]);
                high = Double.parseDouble(price[1]);
            }
        } catch (NumberFormatException e) {
            throw new ApiServer.Refusal(2, "价格区间有误");
        }
        for (JsonObject g : list) {
            String src = str(g, "goodsSrc");
            double p = g.get("price").getAsDouble();
            if ((types.contains(",goodsSrc,") && !src.equals("tmall"))
                    || (types.contains(",taobao,") && !src.equals("taobao"))
                    || (types.contains(",isFlagship,") && !g.get("_flagship").getAsBoolean())
                    || (types.contains(",isBrand,") && str(g, "_brand").isEmpty())
                    || (types.contains(",isGoldSeller,") && !g.get("_gold").getAsBoolean())
                    || (r.get("hasCoupon").equals("1") && g.get("couponMoney").getAsDouble() <= 0)
                    || p < Math.min(low, high) || p > Math.max(low, high)) {
                continue;
            }
            kept.add(g);
        }
        String by = r.get("orderByTitle").isEmpty() ? r.get("sorts") : r.get("orderByTitle");
        if (by.equals("sales") || by.equals("couponMoney") || by.equals("price")) {
            sort(kept, by, r.get("orderBy").equals("asc"));
        } else if (!r.path.startsWith("shz/")) {
            sort(kept, "_time", false);
        }
        return kept;
    }

    /** Goods whose text holds every word of the keyword; else goods whose sub-category or brand the keyword names. */
    private List<JsonObject> search(String keyword) {
        List<JsonObject> hits = new ArrayList<>();
        List<JsonObject> near = new ArrayList<>();
        String[] words = keyword.toLowerCase(Locale.ROOT).split("\\s+");
        for (JsonObject g : goods) {
            JsonObject brand = brandById(str(g, "_brand"));
            String brandName = brand == null ? "\u0000" : str(brand, "brandName");
            String text = (str(g, "title") + " " + str(g, "_sub") + " " + brandName).toLowerCase(Locale.ROOT);
            boolean all = !keyword.isEmpty();
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                hits.add(g);
            } else if (!keyword.isEmpty() && (keyword.contains(str(g, "_sub")) || keyword.contains(brandName))) {
                near.add(g);
            }
        }
        return hits.isEmpty() ? near : hits;
    }

    /**
     * Taobao's suggestions {"result": [[word, goods count], ...]}: hot words, categories, brands and
     * words of goods titles that hold the text and find goods, 10 at most; none for empty text.
     */
    JsonObject suggest(String text) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement w : data.getAsJsonArray("hotWords")) {
            words.add(w.getAsString());
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            words.add(str(c.getAsJsonObject(), "category_name"));
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("goodCatesTwo")) {
                words.add(str(sub.getAsJsonObject(), "name"));
            }
        }
        for (JsonElement b : data.getAsJsonArray("brands")) {
            words.add(str(b.getAsJsonObject(), "brandName"));
        }
        for (JsonObject g : goods) {
            words.addAll(Arrays.asList(str(g, "title").split("\\s+")));
        }
        String q = text.toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (String w : words) {
            int found = q.isEmpty() || !w.toLowerCase(Locale.ROOT).contains(q) ? 0 : search(w).size();
            if (found > 0 && rows.size() < 10) {
                rows.add(strings(w, String.valueOf(found)));
            }
        }
        JsonObject o = new JsonObject();
        o.add("result", rows);
        return o;
    }

    JsonArray editorPicks(ApiServer.Req r) {
        return first(list(data.getAsJsonArray("editorPicks")), r.num("reqPageSize", 10));
    }

    JsonObject moments(ApiServer.Req r) {
        return ApiServer.page(list(data.getAsJsonArray("moments")), r.num("reqPage", 1), r.num("reqPageSize", 10));
    }

    JsonObject souQuan() {
        JsonObject o = new JsonObject();
        o.add("tip", data.get("souquanTip"));
        o.add("keywords", keywords());
        List<JsonObject> picks = tagged("sqtj");
        sort(picks, "sales", false);
        o.add("commodityList", first(picks, 10));
        return o;
    }

    JsonObject hotWords() {
        JsonArray words = keywords();
        return ApiServer.page(list(words), 1, words.size());
    }

    private JsonArray keywords() {
        JsonArray a = new JsonArray();
        for (JsonElement w : data.getAsJsonArray("hotWords")) {
            JsonObject k = new JsonObject();
            k.add("name", w);
            a.add(k);
        }
        return a;
    }

    JsonObject recommendBrands() {
        JsonObject o = new JsonObject();
        o.add("banner", data.get("brandBanner"));
        JsonArray brands = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("brands")) {
            if (b.getAsJsonObject().get("_recommend").getAsInt() == 1) {
                JsonObject brand = new JsonObject();
                for (String key : new String[]{"id", "brandName", "brandPic"}) {
                    brand.add(key, b.getAsJsonObject().get(key));
                }
                brands.add(brand);
            }
        }
        o.add("recommendGoodBrand", brands);
        return o;
    }

    /** Brand cells with their top-selling goods: all brands, or those whose name holds brandName. */
    JsonObject brands(ApiServer.Req r) {
        List<JsonObject> cells = new ArrayList<>();
        String name = r.get("brandName").toLowerCase(Locale.ROOT);
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "brandName").toLowerCase(Locale.ROOT).contains(name)) {
                continue;
            }
            JsonObject cell = b.deepCopy();
            List<JsonObject> own = where("_brand", str(b, "id"), null, null);
            sort(own, "sales", false);
            cell.add("goodsList", first(own, 3));
            cell.addProperty("brandShareUrl", "/h5/brand.html?brandId=" + str(b, "id"));
            cells.add(cell);
        }
        return ApiServer.page(cells, r.num("page", 1), r.num("reqPageSize", 10));
    }

    JsonObject summary(ApiServer.Req r) {
        JsonObject o = new JsonObject();
        JsonObject g = byId(r.get("goodsId"));
        if (g != null) {
            o.add("commodity", g);
        }
        o.addProperty("taoBaoUrl", "/h5/detail.html?goodsId=" + r.get("goodsId"));
        return o;
    }

    /** GoodsDetailData; the coupon link names the signed-in user. */
    JsonObject detail(ApiServer.Req r, JsonObject user) {
        JsonObject g = found(r.get("goodId"));
        String id = str(g, "goodsId");
        JsonObject brand = brandById(str(g, "_brand"));
        JsonObject d = new JsonObject();
        d.add("mainPics", strings(str(g, "pic"), "/img/" + id + "b_400x400.png", "/img/" + id + "c_400x400.png"));
        d.addProperty("sellerName", brand != null ? str(brand, "brandName") + "官方旗舰店" : "好物小店" + id.substring(1));
        d.addProperty("shopIcon", brand != null ? str(brand, "brandPic") : "/img/shop" + id + "_120x120.png");
        long sales = g.get("sales").getAsLong();
        score(d, "goodInfo", "goodInfoScore", 4.9 - sales % 3 / 10.0);
        score(d, "sellerService", "sellerServiceScore", 4.9 - sales % 4 / 10.0);
        score(d, "logistics", "logisticsService", 4.9 - sales % 5 / 10.0);
        JsonObject link = new JsonObject();
        link.addProperty("couponLink", "/h5/coupon.html?goodsId=" + id
                + (user != null ? "&uid=" + user.get("userId").getAsString() : ""));
        JsonObject o = new JsonObject();
        o.add("couponLinkInfo", link);
        o.add("details", d);
        o.add("goods", g);
        // "_introPage" goods have no introduction pictures, only the introduction page.
        o.add("imageDetails", g.has("_introPage") ? new JsonArray()
                : strings("/img/" + id + "d1_750x750.png", "/img/" + id + "d2_750x750.png"));
        o.addProperty("taoBaoDetails", "/h5/detail.html?goodsId=" + id);
        return o;
    }

    private static void score(JsonObject d, String prefix, String scoreKey, double score) {
        int level = score >= 4.8 ? 1 : score >= 4.7 ? 0 : -1;
        d.addProperty(scoreKey, String.format(Locale.ROOT, "%.1f", score));
        d.addProperty(prefix + "Level", level);
        d.addProperty(prefix + "LevelText", level == 1 ? "高" : level == 0 ? "平" : "低");
    }

    /** Recent-order ticker: buyer names from data.json, picked by the goods id. */
    JsonArray orderRoll(ApiServer.Req r) {
        JsonObject g = found(r.get("goodId"));
        JsonArray buyers = data.getAsJsonArray("buyers");
        JsonArray a = new JsonArray();
        for (int i = 0; i < 5; i++) {
            int k = (str(g, "goodsId").hashCode() & 0xff) + i * 3;
            JsonObject o = new JsonObject();
            o.addProperty("headUrl", "/img/buyer" + k % buyers.size() + "_96x96.png");
            o.add("nickName", buyers.get(k % buyers.size()));
            o.addProperty("info", (i + 1) * 3 + "分钟前领券省了" + g.get("couponMoney").getAsDouble() + "元");
            a.add(o);
        }
        return a;
    }

    /** Goods like the one with this title: same sub-category first, then same category. */
    JsonArray alike(ApiServer.Req r) {
        JsonObject self = null;
        for (JsonObject g : goods) {
            if (str(g, "title").equals(r.get("title"))) {
                self = g;
            }
        }
        if (self == null) {
            return first(search(r.get("title")), 10);
        }
        List<JsonObject> list = where("_cat", str(self, "_cat"), null, null);
        list.remove(self);
        final String sub = str(self, "_sub");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Boolean.compare(!str(a, "_sub").equals(sub), !str(b, "_sub").equals(sub));
            }
        });
        return first(list, 10);
    }

    /** PageEx of welfare, newest first, of one type when welfareTypeId is sent; otherData lists the types. */
    JsonObject welfare(ApiServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("welfare")) {
            if (r.get("welfareTypeId").isEmpty() || e.getAsJsonObject().get("_type").getAsString().equals(r.get("welfareTypeId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        sort(list, "_time", false);
        JsonObject page = ApiServer.page(list, r.num("reqPage", 1), 10);
        JsonObject other = new JsonObject();
        other.add("welfareType", data.get("welfareTypes"));
        page.add("otherData", other);
        return page;
    }

    /** GoodsShareInfo: a poster picture and a share text, from the catalogue or from the sent fields. */
    JsonObject shareInfo(ApiServer.Req r, JsonObject user) {
        String id;
        String text;
        if (r.path.endsWith("ForSearch")) {
            if (r.get("goodsId").isEmpty() || r.get("title").isEmpty()) {
                throw new ApiServer.Refusal(2, "商品信息不完整");
            }
            id = r.get("goodsId");
            text = "【" + r.get("title") + "】\\n原价" + r.get("storePrice") + "元，券后" + r.get("price") + "元";
        } else {
            JsonObject g = null;
            for (JsonObject x : goods) {
                if (!r.get("md5").isEmpty() && str(x, "md5").equals(r.get("md5"))) {
                    g = x;
                }
            }
            if (g == null) {
                throw new ApiServer.Refusal(2, "商品已下架");
            }
            id = str(g, "goodsId");
            text = str(g, "shareMessage");
        }
        JsonObject o = new JsonObject();
        o.addProperty("picPath", "/img/poster" + id + "u" + user.get("userId").getAsString() + "_600x900.png");
        o.addProperty("message", text + "\\n邀请码：" + str(user, "invitationCode"));
        o.addProperty("becomeParnterUrl", "/h5/invite.html");
        return o;
    }

    /** Counts a share on the goods (by md5 or by goods id). */
    String shareLog(ApiServer.Req r) {
        for (JsonObject g : goods) {
            if ((!r.get("md5").isEmpty() && str(g, "md5").equals(r.get("md5"))) || str(g, "goodsId").equals(r.get("goodId"))) {
                g.addProperty("_shares", (g.has("_shares") ? g.get("_shares").getAsInt() : 0) + 1);
            }
        }
        return "";
    }

    private JsonObject found(String goodsId) {
        JsonObject g = byId(goodsId);
        if (g == null) {
            throw new ApiServer.Refusal(2, "商品已下架");
        }
        return g;
    }

    private JsonObject byId(String goodsId) {
        List<JsonObject> l = where("goodsId", goodsId, null, null);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject brandById(String id) {
        for (JsonElement b : data.getAsJsonArray("brands")) {
            if (str(b.getAsJsonObject(), "id").equals(id)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject brandNamed(String name) {
        for (JsonElement b : data.getAsJsonArray("brands")) {
            if (str(b.getAsJsonObject(), "brandName").equals(name)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    /** Goods whose key equals value (and key2 equals value2 when key2 is given). */
    private List<JsonObject> where(String key, String value, String key2, String value2) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods) {
            if (str(g, key).equals(value) && (key2 == null || str(g, key2).equals(value2))) {
                l.add(g);
            }
        }
        return l;
    }

    private List<JsonObject> tagged(String tag) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods) {
            if (g.getAsJsonArray("_tags").toString().contains("\"" + tag + "\"")) {
                l.add(g);
            }
        }
        return l;
    }

    private static void sort(List<JsonObject> list, final String key, final boolean asc) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble());
                return asc ? c : -c;
            }
        });
    }

    private static JsonArray first(List<JsonObject> list, int n) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(n, list.size()); i++) {
            a.add(list.get(i));
        }
        return a;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
