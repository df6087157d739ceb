// Stand-in for the Back command of Cicerone (ru.terrakok.cicerone:cicerone), which the registry
// does not serve: close the current screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
