/*
 * Part of the server stand-in (see StandInServer): cargo tasks and goods.
 */
package server;

public class CargoModule {

    static void register(StandInServer s) {
    }
}
