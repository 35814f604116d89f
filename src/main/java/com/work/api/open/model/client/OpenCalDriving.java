/*
 * Holds a driving route: a list of paths plus a nested route of the same type, readable only
 * through getters.
 */
package com.work.api.open.model.client;

import java.util.List;

public class OpenCalDriving{

    private OpenCalDriving route;

    public OpenCalDriving getRoute() {
        return route;
    }

    public List<OpenPath> getPaths() {
        return paths;
    }

    private List<OpenPath> paths;





}
