/*
 * Lists the two screen modes, Login and SignUp, that the fragments assign to their view model.
 */
package com.jalritor.loginmodule.config

enum class DisplayType {
    Login,
    SignUp
}
