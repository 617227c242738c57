/*
 * The stand-in backend's discovery endpoints: tags, users and posts to discover, a tag's detail
 * with its posts and collectors, favouriting tags and following users. Favourites and follows
 * change what later lists show.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer.Call;
import standin.StandInServer.Post;
import standin.StandInServer.Reply;
import standin.StandInServer.User;

class Discovery {
    private final StandInServer server;
    /** tag id -> ids of the users who favourited it */
    final Map<String, Set<String>> favorites = new HashMap<String, Set<String>>();

    Discovery(StandInServer server) {
        this.server = server;
        server.route("tag/discovery", call -> StandInServer.page(call, new ArrayList<String[]>(server.tags.values()),
                t -> tagDiscoveryVO(t, call.user)));
        server.route("userinfo/discovery", call -> StandInServer.page(call, server.others(call.user), u -> discoveryUser(u, call.user)));
        server.route("post/discovery", call -> StandInServer.page(call, server.allPosts(), p -> {
            Map<String, Object> vo = server.postVO(p, call.user);
            vo.keySet().retainAll(List.of("id", "imgCount", "imgs"));
            return vo;
        }));
        server.routePrefix("post/listByTag/", call -> {
            List<Post> posts = postsOf(tag(call.tail("post/listByTag/")));
            Map<String, Object> vo = new LinkedHashMap<String, Object>();
            vo.put("list", StandInServer.page(call, posts, p -> server.postVO(p, call.user)));
            vo.put("total", posts.size());
            return vo;
        });
        server.routePrefix("userinfo/listByTag/", call -> {
            List<User> collectors = new ArrayList<User>();
            for (String id : favoritersOf(tag(call.tail("userinfo/listByTag/"))[0])) {
                collectors.add(server.users.get(id));
            }
            return StandInServer.page(call, collectors, u -> server.userVO(u, call.user));
        });
        server.routePrefix("tag/favorite/", this::favorite);
        server.routePrefix("interested/", this::follow);
        server.routePrefix("tag/", call -> {
            Map<String, Object> vo = tagDiscoveryVO(tag(call.tail("tag/")), call.user);
            ((Map<?, ?>) vo.get("tagVO")).remove("postList");
            return vo;
        });
    }

    String[] tag(String id) throws Reply {
        String[] tag = server.tags.get(id);
        if (tag == null) {
            throw new Reply(404, "标签不存在");
        }
        return tag;
    }

    Set<String> favoritersOf(String tagId) {
        return favorites.computeIfAbsent(tagId, k -> new LinkedHashSet<String>());
    }

    List<Post> postsOf(String[] tag) {
        List<Post> list = new ArrayList<Post>();
        for (Post p : server.allPosts()) {
            if (p.tags.contains(tag)) {
                list.add(p);
            }
        }
        return list;
    }


    Map<String, Object> tagDiscoveryVO(String[] tag, User viewer) {
        List<Post> posts = postsOf(tag);
        Map<String, Object> tagVO = new LinkedHashMap<String, Object>();
        tagVO.put("id", tag[0]);
        tagVO.put("name", tag[1]);
        tagVO.put("avatarUrl", posts.isEmpty() || posts.get(0).imageKeys.isEmpty() ? null
                : server.imageUrl(posts.get(0).imageKeys.get(0)));
        tagVO.put("favorited", viewer != null && favoritersOf(tag[0]).contains(viewer.id));
        List<Object> postList = new ArrayList<Object>();
        for (Post p : posts) {
            postList.add(server.postVO(p, viewer));
        }
        tagVO.put("postList", postList);
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        vo.put("tagVO", tagVO);
        vo.put("tagPostCount", posts.size());
        vo.put("tagFavoriteCount", favoritersOf(tag[0]).size());
        return vo;
    }

    Map<String, Object> discoveryUser(User u, User viewer) {
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        vo.put("id", u.id);
        vo.put("nick", u.nick);
        vo.put("avatarUrl", u.avatarUrl);
        vo.put("location", u.location);
        vo.put("interested", server.follows(viewer, u.id));
        List<Object> postList = new ArrayList<Object>();
        for (Post p : server.allPosts()) {
            if (p.userId.equals(u.id)) {
                postList.add(server.postVO(p, viewer));
            }
        }
        vo.put("postList", postList);
        return vo;
    }

    /** tag/favorite/{tagId}/{true|false}: true adds the favourite. */
    private Object favorite(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        String[] parts = call.tail("tag/favorite/").split("/");
        String[] tag = tag(parts[0]);
        if (Boolean.parseBoolean(parts[1])) {
            favoritersOf(tag[0]).add(me.id);
        } else {
            favoritersOf(tag[0]).remove(me.id);
        }
        return Boolean.TRUE;
    }

    /** interested/{userId}/{true|false}: true follows the user. */
    private Object follow(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        String[] parts = call.tail("interested/").split("/");
        if (!server.users.containsKey(parts[0])) {
            throw new Reply(404, "用户不存在");
        }
        if (Boolean.parseBoolean(parts[1])) {
            server.followingOf(me.id).add(parts[0]);
            server.happened(me.id, parts[0], "INTERESTED", null);
        } else {
            server.followingOf(me.id).remove(parts[0]);
        }
        return Boolean.TRUE;
    }
}
