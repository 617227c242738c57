/*
 * Stand-in for the app's backend (and, later, Qiniu's upload host): plain Java on a JDK
 * ServerSocket, state in memory. (The JDK's com.sun.net.httpserver rewrites header names to
 * "Lbsessionid", and the app reads "LBSESSIONID" and "lbAuthToken" case-sensitively, so the
 * few lines of HTTP/1.1 it needs are written here.) It answers every path the app posts to, whatever the
 * host, since runs and tests send all plain-http traffic to it through the http.proxyHost and
 * http.proxyPort settings. Replies are the app's envelope {errorCode, data, moreInfo}: 200 ok,
 * 401 not logged in, any other code with moreInfo. Login sets the LBSESSIONID and lbAuthToken
 * headers; later requests are known by those cookies.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** One request: its path (without leading slashes), form fields, the logged-in user. */
    public static final class Call {
        public final String path;
        public final Map<String, String> form;
        public final User user;
        public final String host;
        public byte[] body;
        public String contentType;
        /** When set, the reply's body is this as JSON, without the envelope. */
        public Object raw;
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        int status = 200;

        Call(String path, Map<String, String> form, User user, String host) {
            this.host = host;
            this.path = path;
            this.form = form;
            this.user = user;
        }

        public String param(String name) {
            return form.get(name);
        }

        public int intParam(String name, int def) {
            String v = form.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The path segment after the given prefix, e.g. "post/" of "post/7" gives "7". */
        public String tail(String prefix) {
            return path.substring(prefix.length());
        }
    }

    /** What an endpoint answers: the data, or an error code with moreInfo. */
    public interface Endpoint {
        Object answer(Call call) throws Reply;
    }

    /** Thrown by an endpoint to answer with an error envelope. */
    public static final class Reply extends Exception {
        final int errorCode;

        public Reply(int errorCode, String moreInfo) {
            super(moreInfo);
            this.errorCode = errorCode;
        }
    }

    public static final class User {
        public final String id;
        public String phone;
        String passwordMd5;
        public String nick;
        public String signature;
        public String location;
        public String avatarUrl;
        public boolean isNew;
        final Map<Integer, String> openIds = new HashMap<Integer, String>();

        User(String id) {
            this.id = id;
        }
    }

    public static final class Post {
        public final String id;
        public final String userId;
        public String title;
        public String description;
        public String address;
        public final long createdAt;
        public final List<String> imageKeys = new ArrayList<String>();
        public final List<String[]> tags = new ArrayList<String[]>();

        Post(String id, String userId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.createdAt = createdAt;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> exact = new HashMap<String, Endpoint>();
    private final Map<String, Endpoint> prefixed = new LinkedHashMap<String, Endpoint>();
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, Post> posts = new LinkedHashMap<String, Post>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private ServerSocket socket;
    private ExecutorService workers;
    private String imageBase = "http://img.standin.local/";
    private final Accounts accounts;
    final Posts postStore;
    final Discovery discovery;
    /** tag id -> {id, name} */
    final Map<String, String[]> tags = new LinkedHashMap<String, String[]>();
    /** user id -> ids of the users they follow */
    final Map<String, Set<String>> following = new HashMap<String, Set<String>>();
    /** What users did to each other, newest last: {actor, owner, type, postId, time}. */
    final List<Object[]> events = new ArrayList<Object[]>();

    public StandInServer() {
        route("signin_check", this::signinCheck);
        route("signin_success", call -> userVO(requireUser(call), call.user));
        route("signined", call -> userVO(requireUser(call), call.user));
        route("logout", this::logout);
        route("post/listIndex", call -> page(call, allPosts(), p -> postVO(p, call.user)));
        accounts = new Accounts(this);
        postStore = new Posts(this);
        discovery = new Discovery(this);
        new Messages(this);
        new Profiles(this);
        new Friends(this);
        new Publishing(this);
        routePrefix("post/", call -> postVO(postStore.post(call.tail("post/")), call.user));
    }

    /** The last SMS code the stand-in sent to phone. */
    public synchronized String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    /** Adds or replaces the endpoint for an exact path. */
    public void route(String path, Endpoint endpoint) {
        exact.put(path, endpoint);
    }

    /** Adds the endpoint for every path that starts with prefix (exact paths, then longer prefixes, win). */
    public void routePrefix(String prefix, Endpoint endpoint) {
        prefixed.put(prefix, endpoint);
    }

    // ---------------------------------------------------------------- running

    public synchronized int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        workers = Executors.newCachedThreadPool();
        final ServerSocket listening = socket;
        workers.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket client = listening.accept();
                    workers.execute(() -> serve(client));
                } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                    return;
                }
            }
        });
        return socket.getLocalPort();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            workers.shutdownNow();
            socket = null;
        }
    }

    /** Points the JVM's plain-http traffic at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** The paths requested so far, oldest first. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080));
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }

    /** One request per connection: read it, answer it, close. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<String, String>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            // The body length comes only from Content-Length, so a request sent with
            // Transfer-Encoding: chunked and no Content-Length is read here as an empty body. A
            // standard HTTP/1.1 server would decode the chunks instead.
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            for (int off = 0; off < body.length; ) {
                int n = in.read(body, off, body.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            respond(c.getOutputStream(), URI.create(requestLine[1]), headers, body);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private void respond(OutputStream out, URI uri, Map<String, String> headers, byte[] body) throws IOException {
        String path = uri.getPath().replaceAll("^/+", "");
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (uri.getRawQuery() != null) {
            form.putAll(parseForm(uri.getRawQuery()));
        }
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        User user;
        synchronized (this) {
            user = userFromCookies(headers.get("cookie"));
        }
        log.add(path);
        Call call = new Call(path, form, user, headers.getOrDefault("host", uri.getAuthority()));
        call.body = body;
        call.contentType = type;
        Endpoint endpoint = exact.get(path);
        if (endpoint == null) {
            String longest = "";
            for (Map.Entry<String, Endpoint> e : prefixed.entrySet()) {
                if (path.startsWith(e.getKey()) && e.getKey().length() > longest.length()) {
                    longest = e.getKey();
                    endpoint = e.getValue();
                }
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        if (endpoint == null) {
            call.status = 404;
            envelope.put("errorCode", 404);
            envelope.put("data", null);
            envelope.put("moreInfo", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = endpoint.answer(call);
                }
                if (call.raw != null) {
                    send(out, call, gson.toJson(call.raw).getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
                if (data instanceof byte[]) {
                    send(out, call, (byte[]) data, "application/octet-stream");
                    return;
                }
                if (call.status == 302) {
                    send(out, call, new byte[0], "text/plain");
                    return;
                }
                envelope.put("errorCode", 200);
                envelope.put("data", data);
                envelope.put("moreInfo", null);
            } catch (Reply r) {
                envelope.put("errorCode", r.errorCode);
                envelope.put("data", null);
                envelope.put("moreInfo", r.getMessage());
            }
        }
        send(out, call, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private void send(OutputStream out, Call call, byte[] body, String type) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(call.status)
                .append(call.status == 302 ? " Found" : call.status == 404 ? " Not Found" : " OK").append("\r\n");
        for (Map.Entry<String, String> h : call.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("Content-Type: ").append(type).append("\r\n")
                .append("Content-Length: ").append(body.length).append("\r\n")
                .append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---------------------------------------------------------------- sessions

    private User userFromCookies(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                String userId = sessions.get(part.substring(eq + 1).trim());
                if (userId != null) {
                    return users.get(userId);
                }
            }
        }
        return null;
    }

    /** Opens a session for user: the reply carries LBSESSIONID and lbAuthToken. */
    void openSession(Call call, User user) {
        String sessionId = UUID.randomUUID().toString();
        String authToken = UUID.randomUUID().toString();
        sessions.put(sessionId, user.id);
        sessions.put(authToken, user.id);
        call.headers.put("LBSESSIONID", sessionId);
        call.headers.put("lbAuthToken", authToken);
    }

    /** A session the test hands to the app as if it were saved from an earlier login. */
    public synchronized String[] sessionFor(String userId) {
        String sessionId = UUID.randomUUID().toString();
        String authToken = UUID.randomUUID().toString();
        sessions.put(sessionId, userId);
        sessions.put(authToken, userId);
        return new String[]{sessionId, authToken};
    }

    static User requireUser(Call call) throws Reply {
        if (call.user == null) {
            throw new Reply(401, "请先登录");
        }
        return call.user;
    }

    private Object signinCheck(Call call) throws Reply {
        User user = findByPhone(call.param("u"));
        if (user == null || user.passwordMd5 == null || !user.passwordMd5.equalsIgnoreCase(call.param("p"))) {
            throw new Reply(1001, "用户名或密码错误");
        }
        openSession(call, user);
        call.status = 302;
        call.headers.put("Location", "http://" + call.host + "/signin_success");
        return null;
    }

    private Object logout(Call call) throws Reply {
        requireUser(call);
        sessions.values().removeIf(id -> id.equals(call.user.id));
        return Boolean.TRUE;
    }

    // ---------------------------------------------------------------- the store's Java API

    public synchronized User addUser(String phone, String password, String nick) {
        User user = new User(nextId());
        user.phone = phone;
        user.passwordMd5 = password == null ? null : md5(password);
        user.nick = nick;
        users.put(user.id, user);
        return user;
    }

    /** The user as the app receives it from the server (UserInfo's JSON). */
    public synchronized String userJson(String userId) {
        return gson.toJson(userVO(users.get(userId), users.get(userId)));
    }

    /** Binds a third-party account (1 QQ, 2 WeChat, 3 Weibo) to the user. */
    public synchronized void bindOpenId(String userId, int accountType, String openid) {
        users.get(userId).openIds.put(accountType, openid);
    }

    public synchronized String openIdOf(String userId, int accountType) {
        return users.get(userId).openIds.get(accountType);
    }

    /** Forgets every session, as an expiry on the server would. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** Whether password is the one stored for phone's user. */
    public synchronized boolean passwordMatches(String phone, String password) {
        User user = findByPhone(phone);
        return user != null && md5(password).equals(user.passwordMd5);
    }

    public synchronized User findByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Adds a post by userId with the given image keys, newest last. */
    public synchronized Post addPost(String userId, String title, String description, String... imageKeys) {
        Post post = new Post(nextId(), userId, System.currentTimeMillis() + posts.size());
        post.title = title;
        post.description = description;
        for (String key : imageKeys) {
            post.imageKeys.add(key);
            postStore.images.putIfAbsent(key, Posts.solidPng(key.hashCode() & 0xffffff));
        }
        posts.put(post.id, post);
        return post;
    }

    public synchronized String addTag(String name) {
        String id = nextId();
        tags.put(id, new String[]{id, name});
        return id;
    }

    public synchronized void tagPost(String postId, String tagId) {
        posts.get(postId).tags.add(tags.get(tagId));
    }

    /** user's like of post, as if made in the app. */
    public synchronized void like(String userId, String postId) {
        postStore.likers(postId).add(userId);
        happened(userId, posts.get(postId).userId, "LIKE", postId);
    }

    public synchronized Set<String> likersOf(String postId) {
        return new LinkedHashSet<String>(postStore.likers(postId));
    }

    /** The texts of post's replies, oldest first. */
    public synchronized List<String> repliesOf(String postId) {
        List<String> out = new ArrayList<String>();
        for (Posts.Comment c : postStore.comments(postId)) {
            out.add(c.content);
        }
        return out;
    }

    /** Adds a plain-text reply by userId, as if made in the app. */
    public synchronized void reply(String userId, String postId, String text) {
        Posts.Comment c = new Posts.Comment();
        c.id = nextId();
        c.userId = userId;
        c.createdAt = System.currentTimeMillis();
        c.content = text;
        Map<String, Object> part = new LinkedHashMap<String, Object>();
        part.put("type", 1);
        part.put("value", text);
        c.parts.add(part);
        postStore.comments(postId).add(c);
        happened(userId, posts.get(postId).userId, "REPLY", postId);
    }

    /** userId follows whom, as if done in the app. */
    public synchronized void follow(String userId, String whomId) {
        followingOf(userId).add(whomId);
        happened(userId, whomId, "INTERESTED", null);
    }

    public synchronized boolean isFollowing(String userId, String whomId) {
        return followingOf(userId).contains(whomId);
    }

    public synchronized void favorite(String userId, String tagId) {
        discovery.favoritersOf(tagId).add(userId);
    }

    public synchronized Set<String> favoritersOf(String tagId) {
        return new LinkedHashSet<String>(discovery.favoritersOf(tagId));
    }

    public synchronized boolean wasReported(String postId) {
        return postStore.reported.contains(postId);
    }

    /** Every user but me. */
    List<User> others(User me) {
        List<User> list = new ArrayList<User>();
        for (User u : users.values()) {
            if (me == null || !u.id.equals(me.id)) {
                list.add(u);
            }
        }
        return list;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    Set<String> followingOf(String userId) {
        return following.computeIfAbsent(userId, k -> new LinkedHashSet<String>());
    }

    boolean follows(User a, String bId) {
        return a != null && followingOf(a.id).contains(bId);
    }

    /** Records what actor did to owner's post or to owner, for the messages and feeds. */
    void happened(String actorId, String ownerId, String type, String postId) {
        events.add(new Object[]{actorId, ownerId, type, postId, System.currentTimeMillis()});
    }

    /** The newest post. */
    public synchronized Post newestPost() {
        return allPosts().isEmpty() ? null : allPosts().get(0);
    }

    /** The names of a post's tags. */
    public synchronized List<String> tagsOf(String postId) {
        List<String> names = new ArrayList<String>();
        for (String[] t : posts.get(postId).tags) {
            names.add(t[1]);
        }
        return names;
    }

    /** The stored bytes of an uploaded or generated image. */
    public synchronized byte[] image(String key) {
        return postStore.images.get(key);
    }

    public synchronized Post getPost(String id) {
        return posts.get(id);
    }

    /** All posts, newest first. */
    List<Post> allPosts() {
        List<Post> list = new ArrayList<Post>(posts.values());
        Collections.reverse(list);
        return list;
    }

    // ---------------------------------------------------------------- replies

    interface Shape<T> {
        Object of(T item);
    }

    /** The page'th slice of size (from the form, size 12 by default); past the end it is empty. */
    static <T> List<Object> page(Call call, List<T> items, Shape<T> shape) {
        int page = call.intParam("page", 0);
        int size = call.intParam("size", 12);
        List<Object> out = new ArrayList<Object>();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            out.add(shape.of(items.get(i)));
        }
        return out;
    }

    String imageUrl(String key) {
        return imageBase + "img/" + key + "?imageView2/2/w/480";
    }

    Map<String, Object> userVO(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", u.id);
        m.put("nick", u.nick);
        m.put("signature", u.signature);
        m.put("location", u.location);
        m.put("isNew", u.isNew);
        m.put("avatarUrl", u.avatarUrl);
        int postCount = 0;
        for (Post p : posts.values()) {
            if (p.userId.equals(u.id)) {
                postCount++;
            }
        }
        m.put("postCount", postCount);
        int likeCount = 0;
        for (Set<String> likers : postStore.likes.values()) {
            likeCount += likers.contains(u.id) ? 1 : 0;
        }
        m.put("likeCount", likeCount);
        m.put("interestedCount", followingOf(u.id).size());
        int fans = 0;
        for (Set<String> f : following.values()) {
            fans += f.contains(u.id) ? 1 : 0;
        }
        m.put("fansCount", fans);
        int favorites = 0;
        for (Set<String> f : discovery.favorites.values()) {
            favorites += f.contains(u.id) ? 1 : 0;
        }
        m.put("favoritesCount", favorites);
        m.put("self", viewer != null && viewer.id.equals(u.id));
        m.put("interested", follows(viewer, u.id));
        m.put("beInterested", viewer != null && followingOf(u.id).contains(viewer.id));
        return m;
    }

    Map<String, Object> postVO(Post p, User viewer) {
        User author = users.get(p.userId);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", p.id);
        m.put("title", p.title);
        m.put("description", p.description);
        m.put("userId", p.userId);
        m.put("nick", author == null ? null : author.nick);
        m.put("avatarUrl", author == null ? null : author.avatarUrl);
        m.put("address", p.address);
        m.put("updatedAt", String.valueOf(p.createdAt));
        m.put("recommended", false);
        List<Posts.Comment> comments = postStore.comments(p.id);
        m.put("replyCount", comments.size());
        m.put("likedUsersCount", postStore.likers(p.id).size());
        m.put("liked", viewer != null && postStore.likers(p.id).contains(viewer.id));
        boolean commented = false;
        for (Posts.Comment c : comments) {
            commented |= viewer != null && c.userId.equals(viewer.id);
        }
        m.put("commented", commented);
        m.put("interested", follows(viewer, p.userId));
        m.put("imgCount", p.imageKeys.size());
        List<Object> imgs = new ArrayList<Object>();
        for (String key : p.imageKeys) {
            Map<String, Object> img = new LinkedHashMap<String, Object>();
            img.put("imgUrl", imageUrl(key));
            byte[] bytes = postStore.images.get(key);
            if (bytes != null && bytes.length > 24 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
                img.put("width", java.nio.ByteBuffer.wrap(bytes, 16, 4).getInt());
                img.put("height", java.nio.ByteBuffer.wrap(bytes, 20, 4).getInt());
            }
            img.put("postId", p.id);
            imgs.add(img);
        }
        m.put("imgs", imgs);
        List<Object> tags = new ArrayList<Object>();
        for (String[] t : p.tags) {
            Map<String, Object> tag = new LinkedHashMap<String, Object>();
            tag.put("tagId", t[0]);
            tag.put("name", t[1]);
            tags.add(tag);
        }
        m.put("tags", tags);
        return m;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
