/*
 * The stand-in backend's user pages: a user's info, posts, likes and collected tags, fans and
 * follows, profile edits, upload tokens, and Qiniu's form upload (stood in here too: it stores
 * the file under its key and serves it back at the image URL the server hands out).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.StandInServer.Post;
import standin.StandInServer.Reply;
import standin.StandInServer.User;

class Profiles {
    static final String BUCKET = "xunbao";
    private final StandInServer server;
    final List<String> tokens = new ArrayList<String>();

    Profiles(StandInServer server) {
        this.server = server;
        server.routePrefix("userInfo/", call -> server.userVO(user(call.tail("userInfo/")), call.user));
        server.routePrefix("post/list/like/", call -> {
            User u = user(call.tail("post/list/like/"));
            List<Post> liked = new ArrayList<Post>();
            for (Post p : server.allPosts()) {
                if (server.postStore.likers(p.id).contains(u.id)) {
                    liked.add(p);
                }
            }
            return listPostVO(call, liked);
        });
        server.routePrefix("post/list/", call -> {
            User u = user(call.tail("post/list/"));
            List<Post> own = new ArrayList<Post>();
            for (Post p : server.allPosts()) {
                if (p.userId.equals(u.id)) {
                    own.add(p);
                }
            }
            return listPostVO(call, own);
        });
        server.route("tag/list/mine", call -> collected(call, StandInServer.requireUser(call)));
        server.routePrefix("tag/list/", call -> collected(call, user(call.tail("tag/list/"))));
        server.route("userinfo/fans", call -> {
            User u = user(call.param("userId"));
            List<User> fans = new ArrayList<User>();
            for (Map.Entry<String, java.util.Set<String>> f : server.following.entrySet()) {
                if (f.getValue().contains(u.id)) {
                    fans.add(server.users.get(f.getKey()));
                }
            }
            return StandInServer.page(call, fans, x -> server.userVO(x, call.user));
        });
        server.route("userinfo/followers", call -> {
            List<User> followed = new ArrayList<User>();
            for (String id : server.followingOf(user(call.param("userId")).id)) {
                followed.add(server.users.get(id));
            }
            return StandInServer.page(call, followed, x -> server.userVO(x, call.user));
        });
        server.route("userinfo/modify", this::modify);
        server.route("post/upToken", call -> {
            StandInServer.requireUser(call);
            Map<String, Object> vo = new LinkedHashMap<String, Object>();
            vo.put("upToken", newToken());
            return vo;
        });
        server.route("", this::upload);
    }

    User user(String id) throws Reply {
        User u = id == null ? null : server.users.get(id);
        if (u == null) {
            throw new Reply(404, "用户不存在");
        }
        return u;
    }

    private Map<String, Object> listPostVO(Call call, List<Post> posts) {
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        vo.put("list", StandInServer.page(call, posts, p -> server.postVO(p, call.user)));
        vo.put("total", posts.size());
        return vo;
    }

    private Object collected(Call call, User u) {
        List<String[]> tags = new ArrayList<String[]>();
        for (String[] t : server.tags.values()) {
            if (server.discovery.favoritersOf(t[0]).contains(u.id)) {
                tags.add(t);
            }
        }
        return StandInServer.page(call, tags, t -> server.discovery.tagDiscoveryVO(t, call.user));
    }

    private Object modify(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        if (!me.id.equals(call.param("id"))) {
            throw new Reply(403, "只能修改自己的资料");
        }
        if (call.param("nick") != null) {
            if (call.param("nick").trim().isEmpty()) {
                throw new Reply(1201, "昵称不能为空");
            }
            me.nick = call.param("nick");
        }
        if (call.param("signature") != null) {
            me.signature = call.param("signature");
        }
        if (call.param("avatar") != null) {
            if (!server.postStore.images.containsKey(call.param("avatar"))) {
                throw new Reply(1202, "头像未上传");
            }
            me.avatarUrl = server.imageUrl(call.param("avatar"));
        }
        return server.userVO(me, me);
    }

    /** An upload token in the SDK's form: accessKey:signature:urlsafe-base64({scope, deadline}). */
    private String newToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(
                ("{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        // The middle part is the first 27 hex characters of a plain SHA-1 of the encoded policy.
        // Qiniu signs that policy with HMAC-SHA1 under a secret key and URL-safe Base64 encodes
        // the digest.
        String token = "standin-ak:" + sha1Hex(policy.getBytes(StandardCharsets.UTF_8)).substring(0, 27) + ":" + policy;
        tokens.add(token);
        return token;
    }

    /** Qiniu's form upload: multipart token, key, file. */
    private Object upload(Call call) throws Reply {
        if (!call.contentType.startsWith("multipart/form-data")) {
            throw new Reply(404, "no such path: /");
        }
        String boundary = call.contentType.substring(call.contentType.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        String fileName = null;
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                fileName = file.group(1);
            }
            String content = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        byte[] token = parts.get("token");
        // Any token this stub has issued is accepted, and its deadline and scope are never
        // checked. Qiniu rejects a token once its deadline has passed.
        if (token == null || !tokens.contains(new String(token, StandardCharsets.UTF_8))) {
            call.status = 401;
            throw new Reply(401, "bad token");
        }
        byte[] data = parts.get("file");
        // Without a key part, the file is stored under the hex SHA-1 of its bytes, and the same
        // hex string comes back as "hash". Qiniu instead uses its own etag for both, which is a
        // URL-safe Base64 string and not hex.
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : sha1Hex(data);
        server.postStore.images.put(key, data);
        call.headers.put("X-Reqid", "standin-" + key);
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("key", key);
        reply.put("hash", sha1Hex(data));
        reply.put("name", fileName);
        reply.put("size", data.length);
        call.raw = reply;
        return reply;
    }

    static String sha1Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
