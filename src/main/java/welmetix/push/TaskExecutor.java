/*
 * Runs named background tasks one at a time on a single shared worker thread, reached through a
 * lazily created singleton. Each submitted task records the worker's thread id as it starts, so
 * later calls can tell whether they come from that worker.
 */
package welmetix.push;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static TaskExecutor instance;

    final String tag = "NV-AH";

    private final ExecutorService executor;
    /**
     * Zero until the first task starts, then the worker's thread id; because it is only set inside
     * a running task, the inline check below cannot match before then.
     */
    private long executorThreadId;

    private TaskExecutor() {
        int numThreads = 1;
        executorThreadId = 0;
        this.executor = Executors.newFixedThreadPool(numThreads);
    }

    static synchronized TaskExecutor getInstance(){
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    void execute(final String name, final Runnable task) {
        try {
            // Tasks submitted from the executor thread itself run inline
            boolean isExecuting = Thread.currentThread().getId() == executorThreadId;

            // Running inline makes a nested task execute at once instead of queueing behind the
            // task that submitted it on the only thread.
            if (isExecuting) {
                task.run();
                return;
            }
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    executorThreadId = Thread.currentThread().getId();

                    try {
                        // A failing task is logged with its name and does not stop the worker from
                        // taking the next queued task.
                        task.run();
                    } catch (Throwable err) {
                        err.getStackTrace();
                        Logger.log(LogLevel.VERBOSE, tag, "Executor service: Failed to complete the scheduled task :: " + name,1);
                    }
                }
            });
        } catch (Throwable err) {
            // Reached when submission itself throws, for example if the pool refuses new work; the
            // task then never runs.
            Logger.log(LogLevel.VERBOSE, tag, "Failed to submit task to the executor service.",1);
        }
    }
}
