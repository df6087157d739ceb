// Stand-in for Navigator of Cicerone (ru.terrakok.cicerone:cicerone), which the registry does not
// serve: carries out the router's commands on the screen.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
