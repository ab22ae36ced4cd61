package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test code alone: the requests that reach one endpoint of the stand-in server from now on (their parameters), in order. */
public final class Received {

    private Received() {
    }

    public static List<JsonObject> on(BackendServer server, String path) {
        List<JsonObject> calls = new CopyOnWriteArrayList<>();
        BackendServer.Endpoint answer = server.endpoints.get(path);
        server.endpoints.put(path, c -> {
            calls.add(c.params.deepCopy());
            return answer.answer(c);
        });
        return calls;
    }
}
