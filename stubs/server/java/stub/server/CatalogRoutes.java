// Stand-in server routes for browsing: version check, home, areas, goods by class/topic/id, search, class list, images, pages; staff calls adding classes and goods.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

public final class CatalogRoutes implements Router.Routes {
    private final Catalog catalog;

    public CatalogRoutes(Catalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public void register(Router r) {
        // versionId is the app's own 3.02 (HomeActivity shows the update dialog only for a greater one).
        r.get("api/version/version", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(catalog.version());
            }
        });
        // home.beans.DataBean; all four lists present, goodsClass non-empty.
        r.get("api/home/index", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                JsonObject d = new JsonObject();
                d.add("goodsClass", catalog.classes());
                d.add("banner", catalog.banners());
                d.add("goodsTopic", catalog.topics());
                d.add("goodsNews", array(catalog.news()));
                return Reply.ok(d);
            }
        });
        // The whole tree whatever serversionId the app already holds.
        r.get("api/area/getArea/{serversionId}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(catalog.areas());
            }
        });
        // home.HotRentData; classId "0" = hot goods.
        r.get("api/goods/findByClass/{classId}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(Reply.page(catalog.goodsOfClass(req.param("classId")), req));
            }
        });
        // home.beans.SpecialData: the topic's page plus its name and header image.
        r.get("api/goods/findByTopicId/{topicId}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                String id = req.param("topicId");
                JsonObject topic = catalog.topic(id);
                if (topic == null) return Reply.envelope("404", "专题不存在", JsonNull.INSTANCE);
                JsonObject page = Reply.page(catalog.goodsOfTopic(id), req);
                page.addProperty("uuid", id);
                page.addProperty("name", topic.get("name").getAsString());
                page.addProperty("innerImage", topic.get("innerImage").getAsString());
                page.addProperty("picUrl", topic.get("picUrl").getAsString());
                return Reply.ok(page);
            }
        });
        // commoditydetails.ProductDetailData.
        r.get("api/goods/findByGoodsId/{goodsId}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                JsonObject d = catalog.detail(req.param("goodsId"));
                return d == null ? Reply.envelope("404", "商品不存在", JsonNull.INSTANCE) : Reply.ok(d);
            }
        });
        // Hot keywords, a JSON array of strings.
        r.get("api/home/recSearch", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(catalog.hotKeywords());
            }
        });
        // category.beans.FDataBean: a page of matches, or (no match) goodsPage null and a non-empty guessLike.
        r.get("api/goods/search/{keywords}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                List<JsonObject> found = catalog.search(req.param("keywords"));
                JsonObject d = new JsonObject();
                if (found.isEmpty()) {
                    d.add("goodsPage", JsonNull.INSTANCE);
                    d.add("guessLike", array(catalog.guessLike()));
                } else {
                    d.add("goodsPage", Reply.page(found, req));
                    d.add("guessLike", JsonNull.INSTANCE);
                }
                return Reply.ok(d);
            }
        });
        // Url.Category.CATEGORY_HOME: the goods classes, [{uuid, name}].
        r.get("api/goods/goodsClass", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(catalog.classes());
            }
        });
        // Staff: a new goods class {"uuid","name"}; it shows on the home tabs and the category tab.
        r.post("stub/classes", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JsonObject in = req.json();
                boolean added = catalog.addClass(in.get("uuid").getAsString(), in.get("name").getAsString());
                return added ? Reply.ok(catalog.classes()) : Reply.fail("400", "class uuid missing or taken");
            }
        });
        // Staff: a new goods, given like a goods entry of catalog.json; answers its ProductDetail.
        r.post("stub/goods", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                try {
                    return Reply.ok(catalog.addGoods(req.json()));
                } catch (IllegalStateException | NullPointerException | ClassCastException e) {
                    return Reply.fail("400", e.getMessage());
                }
            }
        });
        // Every picture URL of the catalogue: <imageBase><name>.png.
        r.get("img/{file}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                String name = req.param("file");
                if (name.endsWith(".png")) name = name.substring(0, name.length() - 4);
                return new Reply(200, "image/png", Placeholder.png(name));
            }
        });
        // Pages behind banners with jumpType "html".
        r.get("html/{name}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                String html = catalog.page(req.param("name"));
                return html == null ? Reply.error(404, "no page " + req.param("name")) : Reply.html(html);
            }
        });
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
