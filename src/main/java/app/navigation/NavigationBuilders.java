/*
 * Adds destinations to a navigation graph under construction. addDestination pairs a content
 * function with the ComposeNavigator taken from the parent's NavigatorProvider.
 * addDestinationWithBuilder builds a nested graph from a caller-supplied action. Both then pass
 * each argument and deep link on in list order and register the result on the parent
 * NavGraphBuilder.
 */
package app.navigation;

import app.functions.QuadFunction;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import navgraph.NavArgument;
import navgraph.NavGraphBuilder;

public abstract class NavigationBuilders {

    public static final void addDestination(NavGraphBuilder navGraphBuilder, String route, List arguments, List<androidx.navigation.g_2> deepLinks, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, QuadFunction content) {
        // The route is given to the builder before any argument, deep link or transition.
        ComposeNavigator.Builder builder = new ComposeNavigator.Builder((ComposeNavigator) navGraphBuilder.getNavigatorProvider().getNavigator(ComposeNavigator.class), content);
        builder.S(route);
        Iterator it = arguments.iterator();
        while (it.hasNext()) {
            // The list is raw, so each element is cast here; an element that is not a NavArgument
            // throws ClassCastException.
            NavArgument navArgument = (NavArgument) it.next();
            builder.e(navArgument.getName(), navArgument.getValue());
        }
        Iterator<androidx.navigation.g_2> it2 = deepLinks.iterator();
        while (it2.hasNext()) {
            builder.k(it2.next());
        }
        builder.setEnterTransition(enterTransition);
        builder.setExitTransition(exitTransition);
        builder.setPopEnterTransition(popEnterTransition);
        builder.setPopExitTransition(popExitTransition);
        navGraphBuilder.addDestination(builder);
    }

    public static final void addDestinationWithBuilder(NavGraphBuilder navGraphBuilder, String route, String startDestination, List arguments, List<androidx.navigation.g_2> deepLinks, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 builderAction) {
        // The nested graph shares the parent's NavigatorProvider and is filled by builderAction
        // before build(), so the arguments and deep links below go to the built destination, not
        // to the builder.
        NavGraphBuilder navGraphBuilder2 = new NavGraphBuilder(navGraphBuilder.getNavigatorProvider(), route, startDestination);
        builderAction.invoke(navGraphBuilder2);
        androidx.navigation.i_2 destination = navGraphBuilder2.build();
        Iterator it = arguments.iterator();
        while (it.hasNext()) {
            NavArgument navArgument = (NavArgument) it.next();
            destination.e(navArgument.getName(), navArgument.getValue());
        }
        Iterator<androidx.navigation.g_2> it2 = deepLinks.iterator();
        while (it2.hasNext()) {
            destination.k(it2.next());
        }
        // Transitions are set only when the built destination is a DialogNavigator.Builder; for
        // any other type the four transition functions are not used.
        if (destination instanceof DialogNavigator.Builder) {
            DialogNavigator.Builder builder = (DialogNavigator.Builder) destination;
            builder.setEnterTransition(enterTransition);
            builder.setExitTransition(exitTransition);
            builder.setPopEnterTransition(popEnterTransition);
            builder.setPopExitTransition(popExitTransition);
        }
        navGraphBuilder.addDestination(destination);
    }
}
