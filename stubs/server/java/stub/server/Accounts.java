// Stand-in server: the users, their tokens and their SMS codes, in memory; every route group finds the caller here.
package stub.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Accounts {
    /** How long an SMS code stays valid. */
    static final long CODE_MILLIS = 5 * 60 * 1000;

    public static final class User {
        public final String uuid = UUID.randomUUID().toString();
        public final String phone;
        public String password;
        public String nickname;
        public String gender = "";
        public String birth = "";
        public String head = "";
        public int age;
        public int invitcode;
        /** Deposit money the user may withdraw. */
        public double balance;

        User(String phone, String password) {
            this.phone = phone;
            this.password = password;
            this.nickname = "";
        }
    }

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private int nextInvitcode = 100001;

    public synchronized User find(String phone) {
        return byPhone.get(phone);
    }

    /** A new user, or null when the phone is taken. */
    public synchronized User register(String phone, String password) {
        if (byPhone.containsKey(phone)) return null;
        User u = new User(phone, password);
        u.invitcode = nextInvitcode++;
        byPhone.put(phone, u);
        return u;
    }

    public synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, u);
        return token;
    }

    /** The caller named by the Authorization header, or null (anonymous or unknown token). */
    public synchronized User user(Req req) {
        String t = req.token();
        return t == null ? null : byToken.get(t);
    }

    /** A new 6-digit code for the phone and purpose (REGISTER, RAPID_LOGIN, ...); it is logged, never sent. */
    public synchronized String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + purpose, new Code(code, System.currentTimeMillis() + CODE_MILLIS));
        System.err.println("[stand-in] SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** The code last sent for the phone and purpose, if still valid (for tests and tries). */
    public synchronized String lastCode(String phone, String purpose) {
        Code c = codes.get(phone + "/" + purpose);
        return c == null || c.expires < System.currentTimeMillis() ? null : c.value;
    }

    /** The phone whose valid code for the purpose this is, or null when none or several have it. */
    public synchronized String phoneWithCode(String purpose, String code) {
        String phone = null;
        for (Map.Entry<String, Code> e : codes.entrySet()) {
            Code c = e.getValue();
            boolean valid = c.expires >= System.currentTimeMillis() && c.value.equals(code);
            if (!valid || !e.getKey().endsWith("/" + purpose)) continue;
            if (phone != null) return null;
            phone = e.getKey().substring(0, e.getKey().length() - purpose.length() - 1);
        }
        return phone;
    }

    /** True once for a valid code: a used code is gone. */
    public synchronized boolean useCode(String phone, String purpose, String code) {
        Code c = codes.get(phone + "/" + purpose);
        if (c == null || c.expires < System.currentTimeMillis() || !c.value.equals(code)) return false;
        codes.remove(phone + "/" + purpose);
        return true;
    }
}
