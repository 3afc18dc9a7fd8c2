// Stand-in server: the catalogue read from /stub-server/catalog.json, with the app's JSON shapes (GoodsNew, ProductDetail, GoodSku...) computed from it.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Catalog {
    public static final String RESOURCE = "/stub-server/catalog.json";

    private final JsonObject root;
    private final String imageBase;
    private final Map<String, String> classNames = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> summaries = new LinkedHashMap<>();
    private final Map<String, JsonObject> details = new LinkedHashMap<>();
    private final Map<String, JsonObject> skus = new LinkedHashMap<>();
    private final Map<String, String> searchText = new LinkedHashMap<>();

    static Catalog load() throws Exception {
        try (InputStream in = Catalog.class.getResourceAsStream(RESOURCE)) {
            if (in == null) throw new IllegalStateException("classpath resource " + RESOURCE + " not found");
            return new Catalog(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    Catalog(JsonObject root) {
        this.root = root;
        this.imageBase = root.get("imageBase").getAsString();
        for (JsonElement c : root.getAsJsonArray("classes"))
            classNames.put(str(c, "uuid"), str(c, "name"));
        for (JsonElement g : root.getAsJsonArray("goods")) {
            JsonObject o = g.getAsJsonObject();
            String id = str(o, "uuid");
            if (!classNames.containsKey(str(o, "classId"))) throw bad(id, "unknown classId " + str(o, "classId"));
            goods.put(id, o);
            build(o);
        }
        for (JsonElement t : root.getAsJsonArray("topics")) {
            JsonObject o = t.getAsJsonObject();
            for (JsonElement g : o.getAsJsonArray("goods"))
                if (!goods.containsKey(g.getAsString())) throw bad(str(o, "uuid"), "unknown goods " + g.getAsString());
            topics.put(str(o, "uuid"), o);
        }
        for (JsonElement b : root.getAsJsonArray("banners")) {
            String type = str(b, "jumpType"), link = str(b, "linkurl");
            if ("goodsDetail".equals(type) && !goods.containsKey(link) || "topic".equals(type) && !topics.containsKey(link))
                throw bad("banner " + str(b, "img"), "unknown " + type + " " + link);
        }
    }

    public String image(String name) {
        return imageBase + name + ".png";
    }

    /** data/VersionIf: versionId, forceUpdata, note, url. */
    public JsonObject version() {
        return root.getAsJsonObject("version").deepCopy();
    }

    public JsonArray hotKeywords() {
        return root.getAsJsonArray("hotKeywords").deepCopy();
    }

    /** data.AreaData.Data: {serversionId, area:[{areaId, areaName, subArea:[{.., subArea:[{areaId, areaName}]}]}]}. */
    public JsonObject areas() {
        return root.getAsJsonObject("areas").deepCopy();
    }

    /** home.beans.GoodClass list: [{uuid, name}]. */
    public synchronized JsonArray classes() {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : classNames.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("uuid", e.getKey());
            c.addProperty("name", e.getValue());
            a.add(c);
        }
        return a;
    }

    /** home.beans.Banner list: [{uuid, url, jumpType, linkurl}] (linkurl: page url, goods id or topic id). */
    public JsonArray banners() {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonElement b : root.getAsJsonArray("banners")) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", "b" + (++i));
            o.addProperty("url", image(str(b, "img")));
            o.addProperty("jumpType", str(b, "jumpType"));
            o.addProperty("linkurl", str(b, "linkurl"));
            a.add(o);
        }
        return a;
    }

    /** home.beans.GoodTopic list: [{uuid, name, picUrl, innerImage, location}]. */
    public synchronized JsonArray topics() {
        JsonArray a = new JsonArray();
        for (String id : topics.keySet()) a.add(topic(id));
        return a;
    }

    /** One topic without its goods, or null. */
    public synchronized JsonObject topic(String id) {
        JsonObject t = topics.get(id);
        if (t == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("uuid", id);
        o.addProperty("name", str(t, "name"));
        o.addProperty("picUrl", image("topic_" + id));
        o.addProperty("innerImage", image("topic_" + id + "_inner"));
        o.addProperty("location", t.get("location").getAsInt());
        return o;
    }

    /** List items (GoodsNew / ProductDetail without its lists) of the goods of a topic, in topic order. */
    public synchronized List<JsonObject> goodsOfTopic(String topicId) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject t = topics.get(topicId);
        if (t != null) for (JsonElement g : t.getAsJsonArray("goods")) l.add(summaries.get(g.getAsString()));
        return l;
    }

    /** Goods of a class; classId "0" = the hot goods of all classes. */
    public synchronized List<JsonObject> goodsOfClass(String classId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values())
            if ("0".equals(classId) ? flag(g, "hot") : classId.equals(str(g, "classId"))) l.add(summaries.get(str(g, "uuid")));
        return l;
    }

    /** Goods flagged "news" (home goodsNews). */
    public synchronized List<JsonObject> news() {
        return flagged("news");
    }

    /** Recommended goods ("guess you like"); all goods if none is flagged, so the list is never empty. */
    public synchronized List<JsonObject> guessLike() {
        List<JsonObject> l = flagged("recommend");
        return l.isEmpty() ? new ArrayList<>(summaries.values()) : l;
    }

    /** Goods whose name, title, keywords, class name or spec values contain every blank-separated term (case-insensitive). */
    public synchronized List<JsonObject> search(String keywords) {
        List<JsonObject> l = new ArrayList<>();
        String q = keywords == null ? "" : keywords.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return l;
        String[] terms = q.split("\\s+");
        for (Map.Entry<String, String> e : searchText.entrySet()) {
            boolean all = true;
            for (String t : terms) all &= e.getValue().contains(t);
            if (all) l.add(summaries.get(e.getKey()));
        }
        return l;
    }

    /** commoditydetails.beans.ProductDetail of a goods (a copy), or null. */
    public synchronized JsonObject detail(String goodsId) {
        JsonObject d = details.get(goodsId);
        return d == null ? null : d.deepCopy();
    }

    /** home.beans.GoodSku (a copy) by its uuid, or null. */
    public synchronized JsonObject sku(String skuId) {
        JsonObject s = skus.get(skuId);
        return s == null ? null : s.deepCopy();
    }

    /** The raw data-file entry of a goods (deposit, priceBought, tiers, specs...), or null. */
    public synchronized JsonObject goods(String goodsId) {
        JsonObject g = goods.get(goodsId);
        return g == null ? null : g.deepCopy();
    }

    /** Adds a goods class (staff); false if the uuid is taken. */
    public synchronized boolean addClass(String uuid, String name) {
        if (uuid.isEmpty() || classNames.containsKey(uuid)) return false;
        classNames.put(uuid, name);
        return true;
    }

    /** Adds a goods given as a data-file entry (staff); returns its ProductDetail. */
    public synchronized JsonObject addGoods(JsonObject g) {
        String id = str(g, "uuid");
        if (id.isEmpty() || goods.containsKey(id)) throw bad(id, "goods uuid missing or taken");
        if (!classNames.containsKey(str(g, "classId"))) throw bad(id, "unknown classId " + str(g, "classId"));
        build(g);
        goods.put(id, g);
        return detail(id);
    }

    /** A static html page of the data file (banner jumpType "html"), or null. */
    public String page(String name) {
        JsonObject pages = root.getAsJsonObject("pages");
        return pages != null && pages.has(name) ? pages.get(name).getAsString() : null;
    }

    private List<JsonObject> flagged(String flag) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values()) if (flag(g, flag)) l.add(summaries.get(str(g, "uuid")));
        return l;
    }

    /**
     * Builds a goods' ProductDetail: spec ids "<goods>-s<i>", value ids "<goods>-s<i>v<j>", one SKU "<goods>-k<n>" per
     * combination of spec values (one SKU with no values when there are no specs). A SKU's deposit and tier prices are the
     * goods' base values plus the "deposit"/"price" deltas of its values; its tiers are sent longest first.
     */
    private void build(JsonObject g) {
        String id = str(g, "uuid");
        JsonArray tiers = g.getAsJsonArray("tiers");
        if (tiers == null || tiers.size() == 0) throw bad(id, "no price tiers");
        for (int t = 1; t < tiers.size(); t++)
            if (tiers.get(t).getAsJsonObject().get("endDays").getAsInt() <= tiers.get(t - 1).getAsJsonObject().get("endDays").getAsInt())
                throw bad(id, "tiers must be in ascending endDays");
        StringBuilder text = new StringBuilder();
        text.append(str(g, "name")).append(' ').append(str(g, "title")).append(' ').append(str(g, "keywords"))
                .append(' ').append(classNames.get(str(g, "classId")));

        JsonArray specList = new JsonArray();
        List<List<JsonObject>> values = new ArrayList<>();
        JsonArray specs = g.has("specs") ? g.getAsJsonArray("specs") : new JsonArray();
        for (int i = 0; i < specs.size(); i++) {
            JsonObject s = specs.get(i).getAsJsonObject();
            String specId = id + "-s" + (i + 1);
            JsonObject spec = new JsonObject();
            spec.addProperty("uuid", specId);
            spec.addProperty("goodsId", id);
            spec.addProperty("specName", str(s, "name"));
            spec.addProperty("sort", i);
            JsonArray vl = new JsonArray();
            List<JsonObject> vs = new ArrayList<>();
            JsonArray raw = s.getAsJsonArray("values");
            if (raw.size() == 0) throw bad(id, "spec " + str(s, "name") + " has no values");
            for (int j = 0; j < raw.size(); j++) {
                JsonElement r = raw.get(j);
                JsonObject ro = r.isJsonObject() ? r.getAsJsonObject() : null;
                String value = ro != null ? str(ro, "value") : r.getAsString();
                JsonObject v = new JsonObject();
                v.addProperty("uuid", specId + "v" + (j + 1));
                v.addProperty("goodsId", id);
                v.addProperty("specId", specId);
                v.addProperty("specName", str(s, "name"));
                v.addProperty("specValue", value);
                v.addProperty("sort", j);
                v.addProperty("depositDelta", ro != null && ro.has("deposit") ? ro.get("deposit").getAsDouble() : 0);
                v.addProperty("priceDelta", ro != null && ro.has("price") ? ro.get("price").getAsDouble() : 0);
                vs.add(v);
                JsonObject shown = v.deepCopy();
                shown.remove("depositDelta");
                shown.remove("priceDelta");
                vl.add(shown);
                text.append(' ').append(value);
            }
            spec.add("goodsSpecValuesList", vl);
            specList.add(spec);
            values.add(vs);
        }

        JsonArray skuList = new JsonArray();
        double minPrice = Double.MAX_VALUE;
        List<List<JsonObject>> combos = new ArrayList<>();
        combine(values, 0, new ArrayList<JsonObject>(), combos);
        for (int n = 0; n < combos.size(); n++) {
            List<JsonObject> combo = combos.get(n);
            String skuId = id + "-k" + (n + 1);
            double deposit = g.get("deposit").getAsDouble(), delta = 0;
            JsonArray sv = new JsonArray();
            for (int i = 0; i < combo.size(); i++) {
                JsonObject v = combo.get(i);
                deposit += v.get("depositDelta").getAsDouble();
                delta += v.get("priceDelta").getAsDouble();
                JsonObject o = new JsonObject();
                o.addProperty("uuid", skuId + "-" + (i + 1));
                o.addProperty("skuId", skuId);
                o.addProperty("goodsId", id);
                o.addProperty("specId", str(v, "specId"));
                o.addProperty("specName", str(v, "specName"));
                o.addProperty("specValId", str(v, "uuid"));
                o.addProperty("specValName", str(v, "specValue"));
                o.addProperty("specValue", str(v, "specValue"));
                o.addProperty("sort", i);
                sv.add(o);
            }
            JsonArray prices = new JsonArray();
            for (int t = tiers.size() - 1; t >= 0; t--) {
                JsonObject tier = tiers.get(t).getAsJsonObject();
                double price = money(tier.get("price").getAsDouble() + delta);
                if (price <= 0) throw bad(skuId, "tier price must be positive");
                minPrice = Math.min(minPrice, price);
                JsonObject p = new JsonObject();
                p.addProperty("uuid", skuId + "-p" + (t + 1));
                p.addProperty("skuId", skuId);
                p.addProperty("endDays", tier.get("endDays").getAsInt());
                p.addProperty("price", price);
                prices.add(p);
            }
            JsonObject sku = new JsonObject();
            sku.addProperty("uuid", skuId);
            sku.addProperty("goodsId", id);
            sku.addProperty("depositPrice", money(deposit));
            sku.add("goodsPriceList", prices);
            sku.add("goodsSkuSpecValuesList", sv);
            skuList.add(sku);
            skus.put(skuId, sku);
        }

        JsonArray tags = new JsonArray();
        if (flag(g, "news")) tags.add(tag("tag_new"));
        if (flag(g, "sale")) tags.add(tag("tag_sale"));

        JsonObject sum = new JsonObject();
        sum.addProperty("uuid", id);
        sum.addProperty("classId", str(g, "classId"));
        sum.addProperty("name", str(g, "name"));
        sum.addProperty("title", str(g, "title"));
        sum.addProperty("keywords", str(g, "keywords"));
        sum.addProperty("imgMain", image(id));
        sum.addProperty("minPrice", minPrice);
        sum.addProperty("minDays", tiers.get(0).getAsJsonObject().get("endDays").getAsInt());
        sum.addProperty("news", flag(g, "news"));
        sum.addProperty("recommend", flag(g, "recommend"));
        sum.addProperty("sale", flag(g, "sale"));
        sum.add("goodsTagList", tags);
        summaries.put(id, sum);

        JsonObject d = sum.deepCopy();
        d.addProperty("note", str(g, "note"));
        d.addProperty("gmtCreated", str(g, "created"));
        d.addProperty("gmtUpdated", str(g, "created"));
        d.addProperty("goodsImageTemp", image(id));
        d.addProperty("mianImgUrl", image(id));
        d.addProperty("qualityImgUrl", image(id + "_qc"));
        d.addProperty("delFlag", false);
        d.addProperty("hasServ", false);
        d.addProperty("hasSpec", specs.size() > 0);
        d.add("goodsMainParamsList", parameters(g.getAsJsonObject("params")));
        d.add("goodsMainPackList", parameters(g.getAsJsonObject("pack")));
        JsonArray banner = images(id, "b", 3), detail = images(id, "d", 3), all = new JsonArray();
        all.addAll(banner);
        all.addAll(detail);
        d.add("bannerImgList", banner);
        d.add("detailImgList", detail);
        d.add("goodsImageList", all);
        d.add("goodsSpecList", specList);
        d.add("goodsSkuList", skuList);
        details.put(id, d);
        searchText.put(id, text.toString().toLowerCase(Locale.ROOT));
    }

    private static void combine(List<List<JsonObject>> values, int i, List<JsonObject> prefix, List<List<JsonObject>> out) {
        if (i == values.size()) {
            out.add(new ArrayList<>(prefix));
            return;
        }
        for (JsonObject v : values.get(i)) {
            prefix.add(v);
            combine(values, i + 1, prefix, out);
            prefix.remove(prefix.size() - 1);
        }
    }

    /** home.beans.GoodImage list: [{uuid, goodsId, imgUrl, sort}] named "<goods>_<kind><n>". */
    private JsonArray images(String id, String kind, int count) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", id + "-" + kind + i);
            o.addProperty("goodsId", id);
            o.addProperty("imgUrl", image(id + "_" + kind + i));
            o.addProperty("sort", i);
            a.add(o);
        }
        return a;
    }

    private JsonObject tag(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("imgurl", image(name));
        return o;
    }

    /** home.beans.Parameter list: [{pkey, pvalue}] from a {key: value} object. */
    private static JsonArray parameters(JsonObject kv) {
        JsonArray a = new JsonArray();
        if (kv != null) for (Map.Entry<String, JsonElement> e : kv.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("pkey", e.getKey());
            o.addProperty("pvalue", e.getValue().getAsString());
            a.add(o);
        }
        return a;
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static IllegalStateException bad(String where, String what) {
        return new IllegalStateException(RESOURCE + ": " + where + ": " + what);
    }
}
