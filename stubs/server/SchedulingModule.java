/*
 * Part of the server stand-in (see StandInServer): the scheduling board, task detail, assignment, closing and approvals.
 */
package server;

public class SchedulingModule {

    static void register(StandInServer s) {
    }
}
