// Stand-in for the app's backends (runs and tests on this machine only): the data file's loader and
// the state that the app changes. Not the real services.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/** The data of stubs/server/standin-data.json, plus everything the app changed since the start. */
final class StandInData {

    static final String FILE = "stubs/server/standin-data.json";

    final JsonObject root;
    /** username -> that user's record, a copy of the data file's that the app's calls change. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final JsonArray events = new JsonArray();
    final JsonArray supportRequests = new JsonArray();
    final JsonObject bannerMetrics = new JsonObject();

    private StandInData(JsonObject root) {
        this.root = root;
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            JsonObject order = new JsonObject();
            for (JsonElement w : root.getAsJsonArray("widgets")) {
                JsonObject widget = w.getAsJsonObject();
                if (has(u.getAsJsonArray("widgets"), widget.get("key").getAsString())) {
                    order.add(widget.get("key").getAsString(), widget.get("order"));
                }
            }
            u.add("widgetOrder", order);
            u.add("readNotifications", new JsonArray());
            u.add("fcmTokens", new JsonArray());
            u.add("saltoKeys", new JsonArray());
            u.add("hidInvitations", new JsonObject());
            u.add("gdprCancellations", new JsonArray());
            u.add("paymentUrlRequests", new JsonArray());
            users.put(u.get("username").getAsString(), u);
        }
    }

    /** Reads the data file named by the system property standin.data, else FILE from the project root. */
    static StandInData load(String url) throws IOException {
        String text = Files.readString(find(), StandardCharsets.UTF_8).replace("{url}", url);
        return new StandInData(JsonParser.parseString(text).getAsJsonObject());
    }

    static Path find() throws IOException {
        String given = System.getProperty("standin.data");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve(FILE))) return dir.resolve(FILE);
        }
        throw new IOException(FILE + " not found above " + Paths.get("").toAbsolutePath() + "; set standin.data");
    }

    JsonObject userByKeycloakId(String id) {
        for (JsonObject u : users.values()) {
            if (u.getAsJsonObject("user").get("keycloakId").getAsString().equals(id)) return u;
        }
        return null;
    }

    JsonObject entity(String id) {
        for (JsonElement e : root.getAsJsonArray("entities")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The one entity the users belong to: the data file's first. */
    JsonObject entity() {
        return root.getAsJsonArray("entities").get(0).getAsJsonObject();
    }

    JsonObject state() {
        JsonObject s = new JsonObject();
        JsonObject us = new JsonObject();
        users.forEach(us::add);
        s.add("users", us);
        s.add("supportRequests", supportRequests);
        s.add("bannerMetrics", bannerMetrics);
        s.addProperty("analyticsEvents", events.size());
        return s;
    }

    static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        }
        return false;
    }
}
