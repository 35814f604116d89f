/*
 * Part of the server stand-in (see StandInServer): customers, contacts, departments, cities, time zones.
 */
package server;

public class CustomerModule {

    static void register(StandInServer s) {
    }
}
