package app.viewmodel

import androidx.navigation.NavDirections

/**
 * What a view model asks its screen's navigation to do; observeNavigation carries it out.
 */
sealed class NavigationCommand {
    data class Navigate(val directions: NavDirections) : NavigationCommand()
    object Back : NavigationCommand()
}
