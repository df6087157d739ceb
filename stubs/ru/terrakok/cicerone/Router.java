// Stand-in for Router of Cicerone (ru.terrakok.cicerone:cicerone), which the registry does not
// serve: turns the app's navigation calls into commands for the navigator of the screen in front.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.android.support.SupportAppScreen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router {
    private final NavigatorHolder holder;

    Router(NavigatorHolder holder) {
        this.holder = holder;
    }

    /** Opens the screen on top of the current one. */
    public void navigateTo(SupportAppScreen screen) {
        holder.execute(new Command[]{new Forward(screen)});
    }

    /** Puts the screen in place of the current one. */
    public void replaceScreen(SupportAppScreen screen) {
        holder.execute(new Command[]{new Replace(screen)});
    }

    /** Goes back to the root and puts the screen in its place. */
    public void newRootScreen(SupportAppScreen screen) {
        holder.execute(new Command[]{new BackTo(null), new Replace(screen)});
    }

    /** Goes back to the root, puts the first screen in its place and opens the others over it. */
    public void newRootChain(SupportAppScreen... screens) {
        Command[] commands = new Command[screens.length + 1];
        commands[0] = new BackTo(null);
        for (int i = 0; i < screens.length; i++) {
            commands[i + 1] = i == 0 ? new Replace(screens[0]) : new Forward(screens[i]);
        }
        holder.execute(commands);
    }

    /** Closes the current screen. */
    public void exit() {
        holder.execute(new Command[]{new Back()});
    }
}
