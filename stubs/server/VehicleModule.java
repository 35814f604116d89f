/*
 * Part of the server stand-in (see StandInServer): vehicles, vehicle models, drivers, groups, custom columns, generic types.
 */
package server;

public class VehicleModule {

    static void register(StandInServer s) {
    }
}
