/*
 * Part of the server stand-in (see StandInServer): the older screens' methods (Event URLs: orders, stops, contacts, drivers, vehicles, pickers, older map).
 */
package server;

public class LegacyModule {

    static void register(StandInServer s) {
    }
}
