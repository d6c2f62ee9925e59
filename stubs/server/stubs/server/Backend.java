/*
 * Stand-in for the app's backend https://app.vendor-two.example (every api/v1 endpoint of
 * app.speech.net.ApiService, plus the voices' sample audio) and for the payment host https://pay.example
 * (api/v1/buy_vip that PayActivity posts to, and the web pay page it loads). It keeps users, login and TTS
 * tokens, verification codes, remaining counts and orders in memory; voice types and voices come from
 * voices.json. Orders stay unpaid until a test calls StubServers.markPaid; VIP status comes only from such
 * a paid order.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.StubServers.BACKEND;
import static stubs.server.StubServers.json;
import static stubs.server.StubServers.map;

final class Backend {
    static final int FREE_TIMES = 3, VIP_DAILY_TIMES = 100;
    static final String QR_URL = "https://api.vendor-one.example/api/get/ptkf/ewm";

    static final class User {
        String userNo, name, token, ttsToken, vipEnd, day;
        int loginType, vipLevel, times = FREE_TIMES;
    }

    static final class Order {
        User user;
        int vipType;
        boolean paid;
    }

    final JsonObject voices;
    final String appkey;
    final Map<String, User> users = new LinkedHashMap<>(); // "tel:<phone>" or "wx:<openid>"
    final Map<String, String> codes = new HashMap<>(); // phone -> last code sent
    final Map<String, Order> orders = new HashMap<>();
    final Random random = new Random();
    final Object sampleLock = new Object();
    int userCount, orderCount;
    volatile String lastCode, lastOrderNo;

    Backend(File dataDir) {
        try {
            voices = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "voices.json").toPath()), UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("voices.json", e);
        }
        appkey = voices.get("appkey").getAsString();
    }

    StubServers.Res handle(StubServers.Req r) {
        if (r.path.startsWith("/sample/")) return sample(r.path.substring(8).replace(".wav", ""));
        synchronized (this) {
            switch (r.path) {
                case "/api/v1/login": return login(r);
                case "/api/v1/send_code": return sendCode(r.get("phone_num"));
                case "/api/v1/getbaseinfo": return baseInfo(byToken(r.get("token")));
                case "/api/v1/getvoicetype": return json(map("code", 200, "message", "ok", "data", voices.get("types")));
                case "/api/v1/getvoices": return voices(StubServers.num(r.get("typeid"), 0));
                case "/api/v1/check_token": return checkToken(r.get("user_no"));
                case "/api/v1/change_phone": return changePhone(r.get("name"), r.get("code"), byToken(r.get("token")));
                case "/api/v1/getviptimes": return vipTimes(r.get("type"), byToken(r.get("token")));
                case "/api/v1/logout": return logout(byToken(r.get("token")), false);
                case "/api/v1/logoff": return logout(byToken(r.get("token")), true);
                case "/api/v1/find_order": return findOrder(orders.get(r.get("order_no")), byToken(r.get("token")));
                case "/api/v1/buy_vip": return buyVip(r, byToken(r.get("token")));
                case "/pay/page": return payPage(orders.get(r.get("order_no")), r.get("order_no"));
                default: return null;
            }
        }
    }

    static StubServers.Res msg(int code, String message) {
        return json(map("code", code, "message", message));
    }

    static StubServers.Res stale() {
        return msg(10001, "登录已失效，请重新登录");
    }

    User byToken(String token) {
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    /** One-click login (the carrier token stands for a phone number), phone + code, or WeChat (openid). */
    StubServers.Res login(StubServers.Req r) {
        String key, name;
        int type;
        if (!r.get("loginToken").isEmpty()) {
            // A real backend exchanges this carrier token with JVerification's server for the
            // user's actual number. Here the token's hash picks a 13-prefixed eleven-digit number,
            // so the same token always reaches the same account.
            name = String.format("13%09d", (r.get("loginToken").hashCode() & 0x7fffffff) % 1_000_000_000);
            key = "tel:" + name;
            type = 1;
        } else if (r.get("type").equals("1")) {
            name = r.get("name");
            if (!r.get("code").equals(codes.get(name))) return msg(400, "验证码错误");
            codes.remove(name);
            key = "tel:" + name;
            type = 1;
        } else {
            if (r.get("openid").isEmpty()) return msg(400, "缺少openid");
            name = r.get("name").isEmpty() ? "微信用户" : r.get("name");
            key = "wx:" + r.get("openid");
            type = 2;
        }
        User u = users.get(key);
        if (u == null) {
            u = new User();
            u.userNo = "" + (100001 + userCount++);
            u.loginType = type;
            users.put(key, u);
        }
        u.name = name;
        u.token = UUID.randomUUID().toString().replace("-", "");
        return loginBean(u, "登录成功");
    }

    StubServers.Res loginBean(User u, String message) {
        boolean vip = isVip(u);
        return json(map("code", 200, "message", message, "data", map("token", u.token, "user_no", u.userNo, "name", u.name,
                "login_type", u.loginType, "vip_level", vip ? u.vipLevel : 0, "vip_end", vip ? u.vipEnd : null)));
    }

    static boolean isVip(User u) {
        return u.vipLevel == 3 || u.vipEnd != null && !LocalDate.parse(u.vipEnd).isBefore(LocalDate.now());
    }

    StubServers.Res sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return msg(400, "手机号格式有误");
        // Six digits with no leading zero: the change-phone dialog accepts no code that starts with 0.
        lastCode = String.valueOf(100_000 + random.nextInt(900_000));
        codes.put(phone, lastCode);
        return msg(200, "验证码已发送");
    }

    /** The TTS gateway's appkey and a token for it go only to a logged-in user. */
    StubServers.Res baseInfo(User u) {
        Map<String, Object> data = map("free_times", FREE_TIMES, "kefu_phone", "400-800-1234", "kefu_ercode", QR_URL, "font_name", "aiqi");
        if (u != null) {
            // This is a random string that only this stub's gateway accepts, through ttsAllowed.
            // It is not a token issued by Aliyun's token service, as the real TTS gateway
            // requires.
            if (u.ttsToken == null) u.ttsToken = UUID.randomUUID().toString().replace("-", "");
            data.put("appkey", appkey);
            data.put("aliyun_token", u.ttsToken);
        }
        return json(map("code", 200, "message", "ok", "data", data));
    }

    StubServers.Res voices(int typeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : voices.getAsJsonArray("voices")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            if (v.get("type").getAsInt() != typeId) continue;
            v.addProperty("url", BACKEND + "/sample/" + v.get("font_name").getAsString() + ".wav");
            v.addProperty("token", appkey);
            list.add(v);
        }
        return json(map("code", 200, "message", "ok", "data", list));
    }

    JsonObject voice(String fontName) {
        for (JsonElement e : voices.getAsJsonArray("voices")) {
            if (e.getAsJsonObject().get("font_name").getAsString().equals(fontName)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The espeak-ng voice for a font name (Mandarin's default voice for names it does not know). */
    String espeakVoice(String fontName) {
        JsonObject v = voice(fontName);
        return v == null ? "cmn" : v.get("espeak").getAsString();
    }

    synchronized boolean ttsAllowed(String key, String token) {
        if (!appkey.equals(key) || token.isEmpty()) return false;
        for (User u : users.values()) if (token.equals(u.ttsToken)) return true;
        return false;
    }

    /** The voice's description, synthesized once in its voice and kept. */
    StubServers.Res sample(String fontName) {
        JsonObject v = voice(fontName);
        if (v == null) return null;
        File out = new File(StubServers.audioDir(), "sample-" + fontName + ".wav");
        synchronized (sampleLock) {
            if (!out.isFile()) StubServers.speak(v.get("desc").getAsString(), v.get("espeak").getAsString(), 175, 50, 100, out);
        }
        try {
            return StubServers.file(out, "audio/wav");
        } catch (IOException e) {
            return null;
        }
    }

    /** user_no carries either the login token or the user number; a logged-out user is stale. */
    StubServers.Res checkToken(String userNo) {
        User u = byToken(userNo);
        for (User other : users.values()) if (u == null && userNo.equals(other.userNo) && other.token != null) u = other;
        return u == null ? stale() : loginBean(u, "ok");
    }

    StubServers.Res changePhone(String phone, String code, User u) {
        if (u == null) return stale();
        if (!code.equals(codes.get(phone))) return msg(400, "验证码错误");
        User holder = users.get("tel:" + phone);
        if (holder != null && holder != u) return msg(400, "该手机号已绑定其他账号");
        codes.remove(phone);
        users.values().remove(u);
        users.put("tel:" + phone, u);
        u.name = phone;
        u.loginType = 1;
        return loginBean(u, "修改成功");
    }

    /** type 1 uses one (a saved download); VIP users get a fresh daily allowance each day. */
    StubServers.Res vipTimes(String type, User u) {
        if (u == null) return stale();
        String today = LocalDate.now().toString();
        if (isVip(u) && !today.equals(u.day)) {
            u.day = today;
            u.times = VIP_DAILY_TIMES;
        }
        if (type.equals("1") && u.times > 0) u.times--;
        return json(map("code", 200, "message", "ok", "data", map("vip_times", u.times)));
    }

    StubServers.Res logout(User u, boolean deleteAccount) {
        if (u == null) return stale();
        u.token = null;
        u.ttsToken = null;
        if (deleteAccount) users.values().remove(u);
        return msg(200, deleteAccount ? "注销成功" : "退出成功");
    }

    StubServers.Res findOrder(Order o, User u) {
        if (u == null) return stale();
        if (o == null || o.user != u) return msg(404, "订单不存在");
        return o.paid ? msg(200, "支付成功") : msg(201, "订单未支付");
    }

    /** vip_type 1 = a year, 2 = permanent, 3 = a month; pay_type 1 WeChat, 2 Alipay; app_pay 1 SDK, 2 web page. */
    StubServers.Res buyVip(StubServers.Req r, User u) {
        if (u == null) return stale();
        int vipType = StubServers.num(r.get("vip_type"), 0);
        if (vipType < 1 || vipType > 3) return msg(400, "套餐不存在");
        String orderNo = String.format("VIP%d%04d", System.currentTimeMillis(), ++orderCount);
        Order o = new Order();
        o.user = u;
        o.vipType = vipType;
        orders.put(orderNo, o);
        lastOrderNo = orderNo;
        String amount = new String[]{"", "198.00", "168.00", "68.00"}[vipType];
        String page = "https://pay.example/pay/page?order_no=" + orderNo;
        Object payUrl = page;
        if (r.get("pay_type").equals("1") && r.get("app_pay").equals("1")) {
            // These are fixed merchant fields and a random sign. WeChat Pay checks a sign computed
            // from these fields with the merchant key, so this order cannot complete a real WeChat
            // payment.
            payUrl = map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + orderNo,
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", "" + System.currentTimeMillis() / 1000,
                    "package", "Sign=WXPay", "sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        }
        return json(map("code", 200, "message", "ok", "data", map("order_no", orderNo, "amount", amount, "pay_url", payUrl,
                "refer", "https://pay.example/", "pay_form", "out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=VIP")));
    }

    StubServers.Res payPage(Order o, String orderNo) {
        if (o == null) return null;
        String html = "<html><body><h3>订单 " + orderNo + "</h3><p>" + (o.paid ? "已支付" : "待支付") + "</p></body></html>";
        return new StubServers.Res(200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) return false;
        if (!o.paid) {
            o.paid = true;
            User u = o.user;
            if (o.vipType == 2) {
                u.vipLevel = 3;
                u.vipEnd = "永久";
            } else if (u.vipLevel != 3) {
                LocalDate from = isVip(u) ? LocalDate.parse(u.vipEnd) : LocalDate.now();
                u.vipLevel = o.vipType == 1 ? 2 : 1;
                u.vipEnd = (o.vipType == 1 ? from.plusYears(1) : from.plusMonths(1)).toString();
            }
            u.day = null;
        }
        return true;
    }
}
