/*
 * Part of the server stand-in (see StandInServer): the older screens' methods (Event URLs: message, remind, question, expense, approval, history, reports).
 */
package server;

public class LegacyModule {

    static void register(StandInServer s) {
    }
}
