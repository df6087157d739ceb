// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone), which the registry does not serve: one
// router and the navigator holder its commands go to.
package ru.terrakok.cicerone;

public class Cicerone {
    private final NavigatorHolder navigatorHolder = new NavigatorHolder();
    private final Router router = new Router(navigatorHolder);

    private Cicerone() {
    }

    /**
     * Unlike Cicerone's, it is not generic and takes no router of the app's own.
     */
    public static Cicerone create() {
        return new Cicerone();
    }

    public Router getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return navigatorHolder;
    }
}
