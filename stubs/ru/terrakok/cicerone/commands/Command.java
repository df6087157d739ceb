// Stand-in for Command of Cicerone (ru.terrakok.cicerone:cicerone), which the registry does not
// serve: one navigation step that the router sends to the navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
