/*
 * Runs doInBackground with the given params on a shared cached thread pool, then posts to the main
 * looper to mark the task FINISHED and pass the result to onPostExecute. Status only moves
 * forward, from PENDING to RUNNING to FINISHED.
 */
package com.belralin.photocolloage.collage.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * A task run once: doInBackground on a background thread, then onPostExecute with its result on
 * the UI thread.
 */
abstract class MyAsyncTask<P, Pr, R> {
    enum class Status { PENDING, RUNNING, FINISHED }

    @Volatile
    var status = Status.PENDING
        private set

    protected abstract fun doInBackground(vararg params: P): R

    protected open fun onPostExecute(result: R) {}

    fun execute(vararg params: P): MyAsyncTask<P, Pr, R> {
        // A second execute throws IllegalStateException, even after the first has finished.
        check(status == Status.PENDING) { "A task runs only once" }
        status = Status.RUNNING
        executor.execute {
            val result = doInBackground(*params)
            mainHandler.post {
                status = Status.FINISHED
                onPostExecute(result)
            }
        }
        return this
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
