/*
 * Runs tasks from many TaskQueues on backend threads. Worker threads loop in the shared runnable,
 * taking due tasks from nextTask under the runner's lock and running them outside it. finishTask
 * then returns each task for rescheduling. A queue sits in executeCallQueues while it has pending
 * work and moves to queues while its task is active, so one queue never runs two tasks at once.
 * When nothing is due, one thread becomes the coordinator and waits on the runner's monitor until
 * the earliest due time or a signal.
 */
package unnamed

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Coordinates the execution of [Task] instances.
 *
 * Each task is submitted to a [TaskQueue]. Each queue is organized internally in FIFO order, but
 * different queues are interleaved per the needs of the [Backend]. For example, when this class is
 * backed by a [ThreadPoolExecutor] each queue is executed on a different thread.
 */
public class TaskRunner(
    public val backend: Backend,
) {
    /** Guarded by [this]. */
    public var coordinatorWaiting: Boolean = false

    /** Guarded by [this]. */
    public var coordinatorWakeUpAt: Long = 0L

    /** Guarded by [this]. */
    public var nextQueueName: Int = 10000

    /** Guarded by [this]. */
    public val queues: MutableList<TaskQueue> = mutableListOf()

    /** Guarded by [this]. */
    public val executeCallQueues: MutableList<TaskQueue> = mutableListOf()

    /**
     * Drains ready tasks until nextTask returns null. A throwing task first starts a replacement
     * run of this runnable, then ends the current thread's loop.
     */
    public val runnable: Runnable =
        object : Runnable {
            override fun run() {
                while (true) {
                    val task =
                        synchronized(this@TaskRunner) {
                            this@TaskRunner.nextTask()
                        } ?: return
                    val queue = task.queue!!

                    val taskRunner = this@TaskRunner
                    var startNanos = -1L
                    // Logging is sampled once per task so the start and end messages always pair
                    // up.
                    val loggingEnabled = logger.isLoggable(Level.FINE)
                    if (loggingEnabled) {
                        startNanos = queue.taskRunner.backend.nanoTime()
                        TaskLog.log(task, queue, "starting")
                    }

                    try {
                        taskRunner.runTask(task)
                    } catch (e: Throwable) {
                        // Keep the queues draining on another thread before rethrowing.
                        try {
                            taskRunner.backend.execute(this)
                            throw e
                        } finally {
                            // Failure timing is logged even though the exception still propagates.
                            if (loggingEnabled) {
                                val elapsedNs = queue.taskRunner.backend.nanoTime() - startNanos
                                TaskLog.log(task, queue, "failed a run in ${TaskLog.formatDuration(elapsedNs)}")
                            }
                        }
                    }

                    if (loggingEnabled) {
                        val elapsedNs = queue.taskRunner.backend.nanoTime() - startNanos
                        TaskLog.log(task, queue, "finished run in ${TaskLog.formatDuration(elapsedNs)}")
                    }
                }
            }
        }

    /** Guarded by [this]. */
    public fun nextTask(): Task? {
        // Loops because the coordinator branch waits and then rescans. Each pass looks only at the
        // head of every waiting queue.
        while (true) {
            // Nothing is waiting to run.
            if (executeCallQueues.isEmpty()) {
                return null
            }

            val now = backend.nanoTime()
            var minDelayNanos = Long.MAX_VALUE
            var readyTask: Task? = null
            var multipleReady = false

            val iterator = executeCallQueues.iterator()
            while (iterator.hasNext()) {
                val queue = iterator.next()
                // Relies on each listed queue having at least one future task, which finishTask,
                // updateQueue and cancelAll preserve when they add or remove queues.
                val candidate = queue.futureTasks[0]
                // Example: a task due at 5000 ns with now at 3000 gives a delay of 2000; overdue
                // tasks clamp to 0 and count as ready.
                val delayNanos = maxOf(0L, candidate.nextExecuteNanos - now)

                if (delayNanos > 0L) {
                    // Not ready to execute yet.
                    minDelayNanos = minOf(delayNanos, minDelayNanos)
                } else if (readyTask != null) {
                    // A second ready task ends the scan early; another worker thread is started
                    // below to take it.
                    multipleReady = true
                    break
                } else {
                    readyTask = candidate
                }
            }

            when {
                readyTask != null -> {
                    // Move the task from its TaskQueue to the active slot.
                    readyTask.nextExecuteNanos = -1L
                    val queue = readyTask.queue!!
                    queue.futureTasks.remove(readyTask)
                    // Removing the queue while its task is active keeps the queue's later tasks
                    // from running concurrently.
                    executeCallQueues.remove(queue)
                    queue.activeTask = readyTask
                    queues.add(queue)

                    // Also start another backend thread if necessary.
                    if (multipleReady || (!coordinatorWaiting && executeCallQueues.isNotEmpty())) {
                        // An extra thread starts when more tasks are ready now, or when other
                        // queues still wait and no coordinator is timing them.
                        backend.execute(runnable)
                    }

                    return readyTask
                }

                coordinatorWaiting -> {
                    // Already running or already kicked off. Return now.
                    if (minDelayNanos < coordinatorWakeUpAt - now) {
                        // Signals only if the new earliest delay beats the coordinator's planned
                        // wake-up, for example a task due in 100 ms when the wake-up is 500 ms
                        // away.
                        backend.signal(this@TaskRunner)
                    }
                    return null
                }

                else -> {
                    // Wait until the earliest task is due.
                    coordinatorWaiting = true
                    // Stores the absolute wake-up time so other threads can tell whether they must
                    // signal earlier.
                    coordinatorWakeUpAt = now + minDelayNanos
                    try {
                        // With ThreadPoolBackend this is Object.wait, which releases the runner's
                        // lock while waiting so other threads can update queues and signal.
                        backend.await(this@TaskRunner, minDelayNanos)
                    } catch (_: InterruptedException) {
                        // An interrupt cancels all scheduled work, and the next pass then sees
                        // whatever remains.
                        cancelAll()
                    } finally {
                        // Cleared in finally so a later call can become coordinator even after an
                        // interrupt.
                        coordinatorWaiting = false
                    }
                }
            }
        }
    }

    /** Guarded by [this]. */
    public fun cancelAll() {
        // Iterates backwards so removeAt does not shift indices still to be visited. Active queues
        // are only asked to cancel, while waiting queues left with no future tasks are dropped.
        for (i in queues.indices.reversed()) {
            queues[i].cancelAll()
        }
        for (i in executeCallQueues.indices.reversed()) {
            val queue = executeCallQueues[i]
            queue.cancelAll()
            if (queue.futureTasks.isEmpty()) {
                executeCallQueues.removeAt(i)
            }
        }
    }

    /**
     * Runs the task outside the lock under the task's name. finishTask is called in both outcomes,
     * with -1 on failure, so the queue is released before an exception propagates.
     */
    public fun runTask(task: Task) {
        val currentThread = Thread.currentThread()
        val oldName = currentThread.name
        currentThread.name = task.name

        val delayNanos =
            try {
                // The returned value is the delay before the next run, and -1 means the task does
                // not recur.
                task.runOnce()
            } catch (e: Throwable) {
                synchronized(this) {
                    this.finishTask(task, -1L)
                }
                currentThread.name = oldName
                throw e
            }
        synchronized(this) {
            this.finishTask(task, delayNanos)
        }
        currentThread.name = oldName
    }

    /** Guarded by [this]. */
    public fun finishTask(task: Task, delayNanos: Long) {
        val queue = task.queue!!
        // The task must be its queue's active task, otherwise check throws IllegalStateException.
        check(queue.activeTask === task)
        // The cancel flag is read and cleared together so a cancel request affects only this run.
        val cancelActiveTask = queue.cancelActive
        queue.cancelActive = false
        queue.activeTask = null
        queues.remove(queue)

        if (delayNanos != -1L && !cancelActiveTask && !queue.shutdown) {
            queue.scheduleAndDecide(task, delayNanos, recurrence = true)
        }

        if (queue.futureTasks.isNotEmpty()) {
            // Relisting the queue makes its remaining tasks visible to nextTask again.
            executeCallQueues.add(queue)
        }
    }

    /** Guarded by [this]. */
    public fun updateQueue(queue: TaskQueue) {
        // An active queue is left alone because finishTask relists it when its task ends.
        if (queue.activeTask != null) {
            // Nothing to do.
        } else if (queue.futureTasks.isNotEmpty()) {
            if (!executeCallQueues.contains(queue)) {
                executeCallQueues.add(queue)
            }
        } else {
            executeCallQueues.remove(queue)
        }

        // A waiting coordinator is woken to rescan; otherwise a new worker is started to pick up
        // the work.
        if (coordinatorWaiting) {
            backend.signal(this@TaskRunner)
        } else {
            backend.execute(runnable)
        }
    }

    public fun newQueue(): TaskQueue =
        TaskQueue(
            taskRunner = this,
            name =
                synchronized(this) {
                    // The counter starts at 10000, so the first queue is named Q10000.
                    nextQueueName++
                }.let { "Q$it" },
        )

    public interface Backend {
        /** Returns the current time in nanoseconds. */
        public fun nanoTime(): Long

        /**
         * Coordinate with `notify()`. This must wait up to `nanos` nanoseconds, but may be interrupted
         * earlier.
         */
        @Throws(InterruptedException::class)
        public fun await(taskRunner: TaskRunner, nanos: Long)

        /** Coordinate with `wait()`. */
        public fun signal(taskRunner: TaskRunner)

        /** Run `runnable`. */
        public fun execute(runnable: Runnable)
    }

    /** A [Backend] that manages threads using a simple thread pool. */
    public class ThreadPoolBackend(
        threadFactory: ThreadFactory,
    ) : Backend {
        /**
         * With no core threads and a SynchronousQueue, each execute hands off to an idle thread or
         * creates a new one, and idle threads exit after 60 seconds.
         */
        public val executor: ThreadPoolExecutor =
            ThreadPoolExecutor(
                /* corePoolSize = */ 0,
                /* maximumPoolSize = */ Int.MAX_VALUE,
                /* keepAliveTime = */ 60L,
                /* unit = */ TimeUnit.SECONDS,
                /* workQueue = */ SynchronousQueue(),
                /* threadFactory = */ threadFactory,
            )

        override fun nanoTime(): Long = System.nanoTime()

        /**
         * Notify and wait need the runner's monitor, which callers hold because they run inside
         * synchronized blocks on the runner.
         */
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        override fun signal(taskRunner: TaskRunner) {
            (taskRunner as Object).notify()
        }

        override fun execute(runnable: Runnable) {
            executor.execute(runnable)
        }

        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @Throws(InterruptedException::class)
        override fun await(taskRunner: TaskRunner, nanos: Long) {
            // Splits nanos for Object.wait: 2,500,000 ns gives 2 ms plus 500000 ns. Nonpositive
            // nanos skip the wait, since wait(0, 0) would block until notified.
            val ms = nanos / 1_000_000L
            val ns = nanos - (ms * 1_000_000L)

            if (ms > 0L || nanos > 0L) {
                (taskRunner as Object).wait(ms, ns.toInt())
            }
        }
    }

    public companion object {
        @JvmField
        public val INSTANCE: TaskRunner =
            TaskRunner(ThreadPoolBackend(NamedThreadFactory("${HttpUtil.clientName} TaskRunner", true)))

        @JvmField
        public val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)
    }
}
