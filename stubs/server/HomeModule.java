/*
 * Part of the server stand-in (see StandInServer): the home tab, the "me" tab and settings (menu, broadcasts, approvals count, company, referral, orders, feedback, app update).
 */
package server;

public class HomeModule {

    static void register(StandInServer s) {
    }
}
