// Stand-in for the Replace command of Cicerone (ru.terrakok.cicerone:cicerone), which the registry
// does not serve: put a screen in place of the current one.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public class Replace implements Command {
    private final SupportAppScreen screen;

    public Replace(SupportAppScreen screen) {
        this.screen = screen;
    }

    public SupportAppScreen getScreen() {
        return screen;
    }
}
