// Stand-in for SupportAppNavigator of Cicerone (ru.terrakok.cicerone:cicerone), which the registry
// does not serve. It carries out the router's commands in one activity: a screen with an activity
// intent starts that activity (and a replace finishes the current one); a fragment screen goes
// into the container view, kept in the fragment back stack under its screen key.
package ru.terrakok.cicerone.android.support;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /** Screen keys of the fragment back stack, oldest first. */
    private final List<String> stack = new ArrayList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        stack.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            stack.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            forward(((Forward) command).getScreen(), command);
        } else if (command instanceof Replace) {
            replace(((Replace) command).getScreen(), command);
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof Back) {
            back();
        }
    }

    protected void backTo(BackTo command) {
        SupportAppScreen screen = command.getScreen();
        int index = screen == null ? -1 : stack.lastIndexOf(screen.getScreenKey());
        if (index < 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            stack.clear();
        } else {
            fragmentManager.popBackStack(stack.get(index), 0);
            stack.subList(index + 1, stack.size()).clear();
        }
    }

    /** Lets a subclass set animations on the transaction that shows nextFragment. */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment,
                                            Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }

    private void forward(SupportAppScreen screen, Command command) {
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            // The intent is started here, and in replace, without first checking that an activity
            // resolves it, so startActivity throws when none does; Cicerone checks first and, when
            // none does, calls a hook that does nothing by default.
            activity.startActivity(intent);
        } else {
            showFragment(screen, command, true);
        }
    }

    private void replace(SupportAppScreen screen, Command command) {
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
        } else if (!stack.isEmpty()) {
            fragmentManager.popBackStack();
            stack.remove(stack.size() - 1);
            showFragment(screen, command, true);
        } else {
            showFragment(screen, command, false);
        }
    }

    private void back() {
        if (!stack.isEmpty()) {
            fragmentManager.popBackStack();
            stack.remove(stack.size() - 1);
        } else {
            activity.finish();
        }
    }

    private void showFragment(SupportAppScreen screen, Command command, boolean addToBackStack) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            throw new IllegalArgumentException("Screen " + screen.getScreenKey() + " has neither an activity nor a fragment");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(screen.getScreenKey());
            stack.add(screen.getScreenKey());
        }
        transaction.commit();
    }
}
