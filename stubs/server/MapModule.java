/*
 * Part of the server stand-in (see StandInServer): the live map (positions, map groups, shares, fuel switch, audio, stops on the map).
 */
package server;

public class MapModule {

    static void register(StandInServer s) {
    }
}
