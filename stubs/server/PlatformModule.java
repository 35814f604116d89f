/*
 * Part of the server stand-in (see StandInServer): platform services (image config, files, object storage, push keys).
 * operation.getImageConfig hands out the object storage stand-in (ObjectStorage) on this machine as the endpoint,
 * with temporary credentials that it keeps in table "ossToken" for ObjectStorage to check.
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

public class PlatformModule {

    static final String BUCKET = "solriria";
    /** How long the temporary credentials of an image config hold. */
    private static final long TOKEN_HOURS = 1;
    private static final DateTimeFormatter GMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    static void register(StandInServer s) {
        // the object URL the app makes is the endpoint with the object key appended
        s.on("operation.getImageConfig", call -> {
            ObjectNode config = StandInServer.JSON.createObjectNode();
            config.put("endPoint", call.server.host() + "/" + BUCKET + "/");
            config.put("bucket", BUCKET);
            config.put("keyId", "STS." + random());
            config.put("keySecret", random());
            config.put("token", random());
            config.put("expiration", GMT.format(Instant.now().plus(TOKEN_HOURS, ChronoUnit.HOURS)));
            ObjectNode issued = config.deepCopy();
            issued.put("companyId", call.companyId());
            call.server.store.add("ossToken", issued);
            return config;
        });
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
