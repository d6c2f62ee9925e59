/*
 * Stand-in for Aliyun's long-text TTS gateway https://nls-gateway.cn-shanghai.aliyuncs.com/rest/v1/tts/async.
 * POST takes the JSON task; its header.appkey and header.token must be the ones the backend stand-in's
 * getbaseinfo issued, else error_code 40000001. The text is synthesized in the background with espeak-ng
 * and ffmpeg (16 kHz mono 16-bit WAV). GET polls the task: no audio_address until the file is ready, then
 * its address under /audio/, which this serves.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.StubServers.GATEWAY;
import static stubs.server.StubServers.json;
import static stubs.server.StubServers.map;
import static stubs.server.StubServers.num;

final class TtsGateway {
    /** task id -> "" while running, "!" when synthesis failed, else the audio address */
    final Map<String, String> tasks = new ConcurrentHashMap<>();

    StubServers.Res handle(StubServers.Req r, Backend backend) throws IOException {
        if (r.path.startsWith("/audio/")) {
            String name = new File(r.path).getName();
            return StubServers.file(new File(StubServers.audioDir(), name), name.endsWith(".mp3") ? "audio/mpeg" : "audio/wav");
        }
        if (!r.path.equals("/rest/v1/tts/async")) return null;
        String requestId = UUID.randomUUID().toString().replace("-", "");
        if (r.method.equals("POST")) {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject header = body.getAsJsonObject("header");
            if (!backend.ttsAllowed(str(header, "appkey"), str(header, "token"))) return denied(requestId);
            JsonObject tts = body.getAsJsonObject("payload").getAsJsonObject("tts_request");
            String taskId = UUID.randomUUID().toString().replace("-", "");
            tasks.put(taskId, "");
            StubServers.POOL.execute(() -> synthesize(taskId, tts, backend));
            return json(map("status", 200, "error_code", 20000000, "error_message", "SUCCESS", "request_id", requestId,
                    "data", map("task_id", taskId)));
        }
        if (!backend.ttsAllowed(r.get("appkey"), r.get("token"))) return denied(requestId);
        String taskId = r.get("task_id"), state = tasks.get(taskId);
        if (state == null) return json(map("status", 400, "error_code", 40000004, "error_message", "task not found", "request_id", requestId));
        if (state.equals("!")) return json(map("status", 500, "error_code", 50000000, "error_message", "synthesis failed", "request_id", requestId));
        return json(map("status", 200, "error_code", 20000000, "error_message", state.isEmpty() ? "RUNNING" : "SUCCESS",
                "request_id", requestId, "data", map("task_id", taskId, "audio_address", state.isEmpty() ? null : state)));
    }

    static StubServers.Res denied(String requestId) {
        return json(map("status", 403, "error_code", 40000001, "error_message", "Meta:ACCESS_DENIED:The token is invalid!", "request_id", requestId));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * volume 0..100 (50) -> espeak amplitude 0..200; speech_rate and pitch_rate -500..500 (0) -> speed
     * 0.5x..2x of 175 words a minute and pitch 0..99 around 50.
     */
    void synthesize(String taskId, JsonObject tts, Backend backend) {
        File out = new File(StubServers.audioDir(), taskId + (str(tts, "format").equals("mp3") ? ".mp3" : ".wav"));
        int rate = num(str(tts, "speech_rate"), 0);
        int speed = (int) Math.round(175 * (rate >= 0 ? 1 + rate / 500.0 : 1 + rate / 1000.0));
        int pitch = Math.max(0, Math.min(99, 50 + num(str(tts, "pitch_rate"), 0) / 10));
        int amplitude = 2 * Math.max(0, Math.min(100, num(str(tts, "volume"), 50)));
        boolean ok = StubServers.speak(str(tts, "text"), backend.espeakVoice(str(tts, "voice")), speed, pitch, amplitude, out);
        tasks.put(taskId, ok ? GATEWAY + "/audio/" + out.getName() : "!");
    }
}
