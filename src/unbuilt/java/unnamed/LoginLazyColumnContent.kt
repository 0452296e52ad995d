/*
 * Builds the login screen's lazy list from a LoginUiState snapshot and forwards user actions to
 * the onEvent callback as LoginEvent values. The class implements Function1<LazyListScope, Unit>,
 * so an instance can be passed wherever a lazy column's content lambda is expected, and invoke
 * simply delegates to populateLazyColumn. That method appends items in a fixed order: one header
 * item (logo, animated options panel, "or" divider, terms text), then one item per login type,
 * then an optional see-more/see-less toggle row. Strings come both from the supplied Context and
 * from stringResource.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hypebae.editorial.R

/**
 * Implementing Function1 works because a LazyListScope.() -> Unit lambda and a one-argument
 * (LazyListScope) -> Unit function share the same underlying function type in Kotlin.
 */
class LoginLazyColumnContent(
    val uiState: LoginUiState,
    val onEvent: (LoginEvent) -> Unit,
    val dirty: Int,
    val ct: Context
) : Function1<LazyListScope, Unit> {

    /**
     * Each call on lazyColumn appends items in call order, so reordering these blocks reorders the
     * screen: header, login type buttons, then the toggle.
     */
    fun populateLazyColumn(lazyColumn: LazyListScope) {
        lazyColumn.item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Logo and App Name
                LoginHeader(
                    R.drawable.ic_app_logo,
                    uiState.appName.value,
                    uiState.appSubtitle.value,
                    uiState.isAlternativeStyle,
                    modifier = Modifier.size(45.dp)
                )

                // Two AnimatedVisibility blocks with opposite conditions share this Box, so at
                // rest only one of the expanded panel or the collapsed options shows, while during
                // a change one animates in as the other animates out.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .clickable {}
                ) {
                    // The enter transition combines a slide starting 10 pixels above its final
                    // position, an expansion growing from the top edge, and a fade starting at 30%
                    // alpha; exit uses the AnimatedVisibility default.
                    AnimatedVisibility(
                        visible = uiState.isOptionsPanelVisible,
                        enter = slideInVertically(initialOffsetY = { -10 }) +
                            expandVertically(expandFrom = Alignment.Top) +
                            fadeIn(initialAlpha = 0.3f)
                    ) {
                        // Events from the panel are passed unchanged to onEvent.
                        LoginOptionsPanel(
                            uiState.panelItems.value,
                            uiState.isHighlighted,
                            uiState.isAlternativeStyle
                        ) { onEvent(it) }
                    }

                    // Only an exit fade to fully transparent is given here; the enter transition
                    // is the AnimatedVisibility default.
                    AnimatedVisibility(
                        visible = !uiState.isOptionsPanelVisible,
                        exit = fadeOut(targetAlpha = 0f)
                    ) {
                        // The ripple theme override applies only to the collapsed options subtree,
                        // not to the rest of the header.
                        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
                            CollapsedLoginOptions(uiState, onEvent)
                        }
                    }
                }

                // OR Divider
                Row(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = LoginModuleTheme.dimens.spacingMedium)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The two weight(1f) boxes split the width left after the label equally, so
                    // the label stays centred with divider lines of equal length on each side.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(LoginModuleTheme.dimens.dividerThickness)
                            .background(MaterialTheme.colors.divider)
                    ) {}
                    // Kotlin's uppercase() is locale-invariant, so the casing does not follow the
                    // device locale.
                    Text(
                        text = ct.getString(R.string.label_or).uppercase(),
                        style = LoginModuleTheme.typography.labelSmall,
                        color = MaterialTheme.colors.textPrimary,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(
                                start = LoginModuleTheme.dimens.spacingSmall,
                                top = 0.dp,
                                end = LoginModuleTheme.dimens.spacingSmall,
                                bottom = 0.dp
                            )
                    )
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(LoginModuleTheme.dimens.dividerThickness)
                            .background(MaterialTheme.colors.divider)
                    ) {}
                }

                // Terms and Privacy
                TermsAndPrivacyText(
                    Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = LoginModuleTheme.dimens.spacingLarge
                    ),
                    stringResource(R.string.login_module_agree_to_terms_and_privacy_policy),
                    uiState.termsLinks,
                    MaterialTheme.colors.textPrimary,
                    if (uiState.usePrimaryLinkColor) MaterialTheme.colors.textPrimary
                    else MaterialTheme.colors.textSecondary,
                    uiState.isHighlighted
                ) { urlLink ->
                    onEvent(LoginEvent.UrlLinkClicked(urlLink))
                }
            }
        }
        // One lazy item is created per entry in loginTypes, each looked up by index at
        // composition; an empty list emits no buttons.
        lazyColumn.items(uiState.loginTypes.size) { index ->
            LoginTypeButton(
                uiState.loginTypes[index],
                uiState.displayType,
                uiState.isAlternativeStyle
            ) { onEvent(it) }
        }
        // This flag is read while the list is being populated, not inside an item, so its value at
        // that moment decides whether the toggle item exists at all.
        if (uiState.showExpandToggle.value) {
            lazyColumn.item {
                Row(
                    modifier = Modifier.clickable { onEvent(LoginEvent.ToggleExpanded) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Four cases: expanded picks see_less and collapsed picks see_more, while the
                    // alternative style keeps the resource's own casing and the default style
                    // uppercases it. For example, isExpanded = false with isAlternativeStyle =
                    // false yields the see_more string in upper case.
                    val text = if (uiState.isExpanded) {
                        if (uiState.isAlternativeStyle) ct.getString(R.string.see_less)
                        else ct.getString(R.string.see_less).uppercase()
                    } else if (uiState.isAlternativeStyle) {
                        ct.getString(R.string.see_more)
                    } else {
                        ct.getString(R.string.see_more).uppercase()
                    }
                    Text(
                        text = text,
                        color = MaterialTheme.colors.textPrimary,
                        style = LoginModuleTheme.typography.labelMedium,
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = LoginModuleTheme.dimens.spacingSmall)
                            .wrapContentWidth()
                    )
                    // The arrow points up when expanded and down when collapsed, tinted with the
                    // same textPrimary colour as the label so the icon matches the text.
                    Image(
                        painter = if (uiState.isExpanded) painterResource(R.drawable.ic_arrow_up)
                        else painterResource(R.drawable.ic_arrow_down),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                start = LoginModuleTheme.dimens.spacingXSmall,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            )
                            .size(12.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.textPrimary)
                    )
                }
            }
        }
        lazyColumn.item {

        }
    }

    /**
     * The content-lambda entry point: the lazy column calls this with its scope, which is then
     * populated as above.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        populateLazyColumn(lazyColumn)
    }
}
