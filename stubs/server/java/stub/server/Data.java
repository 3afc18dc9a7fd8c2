// Stand-in server: reads the data files under /stub-server/ and writes times as the app parses them ("yyyy-MM-dd HH:mm:ss").
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Data {
    private Data() {
    }

    /** The JSON object of the classpath resource /stub-server/{name}. */
    static JsonObject read(String name) {
        String resource = "/stub-server/" + name;
        try (InputStream in = Data.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("classpath resource " + resource + " not found");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
