package pool

import java.net.Socket

/** Skeleton of part 13's pooled connection: only what BackgroundTask's cleanup uses, so that it compiles. */
class IdleConnection(val socket: Socket) {
    var idleAtNanos = 0L
}
