/*
 * Runs suspend blocks on one IO scope whose supervisor keeps a failing block from cancelling the
 * rest, and stores the newest job per id. launchTask chains a new job behind the stored one, and
 * shutdown cancels everything and swaps in a fresh scope.
 */
package com.calnonex.ezmobile.utils

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Runs background upload tasks keyed by photo id. A task for an id that is still running starts
 * after it.
 */
object TaskManager {
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val tasks = ConcurrentHashMap<Long, Job>()

    @Synchronized
    fun launchTask(id: Long, block: suspend () -> Unit) {
        val previous = tasks[id]
        // A lazy start means the map entry and the completion hook exist before the body can
        // finish. remove(id, job) drops only this job, never a newer one chained behind it.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            previous?.join()
            block()
        }
        tasks[id] = job
        job.invokeOnCompletion { tasks.remove(id, job) }
        job.start()
    }

    /**
     * Cancels every task; tasks launched afterwards run in a new scope.
     */
    @Synchronized
    fun shutdown() {
        scope.cancel()
        tasks.clear()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Shuts down only when no task is left running.
     */
    @Synchronized
    fun checkAndShutdown() {
        if (tasks.values.none { it.isActive }) shutdown()
    }

    suspend fun waitForAllTasks() {
        tasks.values.toList().joinAll()
    }
}
