// Stand-in for the Forward command of Cicerone (ru.terrakok.cicerone:cicerone), which the registry
// does not serve: open a screen on top of the current one.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public class Forward implements Command {
    private final SupportAppScreen screen;

    public Forward(SupportAppScreen screen) {
        this.screen = screen;
    }

    public SupportAppScreen getScreen() {
        return screen;
    }
}
