/*
 * Groups destination specs by argument type; DirectionDestination is the kind that takes no
 * arguments, typed Unit.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

sealed interface TypedDestination<T> : DestinationSpec<T>

sealed interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
