/*
 * The stand-in backend's messages (msg/list: what others did to the user or the user's posts)
 * and feed (feed/list: what the people the user follows did), both made from what happened in
 * its own store: likes, replies and follows.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;
import standin.StandInServer.User;

class Messages {
    private final StandInServer server;

    Messages(StandInServer server) {
        this.server = server;
        server.route("msg/list", call -> list(call, true));
        server.route("feed/list", call -> list(call, false));
    }

    private Object list(Call call, boolean toMe) throws Reply {
        User me = StandInServer.requireUser(call);
        List<Object[]> chosen = new ArrayList<Object[]>();
        for (int i = server.events.size() - 1; i >= 0; i--) {
            Object[] e = server.events.get(i);
            String actor = (String) e[0];
            String owner = (String) e[1];
            boolean mine = toMe ? owner.equals(me.id) && !actor.equals(me.id)
                    : server.followingOf(me.id).contains(actor);
            if (mine && (e[3] == null || server.posts.containsKey((String) e[3]))) {
                chosen.add(e);
            }
        }
        return StandInServer.page(call, chosen, e -> feedVO(e, me, toMe));
    }

    private Map<String, Object> feedVO(Object[] e, User me, boolean toMe) {
        String type = (String) e[2];
        Map<String, Object> vo = new LinkedHashMap<String, Object>();
        vo.put("feedMessageType", type);
        String what = "LIKE".equals(type) ? "喜欢了%s的宝贝" : "REPLY".equals(type) ? "评论了%s的宝贝" : "关注了%s";
        vo.put("feedMessageContent", String.format(what, toMe ? "你" : "%@"));
        vo.put("createTime", e[4]);
        vo.put("simpleUserInfo", server.userVO(server.users.get((String) e[0]), me));
        vo.put("dstUserInfo", server.userVO(server.users.get((String) e[1]), me));
        if (e[3] != null) {
            vo.put("simplePostVO", server.postVO(server.posts.get((String) e[3]), me));
        }
        return vo;
    }
}
