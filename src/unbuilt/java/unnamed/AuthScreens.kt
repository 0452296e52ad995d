/*
 * Builds two Jetpack Compose forms and their submit buttons, passing a composer (w40) and a
 * changed bit mask through every call. The first form holds email and password fields, a
 * forgot-password link and a login button. The second form adds a confirm-password field and uses
 * a terms link and a sign-up button. Each form creates its value and error states with qq3.a and
 * the initializer objects, then hands dp4.a a content lambda that lays out a column of
 * FormTextField inputs. Field edits reach the change handlers, and link clicks and submits reach
 * onEvent. Each function ends by registering, through w1.i(), a lambda that calls it again with
 * the same arguments.
 */
package unnamed

import android.content.Context
import java.util.Locale

object AuthScreens {
    /**
     * There is no skip test on changed here. Every call re-runs the four qq3.a calls and dp4.a,
     * and only the content lambda can skip. Bits of changed are forwarded: underlineStyleFlag's go
     * to LinkedText.show and shouldUpperCase's go to LoginButton.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ForgotPasswordForm(
        forgetPWLinkList: List<Pair<String, String>>,
        underlineStyleFlag: Boolean,
        shouldUpperCase: Boolean,
        onEvent: (AuthEvent) -> Unit,
        composer: w40,
        changed: Int
    ) {
        // Every later call in this function goes through w1, the value composer.a returns for this
        // function's key; composer is not used again.
        val w1 = composer.a(1196390825)
        // Supplies the label and hint strings through getString and is also handed to LoginSubmit.
        val context: Context = w1.l(androidx.compose.ui.platform.c.b_3)

        // States for input fields
        val emailValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, LoginEmailInitializer, w1, 3080, 6)
        // Each state comes from qq3.a seeded by its own initializer object, so both fields and
        // both error messages start empty. They are created outside the content lambda, which
        // captures them and shares them among labels, change handlers and LoginSubmit.
        val pwValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, LoginPasswordInitializer, w1, 3080, 6)
        val emailErrorValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, LoginEmailErrorInitializer, w1, 3080, 6)
        val pwErrorValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, LoginPasswordErrorInitializer, w1, 3080, 6)

        // Skips its body only when flags masked with 0xb equal 2 and w.O() is true. For example,
        // flags 2 gives 2 and can skip, while flags 3 gives 3 and always runs the body.
        val content: (w40, Int) -> Unit = { w, flags ->
            if ((flags and 0xb) == 2 && w.O()) {
                w.d()
            } else {
                val modifierCompanion = ym2.a_2.a
                val m = kn3.e(dd4.k(dd4.f(modifierCompanion, 0.0f, 1), null, false, 3), AppColors.backgroundColor(th2.a(w, 0)), null, 2)
                // Column layout holding the form fields
                w.c(-483455358)
                val measurePolicy = k20.a(qf.a_6, r5.a_2.a_7, w, 6)
                w.c(-1323940314)
                val density: ni0 = w.l(u50.e_3)
                val layoutDirection: f42 = w.l(u50.k_2)
                val viewConfiguration: de5 = w.l(u50.p_4)
                val nodeFactory = t40.a_2.a_5
                val columnContent = l42.a(m)
                // kn3.k() runs whenever w.v() is not a jf; the setup below continues either way.
                if (w.v() !is jf) {
                    kn3.k()
                }
                w.M()
                // Only when w.x() is true does w.J receive nodeFactory; otherwise w.g() runs.
                // Either way the four ty5.r calls then store the measure policy, density, layout
                // direction and view configuration under the t40.a_2 keys.
                if (w.x()) {
                    w.J(nodeFactory)
                } else {
                    w.g()
                }
                w.K()
                ty5.r(w, measurePolicy, t40.a_2.c_3)
                ty5.r(w, density, t40.a_2.b_3)
                ty5.r(w, layoutDirection, t40.a_2.d_4)
                ty5.r(w, viewConfiguration, t40.a_2.e_3)
                w.A()
                (columnContent as c40).I(jd4<t40>(w), w, 0)
                w.c(2058660585)
                w.c(-539988305)

                // The label is the email string plus "*", upper-cased first under Locale.ROOT when
                // shouldUpperCase is set, so the device locale cannot change the letters. It is
                // drawn in textColor while the error state is empty and in errorColor once the
                // error holds any text. Example: resource text "Email" with shouldUpperCase gives
                // "EMAIL*".
                val emailLabel: wb = if (emailErrorValue.value.isEmpty()) {
                    val text = if (shouldUpperCase) {
                        "${context.getString(com.hypebae.editorial.R.string.email).uppercase(Locale.ROOT)}*"
                    } else {
                        "${context.getString(com.hypebae.editorial.R.string.email)}*"
                    }
                    RequiredLabel.build(w, 0, text, AppColors.textColor(th2.a(w, 0)), "*")
                } else {
                    val text = if (shouldUpperCase) {
                        "${context.getString(com.hypebae.editorial.R.string.email).uppercase(Locale.ROOT)}*"
                    } else {
                        "${context.getString(com.hypebae.editorial.R.string.email)}*"
                    }
                    RequiredLabel.build(w, 0, text, AppColors.errorColor(th2.a(w, 0)), "*")
                }
                // The hint uses the raw string, with no "*" and no upper-casing.
                val emailHint = context.getString(com.hypebae.editorial.R.string.email)
                val emailError = emailErrorValue.value
                val noTransformation = `qg5$a_2$a`.a
                w.c(511388516)
                // `or` does not short-circuit, so w.w runs for both states on every pass. A new
                // LoginEmailChange over both states is built and given to w.Q only if either check
                // is true or w.s() returns w40.a_2.a_5. Otherwise the object from w.s() is used.
                val emailStateChanged = w.w(emailValue) or w.w(emailErrorValue)
                var onEmailChange = w.s()
                if (emailStateChanged || onEmailChange == w40.a_2.a_5) {
                    onEmailChange = LoginEmailChange(emailValue, emailErrorValue)
                    w.Q(onEmailChange)
                }
                w.I()
                FormTextField.show(emailLabel, "", emailHint, emailError, noTransformation, onEmailChange as (String) -> Unit, null, w, 24624, 64)

                // Applies the same label rule to the password string and pwErrorValue; the four
                // branches differ only in case and color.
                val pwLabel: wb = if (pwErrorValue.value.isEmpty()) {
                    if (shouldUpperCase) {
                        RequiredLabel.build(w, 0,
                            "${context.getString(com.hypebae.editorial.R.string.password).uppercase(Locale.ROOT)}*",
                            AppColors.textColor(th2.a(w, 0)), "*")
                    } else {
                        RequiredLabel.build(w, 0,
                            "${context.getString(com.hypebae.editorial.R.string.password)}*",
                            AppColors.textColor(th2.a(w, 0)), "*")
                    }
                } else if (shouldUpperCase) {
                    RequiredLabel.build(w, 0,
                        "${context.getString(com.hypebae.editorial.R.string.password).uppercase(Locale.ROOT)}*",
                        AppColors.errorColor(th2.a(w, 0)), "*")
                } else {
                    RequiredLabel.build(w, 0,
                        "${context.getString(com.hypebae.editorial.R.string.password)}*",
                        AppColors.errorColor(th2.a(w, 0)), "*")
                }
                val pwHint = context.getString(com.hypebae.editorial.R.string.password)
                val pwError = pwErrorValue.value
                val passwordTransformation = u63('\u0000', 1)
                w.c(511388516)
                // Uses the same reuse check as the email field, keyed on the password states, and
                // builds a LoginPasswordChange.
                val pwStateChanged = w.w(pwValue) or w.w(pwErrorValue)
                var onPwChange = w.s()
                if (pwStateChanged || onPwChange == w40.a_2.a_5) {
                    onPwChange = LoginPasswordChange(pwValue, pwErrorValue)
                    w.Q(onPwChange)
                }
                w.I()
                FormTextField.show(pwLabel, "", pwHint, pwError, passwordTransformation, onPwChange as (String) -> Unit, null, w, 48, 64)

                val dimens = Dimens.LocalDimens
                val linkModifier = ty5.p(modifierCompanion, 0.0f, w.l(dimens).linkTopPadding, 0.0f, w.l(dimens).linkBottomPadding, 5)
                val linkText = xm4.a(com.hypebae.editorial.R.string.login_module_forgot_password, w, 0)
                val fadeForegroundColor = AppColors.linkColor(th2.a(w, 0))
                // Fade and highlight are both linkColor here, whereas SignUpForm picks the
                // highlight from shouldFollowBaseTextColor.
                val highlightColor = AppColors.linkColor(th2.a(w, 0))
                w.c(1157296644)
                // Only onEvent is checked, so LoginLinkClick is rebuilt when onEvent changes or
                // w.s() returns w40.a_2.a_5.
                val onEventChanged = w.w(onEvent)
                var onLinkClick = w.s()
                if (onEventChanged || onLinkClick == w40.a_2.a_5) {
                    onLinkClick = LoginLinkClick(onEvent)
                    w.Q(onLinkClick)
                }
                w.I()
                // changed holds underlineStyleFlag's bits at 0x70, and shl 12 moves them to
                // 0x70000, the slot of LinkedText.show's sixth argument, which is
                // underlineStyleFlag. Example: changed = 0x20 gives 0x20000 or 0x200 = 0x20200.
                LinkedText.show(linkModifier, linkText, forgetPWLinkList, fadeForegroundColor, highlightColor, underlineStyleFlag, onLinkClick as (String) -> Unit, w, ((changed shl 12) and 0x70000) or 0x200, 0)

                // LoginSubmit captures both value states, both error states, context and onEvent.
                // The expression (changed shr 6) and 0xe moves shouldUpperCase's bits from 0x380
                // to LoginButton's first slot; for example, changed = 0x100 gives 0x4.
                LoginButton(shouldUpperCase, LoginSubmit(emailValue, pwValue, emailErrorValue, context, pwErrorValue, onEvent), w, (changed shr 6) and 0xe)
                // These four w.I() calls, with w.j() between the pairs, match the four w.c(key)
                // calls opened before the fields, so new fields belong before this run.
                w.I()
                w.I()
                w.j()
                w.I()
                w.I()
            }
        }
        dp4.a(an2.a(ym2.a_2.a), null, 0L, 0L, null, 0.0f, d40.a(w1, 1780660453, true, content), w1, 1572864, 62)
        // Restarts this form when its scope is invalidated
        val composerScope = w1.i()
        // A null w1.i() registers nothing. Otherwise the lambda re-calls ForgotPasswordForm with
        // the captured arguments, the composer it receives, and changed with bit 0 set, passed
        // through ty5.t.
        if (composerScope != null) {
            composerScope.a { scopeComposer: w40, _: Int ->
                ForgotPasswordForm(forgetPWLinkList, underlineStyleFlag, shouldUpperCase, onEvent, scopeComposer, ty5.t(changed or 1))
            }
        }
    }

    /**
     * Follows the structure of ForgotPasswordForm with a confirm-password field added. changed
     * holds shouldFollowBaseTextColor at 0x70, underlineStyleFlag at 0x380 and shouldUpperCase at
     * 0x1c00, so its shifts differ from the login form's.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SignUpForm(
        linkList: List<Pair<String, String>>,
        shouldFollowBaseTextColor: Boolean,
        underlineStyleFlag: Boolean,
        shouldUpperCase: Boolean,
        onEvent: (AuthEvent) -> Unit,
        composer: w40,
        changed: Int
    ) {
        val w1 = composer.a(-1238265062)
        val context: Context = w1.l(androidx.compose.ui.platform.c.b_3)

        // States for input fields
        val emailValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, SignUpEmailInitializer, w1, 3080, 6)
        val pwValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, SignUpPasswordInitializer, w1, 3080, 6)
        val confirmPwValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, SignUpConfirmPasswordInitializer, w1, 3080, 6)
        val emailErrorValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, SignUpEmailErrorInitializer, w1, 3080, 6)
        val pwErrorValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, SignUpPasswordErrorInitializer, w1, 3080, 6)
        // There is one value state and one error state per field, each seeded empty by its own
        // initializer, and SignUpSubmit later receives all six.
        val confirmPwErrorValue: hq2<String> = qq3.a(arrayOf<Any>(), null, null, SignUpConfirmPasswordErrorInitializer, w1, 3080, 6)

        // Uses the same skip test and column setup as the login content lambda, under different
        // group keys.
        val content: (w40, Int) -> Unit = { w, flags ->
            if ((flags and 0xb) == 2 && w.O()) {
                w.d()
            } else {
                val modifierCompanion = ym2.a_2.a
                val m = kn3.e(dd4.k(dd4.f(modifierCompanion, 0.0f, 1), null, false, 3), AppColors.backgroundColor(th2.a(w, 0)), null, 2)
                // Column layout holding the form fields
                w.c(-483455358)
                val measurePolicy = k20.a(qf.a_6, r5.a_2.a_7, w, 6)
                w.c(-1323940314)
                val density: ni0 = w.l(u50.e_3)
                val layoutDirection: f42 = w.l(u50.k_2)
                val viewConfiguration: de5 = w.l(u50.p_4)
                val nodeFactory = t40.a_2.a_5
                val columnContent = l42.a(m)
                if (w.v() !is jf) {
                    kn3.k()
                }
                w.M()
                if (w.x()) {
                    w.J(nodeFactory)
                } else {
                    w.g()
                }
                w.K()
                ty5.r(w, measurePolicy, t40.a_2.c_3)
                ty5.r(w, density, t40.a_2.b_3)
                ty5.r(w, layoutDirection, t40.a_2.d_4)
                ty5.r(w, viewConfiguration, t40.a_2.e_3)
                w.A()
                (columnContent as c40).I(jd4<t40>(w), w, 0)
                w.c(2058660585)
                w.c(-1330846508)

                // Applies the login label rule: text plus "*", upper-cased under Locale.ROOT when
                // requested, and errorColor once emailErrorValue is non-empty.
                val emailLabel: wb = if (emailErrorValue.value.isEmpty()) {
                    val text = if (shouldUpperCase) {
                        "${context.getString(com.hypebae.editorial.R.string.email).uppercase(Locale.ROOT)}*"
                    } else {
                        "${context.getString(com.hypebae.editorial.R.string.email)}*"
                    }
                    RequiredLabel.build(w, 0, text, AppColors.textColor(th2.a(w, 0)), "*")
                } else {
                    val text = if (shouldUpperCase) {
                        "${context.getString(com.hypebae.editorial.R.string.email).uppercase(Locale.ROOT)}*"
                    } else {
                        "${context.getString(com.hypebae.editorial.R.string.email)}*"
                    }
                    RequiredLabel.build(w, 0, text, AppColors.errorColor(th2.a(w, 0)), "*")
                }
                val emailHint = context.getString(com.hypebae.editorial.R.string.email)
                val emailError = emailErrorValue.value
                val noTransformation = `qg5$a_2$a`.a
                w.c(511388516)
                // Uses the same non-short-circuit reuse check as the login form, building a
                // SignUpEmailChange.
                val emailStateChanged = w.w(emailValue) or w.w(emailErrorValue)
                var onEmailChange = w.s()
                if (emailStateChanged || onEmailChange == w40.a_2.a_5) {
                    onEmailChange = SignUpEmailChange(emailValue, emailErrorValue)
                    w.Q(onEmailChange)
                }
                w.I()
                FormTextField.show(emailLabel, "", emailHint, emailError, noTransformation, onEmailChange as (String) -> Unit, null, w, 24624, 64)

                val pwLabel: wb = if (pwErrorValue.value.isEmpty()) {
                    if (shouldUpperCase) {
                        RequiredLabel.build(w, 0,
                            "${context.getString(com.hypebae.editorial.R.string.password).uppercase(Locale.ROOT)}*",
                            AppColors.textColor(th2.a(w, 0)), "*")
                    } else {
                        RequiredLabel.build(w, 0,
                            "${context.getString(com.hypebae.editorial.R.string.password)}*",
                            AppColors.textColor(th2.a(w, 0)), "*")
                    }
                } else if (shouldUpperCase) {
                    RequiredLabel.build(w, 0,
                        "${context.getString(com.hypebae.editorial.R.string.password).uppercase(Locale.ROOT)}*",
                        AppColors.errorColor(th2.a(w, 0)), "*")
                } else {
                    RequiredLabel.build(w, 0,
                        "${context.getString(com.hypebae.editorial.R.string.password)}*",
                        AppColors.errorColor(th2.a(w, 0)), "*")
                }
                val pwHint = context.getString(com.hypebae.editorial.R.string.password)
                val pwError = pwErrorValue.value
                val passwordTransformation = u63('\u0000', 1)
                w.c(511388516)
                val pwStateChanged = w.w(pwValue) or w.w(pwErrorValue)
                var onPwChange = w.s()
                if (pwStateChanged || onPwChange == w40.a_2.a_5) {
                    onPwChange = SignUpPasswordChange(pwValue, pwErrorValue)
                    w.Q(onPwChange)
                }
                w.I()
                FormTextField.show(pwLabel, "", pwHint, pwError, passwordTransformation, onPwChange as (String) -> Unit, null, w, 48, 64)

                // Checks only its own error state, so this label can show errorColor while the
                // password label does not.
                val confirmPwLabel: wb = if (confirmPwErrorValue.value.isEmpty()) {
                    if (shouldUpperCase) {
                        RequiredLabel.build(w, 0,
                            "${context.getString(com.hypebae.editorial.R.string.confirm_password).uppercase(Locale.ROOT)}*",
                            AppColors.textColor(th2.a(w, 0)), "*")
                    } else {
                        RequiredLabel.build(w, 0,
                            "${context.getString(com.hypebae.editorial.R.string.confirm_password)}*",
                            AppColors.textColor(th2.a(w, 0)), "*")
                    }
                } else if (shouldUpperCase) {
                    RequiredLabel.build(w, 0,
                        "${context.getString(com.hypebae.editorial.R.string.confirm_password).uppercase(Locale.ROOT)}*",
                        AppColors.errorColor(th2.a(w, 0)), "*")
                } else {
                    RequiredLabel.build(w, 0,
                        "${context.getString(com.hypebae.editorial.R.string.confirm_password)}*",
                        AppColors.errorColor(th2.a(w, 0)), "*")
                }
                val confirmPwHint = context.getString(com.hypebae.editorial.R.string.confirm_password)
                val confirmPwError = confirmPwErrorValue.value
                val confirmPasswordTransformation = u63('\u0000', 1)
                w.c(511388516)
                val confirmPwStateChanged = w.w(confirmPwValue) or w.w(confirmPwErrorValue)
                var onConfirmPwChange = w.s()
                if (confirmPwStateChanged || onConfirmPwChange == w40.a_2.a_5) {
                    // Receives only the confirm value and error states, not pwValue.
                    onConfirmPwChange = SignUpConfirmPasswordChange(confirmPwValue, confirmPwErrorValue)
                    w.Q(onConfirmPwChange)
                }
                w.I()
                FormTextField.show(confirmPwLabel, "", confirmPwHint, confirmPwError, confirmPasswordTransformation, onConfirmPwChange as (String) -> Unit, null, w, 48, 64)

                val dimens = Dimens.LocalDimens
                val termsModifier = ty5.o(modifierCompanion, 0.0f, w.l(dimens).termsTopPadding, 0.0f, w.l(dimens).termsBottomPadding)
                val linkText = xm4.a(com.hypebae.editorial.R.string.login_module_confirm_to_terms_and_privacy_policy, w, 0)
                val confirmTextColor = AppColors.termsTextColor(th2.a(w, 0))
                val colors = th2.a(w, 0)
                // When true, the highlighted link text uses the base textColor; when false, it
                // uses linkColor. The remaining text uses termsTextColor either way.
                val highlightColor = if (shouldFollowBaseTextColor) {
                    AppColors.textColor(colors)
                } else {
                    AppColors.linkColor(colors)
                }
                w.c(1157296644)
                val onEventChanged = w.w(onEvent)
                var onLinkClick = w.s()
                if (onEventChanged || onLinkClick == w40.a_2.a_5) {
                    onLinkClick = SignUpLinkClick(onEvent)
                    w.Q(onLinkClick)
                }
                w.I()
                // underlineStyleFlag is the third parameter, with its bits at 0x380, and shl 9
                // puts them at 0x70000. Example: changed = 0x100 gives 0x20000 or 0x200 = 0x20200.
                LinkedText.show(termsModifier, linkText, linkList, confirmTextColor, highlightColor, underlineStyleFlag, onLinkClick as (String) -> Unit, w, ((changed shl 9) and 0x70000) or 0x200, 0)

                // shr 9 moves shouldUpperCase's bits from 0x1c00 to 0xe; for example, changed =
                // 0x800 gives 0x4.
                SignUpButton(shouldUpperCase, SignUpSubmit(emailValue, pwValue, confirmPwValue, emailErrorValue, context, pwErrorValue, confirmPwErrorValue, onEvent), w, (changed shr 9) and 0xe)
                // Closes the column as the login form does, matching the four w.c calls opened
                // before the fields.
                w.I()
                w.I()
                w.j()
                w.I()
                w.I()
            }
        }
        dp4.a(an2.a(ym2.a_2.a), null, 0L, 0L, null, 0.0f, d40.a(w1, 1691072350, true, content), w1, 1572864, 62)
        // Restarts this form when its scope is invalidated
        val composerScope = w1.i()
        // Registers the same restart as ForgotPasswordForm, re-calling SignUpForm with its
        // captured arguments.
        if (composerScope != null) {
            composerScope.a { scopeComposer: w40, _: Int ->
                SignUpForm(linkList, shouldFollowBaseTextColor, underlineStyleFlag, shouldUpperCase, onEvent, scopeComposer, ty5.t(changed or 1))
            }
        }
    }

    /**
     * Shows AuthButton.show with the login string and a click lambda that wraps onEvent. Unlike
     * the forms, it can skip its whole body. Bits 0xe of changed cover shouldUpperCase and bits
     * 0x70 cover onEvent.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun LoginButton(
        shouldUpperCase: Boolean,
        onEvent: () -> Unit,
        composer: w40,
        changed: Int
    ) {
        var i: Int
        val w1 = composer.a(1010206903)
        // Slots the caller already filled are kept as given, and only zero slots are filled from
        // w1.F and w1.z.
        if ((changed and 0xe) == 0) {
            i = (if (w1.F(shouldUpperCase)) 4 else 2) or changed
        } else {
            i = changed
        }
        if ((changed and 0x70) == 0) {
            i = i or (if (w1.z(onEvent)) 32 else 16)
        }
        // Example: with changed = 0, w1.F false and w1.z false, i is 2 or 16 = 18, and 18 and 0x5b
        // = 18, so the body is skipped if w1.O() is true. With w1.F true, i is 20, and 20 and 0x5b
        // = 16, so the button is always drawn.
        if ((i and 0x5b) == 18 && w1.O()) {
            w1.d()
        } else {
            val loginStr = xm4.a(com.hypebae.editorial.R.string.login, w1, 0)
            val m = ty5.o(ym2.a_2.a, 0.0f, 0.0f, 0.0f, 0.0f)
            w1.c(1157296644)
            val onEventChanged = w1.w(onEvent)
            var onClick = w1.s()
            // The wrapper is rebuilt only when onEvent is reported changed or w1.s() returns
            // w40.a_2.a_5, and it calls the onEvent it captured.
            if (onEventChanged || onClick == w40.a_2.a_5) {
                onClick = { onEvent() }
                w1.Q(onClick)
            }
            w1.I()
            // Moves shouldUpperCase's bits from 0xe to 0x70, the second slot of AuthButton.show,
            // then adds 0x180. For example, i = 20 gives 0x20 or 0x180 = 0x1A0.
            AuthButton.show(loginStr, shouldUpperCase, m, onClick as () -> Unit, w1, ((i shl 3) and 0x70) or 0x180, 0)
        }
        val scope = w1.i()
        if (scope != null) {
            scope.a { composer2: w40, _: Int ->
                LoginButton(shouldUpperCase, onEvent, composer2, ty5.t(changed or 1))
            }
        }
    }

    /**
     * Matches LoginButton apart from its key and the sign_up string, including the skip test and
     * the bit moves.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SignUpButton(
        shouldUpperCase: Boolean,
        onEvent: () -> Unit,
        composer: w40,
        changed: Int
    ) {
        var i: Int
        val w1 = composer.a(1391318882)
        if ((changed and 0xe) == 0) {
            i = (if (w1.F(shouldUpperCase)) 4 else 2) or changed
        } else {
            i = changed
        }
        if ((changed and 0x70) == 0) {
            i = i or (if (w1.z(onEvent)) 32 else 16)
        }
        if ((i and 0x5b) == 18 && w1.O()) {
            w1.d()
        } else {
            val signUpStr = xm4.a(com.hypebae.editorial.R.string.sign_up, w1, 0)
            val m = ty5.o(ym2.a_2.a, 0.0f, 0.0f, 0.0f, 0.0f)
            w1.c(1157296644)
            val onEventChanged = w1.w(onEvent)
            var onClick = w1.s()
            if (onEventChanged || onClick == w40.a_2.a_5) {
                onClick = { onEvent() }
                w1.Q(onClick)
            }
            w1.I()
            AuthButton.show(signUpStr, shouldUpperCase, m, onClick as () -> Unit, w1, ((i shl 3) and 0x70) or 0x180, 0)
        }
        val scope = w1.i()
        if (scope != null) {
            scope.a { composer2: w40, _: Int ->
                SignUpButton(shouldUpperCase, onEvent, composer2, ty5.t(changed or 1))
            }
        }
    }
}
