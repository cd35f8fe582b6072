/*
 * Checks small helpers: exclusiveRange(1, 4) gives the closed range 1..3, the version random
 * provider hands out a ThreadLocalRandomSource, and runCoroutine passes back whatever its block
 * returns. That includes a plain value, the COROUTINE_SUSPENDED marker itself, and an exception
 * thrown by the block, which surfaces as the same object.
 */
package coroutines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.random.VersionRandomProvider;
import app.random.secure.ThreadLocalRandomSource;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import ranges.RangeUtils;
import scope.SettlingContinuation;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class KotlinPiecesTest {
    @Test
    public void charsRangesRandomAndCoroutines() {
        assertEquals(new IntRange(1, 3), RangeUtils.exclusiveRange(1, 4));
        assertTrue(new VersionRandomProvider().getRandom() instanceof ThreadLocalRandomSource);

        // The block is called with a receiver and a continuation and ignores both; returning 5
        // without suspending makes runCoroutine return 5.
        Function2<Object, Object, Object> five = (receiver, continuation) -> 5;
        assertEquals(5, CoroutineRunnerKt.runCoroutine(new SettlingContinuation(), null, five));
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        assertSame(suspended, CoroutineRunnerKt.runCoroutine(new SettlingContinuation(), null, (r, c) -> suspended));
        IllegalStateException thrown = new IllegalStateException("x");
        try {
            CoroutineRunnerKt.runCoroutine(new SettlingContinuation(), null, (r, c) -> { throw thrown; });
            fail();
        } catch (IllegalStateException e) {
            assertSame(thrown, e);
        }
    }
}
