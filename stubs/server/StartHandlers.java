package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in methods of the start path: the service hosts (Common.app.AppHost) and the update check
 * (Common.app.AppUpdate).
 */
public class StartHandlers {

    public static void register(final StandIn server) {
        // Every host the app takes from here points back at this server, so relative images,
        // agreements, audio and STS requests reach it.
        server.method("Common.app.AppHost", call -> {
            JsonObject hosts = new JsonObject();
            hosts.addProperty("SiteHost", server.url(""));
            hosts.addProperty("AppHost", server.url(""));
            hosts.addProperty("AppName", "考研");
            hosts.addProperty("XieYiHost", server.url(""));
            hosts.addProperty("yinpingoss", server.url("/files/oss"));
            hosts.addProperty("yinpingtoken", server.url(""));
            JsonObject answer = call.ok(hosts);
            answer.add("data", hosts);
            return answer;
        });

        // The published versions of the seed, newest first, split into beta and release.
        server.method("Common.app.AppUpdate", call -> {
            JsonObject lists = new JsonObject();
            lists.add("BetaVersionUpdated", versions(server, "beta"));
            lists.add("VersionUpdated", versions(server, "release"));
            return call.ok(lists);
        });
    }

    private static JsonArray versions(StandIn server, String channel) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (channel.equals(v.get("channel").getAsString())) {
                JsonObject out = new JsonObject();
                out.addProperty("versionCode", v.get("versionCode").getAsInt());
                out.addProperty("version", v.get("version").getAsString());
                out.addProperty("isForceUpdate", v.get("isForceUpdate").getAsString());
                out.addProperty("description", v.get("description").getAsString());
                out.addProperty("url", server.url(v.get("file").getAsString()));
                found.add(out);
            }
        }
        found.sort((a, b) -> b.get("versionCode").getAsInt() - a.get("versionCode").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject v : found) {
            out.add(v);
        }
        return out;
    }
}
