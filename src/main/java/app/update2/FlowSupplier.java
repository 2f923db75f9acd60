/*
 * Each invoke returns a flow built by Kotlin's filterNotNull transform.
 */
package app.update2;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public interface FlowSupplier {
    FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 invoke();
}
