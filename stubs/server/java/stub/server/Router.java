// Stand-in server: routes a request by method and by the path after "/xy/" (host ignored) to handlers registered per path pattern.
package stub.server;

import java.util.ArrayList;
import java.util.List;

public final class Router {
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** A group of routes (CatalogRoutes, later AccountRoutes, AddressRoutes, OrderRoutes, ...). */
    public interface Routes {
        void register(Router router);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.handler = handler;
        }

        /** Literal segments must be equal, "{name}" segments take any value (also empty). */
        boolean matches(String[] path, Req req) {
            if (path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (!(s.startsWith("{") && s.endsWith("}")) && !s.equals(path[i])) return false;
            }
            if (req != null) {
                for (int i = 0; i < path.length; i++) {
                    String s = segments[i];
                    if (s.startsWith("{") && s.endsWith("}")) req.params.put(s.substring(1, s.length() - 1), path[i]);
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    public Router post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    public Router put(String pattern, Handler h) {
        return add("PUT", pattern, h);
    }

    public Router delete(String pattern, Handler h) {
        return add("DELETE", pattern, h);
    }

    public synchronized Router add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
        return this;
    }

    /** Finds the handler for req (404 when no pattern matches the path, 405 when only the method differs). */
    synchronized Handler find(Req req, String[] path) {
        boolean pathKnown = false;
        for (Route r : routes) {
            if (!r.matches(path, null)) continue;
            pathKnown = true;
            if (r.method.equals(req.method)) {
                r.matches(path, req);
                return r.handler;
            }
        }
        final int status = pathKnown ? 405 : 404;
        return new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.error(status, (status == 404 ? "no route: " : "method not allowed: ") + req.method + " " + req.path);
            }
        };
    }
}
