// Stand-in for NavigatorHolder of Cicerone (ru.terrakok.cicerone:cicerone), which the registry does
// not serve. The screen in front sets its navigator here and removes it when it leaves; the
// router's commands go to that navigator on the main thread, and commands sent while no navigator
// is set wait, in order, until one is set.
package ru.terrakok.cicerone;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/**
 * This is a class here; in Cicerone NavigatorHolder is an interface, which the router's command
 * buffer implements.
 */
public class NavigatorHolder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Queue<Command[]> pending = new ArrayDeque<>();
    private Navigator navigator;

    NavigatorHolder() {
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (this.navigator != null && !pending.isEmpty()) {
            this.navigator.applyCommands(pending.poll());
        }
    }

    public void removeNavigator() {
        navigator = null;
    }

    void execute(final Command[] commands) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    execute(commands);
                }
            });
        } else if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
