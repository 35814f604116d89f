/*
 * Part of the server stand-in (see StandInServer): fences and their vehicles, path fences, input tips.
 */
package server;

public class FenceModule {

    static void register(StandInServer s) {
    }
}
