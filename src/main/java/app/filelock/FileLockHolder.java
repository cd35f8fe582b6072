/*
 * Pairs a lock file in a given directory with an in-process ReentrantLock. Every holder built for
 * the same absolute path shares that lock, so threads using different holder objects still contend
 * on one lock. The channel is filled in from outside; release closes it if present and then
 * unlocks the shared lock. Nothing here acquires the lock, so the current thread must already hold
 * it before calling release.
 */
package app.filelock;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHolder {
    /**
     * Maps absolute lock-file paths to their Lock and is guarded by synchronizing on the map
     * itself. Nothing here removes entries, so it grows by one per distinct path.
     */
    public static final HashMap LOCKS = new HashMap();

    public FileChannel channel;

    public final File lockFile;
    public final Lock threadLock;
    public final boolean shared;

    public FileLockHolder(@NonNull String name, @NonNull File file, boolean shared) {
        this.lockFile = new File(file, androidx.concurrent.futures.StringConcat.concat(name, ".lck"));
        String absolutePath = this.lockFile.getAbsolutePath();
        HashMap map = LOCKS;
        // The lookup and the insert happen under one monitor, so two threads building holders for
        // the same new path cannot each create a separate lock.
        synchronized (map) {
            Lock lock = (Lock) map.get(absolutePath);
            if (lock == null) {
                lock = new ReentrantLock();
                map.put(absolutePath, lock);
            }
            this.threadLock = lock;
        }
        this.shared = shared;
    }

    public final void release() {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException unused) {
            }
        }
        // Runs even when close fails, since the IOException is swallowed; ReentrantLock.unlock
        // throws IllegalMonitorStateException if the calling thread does not hold the lock.
        this.threadLock.unlock();
    }
}
