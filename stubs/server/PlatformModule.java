/*
 * Part of the server stand-in (see StandInServer): platform services (image config, files, object storage, push keys).
 */
package server;

public class PlatformModule {

    static void register(StandInServer s) {
    }
}
