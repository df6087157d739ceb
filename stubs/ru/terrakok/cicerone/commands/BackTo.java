// Stand-in for the BackTo command of Cicerone (ru.terrakok.cicerone:cicerone), which the registry
// does not serve: go back to the given screen, or to the root when the screen is null.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

public class BackTo implements Command {
    private final SupportAppScreen screen;

    public BackTo(SupportAppScreen screen) {
        this.screen = screen;
    }

    public SupportAppScreen getScreen() {
        return screen;
    }
}
