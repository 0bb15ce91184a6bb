/*
 * Wraps the arguments for the settings list body in an object that works as a content lambda over
 * LazyListScope, since it implements Function1<LazyListScope, Unit>. The constructor fixes the
 * spacing values, the theme and quality with their change callbacks, flags paired with toggle
 * callbacks, the Int values, the error text and a MutableState. invoke then forwards all of them,
 * together with the scope, to settingsLazyListContent.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.domain.models.StreamingQuality

/**
 * Every property is a val, so the captured values stay fixed for the life of the instance. Only
 * the value held inside state can change, because a MutableState's value is writable even though
 * the reference to it is not.
 */
class SettingsScreenLazyListLambda(
    val topPadding: Float,
    val theme: PowerAmpTheme,
    val onThemeChange: Function1<*, *>,
    val quality: StreamingQuality,
    val onQualityChange: Function1<*, *>,
    val itemSpacing: Float,
    val onClickA: Function0<*>,
    val enabledA: Boolean,
    val onToggleA: Function1<*, *>,
    val enabledB: Boolean,
    val onToggleB: Function1<*, *>,
    val enabledC: Boolean,
    val onToggleC: Function1<*, *>,
    val enabledD: Boolean,
    val onToggleD: Function1<*, *>,
    val enabledE: Boolean,
    val onToggleE: Function1<*, *>,
    val onClickB: Function0<*>,
    val enabledF: Boolean,
    val onSelectA: Function1<*, *>,
    val intA: Int,
    val intB: Int,
    val intC: Int,
    val intD: Int,
    val intE: Int,
    val enabledG: Boolean,
    val onSelectB: Function1<*, *>,
    val onSelectC: Function1<*, *>,
    val onSelectD: Function1<*, *>,
    val onSelectE: Function1<*, *>,
    val onSelectF: Function1<*, *>,
    val onSelectG: Function1<*, *>,
    val onClickC: Function0<*>,
    val onClickD: Function0<*>,
    val onClickE: Function0<*>,
    val enabledE1: Boolean,
    val onSelectH: Function1<*, *>,
    val onSettingsSelected: Function2<*, *, *>,
    val enabledE2: Boolean,
    val onSelectSettings: Function1<*, *>,
    val error: String,
    val state: MutableState<*>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The 42 properties are passed by position in declaration order, and the scope supplied by
        // the lazy list goes last. The parameter order of settingsLazyListContent must match this
        // list exactly.
        settingsLazyListContent(
            topPadding,
            theme,
            onThemeChange,
            quality,
            onQualityChange,
            itemSpacing,
            onClickA,
            enabledA,
            onToggleA,
            enabledB,
            onToggleB,
            enabledC,
            onToggleC,
            enabledD,
            onToggleD,
            enabledE,
            onToggleE,
            onClickB,
            enabledF,
            onSelectA,
            intA,
            intB,
            intC,
            intD,
            intE,
            enabledG,
            onSelectB,
            onSelectC,
            onSelectD,
            onSelectE,
            onSelectF,
            onSelectG,
            onClickC,
            onClickD,
            onClickE,
            enabledE1,
            onSelectH,
            onSettingsSelected,
            enabledE2,
            onSelectSettings,
            error,
            state,
            scope,
        )
    }
}
