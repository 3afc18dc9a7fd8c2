// Stand-in server routes for accounts: codes, register, logins, profile, the "Me" counters.
package stub.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class AccountRoutes implements Router.Routes {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final List<String> PURPOSES = Arrays.asList("REGISTER", "RAPID_LOGIN", "CHANGE_LOGIN_PASSWORD");
    private static final List<String> GENDERS = Arrays.asList("男", "女");
    private static final String BAD_CODE = "验证码错误或已过期";
    private final Accounts accounts;
    private final CouponRoutes coupons;
    private final MessageRoutes messages;

    public AccountRoutes(Accounts accounts, CouponRoutes coupons, MessageRoutes messages) {
        this.accounts = accounts;
        this.coupons = coupons;
        this.messages = messages;
    }

    private static String text(JsonObject in, String key) {
        if (in == null || !in.has(key) || in.get(key).isJsonNull()) return "";
        return in.get(key).getAsString().trim();
    }

    /** The logins' reply: a new token and what Login keeps. */
    private Reply loggedIn(Accounts.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("currentToken", accounts.issueToken(u));
        d.addProperty("nickname", u.nickname);
        d.addProperty("invitcode", u.invitcode);
        d.add("age", u.birth.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(u.age));
        d.addProperty("phone", u.phone);
        return Reply.ok(d);
    }

    private static JsonObject profile(Accounts.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("uuid", u.uuid);
        d.addProperty("phone", u.phone);
        d.addProperty("nickname", u.nickname);
        d.addProperty("head", u.head);
        d.addProperty("gender", u.gender);
        d.addProperty("birth", u.birth);
        d.add("age", u.birth.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(u.age));
        d.addProperty("invitcode", u.invitcode);
        return d;
    }

    /** A profile change: checks the value, then sets it. */
    private interface Change {
        /** The error text, or null once the value is set. */
        String apply(Accounts.User u, String value);
    }

    private void profileRoute(Router r, String field, final Change change) {
        r.put("api/user/update/" + field + "/{value}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                String error;
                synchronized (accounts) {
                    error = change.apply(u, req.param("value").trim());
                }
                return error == null ? Reply.ok(profile(u)) : Reply.fail("400", error);
            }
        });
    }

    @Override
    public void register(Router r) {
        // A code for the phone and purpose; registering needs a new phone, changing a password a known one.
        r.get("auth/sendCode/{phone}/{sendType}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                String phone = req.param("phone"), purpose = req.param("sendType");
                if (!PURPOSES.contains(purpose)) return Reply.fail("400", "不支持的验证码类型");
                if (!MOBILE.matcher(phone).matches()) return Reply.fail("400", "手机号不正确");
                boolean known = accounts.find(phone) != null;
                if (purpose.equals("REGISTER") && known) return Reply.fail("400", "该手机号已注册");
                if (purpose.equals("CHANGE_LOGIN_PASSWORD") && !known) return Reply.fail("400", "该手机号未注册");
                accounts.sendCode(phone, purpose);
                return Reply.ok("验证码已发送");
            }
        });
        // A new user for an unused phone with its REGISTER code.
        r.post("auth/register", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JsonObject in = req.json();
                String phone = text(in, "username"), password = text(in, "password"), code = text(in, "code");
                if (phone.isEmpty() || password.isEmpty() || code.isEmpty()) {
                    return Reply.fail("400", "请填写手机号、验证码和密码");
                }
                if (accounts.find(phone) != null) return Reply.fail("400", "该手机号已注册");
                if (!accounts.useCode(phone, "REGISTER", code)) return Reply.fail("400", BAD_CODE);
                if (accounts.register(phone, password) == null) return Reply.fail("400", "该手机号已注册");
                return Reply.ok("注册成功");
            }
        });
        // Password login.
        r.post("auth/login", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JsonObject in = req.json();
                Accounts.User u = accounts.find(text(in, "username"));
                if (u == null || u.password == null || !u.password.equals(text(in, "password"))) {
                    return Reply.fail("400", "用户名或密码错误");
                }
                return loggedIn(u);
            }
        });
        // Login with a RAPID_LOGIN code; an unknown phone becomes a user without a password.
        r.post("auth/rapid", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JsonObject in = req.json();
                String phone = text(in, "username");
                if (!accounts.useCode(phone, "RAPID_LOGIN", text(in, "code"))) return Reply.fail("400", BAD_CODE);
                Accounts.User u = accounts.find(phone);
                if (u == null) u = accounts.register(phone, null);
                return loggedIn(u);
            }
        });
        // The registration agreement (data file agreement.json).
        r.get("api/user/agreement", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                try (InputStream in = AccountRoutes.class.getResourceAsStream("/stub-server/agreement.json")) {
                    JsonObject a = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    a.remove("_comment");
                    return Reply.ok(a);
                }
            }
        });
        // The caller's profile; an unknown token fails at HTTP level, which logs the app out.
        r.get("api/user/info", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.error(401, "请先登录");
                synchronized (accounts) {
                    return Reply.ok(profile(u));
                }
            }
        });
        // A new password with the CHANGE_LOGIN_PASSWORD code sent to the caller's phone (the reply is read as
        // data.Information: Data is the profile, or null with the error text in Message). The screen sits on the login
        // screen ("忘记密码"), where no token is stored: then the phone the code was sent to names the user.
        r.put("api/user/update/password/{code}/{password}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                String code = req.param("code");
                Accounts.User u = accounts.user(req);
                if (u == null) {
                    String phone = accounts.phoneWithCode("CHANGE_LOGIN_PASSWORD", code);
                    u = phone == null ? null : accounts.find(phone);
                }
                if (req.param("password").isEmpty()) return Reply.envelope("400", "密码不能为空", null);
                if (u == null || !accounts.useCode(u.phone, "CHANGE_LOGIN_PASSWORD", code)) {
                    return Reply.envelope("400", BAD_CODE, null);
                }
                synchronized (accounts) {
                    u.password = req.param("password");
                    return Reply.ok(profile(u));
                }
            }
        });
        // Nickname, gender and birth date, the value being the last path segment.
        profileRoute(r, "nickname", new Change() {
            @Override
            public String apply(Accounts.User u, String value) {
                if (value.isEmpty() || value.length() > 20) return "昵称长度1-20";
                u.nickname = value;
                return null;
            }
        });
        profileRoute(r, "gender", new Change() {
            @Override
            public String apply(Accounts.User u, String value) {
                if (!GENDERS.contains(value)) return "性别只能是男或女";
                u.gender = value;
                return null;
            }
        });
        profileRoute(r, "birth", new Change() {
            @Override
            public String apply(Accounts.User u, String value) {
                LocalDate birth;
                try {
                    birth = LocalDate.parse(value);
                } catch (DateTimeParseException e) {
                    return "日期格式应为yyyy-MM-dd";
                }
                if (birth.isAfter(LocalDate.now())) return "出生日期不能晚于今天";
                u.birth = value;
                u.age = Period.between(birth, LocalDate.now()).getYears();
                return null;
            }
        });
        // The "Me" counters: deposit balance, unused coupons and unread messages (no coupon or message store yet: 0).
        r.get("api/user/homeMsg", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                JsonObject d = new JsonObject();
                synchronized (u) {
                    d.addProperty("userWallet", DepositRoutes.money(u.balance));
                }
                d.addProperty("userCoupon", coupons.unused(u));
                d.addProperty("userMsg", messages.unread(u));
                return Reply.ok(d);
            }
        });
    }
}
