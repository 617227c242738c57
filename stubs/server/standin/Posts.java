/*
 * The stand-in backend's post endpoints: a post's detail, likes, replies (with @user and #tag
 * parts), report and delete, the lists the comment box offers for @ and #, and the images it
 * hands out by URL. Likes and replies change what later lists show.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import standin.StandInServer.Call;
import standin.StandInServer.Post;
import standin.StandInServer.Reply;
import standin.StandInServer.User;

class Posts {
    static final class Comment {
        String id;
        String userId;
        long createdAt;
        String content;
        final List<Map<String, Object>> parts = new ArrayList<Map<String, Object>>();
        final List<String> targetUserIds = new ArrayList<String>();
    }

    private final StandInServer server;
    final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
    final Map<String, List<Comment>> comments = new HashMap<String, List<Comment>>();
    final Set<String> reported = new LinkedHashSet<String>();
    final Map<String, byte[]> images = new HashMap<String, byte[]>();

    Posts(StandInServer server) {
        this.server = server;
        server.routePrefix("post/like/", this::like);
        server.routePrefix("post/replyList/", this::replyList);
        server.route("postReply/add", this::addReply);
        server.route("post/report", this::report);
        server.route("post/delete", this::delete);
        server.routePrefix("userinfo/postLike/", call -> {
            Post post = post(call.tail("userinfo/postLike/"));
            List<Object> list = new ArrayList<Object>();
            for (String userId : likers(post.id)) {
                list.add(server.userVO(server.users.get(userId), call.user));
            }
            Map<String, Object> mvo = new LinkedHashMap<String, Object>();
            mvo.put("list", list);
            return mvo;
        });
        server.route("loadRemindUsers", call -> StandInServer.page(call, server.others(call.user), u -> {
            Map<String, Object> vo = new LinkedHashMap<String, Object>();
            vo.put("id", u.id);
            vo.put("nick", u.nick);
            vo.put("avatarUrl", u.avatarUrl);
            vo.put("location", u.location);
            return vo;
        }));
        server.route("tag/loadTag", call -> StandInServer.page(call, new ArrayList<String[]>(server.tags.values()), t -> {
            Map<String, Object> vo = new LinkedHashMap<String, Object>();
            vo.put("id", t[0]);
            vo.put("name", t[1]);
            return vo;
        }));
        server.routePrefix("img/", call -> {
            byte[] bytes = images.get(call.tail("img/"));
            if (bytes == null) {
                throw new Reply(404, "no such image");
            }
            return bytes;
        });
    }

    Post post(String id) throws Reply {
        Post post = server.posts.get(id);
        if (post == null) {
            throw new Reply(404, "帖子不存在");
        }
        return post;
    }

    Set<String> likers(String postId) {
        return likes.computeIfAbsent(postId, k -> new LinkedHashSet<String>());
    }

    List<Comment> comments(String postId) {
        return comments.computeIfAbsent(postId, k -> new ArrayList<Comment>());
    }


    /** post/like/{id}/{true|false}: true adds the viewer's like. */
    private Object like(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        String[] parts = call.tail("post/like/").split("/");
        Post post = post(parts[0]);
        if (Boolean.parseBoolean(parts[1])) {
            likers(post.id).add(me.id);
            server.happened(me.id, post.userId, "LIKE", post.id);
        } else {
            likers(post.id).remove(me.id);
        }
        return Boolean.TRUE;
    }

    private Object replyList(Call call) throws Reply {
        Post post = post(call.tail("post/replyList/"));
        List<Comment> newestFirst = new ArrayList<Comment>(comments(post.id));
        Collections.reverse(newestFirst);
        Map<String, Object> mvo = new LinkedHashMap<String, Object>();
        mvo.put("total", newestFirst.size());
        mvo.put("list", StandInServer.page(call, newestFirst, this::replyVO));
        return mvo;
    }

    Map<String, Object> replyVO(Comment c) {
        User author = server.users.get(c.userId);
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        vo.put("id", c.id);
        vo.put("sourceUserId", c.userId);
        vo.put("sourceUserName", author == null ? null : author.nick);
        vo.put("sourceUserAvatar", author == null ? null : author.avatarUrl);
        vo.put("createdAt", String.valueOf(c.createdAt));
        vo.put("content", c.content);
        vo.put("objectContent", c.parts);
        List<Object> targets = new ArrayList<Object>();
        for (String id : c.targetUserIds) {
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("id", id);
            t.put("nick", server.users.containsKey(id) ? server.users.get(id).nick : null);
            targets.add(t);
        }
        vo.put("targetUsers", targets);
        return vo;
    }

    /**
     * jsonContent is an array of {type 1 text, 2 reply to a user, 3 @user, 4 #tag; value; name}.
     * It is read leniently.
     * The plain content reads as the screens show it: "@name " and "#name ".
     */
    private Object addReply(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        Post post = post(call.param("postId"));
        String json = call.param("jsonContent");
        if (json == null || json.trim().isEmpty()) {
            throw new Reply(1101, "请输入回复内容");
        }
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        JsonElement parsed;
        try {
            parsed = JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            throw new Reply(1102, "评论格式错误");
        }
        JsonArray array = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        Comment c = new Comment();
        c.id = server.nextId();
        c.userId = me.id;
        c.createdAt = System.currentTimeMillis();
        StringBuilder text = new StringBuilder();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> part = new LinkedHashMap<String, Object>();
            int type = o.has("type") ? o.get("type").getAsInt() : 1;
            String value = o.has("value") && !o.get("value").isJsonNull() ? o.get("value").getAsString() : "";
            String name = o.has("name") && !o.get("name").isJsonNull() ? o.get("name").getAsString() : null;
            // A mention is named from the store by its id, whatever the text box showed.
            if (type == 3 && server.users.containsKey(value)) {
                name = server.users.get(value).nick;
            } else if (type == 4 && server.tags.containsKey(value)) {
                name = server.tags.get(value)[1];
            }
            part.put("type", type);
            part.put("value", value);
            part.put("name", name);
            c.parts.add(part);
            if (type == 2 || type == 3) {
                c.targetUserIds.add(value);
                text.append(name == null ? "" : type == 3 ? "@" + name + " " : name);
            } else if (type == 4) {
                text.append(name == null ? "" : "#" + name + " ");
            } else {
                text.append(value);
            }
        }
        c.content = text.toString();
        comments(post.id).add(c);
        server.happened(me.id, post.userId, "REPLY", post.id);
        return replyVO(c);
    }

    private Object report(Call call) throws Reply {
        StandInServer.requireUser(call);
        reported.add(post(call.param("postId")).id);
        return Boolean.TRUE;
    }

    private Object delete(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        Post post = post(call.param("postId"));
        if (!post.userId.equals(me.id)) {
            throw new Reply(1103, "只能删除自己的帖子");
        }
        server.posts.remove(post.id);
        return Boolean.TRUE;
    }

    /** A small solid PNG, so that a post made through the Java API has pictures to show. */
    static byte[] solidPng(int rgb) {
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[4096];
        int n = deflater.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
