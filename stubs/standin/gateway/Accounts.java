/*
 * Stand-in for the app's gateway server: the user accounts and their sign-in tokens, shared by every area
 * (see GatewayServer).
 */
package standin.gateway;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Users known to the gateway and the tokens it handed out. Areas reach it through {@link GatewayRoutes#accounts()},
 * tests through {@link GatewayServer#accounts()}; a token names the signed-in user until it is signed out.
 */
public final class Accounts {

    /** One user of the gateway. Fields that an area adds (e.g. a face photo) go in {@link #extra}. */
    public static final class Account {
        public final String userId;
        public volatile String userName;
        public volatile String password;
        public volatile String name;
        public volatile String idCard;
        public volatile String phone;
        /** "1" a person, "2" a legal entity, as the app reads user_type. */
        public volatile String userType = "1";
        public final Map<String, String> extra = new ConcurrentHashMap<>();

        Account(String userId) {
            this.userId = userId;
        }
    }

    private final Map<String, Account> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** Adds a user; a user name already taken is refused with IllegalStateException. */
    public synchronized Account register(String userName, String password, String name, String idCard, String phone) {
        if (byUserName(userName) != null) {
            throw new IllegalStateException("user name taken: " + userName);
        }
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""));
        account.userName = userName;
        account.password = password;
        account.name = name;
        account.idCard = idCard;
        account.phone = phone;
        users.put(account.userId, account);
        return account;
    }

    public Account byUserName(String userName) {
        for (Account account : users.values()) {
            if (account.userName != null && account.userName.equals(userName)) {
                return account;
            }
        }
        return null;
    }

    public Account byPhone(String phone) {
        for (Account account : users.values()) {
            if (account.phone != null && account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    public Account byIdCard(String idCard) {
        for (Account account : users.values()) {
            if (account.idCard != null && account.idCard.equals(idCard)) {
                return account;
            }
        }
        return null;
    }

    public Account byId(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** A new token for the user. */
    public String signIn(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.userId);
        return token;
    }

    /** The user a token names, or null for an unknown or signed-out token. */
    public Account byToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    public void signOut(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }
}
