/*
 * The stand-in backend's account endpoints: SMS codes, registration, one-time passwords,
 * third-party sign-in, binding accounts to a user, and changing the password. Passwords arrive
 * MD5-hashed, as the app sends them. The SMS itself is a stand-in: a random code is kept for the
 * phone and printed to the log; tests read it with smsCode(phone).
 */
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer.Call;
import standin.StandInServer.Reply;
import standin.StandInServer.User;

class Accounts {
    static final int PHONE = 4;
    private final StandInServer server;
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    /** bind token -> phone whose owner the third-party account may join */
    private final Map<String, String> bindTokens = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    Accounts(StandInServer server) {
        this.server = server;
        server.route("send-sms-code", call -> sendCode(call.param("mobile")));
        server.route("dynamic-pwd-sms", call -> sendCode(call.param("mobile")));
        server.route("registered", call -> server.findByPhone(call.param("mobile")) != null);
        server.route("register/verify", call -> codeMatches(call.param("mobile"), call.param("smsCode")));
        server.route("register/create", this::create);
        server.route("validate-dynamic-pwd", this::validateDynamic);
        server.route("thirdCheckUser", this::thirdCheck);
        server.route("sendBindUserCode", this::sendBindCode);
        server.route("registerBindUser", this::registerBind);
        server.route("bindUser", this::bind);
        server.route("unBindUser", this::unbind);
        server.route("accountBindStatus", this::bindStatus);
        server.route("userauth/updatePwd", this::updatePassword);
    }

    /** The last code sent to phone. */
    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private Object sendCode(String phone) throws Reply {
        if (phone == null || phone.isEmpty()) {
            throw new Reply(1002, "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in SMS] " + phone + ": " + code);
        return Boolean.TRUE;
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private void useCode(Call call, String phoneField) throws Reply {
        if (!codeMatches(call.param(phoneField), call.param("smsCode"))) {
            throw new Reply(1003, "验证码错误");
        }
        smsCodes.remove(call.param(phoneField));
    }

    private Object create(Call call) throws Reply {
        String phone = call.param("mobile");
        if (server.findByPhone(phone) != null) {
            throw new Reply(1004, "该用户已经注册");
        }
        useCode(call, "mobile");
        User user = server.addUser(phone, null, phone);
        user.passwordMd5 = call.param("pwd");
        server.openSession(call, user);
        return server.userVO(user, user);
    }

    private Object validateDynamic(Call call) throws Reply {
        User user = server.findByPhone(call.param("mobile"));
        if (user == null) {
            throw new Reply(1005, "该手机号未注册");
        }
        useCode(call, "mobile");
        if (call.param("pwd") != null) {
            user.passwordMd5 = call.param("pwd");
        }
        server.openSession(call, user);
        return server.userVO(user, user);
    }

    private Object thirdCheck(Call call) throws Reply {
        int type = call.intParam("accountType", 0);
        String openid = call.param("openid");
        if (type < 1 || type > 3 || openid == null) {
            throw new Reply(1006, "授权信息不完整");
        }
        User user = byOpenId(type, openid);
        if (user == null) {
            String nick = call.param("nickname");
            user = server.addUser(null, null, nick != null ? nick : openid);
            user.openIds.put(type, openid);
            user.isNew = true;
        } else {
            user.isNew = false;
        }
        server.openSession(call, user);
        return server.userVO(user, user);
    }

    private User byOpenId(int type, String openid) {
        for (User u : server.users.values()) {
            if (openid.equals(u.openIds.get(type))) {
                return u;
            }
        }
        return null;
    }

    /** status "0" phone already bound for this account type, "1" code sent, "2" confirm joining, "3" bad token */
    private Object sendBindCode(Call call) throws Reply {
        String phone = call.param("mobile");
        int type = call.intParam("accountType", 0);
        String token = call.param("token");
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        User owner = server.findByPhone(phone);
        if (owner != null && owner.openIds.containsKey(type)) {
            bean.put("status", "0");
        } else if (token != null && !phone.equals(bindTokens.get(token))) {
            bean.put("status", "3");
        } else if (owner != null && token == null && type != PHONE) {
            String newToken = UUID.randomUUID().toString();
            bindTokens.put(newToken, phone);
            bean.put("status", "2");
            bean.put("token", newToken);
            bean.put("nickname", owner.nick);
        } else {
            sendCode(phone);
            bean.put("status", "1");
            bean.put("token", token);
        }
        return bean;
    }

    private Object registerBind(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        String phone = call.param("phone");
        useCode(call, "phone");
        String token = call.param("token");
        User owner = server.findByPhone(phone);
        if (owner != null && owner != me) {
            if (token == null || !phone.equals(bindTokens.remove(token))) {
                throw new Reply(1007, "此手机号已被绑定");
            }
            owner.openIds.putAll(me.openIds);
            server.users.remove(me.id);
            me = owner;
            server.openSession(call, me);
        } else {
            me.phone = phone;
            me.passwordMd5 = call.param("pwd");
        }
        me.isNew = false;
        return server.userVO(me, me);
    }

    private Object bind(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        int type = call.intParam("accountType", 0);
        if (type == PHONE) {
            String phone = call.param("phone");
            useCode(call, "phone");
            User owner = server.findByPhone(phone);
            if (owner != null && owner != me) {
                return false;
            }
            me.phone = phone;
            me.passwordMd5 = call.param("pwd");
            return true;
        }
        String openid = call.param("openid");
        User owner = openid == null ? null : byOpenId(type, openid);
        if (openid == null || (owner != null && owner != me)) {
            return false;
        }
        me.openIds.put(type, openid);
        return true;
    }

    private Object unbind(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        int type = call.intParam("accountType", 0);
        if (bindCount(me) < 2 || (type == PHONE ? me.phone == null : !me.openIds.containsKey(type))) {
            return false;
        }
        if (type == PHONE) {
            me.phone = null;
        } else {
            me.openIds.remove(type);
        }
        return true;
    }

    private static int bindCount(User u) {
        return u.openIds.size() + (u.phone != null ? 1 : 0);
    }

    /** accoutBoundStatus (spelt as the app reads it) is ordered QQ, WeChat, Weibo, phone. */
    private Object bindStatus(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        List<Object> list = new ArrayList<Object>();
        for (int type = 1; type <= PHONE; type++) {
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("accountType", type);
            s.put("binded", type == PHONE ? me.phone != null : me.openIds.containsKey(type));
            if (type == PHONE) {
                s.put("phone", me.phone);
                s.put("password", me.passwordMd5 == null ? null : "******");
            }
            list.add(s);
        }
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("bindCount", bindCount(me));
        bean.put("accoutBoundStatus", list);
        return bean;
    }

    private Object updatePassword(Call call) throws Reply {
        User me = StandInServer.requireUser(call);
        if (me.passwordMd5 != null && !me.passwordMd5.equalsIgnoreCase(String.valueOf(call.param("oldPwd")))) {
            throw new Reply(1008, "旧密码错误");
        }
        me.passwordMd5 = call.param("pwd");
        return server.userVO(me, me);
    }
}
