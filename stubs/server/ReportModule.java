/*
 * Part of the server stand-in (see StandInServer): reports (scheduling, expense, violation) and expense types.
 */
package server;

public class ReportModule {

    static void register(StandInServer s) {
    }
}
