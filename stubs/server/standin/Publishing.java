/*
 * The stand-in backend's publishing endpoints: hot tags (the most used first), tag search, and
 * saving a post from its uploaded image keys and its tags (custom tag names become new tags).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.StandInServer.Post;
import standin.StandInServer.Reply;
import standin.StandInServer.User;

class Publishing {
    private final StandInServer server;

    Publishing(StandInServer server) {
        this.server = server;
        server.route("tag/hotTags", call -> {
            List<String[]> tags = new ArrayList<String[]>(server.tags.values());
            tags.sort((a, b) -> server.discovery.postsOf(b).size() - server.discovery.postsOf(a).size());
            List<Object> list = new ArrayList<Object>();
            for (String[] t : tags) {
                list.add(hotTag(t, call.user));
            }
            return list;
        });
        server.route("tag/searchTagKeyword", call -> {
            String keyword = String.valueOf(call.param("keyword"));
            List<Object> list = new ArrayList<Object>();
            for (String[] t : server.tags.values()) {
                if (t[1].contains(keyword)) {
                    list.add(hotTag(t, call.user));
                }
            }
            return list;
        });
        server.route("post/save", this::save);
    }

    private Map<String, Object> hotTag(String[] t, User viewer) {
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        vo.put("id", t[0]);
        vo.put("name", t[1]);
        vo.put("count", server.discovery.postsOf(t).size());
        vo.put("favorited", viewer != null && server.discovery.favoritersOf(t[0]).contains(viewer.id));
        return vo;
    }

    private Object save(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        List<String> keys = new ArrayList<String>();
        for (int i = 0; call.param("imgs[" + i + "]") != null; i++) {
            String key = call.param("imgs[" + i + "]");
            if (!server.postStore.images.containsKey(key)) {
                throw new Reply(1301, "图片未上传: " + key);
            }
            keys.add(key);
        }
        Post post = server.addPost(me.id, call.param("title"), call.param("description"), keys.toArray(new String[0]));
        for (int i = 0; call.param("tags[" + i + "]") != null; i++) {
            String[] tag = server.tags.get(call.param("tags[" + i + "]"));
            if (tag != null) {
                post.tags.add(tag);
            }
        }
        for (int i = 0; call.param("customTags[" + i + "]") != null; i++) {
            String name = call.param("customTags[" + i + "]");
            String[] found = null;
            for (String[] t : server.tags.values()) {
                found = t[1].equals(name) ? t : found;
            }
            post.tags.add(found != null ? found : server.tags.get(server.addTag(name)));
        }
        return Boolean.TRUE;
    }
}
