/*
 * Supplies the navigation half of the base fragments: a Fragment extension that turns
 * NavigationCommand events from a view model into NavController calls. It subscribes through
 * viewLifecycleOwner, so it must be called while the fragment has a view, such as in
 * onViewCreated.
 */
@file:JvmName("BaseFragmentKt")

package com.aldatra.math.riddles.base.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.aldatra.utils.SingleLiveEvent
import app.viewmodel.NavigationCommand

fun Fragment.observeNavigation(navigationCommands: SingleLiveEvent<NavigationCommand>) {
    navigationCommands.observe(viewLifecycleOwner, { command ->
        when (command) {
            is NavigationCommand.Navigate -> {
                val navController = findNavController()
                when {
                    // Navigate only when the current destination defines this action; otherwise
                    // the command is dropped, since navigating from a destination that lacks the
                    // action can throw, as after a double tap has already moved on.
                    navController.currentDestination?.getAction(command.directions.actionId) != null -> {
                        navController.navigate(command.directions.actionId, command.directions.arguments)
                    }
                    else -> {
                    }
                }
            }
            is NavigationCommand.Back -> {
                val navController = findNavController()
                navController.popBackStack()
            }
        }
    })
}
