/*
 * The stand-in backend's friend finding: users to recommend (those the user does not follow
 * yet) and, given the phone numbers of the device's contacts, the users who have them.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.User;

class Friends {
    Friends(StandInServer server) {
        server.route("userinfo/recommend", call -> {
            User me = StandInServer.requireUser(call);
            List<Object> list = new ArrayList<Object>();
            for (User u : server.users.values()) {
                if (!u.id.equals(me.id) && !server.follows(me, u.id)) {
                    list.add(server.discovery.discoveryUser(u, me));
                }
            }
            return list;
        });
        server.route("loadUsers", call -> {
            User me = StandInServer.requireUser(call);
            List<String> phones = Arrays.asList(String.valueOf(call.param("phones")).split(","));
            List<Object> joined = new ArrayList<Object>();
            for (User u : server.users.values()) {
                if (u.phone != null && phones.contains(u.phone) && !u.id.equals(me.id)) {
                    Map<String, Object> vo = new LinkedHashMap<String, Object>();
                    vo.put("userId", u.id);
                    vo.put("nick", u.nick);
                    vo.put("avatar", u.avatarUrl);
                    vo.put("phone", u.phone);
                    vo.put("interested", server.follows(me, u.id));
                    joined.add(vo);
                }
            }
            return joined;
        });
    }
}
