/*
 * Part of the server stand-in (see StandInServer): the scheduling task form (drafts, customize, fees, weather, routes, waypoints, stops, notices).
 */
package server;

public class TaskFormModule {

    static void register(StandInServer s) {
    }
}
